/*
 * Carries a guard lookup result: a Result string plus a list of GuardDetail records, where each
 * record describes one train guard assignment. That covers the guard's name and mobile number, the
 * train number and name in English and Hindi, a type, the running-from and running-to stations, a
 * via station, state name and id, an active flag and a created date. Both classes only store and
 * return values, with no validation or conversion. The getters hand back the stored references
 * themselves, so a caller that changes the returned list changes this object's list.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

public class TrainGaurdDto implements Serializable
{
	/**
	 * Stays null until setGuardDetail is called; callers must check before iterating.
	 */
	private List<GuardDetail> GuardDetail;
	private String Result;

	public List<GuardDetail> getGuardDetail() {
		return GuardDetail;
	}
	public void setGuardDetail(List<GuardDetail> guardDetail) {
		GuardDetail = guardDetail;
	}
	public String getResult() {
		return Result;
	}
	public void setResult(String result) {
		Result = result;
	}


	/**
	 * Static, so records can be built without an enclosing TrainGaurdDto. It also implements
	 * Serializable, so the outer object's list can be serialized with it.
	 */
	public static class GuardDetail implements Serializable
	{

		private int TrainGuardDetailId;
		private String TrainGuardName;
		private String TrainGuardMobileNo;
		private String TrainNo;
		private String Type;
		private String GuardRunningToStation;
		private String GuardRunningFromStation;
		/**
		 * Two accessor pairs read and write this one field: isActive/setActive and
		 * getIsActive/setIsActive. A value set through either pair is seen by both getters.
		 */
		private boolean IsActive;
		private String CreatedDate;
		/**
		 * Starts non-null, so getTrainName does not return null unless a caller passes null to
		 * setTrainName.
		 */
		private String TrainName="";
		private String ViaStation;
		private String state_name;
		/**
		 * An int, so it reads 0 until set; 0 cannot be told apart from an explicit id of 0.
		 */
		private int state_id;
		private String TrainNameEnglish;
		private String TrainNameHindi;
		private String TrainNoEnglish;
		private String TrainNoHindi;


		public String getTrainNameEnglish() {
			return TrainNameEnglish;
		}
		public void setTrainNameEnglish(String trainNameEnglish) {
			TrainNameEnglish = trainNameEnglish;
		}
		public String getTrainNameHindi() {
			return TrainNameHindi;
		}
		public void setTrainNameHindi(String trainNameHindi) {
			TrainNameHindi = trainNameHindi;
		}
		public String getTrainNoEnglish() {
			return TrainNoEnglish;
		}
		public void setTrainNoEnglish(String trainNoEnglish) {
			TrainNoEnglish = trainNoEnglish;
		}
		public String getTrainNoHindi() {
			return TrainNoHindi;
		}
		public void setTrainNoHindi(String trainNoHindi) {
			TrainNoHindi = trainNoHindi;
		}
		public String getViaStation() {
			return ViaStation;
		}
		public void setViaStation(String viaStation) {
			ViaStation = viaStation;
		}
		public String getTrainName() {
			return TrainName;
		}
		public void setTrainName(String trainName) {
			TrainName = trainName;
		}

		public boolean isActive() {
			return IsActive;
		}
		public void setActive(boolean active) {
			IsActive = active;
		}
		public String getState_name() {
			return state_name;
		}
		public void setState_name(String state_name) {
			this.state_name = state_name;
		}
		public int getState_id() {
			return state_id;
		}
		public void setState_id(int state_id) {
			this.state_id = state_id;
		}
		public String getCreatedDate() {
			return CreatedDate;
		}
		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}
		public boolean getIsActive() {
			return IsActive;
		}
		public void setIsActive(boolean isActive) {
			IsActive = isActive;
		}
		
		public String getGuardRunningToStation() {
			return GuardRunningToStation;
		}
		public void setGuardRunningToStation(String guardRunningToStation) {
			GuardRunningToStation = guardRunningToStation;
		}
		public String getGuardRunningFromStation() {
			return GuardRunningFromStation;
		}
		public void setGuardRunningFromStation(String guardRunningFromStation) {
			GuardRunningFromStation = guardRunningFromStation;
		}
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
		}
		public String getTrainNo() {
			return TrainNo;
		}
		public void setTrainNo(String trainNo) {
			TrainNo = trainNo;
		}
		public String getTrainGuardMobileNo() {
			return TrainGuardMobileNo;
		}
		public void setTrainGuardMobileNo(String trainGuardMobileNo) {
			TrainGuardMobileNo = trainGuardMobileNo;
		}
		public String getTrainGuardName() {
			return TrainGuardName;
		}
		public void setTrainGuardName(String trainGuardName) {
			TrainGuardName = trainGuardName;
		}
		public int getTrainGuardDetailId() {
			return TrainGuardDetailId;
		}
		public void setTrainGuardDetailId(int trainGuardDetailId) {
			TrainGuardDetailId = trainGuardDetailId;
		}
	}
}
