/*
 * Mutable holder with one String field per column of MyDbHandeler's reg_record table. regRecord
 * copies each getter into its column, so getDistrict_id fills DistrictId and the other fields map
 * the same way. Every id here is text, while the picker replies carry int ids, so an int id such
 * as 7 must be turned into "7" before it is set. A field left null is written to the table as SQL
 * NULL.
 */
package com.info.dto;

/**
 * A registration stored on the phone while there is no connection.
 */
public class RegRecordDto {

	private String complainantType;
	private String designation;
	private String name;
	private String mobileNo;
	private String stateId;
	private String district_id;
	private String policeStation_id;
	private String zone_id;
	private String division_id;
	/**
	 * RPFPost is capitalised, unlike the other fields, and its setter takes rPFPost; regRecord
	 * calls getRPFPost, so renaming that getter means changing the call as well.
	 */
	private String RPFPost;
	private String imeiNo;

	public String getComplainantType() {
		return complainantType;
	}

	public void setComplainantType(String complainantType) {
		this.complainantType = complainantType;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getPoliceStation_id() {
		return policeStation_id;
	}

	public void setPoliceStation_id(String policeStation_id) {
		this.policeStation_id = policeStation_id;
	}

	public String getZone_id() {
		return zone_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public String getDivision_id() {
		return division_id;
	}

	public void setDivision_id(String division_id) {
		this.division_id = division_id;
	}

	public String getRPFPost() {
		return RPFPost;
	}

	public void setRPFPost(String rPFPost) {
		RPFPost = rPFPost;
	}

	public String getImeiNo() {
		return imeiNo;
	}

	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}
}

