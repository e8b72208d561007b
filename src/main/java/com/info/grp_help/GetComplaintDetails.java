/*
 * Report detail screen. onCreate passes the report fields from its intent extras to showReport,
 * which fills the layout and wires the back button. Each of the three buttons opens
 * ResponderSummaryActivity with a title and the matching serializable extra. showReport is static
 * so feedbackComplaintDetails can reuse it on the same layout.
 */
package com.info.grp_help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.info.commonFunction.CommonFunction;


/**
 * One of the device's reports: what was sent and its status, with buttons for the responder
 * summary, the status actions and the feedback.
 */
public class GetComplaintDetails extends DashBoard implements View.OnClickListener {

	Button btnResponderSummary, btnStatusAction, btnViewFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_details);
		Intent intent = getIntent();
		// Each value comes from an extra of the starting intent, and a missing extra arrives as
		// null.
		showReport(this, intent.getStringExtra("ComplaintId"), intent.getStringExtra("Description"),
				intent.getStringExtra("SendTime"), intent.getStringExtra("Latitude"),
				intent.getStringExtra("Longtitude"), intent.getStringExtra("status"));
		btnResponderSummary = (Button) findViewById(R.id.btnResponderSummary);
		btnStatusAction = (Button) findViewById(R.id.btnStatusAction);
		btnViewFeedback = (Button) findViewById(R.id.btnViewFeedback);
		btnResponderSummary.setOnClickListener(this);
		btnStatusAction.setOnClickListener(this);
		btnViewFeedback.setOnClickListener(this);
	}

	/**
	 * Fills the report part of activity_complaint_details and wires its back button.
	 */
	static void showReport(final Activity activity, String id, String description, String sendTime,
			String latitude, String longtitude, String status) {
		((TextView) activity.findViewById(R.id.txtcomplaintnumber)).setText(id);
		((TextView) activity.findViewById(R.id.txtdescription)).setText(description);
		// A null send time shows as empty text rather than failing on indexOf.
		String date = sendTime == null ? "" : sendTime;
		// Only the text before the first space is treated as the date and passed to
		// getConvertDate. The rest, space included, is appended unchanged, so a value "D T" shows
		// as the converted D followed by " T". A value with no space, or one that starts with a
		// space, is shown as given.
		int space = date.indexOf(' ');
		if (space > 0) {
			date = CommonFunction.getConvertDate(date.substring(0, space)) + date.substring(space);
		}
		((TextView) activity.findViewById(R.id.txtdate)).setText(date);
		((TextView) activity.findViewById(R.id.txtlocation)).setText(latitude + ", " + longtitude);
		((TextView) activity.findViewById(R.id.txtstatus)).setText(status);
		// The back button in the shared layout closes whichever activity was passed in.
		activity.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// One intent serves all three buttons; only the title and the extra passed on as
		// "complaintPushDto" differ.
		Intent intent = new Intent(this, ResponderSummaryActivity.class);
		switch (v.getId()) {
		case R.id.btnResponderSummary:
			intent.putExtra("title", "Responder Summary");
			intent.putExtra("complaintPushDto", getIntent().getSerializableExtra("responderSummary"));
			break;
		case R.id.btnStatusAction:
			intent.putExtra("title", "Status Action");
			intent.putExtra("complaintPushDto", getIntent().getSerializableExtra("statusAction"));
			break;
		case R.id.btnViewFeedback:
			intent.putExtra("title", "View Feedback");
			intent.putExtra("complaintPushDto", getIntent().getSerializableExtra("viewFeedback"));
			break;
		// Any other view id returns before anything is started.
		default:
			return;
		}
		startActivity(intent);
	}
}
