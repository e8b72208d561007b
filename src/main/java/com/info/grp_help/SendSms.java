/*
 * Emergency SMS screen. onCreate reads the helpline from PREFS_HELP and then does one of three
 * things: shows a notice, sends at once, or first asks for SEND_SMS. onRequestPermissionsResult
 * sends once the grant arrives. sendSos builds the text from the stored SOS contact number and
 * getLastLocation, sends a single message, and shows the outcome in txtMsg.
 */
package com.info.grp_help;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.info.comman.SharedPreference;

/**
 * Emergency help: sends an SOS text with the user's number and last known location to the
 * helpline number that the help-number download stored, and says so on screen.
 */
public class SendSms extends DashBoard {

	/**
	 * Request code that identifies the SEND_SMS request when its result comes back.
	 */
	static final int REQUEST_SEND_SMS = 120;
	TextView txtpagetitle, txtMsg;
	Button btnBack;
	String helpNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_sms);
		txtpagetitle = (TextView) findViewById(R.id.txtpagetitle);
		txtpagetitle.setText(getIntent().getStringExtra("pagetitle"));
		txtMsg = (TextView) findViewById(R.id.txtMsg);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		helpNumber = getSharedPreferences(SharedPreference.PREFS_HELP, MODE_PRIVATE).getString("mobileno", "");
		if (helpNumber.length() == 0) {
			txtMsg.setText(getResources().getString(R.string.no_helpline_number));
		} else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
			sendSos();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.SEND_SMS }, REQUEST_SEND_SMS);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The base class restarts the screen only for a phone-state grant, so a SEND_SMS result
		// falls through to the check below.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_SEND_SMS) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sendSos();
			} else {
				txtMsg.setText(getResources().getString(R.string.sms_permission_needed));
			}
		}
	}

	void sendSos() {
		String number = SharedPreference.getDataSharedPrefer(this, SharedPreference.TRANSPORTER_CONTACT_SOS);
		String text = "SOS: I need help. " + (number.length() == 0 ? "" : "My number: " + number + ". ") + "My location: ";
		Location location = getLastLocation();
		// Coordinates are written as "lat,lon" with no space between them.
		text += location == null ? "unknown" : location.getLatitude() + "," + location.getLongitude();
		try {
			// The message is sent with no sent or delivery callbacks. Success here means it was
			// handed over without an exception, not that it arrived.
			SmsManager.getDefault().sendTextMessage(helpNumber, null, text, null, null);
			txtMsg.setText(getResources().getString(R.string.sos_sent, helpNumber));
		} catch (Exception e) {
			Log.e("SendSms", "" + e);
			txtMsg.setText(getResources().getString(R.string.sos_not_sent));
		}
	}

	/**
	 * The last GPS fix, else the last network fix, or null without either or without permission.
	 */
	Location getLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// The GPS fix is tried first; the network provider's fix is used only when GPS has
			// none.
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}
}
