package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.info.comman.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class YourReportsTest extends ReportTestBase {

	/** A desk officer's action on the report, through the desk's own screen. */
	void act(long grpId, String description) throws Exception {
		SharedPreference.setSharedPrefer(RuntimeEnvironment.getApplication(), "QIRT_NAME", "Desk Bhopal");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QIRT_AddComplainActionActivity.class)
				.putExtra("GRPId", String.valueOf(grpId));
		QIRT_AddComplainActionActivity desk = Robolectric.buildActivity(QIRT_AddComplainActionActivity.class, intent).setup().get();
		((TextView) desk.findViewById(R.id.edt_des)).setText(description);
		desk.findViewById(R.id.btnsubmit).performClick();
		waitFor(() -> "Your complain action has been submitted.".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void reportOpensItsDetailsAndTheDeskActionsOnIt() throws Exception {
		send("Crime", "Bag snatched near the door");
		act(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter().getItemId(0), "Constable sent to S4");

		GetReportSummaryActivity reports = openList(GetReportSummaryActivity.class, "Your Reports");
		View row = list(reports).getAdapter().getView(0, null, list(reports));
		assertEquals("17 Dec 2026 8:45:12 PM", text(row, R.id.txtMsgDate));
		row.findViewById(R.id.linearLayout1).performClick();
		Intent intent = shadowOf(reports).getNextStartedActivity();
		String id = intent.getStringExtra("ComplaintId");
		assertEquals(id, SharedPreference.getSharedPrefer(reports, "grp_id"));
		GetComplaintDetails details = Robolectric.buildActivity(GetComplaintDetails.class, intent).setup().get();
		assertEquals(id, text(details.getWindow().getDecorView(), R.id.txtcomplaintnumber));
		assertEquals("Action Completed", text(details.getWindow().getDecorView(), R.id.txtstatus));

		ListView summary = list(responder(details, R.id.btnResponderSummary, "Responder Summary"));
		assertEquals("Constable sent to S4", text(summary.getAdapter().getView(0, null, summary), R.id.txtTitle));
		ListView actions = list(responder(details, R.id.btnStatusAction, "Status Action"));
		View action = actions.getAdapter().getView(0, null, actions);
		assertEquals("Constable sent to S4", text(action, R.id.txtTitle));
		assertEquals(View.GONE, action.findViewById(R.id.layout3).getVisibility());
		responder(details, R.id.btnViewFeedback, "View Feedback");
		assertEquals("No feedback found", ShadowToast.getTextOfLatestToast());
	}

	static ResponderSummaryActivity responder(GetComplaintDetails details, int button, String title) {
		details.findViewById(button).performClick();
		Intent intent = shadowOf(details).getNextStartedActivity();
		assertEquals(title, intent.getStringExtra("title"));
		ResponderSummaryActivity screen = Robolectric.buildActivity(ResponderSummaryActivity.class, intent).setup().get();
		assertEquals(title, text(screen.getWindow().getDecorView(), R.id.txttitle));
		return screen;
	}

	@Test
	public void offlineTheLastListIsShownFromTheCache() throws Exception {
		send("Suspicious Object", "Unattended suitcase");
		assertEquals(1, list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter().getCount());
		goOffline();
		send("Crime", "Sent while offline");
		ListView cached = list(openList(GetReportSummaryActivity.class, "Your Reports"));
		assertEquals(1, cached.getAdapter().getCount());
		assertEquals("Suspicious Object", text(cached.getAdapter().getView(0, null, cached), R.id.txtTitle));
	}

	@Test
	public void withoutReportsPermissionServerOrCacheNothingIsListed() throws Exception {
		openList(GetReportSummaryActivity.class, "Your Reports");
		assertEquals("No record found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		int dialogs = ShadowDialog.getShownDialogs().size();

		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		server.stop();
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

		goOffline();
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
	}
}
