package com.info.grp_help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.info.comman.CommanFunction;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the app's screens: the footer (home, report, news, contact), the XML reply being read,
 * and the shared timer that sends waiting reports while the app runs.
 */
public class DashBoard extends AppCompatActivity {

	public static Timer timer;
	/** How often the timer starts the upload of waiting reports. */
	static final long UPLOAD_PERIOD = 5 * 60 * 1000;

	Document doc;
	NodeList nodes;

	/**
	 * Starts the shared timer unless it runs: every UPLOAD_PERIOD it starts
	 * UploadComplaintService, which sends the reports still waiting.
	 */
	public void TimerMethod() {
		if (timer != null) {
			return;
		}
		final Context appContext = getApplicationContext();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				appContext.startService(new Intent(appContext, UploadComplaintService.class));
			}
		}, UPLOAD_PERIOD, UPLOAD_PERIOD);
	}

	/**
	 * A screen that stopped for want of the phone-state permission and asked for it starts again
	 * once it is granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissions.length > 0 && Manifest.permission.READ_PHONE_STATE.equals(permissions[0])
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			recreate();
		}
	}

	public static boolean haveInternet(Context context) {
		return CommanFunction.haveInternet(context);
	}

	/**
	 * Footer navigation; each button opens its screen and finishes this one.
	 */
	public void onFooterButtonClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btnhome:
			intent = new Intent(getApplicationContext(), RailwayMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			setFooterBtnBackground(1);
			break;
		case R.id.btnreport:
			intent = new Intent(getApplicationContext(), IWitnessActivity2.class);
			setFooterBtnBackground(2);
			break;
		case R.id.btnnews:
			intent = new Intent(getApplicationContext(), NewsActivity.class);
			intent.putExtra("pagetitle", getResources().getString(R.string.usefultips_information));
			setFooterBtnBackground(3);
			break;
		case R.id.btncontact:
			intent = new Intent(getApplicationContext(), RailwayContactActivity.class);
			intent.putExtra("pagetitle", getResources().getString(R.string.contact_list));
			setFooterBtnBackground(4);
			break;
		default:
			return;
		}
		startActivity(intent);
		finish();
	}

	/**
	 * Highlights footer button 1 to 4 (home, report, news, contact) and turns the others black.
	 */
	public void setFooterBtnBackground(int btnNo) {
		int[] buttons = { R.id.btnhome, R.id.btnreport, R.id.btnnews, R.id.btncontact };
		for (int i = 0; i < buttons.length; i++) {
			((Button) findViewById(buttons[i])).setBackgroundColor(
					Color.parseColor(i + 1 == btnNo ? "#C2D3FC" : "#000000"));
		}
	}
}
