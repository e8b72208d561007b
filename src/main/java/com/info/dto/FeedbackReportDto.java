/*
 * Holds a Result string and a list of feedback reports, each with its own list of police replies,
 * and passes every value through its getter and setter unchanged. Only the two nested classes
 * implement Serializable; the outer class does not. FeedbackComplaint and FeedbackPushDto extend
 * the nested classes, so any field change here reaches those names as well.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetGRPFeedbackComplaint: the device's feedback reports.
 */
public class FeedbackReportDto {

	private String Result;
	private List<GRPFeedbackComplaint> GRPFeedbackComplaint;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public List<GRPFeedbackComplaint> getGRPFeedbackComplaint() {
		return GRPFeedbackComplaint;
	}

	public void setGRPFeedbackComplaint(List<GRPFeedbackComplaint> gRPFeedbackComplaint) {
		GRPFeedbackComplaint = gRPFeedbackComplaint;
	}

	/**
	 * No serialVersionUID is declared, so Java computes one from the shape of the class, and
	 * adding or removing a field makes earlier serialized copies unreadable. Serializing also
	 * needs the FeedbackPush list to be a serializable List class at run time, because the field
	 * type List does not promise that.
	 */
	public static class GRPFeedbackComplaint implements Serializable {

		private String FeedBackId;
		private String CategoryName;
		private String Description;
		private String SendTime;
		/**
		 * SendTime and SendTimeFormated are two separate strings, and neither is derived from the
		 * other here.
		 */
		private String SendTimeFormated;
		private String Latitude;
		private String Longtitude;
		private String Status;
		private List<FeedbackPush> FeedbackPush;

		public String getFeedBackId() {
			return FeedBackId;
		}

		public void setFeedBackId(String feedBackId) {
			FeedBackId = feedBackId;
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

		public String getSendTimeFormated() {
			return SendTimeFormated;
		}

		public void setSendTimeFormated(String sendTimeFormated) {
			SendTimeFormated = sendTimeFormated;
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

		public List<FeedbackPush> getFeedbackPush() {
			return FeedbackPush;
		}

		public void setFeedbackPush(List<FeedbackPush> feedbackPush) {
			FeedbackPush = feedbackPush;
		}
	}

	public static class FeedbackPush implements Serializable {

		/**
		 * FeedBackId is an int here but a String in the report, so matching a reply to its report
		 * needs a conversion, for example 12 against "12".
		 */
		private int FeedBackId;
		private String Description;
		private String SummaryDateTimeFormated;

		public int getFeedBackId() {
			return FeedBackId;
		}

		public void setFeedBackId(int feedBackId) {
			FeedBackId = feedBackId;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getSummaryDateTimeFormated() {
			return SummaryDateTimeFormated;
		}

		public void setSummaryDateTimeFormated(String summaryDateTimeFormated) {
			SummaryDateTimeFormated = summaryDateTimeFormated;
		}
	}
}

