/*
 * Feedback detail screen. It reuses the report detail layout and GetComplaintDetails.showReport
 * with the extras whose keys end in Feedback. It hides the status and feedback buttons and sends
 * the responder button to ResponderSummaryFeedbackActivity with the stored summary.
 */
package com.info.grp_help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * One of the device's feedback reports, with a button for the police replies to it.
 */
public class feedbackComplaintDetails extends DashBoard {

	Button btnResponderSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_details);
		Intent intent = getIntent();
		GetComplaintDetails.showReport(this, intent.getStringExtra("ComplaintIdFeedback"),
				intent.getStringExtra("DescriptionFeedback"), intent.getStringExtra("SendTimeFeedback"),
				intent.getStringExtra("LatitudeFeedback"), intent.getStringExtra("LongtitudeFeedback"),
				intent.getStringExtra("statusFeedback"));
		// Only the responder summary applies to feedback, so the other two buttons are removed
		// from the layout.
		findViewById(R.id.btnStatusAction).setVisibility(View.GONE);
		findViewById(R.id.btnViewFeedback).setVisibility(View.GONE);
		btnResponderSummary = (Button) findViewById(R.id.btnResponderSummary);
		btnResponderSummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent next = new Intent(feedbackComplaintDetails.this, ResponderSummaryFeedbackActivity.class);
				// The summary passed in as "responderSummaryFeedback" is handed on unchanged under
				// "feedbackPushDtoDto".
				next.putExtra("feedbackPushDtoDto", getIntent().getSerializableExtra("responderSummaryFeedback"));
				startActivity(next);
			}
		});
	}
}
