/*
 * Checks the screens that list the user's feedback reports. Reports are sent through the base
 * class helpers and the list is opened. A row's click leads to the details screen and from there
 * to the responder summary, with the same feedback id carried along. Other tests cover the "No
 * Record Found" toast on an empty list and the latest feedback still showing while offline. A last
 * test covers the internet prompt when offline with nothing cached.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.info.dto.FeedbackReportDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackReportsTest extends ReportTestBase {

	@Test
	public void feedbackOpensItsDetailsAndItsResponderSummary() throws Exception {
		send("Feedback", "Quick help at Itarsi");
		FeedbackComplaintActivity screen = openList(FeedbackComplaintActivity.class, "Feedback Reports");
		assertEquals("Your Feedback Reports", text(screen.getWindow().getDecorView(), R.id.txttitle));
		ListView feedback = list(screen);
		// getView with a null convertView builds a fresh row, so the bound values can be read
		// without laying out the list.
		View row = feedback.getAdapter().getView(0, null, feedback);
		assertEquals("17 Dec 2026 8:45:12 PM", text(row, R.id.txtMsgDate));
		row.findViewById(R.id.linearLayout1).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		feedbackComplaintDetails details = Robolectric.buildActivity(feedbackComplaintDetails.class, intent).setup().get();
		View page = details.getWindow().getDecorView();
		assertEquals(intent.getStringExtra("ComplaintIdFeedback"), text(page, R.id.txtcomplaintnumber));
		assertEquals("Quick help at Itarsi", text(page, R.id.txtdescription));
		assertEquals("Received", text(page, R.id.txtstatus));
		// A report still at Received offers no status action, so its button is GONE.
		assertEquals(View.GONE, page.findViewById(R.id.btnStatusAction).getVisibility());

		details.findViewById(R.id.btnResponderSummary).performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(intent.getStringExtra("ComplaintIdFeedback"),
				((FeedbackReportDto.GRPFeedbackComplaint) next.getSerializableExtra("feedbackPushDtoDto")).getFeedBackId());
		ResponderSummaryFeedbackActivity summary = Robolectric.buildActivity(ResponderSummaryFeedbackActivity.class, next).setup().get();
		assertEquals(" Responder Summary", text(summary.getWindow().getDecorView(), R.id.txttitle));
		// No responder has acted on the new feedback, so the summary list is empty.
		assertEquals(0, list(summary).getAdapter().getCount());
	}

	@Test
	public void offlineFeedbackComesFromTheCacheAndNothingElseShowsMessages() throws Exception {
		openList(FeedbackComplaintActivity.class, "Feedback Reports");
		assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
		send("Crime", "A report is not feedback");
		send("Feedback", "Clean platform");
		// Opening the list once while online fills the cache that the offline read below depends
		// on.
		firstFeedback();
		goOffline();
		View row = firstFeedback().getAdapter().getView(0, null, null);
		assertEquals("Clean platform", text(row, R.id.txtMsg));
	}

	@Test
	public void offlineWithoutCacheAsksForTheInternet() throws Exception {
		goOffline();
		// With no cache and no connection, no adapter is set at all.
		assertNull(list(openList(FeedbackComplaintActivity.class, "Feedback Reports")).getAdapter());
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
	}
}
