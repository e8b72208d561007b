/*
 * Defines preference key names and read/write helpers over two separate SharedPreferences files.
 * setSharedPrefer, getSharedPrefer and getDataSharedPrefer use the file named by GRP_HELPLINE,
 * while setSharedPreference and getSharedPreference use SHARED_PREFERENCE_FILE_NAME, so a value
 * written through one pair is not seen through the other. Every write commits at once and every
 * read returns a default string when the key is absent.
 */
package com.info.comman;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

	/**
	 * File used only by setSharedPreference and getSharedPreference.
	 */
	public final static String SHARED_PREFERENCE_FILE_NAME = "GRP_SHAREDPREFERENCE";
	/**
	 * Key names passed as the key argument of the helpers; each lands in whichever file the chosen
	 * setter writes.
	 */
	public final static String TRANSPORTER_ID = "transporter_id";
	public final static String CUSTOMER_ID = "customer_id";
	public final static String CUSTOMER_ID_GLOBAL = "customer_id_global";
	public final static String TRANSPORTER_ID_LOCAL = "transporter_id_local";
	public final static String TRANSPORTER_DTO = "transporter_dto";
	public final static String TRIP_ID = "trip_id";
	public final static String AGENCY_ID = "agency_id";
	public final static String TRANSPORTER_CONTACT = "transporter_contact";
	public final static String CUSTOMER_CONTACT = "customer_contact";
	public final static String AGENCY_DTO = "agency_dto";
	public final static String XML_FILE_NAME = "xml_file_name";
	public final static String TRIP_XML_NAME = "trip_latlng";
	public static final String IS_MESSAGE_SEND = "is_message_send";
	public final static String GRP_ID = "grp_id";
	public final static String ACTIVATION_ID = "activation_id";
	public static final String PREFS_HELP = "prefs_help";
	public static final String LAST_CONTACT_COUNT_STATEWISE = "contact_count_statewise";
	public static final String LAST_CONTACT_COUNT_smsWISE = "contact_count_smswise";

	public static final String STATENAME_COMPLAINT= "stateNAme_complaint";

	public final static String TRANSPORTER_TRIP_FILE = "transporter_trip_file";

	// Keep me login
	public static final String KEEP_ME_LOGIN = "keep_me_login";

	//QIRT details
	public final static String QIRT_NAME = "QIRT_NAME";
	public final static String QIRT_contactNo = "QIRT_contactNo";
	public final static String QIRT_username = "QIRT_username";

	public final static String AGENCY_PASSWORD = "agency_password";
	public final static String AGENCY_USER_NAME = "agency_user_name";

	/**
	 * Used as the file name for setSharedPrefer, getSharedPrefer and getDataSharedPrefer.
	 */
	public static final String GRP_HELPLINE = "transporter_file";
	public static final String PREF_GRP_ID = "pref_grp_id";
	public static final String PREF_RES_VALUE = "pref_res_value";

	public final static String PREFS_STATE_ID = "stateId";
	public final static String PREFS_STATE_NAME = "stateName";

	public final static String PREFS_REG_STATE_ID = "regStateId";
	public final static String PREFS_REG_STATE_NAME = "regStateName";

	public final static String PREFS_ZONE_ID = "zoneId";
	public final static String PREFS_ZONE_NAME = "zoneName";

	public final static String PREFS_DIVISION_ID = "divisionId";
	public final static String PREFS_DIVISION_NAME = "divisionName";

	public final static String PREFS_POLICE_STATION_ID = "policeStationId";
	public final static String PREFS_POLICE_STATION_NAME = "policeStationName";

	public final static String PREFS_POLICE_DISTRICT_ID = "policeDistrictId";
	public final static String PREFS_POLICE_DISTRICT_NAME = "policeDistrictName";

	public final static String TRANSPORTER_CONTACT_SOS = "TRANSPORTER_CONTACT_SOS";

	public static void setSharedPrefer(Context context,String key, String value) {

		SharedPreferences settings = context.getSharedPreferences(
				GRP_HELPLINE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();

	}

	public static String getSharedPrefer(Context context, String key) {

		SharedPreferences settings = context.getSharedPreferences(
				GRP_HELPLINE, Context.MODE_PRIVATE);
		// A missing key returns "0", so callers cannot tell a stored "0" from an absent key;
		// getString throws ClassCastException if the key holds a non-string.
		String strResult = "0";
		if (settings.contains(key)) {
			strResult = settings.getString(key, "0");
		}

		return strResult;

	}

	public static String getDataSharedPrefer(Context context, String key) {

		SharedPreferences settings = context.getSharedPreferences(
				GRP_HELPLINE, Context.MODE_PRIVATE);
		// Same lookup as getSharedPrefer, but a missing key yields an empty string instead of "0".
		String strResult = "";
		if (settings.contains(key)) {

			strResult = settings.getString(key, "");

		}

		return strResult;
	}

	public static void setSharedPreference(Context context, String strPreferenceName, String strPreferenceValue) {

		// Opened with MODE_APPEND rather than the MODE_PRIVATE used by the helpers above.
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(strPreferenceName, strPreferenceValue);
		editor.commit();

	}

	public static String getSharedPreference(Context context, String strPreferenceName) {

		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_APPEND);
		// Missing keys return "0", as in getSharedPrefer.
		String strPreferenceValue = "0";
		if (preferences.contains(strPreferenceName)) {
			strPreferenceValue = preferences.getString( strPreferenceName,"0");
		}
		return strPreferenceValue;
	}

	/**
	 * Plain key names not tied to either file; which file they go into depends on the setter the
	 * caller picks.
	 */
	public static final String Division = "Division";
	public static final String PoliceStation = "PoliceStation";
	public static final String District = "District";
	public static final String Zone = "Zone";
	public static final String ComplainantType = "ComplainantType";
	public static final String GetName = "Name";
	public static final String MobileNo = "MobileNo";
	public static final String StateId = "StateId";
	public static final String ImeiNo = "ImeiNo";
	public static final String UserRegistrationId = "UserRegistrationId";
	public static final String CreatedDate = "CreatedDate";
	public static final String UpdatedDate = "UpdatedDate";
	public static final String Designation = "Designation";
	public static final String RPFPost = "RPFPost";
	public static final String GetSharedPrefValue = "GetSharedPrefValue";

}
