/*
 * Holds server endpoint strings, preference key names and a broadcast action used across the app,
 * plus displayMessage, which broadcasts a text for any registered receiver to show.
 */
package com.info.comman;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class CommonUtilities {

	public static final String
			AllHandler="https://portal.example/GRPPoliceHandler.ashx";
	/**
	 * Mutable static list shared by every caller; whichever caller sets it last wins.
	 */
	public static ArrayList<NameValuePair> postParameters;

	public static final String IMAGEURL="https://service.example/";

	public static String GRPPoliceHandler = "https://portal.example/GRPPoliceHandler.ashx";
	public static String GRPPoliceHandler1 = "https://service.example/grppolicehandler.ashx";
	public static String IWitnessUplodURL = "https://portal.example/UploadComplaintDoc.ashx";
	public static String IWitnessUplodURL1 = "https://portal.example/CitizenCopUploadImage.ashx";
	public final static String PREFS_NAME = "PFile";
	public final static String PREFS_VALUE= "status";
	public final static String PREFS_Count= "lastCount";
	public final static String PREFS_NEWS_Count= "news_last_count";
	public final static String PREFS_ZONE_COUNT= "zone_last_count";
	public final static String PREFS_LAST_LANGUAGE= "last_language";
	public final static String PREFS_Contact_Last_Updated= "ContactFile";
	public final static String FENCING_Count= "fencingCount";

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	static final String TAG = "GCMDemo";

	/**
	 * Action string a receiver must register for to get displayMessage broadcasts.
	 */
	static final String DISPLAY_MESSAGE_ACTION =
			"com.info.railwayapp.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers listening for DISPLAY_MESSAGE_ACTION read the text from the extra under
		// EXTRA_MESSAGE.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);

	}

}
