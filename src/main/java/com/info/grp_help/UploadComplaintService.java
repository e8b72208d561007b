/*
 * onStartCommand starts one background thread unless a pass is already running; a static flag
 * checked under the class lock decides this. The thread walks TrafficService's stored reports
 * oldest first. For each one it uploads the files, then the form, and deletes the row only when
 * the reply is all digits. A failure on one report is logged and the loop moves on, so that report
 * is retried on a later start. When the pass ends the flag is cleared and the service stops with
 * its start id.
 */
package com.info.grp_help;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.dto.ComplaintDto;
import com.info.service.TrafficService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends the reports and feedback that TrafficService holds, each with its photos, video and
 * audio from MPGRP, and removes each one the server accepted; the rest wait for the next start.
 * The device is named by the same id the "Your Reports" screens ask with.
 */
public class UploadComplaintService extends Service {

	/**
	 * True while a pass runs. It is read and written only under the class lock, so overlapping
	 * starts from the timer cannot upload the same report twice at once.
	 */
	private static boolean running;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The check and the set happen under one lock, so two starts can't both see false.
		synchronized (UploadComplaintService.class) {
			if (running) {
				return START_NOT_STICKY;
			}
			running = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					uploadAll();
				} finally {
					synchronized (UploadComplaintService.class) {
						running = false;
					}
					// stopSelf with the start id stops the service only if no newer start has
					// arrived since.
					stopSelf(startId);
				}
			}
		}).start();
		// Not sticky: a killed service is not restarted, and the stored reports wait for the next
		// timer start.
		return START_NOT_STICKY;
	}

	void uploadAll() {
		TrafficService trafficService = new TrafficService(this);
		String imei = getImei();
		for (ComplaintDto dto : trafficService.getAll()) {
			try {
				if (upload(dto, imei)) {
					// Deleting only after a stored reply keeps unsent reports for the next pass.
					trafficService.delete(dto.getId());
				}
			} catch (Exception e) {
				Log.e("UploadComplaintService", "report " + dto.getId() + " waits: " + e);
			}
		}
	}

	private String getImei() {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.e("UploadComplaintService", "" + e);
		}
		// A null or unreadable id becomes empty and is still sent as ImeiNo.
		return imei == null ? "" : imei;
	}

	/**
	 * Sends the report's files, then the report; true when the server stored it.
	 */
	private boolean upload(ComplaintDto dto, String imei) throws Exception {
		ArrayList<String> files = new ArrayList<String>();
		if (dto.getImageName() != null) {
			// ImageName holds comma-separated names, each trimmed; for example, "a.jpg, b.jpg"
			// gives a.jpg and b.jpg.
			for (String image : dto.getImageName().split(",")) {
				files.add(image.trim());
			}
		}
		// An absent video or audio adds an empty name, which the loop below skips.
		files.add(fileName(dto.getVedioName()));
		files.add(fileName(dto.getAudioPath()));
		for (String name : files) {
			if (name.length() == 0) {
				continue;
			}
			File file = CommanFunction.getFileLocation(this, name);
			// A missing file is logged and skipped, and the report is still sent without it.
			if (file == null || !file.exists()) {
				Log.e("UploadComplaintService", "no file " + name);
				continue;
			}
			// Each file is posted raw with its name in the query string. A non-2xx reply throws,
			// and the whole report then waits for the next pass.
			CustomHttpClient.post(CommonUtilities.IWitnessUplodURL1 + "?FileName=" + URLEncoder.encode(name, "UTF-8"),
					"application/octet-stream", CustomHttpClient.readAll(new FileInputStream(file)));
		}

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		add(params, "ImeiNo", imei);
		add(params, "Category", dto.getCategory());
		add(params, "CrimeType", dto.getCrimeType());
		add(params, "Description", dto.getDescription());
		add(params, "CorpDate", dto.getCorpDate());
		add(params, "CorpTime", dto.getCorpTime());
		add(params, "Lat", dto.getLat());
		add(params, "Longi", dto.getLongi());
		// ImageName goes as stored, while video and audio are cut to bare names so they match the
		// uploaded file names.
		add(params, "ImageName", dto.getImageName());
		add(params, "VedioName", fileName(dto.getVedioName()));
		add(params, "AudioPath", fileName(dto.getAudioPath()));
		add(params, "ContactInfo", dto.getContactInfo());
		add(params, "Name", dto.getName());
		add(params, "EmailId", dto.getEmailId());
		add(params, "TrainName", dto.getTrainName());
		add(params, "TrainNumber", dto.getTrainNumber());
		add(params, "CoachCode", dto.getCoachCode());
		add(params, "CoachNumber", dto.getCoachNumber());
		add(params, "BerthNumber", dto.getBerthNumber());
		add(params, "StationName", dto.getStationName());
		add(params, "LastStation", dto.getLastStation());
		add(params, "NextStation", dto.getNextStation());
		add(params, "StateId", dto.getStateId());
		add(params, "TrainStatus", dto.getTrainStatus());
		add(params, "FeedbackFor", dto.getFeedbackFor());
		add(params, "ObservationType", dto.getObservationType());
		String res = CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessUplodURL, params).trim();
		Log.e("UploadComplaintService", "report " + dto.getId() + ": " + res);
		// Only an all-digit reply counts as stored: "42" passes, while an empty or text reply does
		// not.
		return res.matches("\\d+");
	}

	private static void add(ArrayList<NameValuePair> params, String name, String value) {
		// Null becomes empty, so every field is always present in the form.
		params.add(new BasicNameValuePair(name, value == null ? "" : value));
	}

	/**
	 * The last part of a path, as the forms keep either a name or a whole path.
	 */
	private static String fileName(String path) {
		// For example, "/x/y/v.mp4" gives "v.mp4", and a bare name stays as it is.
		return path == null ? "" : new File(path.trim()).getName();
	}
}
