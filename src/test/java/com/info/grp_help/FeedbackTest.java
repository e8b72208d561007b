/*
 * Fills in the feedback form and checks the report it queues and sends. One test submits negative
 * night feedback on running-train staff with a photo and follows it through upload into the
 * feedback reports list. Another walks the required fields in order with refusesUntilFilled, then
 * checks the observation rule for train and station reports. Two tests reuse incident-test
 * helpers: one checks that picking a video without a file path closes its cursor, the other that a
 * closed form ends its location updates.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.info.dto.ComplaintDto;

import org.junit.Test;

public class FeedbackTest extends ReportTestBase {

	@Test
	public void negativeFeedbackOnAStaffMemberReachesYourFeedbackReports() throws Exception {
		FeedbackActivity form = open(FeedbackActivity.class, "Feedback", null);
		form.findViewById(R.id.radionight).performClick();
		form.findViewById(R.id.btncrimeType).performClick();
		pick(1);
		form.findViewById(R.id.radioRunning).performClick();
		UnAuthorizedPersonTest.fillRunningTrain(form);
		takePhoto(form);
		form.findViewById(R.id.btnsend).performClick();
		// A valid form finishes at once and leaves the report queued. The queue is read here
		// because the upload below empties it.
		assertTrue(form.isFinishing());
		ComplaintDto sent = waiting().get(0);
		assertEquals("Feedback", sent.getCategory());
		assertEquals("Negative", sent.getObservationType());
		assertEquals("Delay in Response", sent.getCrimeType());
		assertEquals("Running Train Staff", sent.getFeedbackFor());
		assertEquals("", sent.getCoachCode());

		upload();
		assertTrue(waiting().isEmpty());
		// The queued image name carries commas, which are stripped to get the name of the file the
		// server received.
		assertNotNull(server.file(sent.getImageName().replace(",", "")));
		View row = firstFeedback().getAdapter().getView(0, null, null);
		assertEquals("Feedback", text(row, R.id.txtTitle));
		assertEquals("Man without ticket in the pantry car", text(row, R.id.txtMsg));
	}

	@Test
	public void videoWithoutFilePathLeavesNoCursorOpen() {
		assertTrue(ReportIncidentTest.pickVideoWithoutPath(open(FeedbackActivity.class, "Feedback", null)).isClosed());
	}

	@Test
	public void closedFormEndsItsLocationUpdates() {
		ReportIncidentTest.closingEndsLocationUpdates(FeedbackActivity.class);
	}

	@Test
	public void feedbackNeedsItsFieldsAndAnObservationForEachPlace() throws Exception {
		FeedbackActivity form = open(FeedbackActivity.class, "Feedback", null);
		// Each row gives the message expected while that field is missing, then the value typed to
		// clear it. The email row clears the invalid "ravi@" typed first with an empty value, so a
		// blank email is accepted.
		Object[][] steps = { { "Last Station Name is Required", R.id.edtLastStation, "Itarsi" },
				{ "Next Station Name is Required", R.id.edtNextStation, "Bhopal" },
				{ "Message is Required", R.id.edtDescription, "Clean coach" },
				{ "Name is Required", R.id.edtFullName, "Ravi" },
				{ "Invalid Email ID", R.id.edtemailaddress, "" },
				{ "Train Name is Required", R.id.edttrainname, "Bhopal Express" },
				{ "Train Number is Required", R.id.edttrainnumber, "12155" },
				{ "Coach Number is Required", R.id.edtcoachNumber, "S4" },
				{ "Berth Number is Required", R.id.edtberthnumber, "33" } };
		type(form, R.id.edtemailaddress, "ravi@");
		refusesUntilFilled(form, steps);
		// With every text field filled, the form still needs an observation.
		assertEquals("Select Observation", refusal(form));
		form.findViewById(R.id.btncrimeType).performClick();
		pick(0);
		// The pick made before choosing night does not count; after the switch the form still asks
		// for an observation.
		form.findViewById(R.id.radionight).performClick();
		assertEquals("Select Observation", refusal(form));

		// Switching to a station report adds its own required field, and the form again asks for
		// an observation once that is filled.
		form.findViewById(R.id.radioFromStation).performClick();
		assertEquals("Station Name/City is Required", refusal(form));
		type(form, R.id.edtStationNameCity, "Itarsi");
		assertEquals("Select Observation", refusal(form));
		// None of the refusals queued anything.
		assertTrue(waiting().isEmpty());
		form.findViewById(R.id.btncrimeType).performClick();
		pick(0);
		form.findViewById(R.id.btnsend).performClick();
		assertEquals("Station", waiting().get(0).getTrainStatus());
		assertEquals("GRP", waiting().get(0).getFeedbackFor());
	}
}
