/*
 * Holds a train list result: a Result string and a list of TrainDetail records, each with an id,
 * the train name and number in English and Hindi, an active flag and a created date. Getters and
 * setters only store and return the same references.
 */
package com.info.dto;

import java.util.List;

public class TrainListDto
{

	/**
	 * Null until setTrainDetail is called.
	 */
	private List<TrainDetail> TrainDetail;
	private String Result;
	
	public List<TrainDetail> getTrainDetail() {
		return TrainDetail;
	}

	public void setTrainDetail(List<TrainDetail> trainDetail) {
		TrainDetail = trainDetail;
	}

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}



	public static class TrainDetail
	{
		/**
		 * Defaults to 0 until setTrainId is called.
		 */
		private int TrainId;
		private String TrainNameHindi;
		private String TrainNameEnglish;
		private String TrainNoEnglish;
		private String TrainNoHindi;
		/**
		 * Unlike the guard record, only getIsActive/setIsActive reach this flag.
		 */
		private boolean IsActive;
		private String CreatedDate;
		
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
		public int getTrainId() {
			return TrainId;
		}
		public void setTrainId(int trainId) {
			TrainId = trainId;
		}
	
	}
}
