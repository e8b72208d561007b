/*
 * Holds a Result string and a list of reports; each report carries three child lists,
 * ComplaintPush, ComplaintFeedback and ComplaintAction. Getters and setters pass values through
 * unchanged, and lists are stored and returned without copying. Only the four nested classes
 * implement Serializable. GetComplaintDto extends the outer class, so it carries the same fields.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetGRPComplaint: the device's reports with what the police did.
 */
public class GetComplaintDtoNew {

	private String Result;
	/**
	 * The list is null until set, so an empty reply list and a missing one are different states,
	 * and readers must check for null before looping.
	 */
	private List<GRPComplaint> GRPComplaint;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<GRPComplaint> getGRPComplaint() {
		return GRPComplaint;
	}

	public void setGRPComplaint(List<GRPComplaint> gRPComplaint) {
		GRPComplaint = gRPComplaint;
	}

	/**
	 * No serialVersionUID is declared, so Java derives one from the shape of the class, and a
	 * field change makes older serialized copies unreadable. The three child lists must also hold
	 * serializable List instances at run time.
	 */
	public static class GRPComplaint implements Serializable {

		/**
		 * GRPId is a String here but an int in each child class, so a child row with GRPId 42
		 * belongs to the report whose GRPId is "42" once the two are converted to the same type.
		 */
		private String GRPId;
		private String CategoryName;
		private String Description;
		/**
		 * SendTime is unparsed text, and unlike the feedback report this row has no preformatted
		 * copy.
		 */
		private String SendTime;
		private String Latitude;
		private String Longtitude;
		/**
		 * Status is free text, and no set of allowed values is checked here.
		 */
		private String Status;
		/**
		 * The three child lists are independent of each other; nothing here keeps them sorted or
		 * checks that their GRPId values match this report.
		 */
		private List<ComplaintPush> ComplaintPush;
		private List<ComplaintFeedback> ComplaintFeedback;
		private List<ComplaintAction> ComplaintAction;

		public String getGRPId() {
			return GRPId;
		}

		public void setGRPId(String gRPId) {
			GRPId = gRPId;
		}

		public String getCategoryName() {
			return CategoryName;
		}

		public void setCategoryName(String categoryName) {
			CategoryName = categoryName;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getSendTime() {
			return SendTime;
		}

		public void setSendTime(String sendTime) {
			SendTime = sendTime;
		}

		public String getLatitude() {
			return Latitude;
		}

		public void setLatitude(String latitude) {
			Latitude = latitude;
		}

		public String getLongtitude() {
			return Longtitude;
		}

		public void setLongtitude(String longtitude) {
			Longtitude = longtitude;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public List<ComplaintPush> getComplaintPush() {
			return ComplaintPush;
		}

		public void setComplaintPush(List<ComplaintPush> complaintPush) {
			ComplaintPush = complaintPush;
		}

		public List<ComplaintFeedback> getComplaintFeedback() {
			return ComplaintFeedback;
		}

		public void setComplaintFeedback(List<ComplaintFeedback> complaintFeedback) {
			ComplaintFeedback = complaintFeedback;
		}

		public List<ComplaintAction> getComplaintAction() {
			return ComplaintAction;
		}

		public void setComplaintAction(List<ComplaintAction> complaintAction) {
			ComplaintAction = complaintAction;
		}
	}

	/**
	 * Serializable without a serialVersionUID, like the other nested classes, so its computed id
	 * changes whenever its fields change.
	 */
	public static class ComplaintPush implements Serializable {

		private int GRPId;
		private String Description;
		private String ToName;
		/**
		 * SummaryDateTimeFormated is display text, not a date, so it cannot be compared or sorted
		 * as a time without first being parsed.
		 */
		private String SummaryDateTimeFormated;

		public int getGRPId() {
			return GRPId;
		}

		public void setGRPId(int gRPId) {
			GRPId = gRPId;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getToName() {
			return ToName;
		}

		public void setToName(String toName) {
			ToName = toName;
		}

		public String getSummaryDateTimeFormated() {
			return SummaryDateTimeFormated;
		}

		public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
			SummaryDateTimeFormated = summaryDateTimeFormated;
		}
	}

	public static class ComplaintFeedback implements Serializable {

		private int GRPId;
		private String Description;
		/**
		 * Suggesion, Satisfaction and QualityOfResponse are all text, so a rating stays a string
		 * such as "4" and must be parsed before any arithmetic.
		 */
		private String Suggesion;
		private String Satisfaction;
		private String QualityOfResponse;
		private String DescriptionType;
		private String SummaryDateTimeFormated;

		public int getGRPId() {
			return GRPId;
		}

		public void setGRPId(int gRPId) {
			GRPId = gRPId;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getSuggesion() {
			return Suggesion;
		}

		public void setSuggesion(String suggesion) {
			Suggesion = suggesion;
		}

		public String getSatisfaction() {
			return Satisfaction;
		}

		public void setSatisfaction(String satisfaction) {
			Satisfaction = satisfaction;
		}

		public String getQualityOfResponse() {
			return QualityOfResponse;
		}

		public void setQualityOfResponse(String qualityOfResponse) {
			QualityOfResponse = qualityOfResponse;
		}

		public String getDescriptionType() {
			return DescriptionType;
		}

		public void setDescriptionType(String descriptionType) {
			DescriptionType = descriptionType;
		}

		public String getSummaryDateTimeFormated() {
			return SummaryDateTimeFormated;
		}

		public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
			SummaryDateTimeFormated = summaryDateTimeFormated;
		}
	}

	public static class ComplaintAction implements Serializable {

		private int GRPId;
		private String Description;
		/**
		 * IsCrime is a String, not a boolean, so any test against it is a text comparison, and
		 * null, empty or differently written values all fail to match.
		 */
		private String IsCrime;
		/**
		 * FIRNo, Section, Thana, District, InvestigationOfficer, TransfferTo and Reason are free
		 * text, and any of them may be null.
		 */
		private String FIRNo;
		private String Section;
		private String Thana;
		/**
		 * This District is a String field and has nothing to do with the DistrictDto.District
		 * type.
		 */
		private String District;
		private String InvestigationOfficer;
		private String TransfferTo;
		private String Reason;
		private String SummaryDateTimeFormated;

		public int getGRPId() {
			return GRPId;
		}

		public void setGRPId(int gRPId) {
			GRPId = gRPId;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getIsCrime() {
			return IsCrime;
		}

		public void setIsCrime(String isCrime) {
			IsCrime = isCrime;
		}

		public String getFIRNo() {
			return FIRNo;
		}

		public void setFIRNo(String fIRNo) {
			FIRNo = fIRNo;
		}

		public String getSection() {
			return Section;
		}

		public void setSection(String section) {
			Section = section;
		}

		public String getThana() {
			return Thana;
		}

		public void setThana(String thana) {
			Thana = thana;
		}

		public String getDistrict() {
			return District;
		}

		public void setDistrict(String district) {
			District = district;
		}

		public String getInvestigationOfficer() {
			return InvestigationOfficer;
		}

		public void setInvestigationOfficer(String investigationOfficer) {
			InvestigationOfficer = investigationOfficer;
		}

		public String getTransfferTo() {
			return TransfferTo;
		}

		public void setTransfferTo(String transfferTo) {
			TransfferTo = transfferTo;
		}

		public String getReason() {
			return Reason;
		}

		public void setReason(String reason) {
			Reason = reason;
		}

		public String getSummaryDateTimeFormated() {
			return SummaryDateTimeFormated;
		}

		public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
			SummaryDateTimeFormated = summaryDateTimeFormated;
		}
	}
}

