/*
 * Static helpers for the app: an OK-only alert dialog, paths for and saving of JPEG images under
 * an MPGRP folder, timestamp-based media names, the device id, a network check and a loose email
 * check. getFileLocation and saveBitmap choose a storage root the same way and write the shared
 * static root, dir and file fields, so each call overwrites what the previous one left there.
 */
package com.info.comman;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.grp_help.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommanFunction {
	public static File root = null;
	public static File dir = null;
	public static File file = null;

	public static void AboutBox(String msg, Context c) {
		new AlertDialog.Builder(c)
				.setTitle(c.getResources().getString(R.string.dialog_title))
				.setMessage(msg)
				.setPositiveButton(c.getResources().getString(R.string.ok), null)
				.show();
	}

	public static File getFileLocation(Context context, String imageName) {

		// With external storage mounted, API 28 and below use the external storage root and newer
		// versions the public Pictures folder; otherwise the app's internal files directory is
		// used.
		if (isSdPresent()) {
			root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
				root = Environment.getExternalStorageDirectory();
			} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
				root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			}
		} else {
			root = context.getFilesDir();
		}

		try {
			// When the root is not writable, file keeps whatever an earlier call set, or null if
			// none; any exception here is ignored.
			if (root.canWrite()) {
				dir = new File(root.getAbsoluteFile()
						+ "/MPGRP");
			 	if (dir.exists()) {
					file = new File(dir, imageName);
				} else {
					dir.mkdir();
					file = new File(dir, imageName);
				}

			}
		} catch (Exception e) {

		}
		return file;
	}

	public static boolean isSdPresent() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String CreateImageName() {

		// Milliseconds since the epoch give names like 1234567890123.jpg; two calls in the same
		// millisecond yield the same name.
		return String.format("%d.jpg", System.currentTimeMillis());

	}

	public static String CreateVedioName() {

		String name=String.format("%d.mp4", System.currentTimeMillis());
		Log.e("Vedio Name in create Vedio", name);
		return name;

	}

	public static void saveBitmap(Bitmap bitmap,
			Context context, String selImagePath) {

		try {

			if (isSdPresent()) {
				root = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? Environment.getExternalStorageDirectory() : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			} else {

				root = context.getFilesDir();
			}

			if (root.canWrite()) {
				dir = new File(root.getAbsoluteFile()
						+ "/MPGRP");
				if (dir.exists()) {
					file = new File(dir, selImagePath);
				} else {
					dir.mkdir();
					file = new File(dir, selImagePath);
				}

			}

			if (!dir.exists()) {

				dir.mkdirs();
			}

			File outputFile = new File(dir, selImagePath);

			FileOutputStream fout = new FileOutputStream(outputFile);

			try {
				// JPEG at quality 85; the finally block closes the stream even when compress or
				// flush throws, and any error is only logged.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fout);

				fout.flush();
			} finally {
				fout.close();
			}

		} catch (Exception e) {

			Log.e("Problem in file saving", "" + e);

		}

	}

	public static String getImeiNumber(Context context) {

		String imeiNumber = "";

		try {

			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			// The returned value is the Settings.Secure ANDROID_ID, or an empty string if the
			// lookup throws.
			imeiNumber = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

		} catch (Exception e) {
			Log.e("Exception in get imei number", "");
		}
		return imeiNumber;
	}

	public static boolean haveInternet(Context context) {

		boolean result = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();

		// True only when an active network exists, is connected and is not roaming.
		if (networkInfo == null) {

			result = false;
		} else {

			if (!networkInfo.isConnected()) {

				result = false;

			} else {

				if (!networkInfo.isRoaming()) {

					result = true;

				} else if (networkInfo.isRoaming()) {

					result = false;

				}

			}
		}

		return result;

	}
	
	/**
	 * @param eMailString is the input email
	 * @return true if the eMailString is a valid email.
	 */
	public static boolean eMailValidation(String eMailString) {
		 
		Pattern pattern;
		Matcher matcher;
		String EMAIL_PATTERN = ".+@.+\\.[a-zA-Z]+";		
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(eMailString);
		return matcher.matches();

	}
}
