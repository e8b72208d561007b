package com.info.grp_help;

import android.content.Context;
import android.util.Log;

import com.info.comman.CommonUtilities;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Registers the device's push token with the server.
 */
public final class ServerUtilities {

	/**
	 * Sends the token with the device id as the "regid" post does; true when the server kept it.
	 */
	public static boolean register(Context context, String tokenId, String imei) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regid", tokenId));
		params.add(new BasicNameValuePair("ImeiNo", imei));
		try {
			String res = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, params).trim();
			return res.length() > 0 && !res.equals("0");
		} catch (Exception e) {
			Log.e("ServerUtilities", "" + e);
			return false;
		}
	}
}
