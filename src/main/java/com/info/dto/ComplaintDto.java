/*
 * Mutable holder with a private field and a public getter and setter for each value, and no other
 * logic. No setter checks or converts its argument: dates, times, coordinates and numbers all stay
 * text, and any field may be left null. No field records whether an instance holds a report, a
 * feedback or a news item.
 */
package com.info.dto;

import android.graphics.Bitmap;

/**
 * A report, a feedback or a news item. Reports wait in TrafficService until UploadComplaintService sends them.
 */
public class ComplaintDto {

	/**
	 * category and crimeType are free text, and no list of allowed values is checked here.
	 */
	private String category;
	private String crimeType;
	private String description;
	/**
	 * corpDate and corpTime are kept apart as unparsed strings, so whoever reads them has to
	 * combine them into one moment.
	 */
	private String corpDate;
	private String corpTime;
	/**
	 * Latitude and longitude are strings, so a caller that needs numbers must parse them, and
	 * Double.parseDouble fails on both empty and null text.
	 */
	private String lat;
	private String longi;
	/**
	 * imageName, vedioName and audioPath hold only names or paths of media; apart from the bitmap
	 * below, the media themselves are not kept here.
	 */
	private String imageName;
	private String vedioName;
	private String audioPath;
	private String contactInfo;
	private String name;
	private String emailId;
	/**
	 * The train, coach and berth values are all text, so a leading zero such as "0123" survives,
	 * where an int would drop it.
	 */
	private String trainName;
	private String trainNumber;
	private String coachCode;
	private String coachNumber;
	private String berthNumber;
	private String stationName;
	private String lastStation;
	private String nextStation;
	private String stateId;
	private String trainStatus;
	private String feedbackFor;
	private String observationType;
	/**
	 * id is the only int field, so an instance that was never given an id reports 0.
	 */
	private int id;
	/**
	 * title, msg, msgDate and imageNameThamb are plain text like the other fields, and msgDate is
	 * not parsed.
	 */
	private String title;
	private String msg;
	private String msgDate;
	private String imageNameThamb;
	/**
	 * transient keeps the bitmap out of Java serialization and out of any reflective serializer
	 * that honours the modifier. A copy rebuilt that way has imgBitMap null, so the picture has to
	 * be loaded again.
	 */
	private transient Bitmap imgBitMap;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCrimeType() {
		return crimeType;
	}

	public void setCrimeType(String crimeType) {
		this.crimeType = crimeType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCorpDate() {
		return corpDate;
	}

	public void setCorpDate(String corpDate) {
		this.corpDate = corpDate;
	}

	public String getCorpTime() {
		return corpTime;
	}

	public void setCorpTime(String corpTime) {
		this.corpTime = corpTime;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLongi() {
		return longi;
	}

	public void setLongi(String longi) {
		this.longi = longi;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getVedioName() {
		return vedioName;
	}

	public void setVedioName(String vedioName) {
		this.vedioName = vedioName;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(String contactInfo) {
		this.contactInfo = contactInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
	}

	public String getCoachCode() {
		return coachCode;
	}

	public void setCoachCode(String coachCode) {
		this.coachCode = coachCode;
	}

	public String getCoachNumber() {
		return coachNumber;
	}

	public void setCoachNumber(String coachNumber) {
		this.coachNumber = coachNumber;
	}

	public String getBerthNumber() {
		return berthNumber;
	}

	public void setBerthNumber(String berthNumber) {
		this.berthNumber = berthNumber;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getLastStation() {
		return lastStation;
	}

	public void setLastStation(String lastStation) {
		this.lastStation = lastStation;
	}

	public String getNextStation() {
		return nextStation;
	}

	public void setNextStation(String nextStation) {
		this.nextStation = nextStation;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getTrainStatus() {
		return trainStatus;
	}

	public void setTrainStatus(String trainStatus) {
		this.trainStatus = trainStatus;
	}

	public String getFeedbackFor() {
		return feedbackFor;
	}

	public void setFeedbackFor(String feedbackFor) {
		this.feedbackFor = feedbackFor;
	}

	public String getObservationType() {
		return observationType;
	}

	public void setObservationType(String observationType) {
		this.observationType = observationType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public String getImageNameThamb() {
		return imageNameThamb;
	}

	public void setImageNameThamb(String imageNameThamb) {
		this.imageNameThamb = imageNameThamb;
	}

	public Bitmap getImgBitMap() {
		return imgBitMap;
	}

	/**
	 * The setter stores the given Bitmap reference itself, so recycling that bitmap elsewhere also
	 * affects this item.
	 */
	public void setImgBitMap(Bitmap imgBitMap) {
		this.imgBitMap = imgBitMap;
	}
}

