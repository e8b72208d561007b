/*
 * Shows the feedback layout on top of DashBoard and closes when btnBackClick is called.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

public class FeedBack_Activity extends DashBoard{
	
	Spinner satisfactionlevel,qualityresponse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}
	
	public void btnBackClick(View view) {
		finish();
	}

}
