/*
 * Holds a complaint-list response as plain data: a top-level list of GRPComplaint records plus a
 * Result string, where each complaint nests a list of ComplaintAction entries, a list of
 * ComplaintPush entries and a list of plain feedback strings. No method computes anything. Every
 * getter returns its field as stored, and every setter overwrites it, so the tree is filled field
 * by field by whoever builds it and read back unchanged. Lists are held by reference, so the code
 * that sets a list and the code that later gets it share one instance. All four classes implement
 * Serializable without declaring a serialVersionUID, so the runtime derives one from each class's
 * shape, and adding, removing or retyping a field changes it.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container; the complaint list and Result are independent fields, and nothing here
 * checks that one agrees with the other or that Result is set whenever the list is.
 */
public class QIRT_ComplainListDto implements Serializable {

    /**
     * The field has the same name as the nested type GRPComplaint; Java keeps variable and type
     * names apart, so in List<GRPComplaint> the name still resolves to the nested class.
     */
    private List<GRPComplaint> GRPComplaint;

    /**
     * Left null until setResult is called; no default text is assigned.
     */
    private String Result;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from what comes back
     * changes this object; null is returned if no list was ever set.
     */
    public List<GRPComplaint> getGRPComplaint(){
        return this.GRPComplaint;
    }

    /**
     * Keeps the caller's reference as given, including null, so later edits the caller makes to
     * that list are visible through the getter.
     */
    public void setGRPComplaint(List<GRPComplaint> GRPComplaint){
        this.GRPComplaint = GRPComplaint;
    }

    public String getResult(){
        return this.Result;
    }

    /**
     * Overwrites any earlier value; passing null clears it.
     */
    public void setResult(String Result){
        this.Result = Result;
    }

    /**
     * One entry of a GRPComplaint's ComplaintPush list; it carries the descriptive fields that
     * ComplaintAction also has, but none of its state, district or police-station id fields, so
     * copying between the two types must fill or drop those ids separately.
     */
    public static class ComplaintPush implements Serializable{

        private String CreatedBy;

        private String Description;

        private String DescriptionType;

        private String District;

        private String FIRNo;

        /**
         * A primitive int, unlike the String GRPId on GRPComplaint, so relating an entry to its
         * parent complaint needs a conversion; an unset value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int GRPId;

        /**
         * Also a primitive int that reads 0 when never set.
         */
        private int GRPSummaryId;

        private String InvestigationOfficer;

        /**
         * Held as a String, not a boolean, so whatever text is stored is kept as is and callers
         * must compare the text themselves.
         */
        private String IsCrime;

        private String QualityOfResponse;

        private String Reason;

        private String Satisfaction;

        private String Section;

        private String Suggesion;

        /**
         * SummaryDateTime and SummaryDateTimeFormated are separate strings with no conversion
         * between them here; setting one leaves the other untouched, so code that reads both must
         * set both.
         */
        private String SummaryDateTime;
        private String SummaryDateTimeFormated;

        private String Thana;

        private String ToName;

        private String ToWhom;

        /**
         * Accessor names are built from this spelling, so callers of getTransfferTo and
         * setTransfferTo depend on it exactly as written.
         */
        private String TransfferTo;

        public String getSummaryDateTimeFormated() {
            return SummaryDateTimeFormated;
        }

        /**
         * The parameter starts lower-case while the field starts upper-case, so the plain
         * assignment reaches the field without needing this.
         */
        public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
            SummaryDateTimeFormated = summaryDateTimeFormated;
        }

        public String getReason(){
            return this.Reason;
        }

        public void setReason(String Reason){
            this.Reason = Reason;
        }

        public String getTransfferTo(){
            return this.TransfferTo;
        }

        public void setTransfferTo(String TransfferTo){
            this.TransfferTo = TransfferTo;
        }

        public String getInvestigationOfficer(){
            return this.InvestigationOfficer;
        }

