package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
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

import java.util.List;

public class YourReportsTest extends ReportTestBase {

	/** A desk officer's action on the report, through the desk's own screen. */
	void act(long grpId, String description) throws Exception {
		// The desk screen is built only after the officer's name is in shared preferences.
		SharedPreference.setSharedPrefer(RuntimeEnvironment.getApplication(), "QIRT_NAME", "Desk Bhopal");
		// GRPId carries the report's id as text; the caller passes the list adapter's item id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QIRT_AddComplainActionActivity.class)
				.putExtra("GRPId", String.valueOf(grpId));
		QIRT_AddComplainActionActivity desk = Robolectric.buildActivity(QIRT_AddComplainActionActivity.class, intent).setup().get();
		((TextView) desk.findViewById(R.id.edt_des)).setText(description);
		desk.findViewById(R.id.btnsubmit).performClick();
		// The submission finishes on the main looper, so the looper is run until the confirmation
		// alert appears. String.valueOf keeps the check from failing on a message that is not yet
		// there.
		waitFor(() -> "Your complain action has been submitted.".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void reportOpensItsDetailsAndTheDeskActionsOnIt() throws Exception {
		send("Crime", "Bag snatched near the door");
		// The first report's adapter item id is the id the desk acts on.
		act(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter().getItemId(0), "Constable sent to S4");

		// The list is opened again so the row shows the report after the desk's action.
		GetReportSummaryActivity reports = openList(GetReportSummaryActivity.class, "Your Reports");
		View row = list(reports).getAdapter().getView(0, null, list(reports));
		// The date and time stored by send come back as day, short month, year and a 12-hour
		// clock.
		assertEquals("17 Dec 2026 8:45:12 PM", text(row, R.id.txtMsgDate));
		row.findViewById(R.id.linearLayout1).performClick();
		Intent intent = shadowOf(reports).getNextStartedActivity();
		String id = intent.getStringExtra("ComplaintId");
		// Tapping the row passes the id to the details screen and also keeps it in shared
		// preferences under grp_id.
		assertEquals(id, SharedPreference.getSharedPrefer(reports, "grp_id"));
		GetComplaintDetails details = Robolectric.buildActivity(GetComplaintDetails.class, intent).setup().get();
		assertEquals(id, text(details.getWindow().getDecorView(), R.id.txtcomplaintnumber));
		// The desk's action has moved the status to completed.
		assertEquals("Action Completed", text(details.getWindow().getDecorView(), R.id.txtstatus));

		ListView summary = list(responder(details, R.id.btnResponderSummary, "Responder Summary"));
		assertEquals("Constable sent to S4", text(summary.getAdapter().getView(0, null, summary), R.id.txtTitle));
		ListView actions = list(responder(details, R.id.btnStatusAction, "Status Action"));
		View action = actions.getAdapter().getView(0, null, actions);
		assertEquals("Constable sent to S4", text(action, R.id.txtTitle));
		assertEquals(View.GONE, action.findViewById(R.id.layout3).getVisibility());
		responder(details, R.id.btnViewFeedback, "View Feedback");
		// With no feedback sent, the View Feedback step ends in a toast saying none was found.
		assertEquals("No feedback found", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each responder button starts the same screen, told apart by its title extra, which the
	 * screen also shows.
	 */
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
		// Once offline, the list shows only the row cached from the earlier online load, not the
		// report sent afterwards.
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
		// Dialogs shown so far are counted, so the next two opens can be checked for adding
		// exactly two.
		int dialogs = ShadowDialog.getShownDialogs().size();

		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		// Without the phone permission the list gets no adapter at all, and the same holds below
		// with the server stopped.
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		server.stop();
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
		// The newest alert that is not a progress dialog again says there is no record.
		assertEquals("No record found", Views.alertMessage());

		goOffline();
		assertNull(list(openList(GetReportSummaryActivity.class, "Your Reports")).getAdapter());
		// Offline, a toast tells the user to connect.
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutPhonePermissionOrDeviceIdBothListsShowTheirCache() throws Exception {
		send("Crime", "Bag snatched near the door");
		send("Feedback", "Clean platform");
		firstReport();
		firstFeedback();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		// With the permission denied, both list screens still show their one cached row and ask
		// for READ_PHONE_STATE.
		for (Class<? extends Activity> screen : List.of(GetReportSummaryActivity.class, FeedbackComplaintActivity.class)) {
			Activity opened = openList(screen, "Your Reports");
			assertEquals(1, list(opened).getAdapter().getCount());
			assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(opened).getLastRequestedPermission().requestedPermissions[0]);
		}
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The permission is granted again but the telephony service is set to lack it; both lists
		// must still hold their one row.
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		firstReport();
		firstFeedback();
	}

	@Test
	public void reportAndFeedbackWhoseTextSaysFailAreListed() throws Exception {
		// Both lists are open before anything is sent, so their fetch is run by hand below.
		GetReportSummaryActivity reports = openList(GetReportSummaryActivity.class, "Your Reports");
		FeedbackComplaintActivity feedback = openList(FeedbackComplaintActivity.class, "Feedback Reports");
		send("Crime", "Lights fail at night");
		send("Feedback", "Fans fail in S4");
		// The stand-in writes the word's first letter as an escape; a server that writes it plainly:
		GetReportSummaryActivity.GetComplaintListAsyncTask reportTask = reports.new GetComplaintListAsyncTask();
		// The task's steps are called in order on the test thread: pre-execute, then the server
		// call with the test's device id, then post-execute with the edited reply.
		reportTask.onPreExecute();
		reportTask.onPostExecute(reportTask.CallApiForGetComplaintServer(DEVICE_ID).replace("\\u0066", "f"));
		FeedbackComplaintActivity.GetFeedbackListAsyncTask feedbackTask = feedback.new GetFeedbackListAsyncTask();
		feedbackTask.onPreExecute();
		feedbackTask.onPostExecute(feedbackTask.CallApiForFeedbackComplaintServer(DEVICE_ID).replace("\\u0066", "f"));
		// Rows whose text contains the word are still listed, with the text intact.
		assertEquals("Lights fail at night", text(Views.row(list(reports), 0), R.id.txtMsg));
		assertEquals("Fans fail in S4", text(Views.row(list(feedback), 0), R.id.txtMsg));
	}
}
