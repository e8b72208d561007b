/*
 * Holds a login response as plain data: a list of QIRTLogin account records plus a Result string.
 * Every accessor reads or overwrites one field without checks, so counters, flags and dates are
 * only carried here and never updated by this code. The list is held by reference, and, like the
 * outer class, QIRTLogin relies on a runtime-derived serialVersionUID, so changing its fields
 * changes that value.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container; Result and the record list are set independently, and an empty or null list
 * is possible whatever Result holds.
 */
public class QIRT_LoginDto implements Serializable {

    /**
     * The field name matches the nested type QIRTLogin; in the List<QIRTLogin> type position the
     * name still resolves to the class.
     */
    private List<QIRTLogin> QIRTLogin;

    private String Result;

    /**
     * Returns the stored list itself, so edits made through the returned reference affect this
     * object; null if never set.
     */
    public List<QIRTLogin> getQIRTLogin(){
        return this.QIRTLogin;
    }

    public void setQIRTLogin(List<QIRTLogin> QIRTLogin){
        this.QIRTLogin = QIRTLogin;
    }

    public String getResult(){
        return this.Result;
    }

    public void setResult(String Result){
        this.Result = Result;
    }

    /**
     * One account record where dates are strings, flags are primitive booleans that default to
     * false, and counts are ints that default to 0, so a missing value looks the same as false or
     * zero.
     */
    public static class QIRTLogin implements Serializable{

        private String ApplicationId;

        private String ContactNo;

        private String CreateDate;

        private String CreatedBy;

        private String Email;

        /**
         * The attempt counters are only stored; no code here increments them, resets them or
         * compares them to any limit.
         */
        private int FailedPasswordAnswerAttemptCount;

        /**
         * Window start times are plain strings paired with the counts above; nothing ties a count
         * to its window.
         */
        private String FailedPasswordAnswerAttemptWindowStart;

        private int FailedPasswordAttemptCount;

        private String FailedPasswordAttemptWindowStart;

        private String FirstName;

        /**
         * IsActive, IsApproved and IsLockedOut are independent flags with no rule linking them in
         * this class.
         */
        private boolean IsActive;

        private boolean IsApproved;

        private boolean IsLockedOut;

        private String LastLockoutDate;

        private String LastLoginDate;

        private String LastName;

        private String LastPasswordChangedDate;

        /**
         * Separate from Email: setEmail does not update it, so both must be set by whoever builds
         * the record if both are read.
         */
        private String LoweredEmail;

        /**
         * Password, PasswordFormat and PasswordSalt are carried exactly as handed over; no
         * hashing, comparison or interpretation of the int format happens here.
         */
        private String Password;

        private int PasswordFormat;

        private String PasswordSalt;

        /**
         * RoleName and roleId are set separately, so one can be filled while the other stays null.
         */
        private String RoleName;

        private String roleId;

        /**
         * An int that reads 0 when the source gives no value.
         */
        private int SuccessfullLoginAttemptCount;

        private String UpdatedBy;

        private String UserId;

        private String UserName;

        private String state_id;

        private String state_name;

        public String getUserName(){
            return this.UserName;
        }

        public void setUserName(String UserName){
            this.UserName = UserName;
        }

        public String getRoleName(){
            return this.RoleName;
        }

        public void setRoleName(String RoleName){
            this.RoleName = RoleName;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }
        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public int getSuccessfullLoginAttemptCount(){
            return this.SuccessfullLoginAttemptCount;
        }

        public void setSuccessfullLoginAttemptCount(int SuccessfullLoginAttemptCount){
            this.SuccessfullLoginAttemptCount = SuccessfullLoginAttemptCount;
        }

        public String getUpdatedBy(){
            return this.UpdatedBy;
        }

        public void setUpdatedBy(String UpdatedBy){
            this.UpdatedBy = UpdatedBy;
        }

        public String getCreatedBy(){
            return this.CreatedBy;
        }

        public void setCreatedBy(String CreatedBy){
            this.CreatedBy = CreatedBy;
        }

        /**
         * Uses the get prefix for a boolean, so callers write getIsActive() rather than
         * isActive().
         */
        public boolean getIsActive(){
            return this.IsActive;
        }

        public void setIsActive(boolean IsActive){
            this.IsActive = IsActive;
        }