        public void setInvestigationOfficer(String InvestigationOfficer){
            this.InvestigationOfficer = InvestigationOfficer;
        }

        public String getDistrict(){
            return this.District;
        }

        public void setDistrict(String District){
            this.District = District;
        }

        public String getThana(){
            return this.Thana;
        }

        public void setThana(String Thana){
            this.Thana = Thana;
        }

        public String getSection(){
            return this.Section;
        }

        public void setSection(String Section){
            this.Section = Section;
        }

        public String getFIRNo(){
            return this.FIRNo;
        }

        public void setFIRNo(String FIRNo){
            this.FIRNo = FIRNo;
        }

        public String getIsCrime(){
            return this.IsCrime;
        }

        public void setIsCrime(String IsCrime){
            this.IsCrime = IsCrime;
        }

        public String getCreatedBy(){
            return this.CreatedBy;
        }

        public void setCreatedBy(String CreatedBy){
            this.CreatedBy = CreatedBy;
        }

        /**
         * Returns the int as stored, 0 if never set.
         */
        public int getGRPId(){
            return this.GRPId;
        }

        public void setGRPId(int GRPId){
            this.GRPId = GRPId;
        }

        public String getSummaryDateTime(){
            return this.SummaryDateTime;
        }

        /**
         * No format is checked; any string, including null or empty text, is accepted.
         */
        public void setSummaryDateTime(String SummaryDateTime){
            this.SummaryDateTime = SummaryDateTime;
        }

        public String getDescriptionType(){
            return this.DescriptionType;
        }

        public void setDescriptionType(String DescriptionType){
            this.DescriptionType = DescriptionType;
        }

        public String getQualityOfResponse(){
            return this.QualityOfResponse;
        }

        public void setQualityOfResponse(String QualityOfResponse){
            this.QualityOfResponse = QualityOfResponse;
        }

        public String getSatisfaction(){
            return this.Satisfaction;
        }

        public void setSatisfaction(String Satisfaction){
            this.Satisfaction = Satisfaction;
        }

        public String getSuggesion(){
            return this.Suggesion;
        }

        public void setSuggesion(String Suggesion){
            this.Suggesion = Suggesion;
        }

        public String getDescription(){
            return this.Description;
        }

        public void setDescription(String Description){
            this.Description = Description;
        }

        public String getToWhom(){
            return this.ToWhom;
        }

        public void setToWhom(String ToWhom){
            this.ToWhom = ToWhom;
        }

        public String getToName(){
            return this.ToName;
        }

        public void setToName(String ToName){
            this.ToName = ToName;
        }

        public int getGRPSummaryId(){
            return this.GRPSummaryId;
        }

