package com.info.commonFunction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.info.comman.CommanFunction;
import com.info.grp_help.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's common helpers. haveInternet and AboutBox are CommanFunction's; this class adds the
 * alerts, its own preference file and the date shown for the server's dates.
 */
public class CommonFunction extends CommanFunction {

	private static final String PREFS_NAME = "CommonFunctionPrefs";

	public static void AlertBox(String msg, Context c) {
		new AlertDialog.Builder(c)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(c.getResources().getString(R.string.dialog_title))
				.setMessage(msg)
				.setPositiveButton(c.getResources().getString(R.string.ok), null)
				.show();
	}

	/**
	 * Shows the message; its button finishes the activity.
	 */
	public static void AlertBoxWithFinishActivity(String msg, final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getResources().getString(R.string.dialog_title))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.show();
	}

	public static void setPreferences(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * The stored value, or "" when the key is unset.
	 */
	public static String getPreference(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	/**
	 * Turns the date of the server's "M/d/yyyy h:mm:ss a" strings ("3/15/2019") into the date
	 * shown ("15 Mar 2019"). Text that is not such a date comes back as it is.
	 */
	public static String getConvertDate(String date) {
		if (date == null) {
			return "";
		}
		try {
			SimpleDateFormat server = new SimpleDateFormat("M/d/yyyy", Locale.US);
			server.setLenient(false);
			return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(server.parse(date.trim()));
		} catch (Exception e) {
			return date;
		}
	}
}
