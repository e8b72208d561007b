package com.info.grp_help;

import android.os.Bundle;

/**
 * The footer's "report" screen: CrimeActivity's incident report form.
 */
public class IWitnessActivity2 extends CrimeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("pagetitle", getResources().getString(R.string.report_an_Incident));
		getIntent().putExtra("categoryID", "1");
		super.onCreate(savedInstanceState);
	}
}