        public void setGRPSummaryId(int GRPSummaryId){
            this.GRPSummaryId = GRPSummaryId;
        }

    }

    /**
     * One entry of a GRPComplaint's ComplaintAction list; it repeats every field of ComplaintPush
     * and adds string ids for state, district and police station, once for the current location
     * and once for the TransfferTo target.
     */
    public static class ComplaintAction implements Serializable{

        private String CreatedBy;

        private String Description;

        private String DescriptionType;

        private String District;

        /**
         * Ids are held as strings, so their text passes through exactly as received; comparing
         * them with numeric ids means parsing first and handling null or non-numeric text.
         */
        private String DistrictId;

        private String FIRNo;

        /**
         * As in ComplaintPush, an int that reads 0 when unset, while GRPComplaint stores its GRPId
         * as a String.
         */
        private int GRPId;

        private int GRPSummaryId;

        private String InvestigationOfficer;

        private String IsCrime;

        /**
         * Kept apart from Thana; setting the id does not update the name or the reverse, so the
         * two can disagree if only one is set.
         */
        private String PoliceStationId;

        private String QualityOfResponse;

        private String Reason;

        private String Satisfaction;

        private String Section;

        private String StateId;

        private String Suggesion;

        /**
         * As in ComplaintPush, this and SummaryDateTimeFormated are filled independently, with
         * nothing here deriving one from the other.
         */
        private String SummaryDateTime;

        private String SummaryDateTimeFormated;

        private String Thana;

        private String ToName;

        private String ToWhom;

        private String TransfferTo;

        /**
         * The three TransfferTo id fields are independent of the TransfferTo name string and of
         * each other; nothing here keeps them consistent.
         */
        private String TransfferToDistrictId;

        private String TransfferToPoliceStationId;

        private String TransfferToStateId;

        /**
         * The parameter name differs in case from the field, so the assignment needs no this.
         */
        public String getSummaryDateTimeFormated() {
            return SummaryDateTimeFormated;
        }

        public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
            SummaryDateTimeFormated = summaryDateTimeFormated;
        }

        public String getTransfferToPoliceStationId(){
            return this.TransfferToPoliceStationId;
        }

        /**
         * Overwrites the stored id with whatever string is passed, null included.
         */
        public void setTransfferToPoliceStationId(String TransfferToPoliceStationId){
            this.TransfferToPoliceStationId = TransfferToPoliceStationId;
        }

        public String getTransfferToDistrictId(){
            return this.TransfferToDistrictId;
        }

        public void setTransfferToDistrictId(String TransfferToDistrictId){
            this.TransfferToDistrictId = TransfferToDistrictId;
        }

        public String getTransfferToStateId(){
            return this.TransfferToStateId;
        }

        public void setTransfferToStateId(String TransfferToStateId){
            this.TransfferToStateId = TransfferToStateId;
        }

        public String getPoliceStationId(){
            return this.PoliceStationId;
        }

        public void setPoliceStationId(String PoliceStationId){
            this.PoliceStationId = PoliceStationId;
        }

        public String getDistrictId(){
            return this.DistrictId;
        }

        public void setDistrictId(String DistrictId){
            this.DistrictId = DistrictId;
        }

        public String getStateId(){
            return this.StateId;
        }

        public void setStateId(String StateId){
            this.StateId = StateId;
        }

        public String getReason(){
            return this.Reason;
        }

        public void setReason(String Reason){
            this.Reason = Reason;
        }

        public String getTransfferTo(){
            return this.TransfferTo;
        }

        public void setTransfferTo(String TransfferTo){
            this.TransfferTo = TransfferTo;
        }

        public String getInvestigationOfficer(){
            return this.InvestigationOfficer;
        }

        public void setInvestigationOfficer(String InvestigationOfficer){
            this.InvestigationOfficer = InvestigationOfficer;
        }

        public String getDistrict(){
            return this.District;
        }

        public void setDistrict(String District){
            this.District = District;
        }

        public String getThana(){
            return this.Thana;
        }

        public void setThana(String Thana){
            this.Thana = Thana;
        }

        public String getSection(){
            return this.Section;
        }

        public void setSection(String Section){
            this.Section = Section;
        }

        public String getFIRNo(){
            return this.FIRNo;
        }

        public void setFIRNo(String FIRNo){
            this.FIRNo = FIRNo;
        }

        public String getIsCrime(){
            return this.IsCrime;
        }

        public void setIsCrime(String IsCrime){
            this.IsCrime = IsCrime;
        }

        public String getCreatedBy(){
            return this.CreatedBy;
        }

        public void setCreatedBy(String CreatedBy){
            this.CreatedBy = CreatedBy;
        }

        /**
         * Returns a primitive int, so a missing value shows up as 0 rather than null.
         */
        public int getGRPId(){
            return this.GRPId;
        }

        public void setGRPId(int GRPId){
            this.GRPId = GRPId;
        }

        public String getSummaryDateTime(){
            return this.SummaryDateTime;
        }

        public void setSummaryDateTime(String SummaryDateTime){
            this.SummaryDateTime = SummaryDateTime;
        }

        public String getDescriptionType(){
            return this.DescriptionType;
        }

        public void setDescriptionType(String DescriptionType){
            this.DescriptionType = DescriptionType;
        }

        public String getQualityOfResponse(){
            return this.QualityOfResponse;
        }

        public void setQualityOfResponse(String QualityOfResponse){
            this.QualityOfResponse = QualityOfResponse;
        }

        public String getSatisfaction(){
            return this.Satisfaction;
        }

        public void setSatisfaction(String Satisfaction){
            this.Satisfaction = Satisfaction;
        }

        public String getSuggesion(){
            return this.Suggesion;
        }

        public void setSuggesion(String Suggesion){
            this.Suggesion = Suggesion;
        }

        public String getDescription(){
            return this.Description;
        }

        public void setDescription(String Description){
            this.Description = Description;
        }

        public String getToWhom(){
            return this.ToWhom;
        }

        public void setToWhom(String ToWhom){
            this.ToWhom = ToWhom;
        }

        public String getToName(){
            return this.ToName;
        }

        public void setToName(String ToName){
            this.ToName = ToName;
        }

        public int getGRPSummaryId(){
            return this.GRPSummaryId;
        }

        public void setGRPSummaryId(int GRPSummaryId){
            this.GRPSummaryId = GRPSummaryId;
        }

    }

    /**
     * One complaint record: mostly free-form strings plus three nested lists, where every value,
     * including dates, coordinates and ids, is stored as text with no parsing or validation.
     */
    public static class GRPComplaint implements Serializable{

        private String AdditionalAudio;

        private String AdditionalImage;

        private String AdditionalVideo;

        private String AudioPath;

        private String BerthNumber;

        private String CategoryName;

        private String CoachCode;

        private String CoachNumber;

        /**
         * The field shares its name with the nested type ComplaintAction; the two coexist because
         * Java resolves variable and type names separately.
         */
        private List<ComplaintAction> ComplaintAction;

        /**
         * Plain strings rather than a typed record, so any structure inside a feedback entry is
         * left for the reader to interpret.
         */
        private List<String> ComplaintFeedback;

        /**
         * Null until set; an empty list and an unset list are different states, and code iterating
         * it must guard against null.
         */
        private List<ComplaintPush> ComplaintPush;

        private String CrimeType;

        private String Description;

        private String DistrictId;

        private String EmailId;

        private String EntryStatus;

        /**
         * A String here but an int in ComplaintAction and ComplaintPush, so linking a complaint to
         * its entries needs a conversion in one direction.
         */
        private String GRPId;

        private String GRPImage;

        private String GRPPoliceStationId;

        private String IsDeleted;

        /**
         * Latitude and Longtitude are strings, so no range or precision rule applies; any code
         * doing numeric work with them must parse them and handle null or non-numeric text.
         */
        private String Latitude;

        private String Longtitude;

        /**
         * The date-time fields of this class are all strings with no enforced format, so sorting
         * or comparing them as text only works if every producer writes the same layout.
         */
        private String MobilePresentDateTime;

        private String Name;

        private String NoticeTheftCrimeDateTime;

        private String NoticeTheftCrimeNearestStation;

        private String RailwayStation;

        /**
         * SendDate and SendTime are stored separately; combining them into one moment is left to
         * callers.
         */
        private String SendDate;

        private String SendTime;

        private String SleepLastSeenDateTime;

        private String SleepLastSeenNearestStation;

        private String StationName_city;

        private String StolenDeviceImeiNo;

        private String StolenDeviceMobileNo;

        private String StolenPropertyDetail;

        private String StolenPropertyPhoto;

        private String SuspectBerthNo;

        private String SuspectHuliaDescription;

        private String SuspectName;

        private String SuspectPNR;

        private String SuspectType;

        private String TentetiveDateTime;

        private String TentetivePlace;

        private String TrainName;

        private String TrainNumber;

        /**
         * The only transfer id carried on the complaint itself; district and police-station
         * transfer ids live on each ComplaintAction entry.
         */
        private String TransfferToStateId;

        private String UserRegistrationId;

        private String VideoPath;

        /**
         * city_id, state_id and state_name keep lower-case names with underscores, so their
         * accessors come out as getCity_id, getState_id and getState_name.
         */
        private String city_id;

        private String contactinfo;

        private String fromtype;

        private String imeiNo;

        private String lastStation;

        private String nextStation;

        private String state_id;

        private String state_name;

        private String status;

        /**
         * Returns the live list, not a copy; changes made through it change this complaint.
         */
        public List<ComplaintAction> getComplaintAction(){
            return this.ComplaintAction;
        }

        public void setComplaintAction(List<ComplaintAction> ComplaintAction){
            this.ComplaintAction = ComplaintAction;
        }

        /**
         * Returns the stored list or null; no empty list is created on demand.
         */
        public List<String> getComplaintFeedback(){
            return this.ComplaintFeedback;
        }

        public void setComplaintFeedback(List<String> ComplaintFeedback){
            this.ComplaintFeedback = ComplaintFeedback;
        }

        public List<ComplaintPush> getComplaintPush(){
            return this.ComplaintPush;
        }

        /**
         * Stores the passed reference, so the caller keeps the ability to change this complaint's
         * push entries through its own reference.
         */
        public void setComplaintPush(List<ComplaintPush> ComplaintPush){
            this.ComplaintPush = ComplaintPush;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getGRPPoliceStationId(){
            return this.GRPPoliceStationId;
        }

        public void setGRPPoliceStationId(String GRPPoliceStationId){
            this.GRPPoliceStationId = GRPPoliceStationId;
        }

        public String getDistrictId(){
            return this.DistrictId;
        }

        public void setDistrictId(String DistrictId){
            this.DistrictId = DistrictId;
        }

        public String getStolenPropertyPhoto(){
            return this.StolenPropertyPhoto;
        }

        public void setStolenPropertyPhoto(String StolenPropertyPhoto){
            this.StolenPropertyPhoto = StolenPropertyPhoto;
        }

        public String getStolenPropertyDetail(){
            return this.StolenPropertyDetail;
        }

        public void setStolenPropertyDetail(String StolenPropertyDetail){
            this.StolenPropertyDetail = StolenPropertyDetail;
        }

        public String getStolenDeviceImeiNo(){
            return this.StolenDeviceImeiNo;
        }

        public void setStolenDeviceImeiNo(String StolenDeviceImeiNo){
            this.StolenDeviceImeiNo = StolenDeviceImeiNo;
        }

        public String getStolenDeviceMobileNo(){
            return this.StolenDeviceMobileNo;
        }

        public void setStolenDeviceMobileNo(String StolenDeviceMobileNo){
            this.StolenDeviceMobileNo = StolenDeviceMobileNo;
        }

        public String getNoticeTheftCrimeNearestStation(){
            return this.NoticeTheftCrimeNearestStation;
        }

        public void setNoticeTheftCrimeNearestStation(String NoticeTheftCrimeNearestStation){
            this.NoticeTheftCrimeNearestStation = NoticeTheftCrimeNearestStation;
        }

        public String getSleepLastSeenNearestStation(){
            return this.SleepLastSeenNearestStation;
        }

        public void setSleepLastSeenNearestStation(String SleepLastSeenNearestStation){
            this.SleepLastSeenNearestStation = SleepLastSeenNearestStation;
        }

        public String getMobilePresentDateTime(){
            return this.MobilePresentDateTime;
        }

        public void setMobilePresentDateTime(String MobilePresentDateTime){
            this.MobilePresentDateTime = MobilePresentDateTime;
        }

        public String getNoticeTheftCrimeDateTime(){
            return this.NoticeTheftCrimeDateTime;
        }

        public void setNoticeTheftCrimeDateTime(String NoticeTheftCrimeDateTime){
            this.NoticeTheftCrimeDateTime = NoticeTheftCrimeDateTime;
        }

        public String getSleepLastSeenDateTime(){
            return this.SleepLastSeenDateTime;
        }

        public void setSleepLastSeenDateTime(String SleepLastSeenDateTime){
            this.SleepLastSeenDateTime = SleepLastSeenDateTime;
        }

        public String getTransfferToStateId(){
            return this.TransfferToStateId;
        }

        public void setTransfferToStateId(String TransfferToStateId){
            this.TransfferToStateId = TransfferToStateId;
        }

        public String getUserRegistrationId(){
            return this.UserRegistrationId;
        }

        public void setUserRegistrationId(String UserRegistrationId){
            this.UserRegistrationId = UserRegistrationId;
        }

        public String getAdditionalVideo(){
            return this.AdditionalVideo;
        }

        public void setAdditionalVideo(String AdditionalVideo){
            this.AdditionalVideo = AdditionalVideo;
        }

        public String getAdditionalAudio(){
            return this.AdditionalAudio;
        }

        public void setAdditionalAudio(String AdditionalAudio){
            this.AdditionalAudio = AdditionalAudio;
        }

        public String getAdditionalImage(){
            return this.AdditionalImage;
        }

        public void setAdditionalImage(String AdditionalImage){
            this.AdditionalImage = AdditionalImage;
        }

        public String getSuspectPNR(){
            return this.SuspectPNR;
        }

        public void setSuspectPNR(String SuspectPNR){
            this.SuspectPNR = SuspectPNR;
        }

        public String getSuspectBerthNo(){
            return this.SuspectBerthNo;
        }

        public void setSuspectBerthNo(String SuspectBerthNo){
            this.SuspectBerthNo = SuspectBerthNo;
        }

        public String getSuspectHuliaDescription(){
            return this.SuspectHuliaDescription;
        }

        public void setSuspectHuliaDescription(String SuspectHuliaDescription){
            this.SuspectHuliaDescription = SuspectHuliaDescription;
        }

        public String getSuspectName(){
            return this.SuspectName;
        }

        public void setSuspectName(String SuspectName){
            this.SuspectName = SuspectName;
        }

        public String getSuspectType(){
            return this.SuspectType;
        }

        public void setSuspectType(String SuspectType){
            this.SuspectType = SuspectType;
        }

        public String getTentetiveDateTime(){
            return this.TentetiveDateTime;
        }

        public void setTentetiveDateTime(String TentetiveDateTime){
            this.TentetiveDateTime = TentetiveDateTime;
        }

        public String getRailwayStation(){
            return this.RailwayStation;
        }

        public void setRailwayStation(String RailwayStation){
            this.RailwayStation = RailwayStation;
        }

        public String getTentetivePlace(){
            return this.TentetivePlace;
        }

        public void setTentetivePlace(String TentetivePlace){
            this.TentetivePlace = TentetivePlace;
        }

        /**
         * The accessor capitalises the first letter of the lower-case field fromtype, giving
         * getFromtype.
         */
        public String getFromtype() {
            return fromtype;
        }

        public void setFromtype(String fromtype) {
            this.fromtype = fromtype;
        }

        public String getStationName_city(){
            return this.StationName_city;
        }

        public void setStationName_city(String StationName_city){
            this.StationName_city = StationName_city;
        }

        public String getNextStation() {
            return nextStation;
        }

        public void setNextStation(String nextStation) {
            this.nextStation = nextStation;
        }

        public String getLastStation() {
            return lastStation;
        }

        public void setLastStation(String lastStation) {
            this.lastStation = lastStation;
        }

        public String getCrimeType(){
            return this.CrimeType;
        }

        public void setCrimeType(String CrimeType){
            this.CrimeType = CrimeType;
        }

        public String getBerthNumber(){
            return this.BerthNumber;
        }

        public void setBerthNumber(String BerthNumber){
            this.BerthNumber = BerthNumber;
        }

        public String getCoachNumber(){
            return this.CoachNumber;
        }

        public void setCoachNumber(String CoachNumber){
            this.CoachNumber = CoachNumber;
        }

        public String getCoachCode(){
            return this.CoachCode;
        }

        public void setCoachCode(String CoachCode){
            this.CoachCode = CoachCode;
        }

        public String getTrainName(){
            return this.TrainName;
        }

        public void setTrainName(String TrainName){
            this.TrainName = TrainName;
        }

        public String getTrainNumber(){
            return this.TrainNumber;
        }

        public void setTrainNumber(String TrainNumber){
            this.TrainNumber = TrainNumber;
        }

        public String getEmailId(){
            return this.EmailId;
        }

        public void setEmailId(String EmailId){
            this.EmailId = EmailId;
        }

        public String getName(){
            return this.Name;
        }

        public void setName(String Name){
            this.Name = Name;
        }

        public String getAudioPath(){
            return this.AudioPath;
        }

        public void setAudioPath(String AudioPath){
            this.AudioPath = AudioPath;
        }

        public String getCategoryName(){
            return this.CategoryName;
        }

        public void setCategoryName(String CategoryName){
            this.CategoryName = CategoryName;
        }

        public String getEntryStatus(){
            return this.EntryStatus;
        }

        public void setEntryStatus(String EntryStatus){
            this.EntryStatus = EntryStatus;
        }

        public String getCity_id(){
            return this.city_id;
        }

        public void setCity_id(String city_id){
            this.city_id = city_id;
        }

        public String getState_id(){
            return this.state_id;
        }

        public void setState_id(String state_id){
            this.state_id = state_id;
        }

        public String getIsDeleted(){
            return this.IsDeleted;
        }

        public void setIsDeleted(String IsDeleted){
            this.IsDeleted = IsDeleted;
        }

        public String getStatus(){
            return this.status;
        }

        public void setStatus(String status){
            this.status = status;
        }

        public String getVideoPath(){
            return this.VideoPath;
        }

        public void setVideoPath(String VideoPath){
            this.VideoPath = VideoPath;
        }

        public String getContactinfo(){
            return this.contactinfo;
        }

        public void setContactinfo(String contactinfo){
            this.contactinfo = contactinfo;
        }

        /**
         * imeiNo and StolenDeviceImeiNo are separate fields; setting one does not touch the other.
         */
        public String getImeiNo(){
            return this.imeiNo;
        }

        public void setImeiNo(String imeiNo){
            this.imeiNo = imeiNo;
        }

        public String getLongtitude(){
            return this.Longtitude;
        }

        public void setLongtitude(String Longtitude){
            this.Longtitude = Longtitude;
        }

        public String getLatitude(){
            return this.Latitude;
        }

        public void setLatitude(String Latitude){
            this.Latitude = Latitude;
        }

        public String getSendTime(){
            return this.SendTime;
        }

        public void setSendTime(String SendTime){
            this.SendTime = SendTime;
        }

        public String getSendDate(){
            return this.SendDate;
        }

        public void setSendDate(String SendDate){
            this.SendDate = SendDate;
        }

        public String getDescription(){
            return this.Description;
        }

        public void setDescription(String Description){
            this.Description = Description;
        }

        public String getGRPImage(){
            return this.GRPImage;
        }

        public void setGRPImage(String GRPImage){
            this.GRPImage = GRPImage;
        }

        /**
         * Returns a String, whereas getGRPId on ComplaintAction and ComplaintPush returns an int.
         */
        public String getGRPId(){
            return this.GRPId;
        }

        public void setGRPId(String GRPId){
            this.GRPId = GRPId;
        }

    }

}
