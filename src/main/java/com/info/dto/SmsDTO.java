/*
 * Plain holder of one SMS routing row: UmcContactService.AddSmsContact writes its three strings
 * into sms_contacts, and getMobileNo later finds the number by complaint type.
 */
package com.info.dto;

/**
 * The number that receives SMS alerts for one complaint type.
 */
public class SmsDTO {

	private String SMSId;
	private String complaintType;
	private String mobileNo;

	public String getSMSId() {
		return SMSId;
	}

	public void setSMSId(String sMSId) {
		SMSId = sMSId;
	}

	public String getComplaintType() {
		return complaintType;
	}

	public void setComplaintType(String complaintType) {
		this.complaintType = complaintType;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
}