        public String getContactNo(){
            return this.ContactNo;
        }

        public void setContactNo(String ContactNo){
            this.ContactNo = ContactNo;
        }

        public String getLastName(){
            return this.LastName;
        }

        public void setLastName(String LastName){
            this.LastName = LastName;
        }

        public String getFirstName(){
            return this.FirstName;
        }

        public void setFirstName(String FirstName){
            this.FirstName = FirstName;
        }

        public String getState_id(){
            return this.state_id;
        }

        public void setState_id(String state_id){
            this.state_id = state_id;
        }

        public String getFailedPasswordAnswerAttemptWindowStart(){
            return this.FailedPasswordAnswerAttemptWindowStart;
        }

        public void setFailedPasswordAnswerAttemptWindowStart(String FailedPasswordAnswerAttemptWindowStart){
            this.FailedPasswordAnswerAttemptWindowStart = FailedPasswordAnswerAttemptWindowStart;
        }

        public int getFailedPasswordAnswerAttemptCount(){
            return this.FailedPasswordAnswerAttemptCount;
        }

        public void setFailedPasswordAnswerAttemptCount(int FailedPasswordAnswerAttemptCount){
            this.FailedPasswordAnswerAttemptCount = FailedPasswordAnswerAttemptCount;
        }

        public String getFailedPasswordAttemptWindowStart(){
            return this.FailedPasswordAttemptWindowStart;
        }

        public void setFailedPasswordAttemptWindowStart(String FailedPasswordAttemptWindowStart){
            this.FailedPasswordAttemptWindowStart = FailedPasswordAttemptWindowStart;
        }

        public int getFailedPasswordAttemptCount(){
            return this.FailedPasswordAttemptCount;
        }

        public void setFailedPasswordAttemptCount(int FailedPasswordAttemptCount){
            this.FailedPasswordAttemptCount = FailedPasswordAttemptCount;
        }

        public String getLastLockoutDate(){
            return this.LastLockoutDate;
        }

        public void setLastLockoutDate(String LastLockoutDate){
            this.LastLockoutDate = LastLockoutDate;
        }

        public String getLastPasswordChangedDate(){
            return this.LastPasswordChangedDate;
        }

        public void setLastPasswordChangedDate(String LastPasswordChangedDate){
            this.LastPasswordChangedDate = LastPasswordChangedDate;
        }

        public String getLastLoginDate(){
            return this.LastLoginDate;
        }

        public void setLastLoginDate(String LastLoginDate){
            this.LastLoginDate = LastLoginDate;
        }

        public String getCreateDate(){
            return this.CreateDate;
        }

        public void setCreateDate(String CreateDate){
            this.CreateDate = CreateDate;
        }

        /**
         * Returns false when never set, the same as an explicit false.
         */
        public boolean getIsLockedOut(){
            return this.IsLockedOut;
        }

        public void setIsLockedOut(boolean IsLockedOut){
            this.IsLockedOut = IsLockedOut;
        }

        public boolean getIsApproved(){
            return this.IsApproved;
        }

        public void setIsApproved(boolean IsApproved){
            this.IsApproved = IsApproved;
        }

        public String getLoweredEmail(){
            return this.LoweredEmail;
        }

        public void setLoweredEmail(String LoweredEmail){
            this.LoweredEmail = LoweredEmail;
        }

        public String getEmail(){
            return this.Email;
        }

        public void setEmail(String Email){
            this.Email = Email;
        }

        public String getPasswordSalt(){
            return this.PasswordSalt;
        }

        public void setPasswordSalt(String PasswordSalt){
            this.PasswordSalt = PasswordSalt;
        }

        public int getPasswordFormat(){
            return this.PasswordFormat;
        }

        public void setPasswordFormat(int PasswordFormat){
            this.PasswordFormat = PasswordFormat;
        }

        public String getPassword(){
            return this.Password;
        }

        public void setPassword(String Password){
            this.Password = Password;
        }

        public String getUserId(){
            return this.UserId;
        }

        public void setUserId(String UserId){
            this.UserId = UserId;
        }

        public String getApplicationId(){
            return this.ApplicationId;
        }

        public void setApplicationId(String ApplicationId){
            this.ApplicationId = ApplicationId;
        }

    }
}
