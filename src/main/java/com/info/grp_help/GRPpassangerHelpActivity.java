/*
 * Screen that reads the helpline number stored under "mobileno" in the PREFS_HELP preferences,
 * shows it, and hands it to the dialer on a tap. With no stored number it shows a notice and
 * leaves the text without a tap action.
 */
package com.info.grp_help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.info.comman.SharedPreference;

/**
 * Shows the GRP helpline number that the help-number download stored, and dials it on a tap.
 */
public class GRPpassangerHelpActivity extends DashBoard {

	TextView txtpagetitle, txtHelpNumber;
	Button btnBack;
	String mobileNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passanger_help);
		txtpagetitle = (TextView) findViewById(R.id.txtpagetitle);
		// The title comes from the caller's "pagetitle" extra.
		txtpagetitle.setText(getIntent().getStringExtra("pagetitle"));
		txtHelpNumber = (TextView) findViewById(R.id.txtHelpNumber);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mobileNo = getSharedPreferences(SharedPreference.PREFS_HELP, MODE_PRIVATE).getString("mobileno", "");
		// The empty default means nothing was stored. Returning here means no click listener is
		// set, so tapping the notice does nothing.
		if (mobileNo.length() == 0) {
			txtHelpNumber.setText(getResources().getString(R.string.no_helpline_number));
			return;
		}
		txtHelpNumber.setText(mobileNo);
		txtHelpNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in. The user still
				// places the call, so no call permission is needed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNo)));
			}
		});
	}
}
