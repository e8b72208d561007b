/*
 * Single-button recorder. The button toggles on whether a MediaRecorder exists: startRecording
 * creates and starts one, and stopRecording ends it and returns the file. onDestroy stops,
 * releases and deletes any recording still running. The result is preset to canceled, so only a
 * completed stop replaces it.
 */
package com.info.grp_help;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.comman.CommanFunction;

import java.io.File;

/**
 * Records audio from the microphone into MPGRP until the user stops, then returns the file as
 * "AudioString" (its path) and "AudioFileName" (its name). Leaving without a recording returns
 * RESULT_CANCELED.
 */
public class RecorderActivity extends DashBoard {

	MediaRecorder recorder;
	File audioFile;
	Button btnRecord;
	TextView txtRecordStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder);
		// Set before anything else, so Back, a failed start or an early destroy all leave the
		// caller with this result.
		setResult(RESULT_CANCELED);
		txtRecordStatus = (TextView) findViewById(R.id.txtRecordStatus);
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// recorder is non-null exactly while recording, so it serves as the state flag for
				// the toggle.
				if (recorder == null) {
					startRecording();
				} else {
					stopRecording();
				}
			}
		});
	}

	void startRecording() {
		// Named by the current milliseconds, so each recording gets its own file.
		audioFile = CommanFunction.getFileLocation(this, System.currentTimeMillis() + ".3gp");
		recorder = new MediaRecorder();
		// The calls run in the order MediaRecorder requires before prepare: source, then format,
		// then encoder, then output file.
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(audioFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Log.e("RecorderActivity", "" + e);
			// Released and nulled so the next tap attempts a fresh start instead of calling stop
			// on a recorder that never started.
			recorder.release();
			recorder = null;
			Toast.makeText(this, getResources().getString(R.string.recording_failed), Toast.LENGTH_LONG).show();
			return;
		}
		txtRecordStatus.setText(getResources().getString(R.string.recording));
		btnRecord.setText(getResources().getString(R.string.stop_recording));
	}

	void stopRecording() {
		// stop finishes writing the file before its path and name are returned.
		recorder.stop();
		recorder.release();
		recorder = null;
		Intent data = new Intent();
		data.putExtra("AudioString", audioFile.getAbsolutePath());
		data.putExtra("AudioFileName", audioFile.getName());
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Leaving while recording drops the recording.
	 */
	@Override
	protected void onDestroy() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log.e("RecorderActivity", "" + e);
			}
			recorder.release();
			recorder = null;
			// The partial file is removed because no caller will receive it.
			audioFile.delete();
		}
		super.onDestroy();
	}
}
