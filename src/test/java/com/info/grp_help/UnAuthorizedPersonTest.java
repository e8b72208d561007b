/*
 * Drives the unauthorized-person form as a user would. One test fills a running-train report with
 * coach class, photo and video; the form stores it and closes, and the upload service sends it on
 * so it shows under Your Reports. Another test walks the form's refusals one field at a time until
 * a gallery photo lets it store the report. The last two tests check the gallery request and the
 * ending of location updates.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.info.dto.ComplaintDto;

import org.junit.Test;

public class UnAuthorizedPersonTest extends ReportTestBase {

	static void fillRunningTrain(Activity form) {
		type(form, R.id.edtLastStation, "Itarsi");
		type(form, R.id.edtNextStation, "Bhopal");
		type(form, R.id.edtDescription, "Man without ticket in the pantry car");
		type(form, R.id.edtFullName, "Ravi");
		type(form, R.id.edtCountryNo, "+91");
		type(form, R.id.edtContactNo, "9876543210");
		type(form, R.id.edttrainname, "Bhopal Express");
		type(form, R.id.edttrainnumber, "12155");
		type(form, R.id.edtcoachNumber, "S4");
		type(form, R.id.edtberthnumber, "33");
	}

	@Test
	public void unauthorizedPersonReportWithPhotoAndVideoReachesYourReports() throws Exception {
		UnAuthorizedPersonActivity form = open(UnAuthorizedPersonActivity.class, "Unauthorized Person", "4");
		// With category "4" the from-station choice is hidden, so these tests fill the
		// running-train fields.
		assertEquals(View.INVISIBLE, form.findViewById(R.id.radioFromStation).getVisibility());
		fillRunningTrain(form);
		form.findViewById(R.id.btncoachcode).performClick();
		// Entry 5 of the coach-class list is the one asserted below as "Sleeper (SL)".
		pick(5);
		takePhoto(form);
		form.findViewById(R.id.btnVedio).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		// The video capture gets arbitrary bytes; only the file's arrival on the server is checked
		// later.
		write(camera, "video".getBytes());
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		form.findViewById(R.id.btnsend).performClick();
		// A valid send closes the form and leaves the report in the local store until upload runs;
		// the stored contact joins the country code and the number.
		assertTrue(form.isFinishing());
		ComplaintDto sent = waiting().get(0);
		assertEquals("+919876543210", sent.getContactInfo());
		assertEquals("Sleeper (SL)", sent.getCoachCode());

		upload();
		assertTrue(waiting().isEmpty());
		// The stored image name is looked up without its commas, and the video by its file name
		// alone.
		assertNotNull(server.file(sent.getImageName().replace(",", "")));
		assertNotNull(server.file(new java.io.File(sent.getVedioName()).getName()));
		View row = firstReport();
		assertEquals("Unauthorized Person", text(row, R.id.txtTitle));
	}

	@Test
	public void runningTrainReportNeedsEveryFieldAndAPhoto() throws Exception {
		UnAuthorizedPersonActivity form = open(UnAuthorizedPersonActivity.class, "Crime", "1");
		Object[][] steps = { { "Last Station Name is Required", R.id.edtLastStation, "Itarsi" },
				{ "Next Station Name is Required", R.id.edtNextStation, "Bhopal" },
				{ "Message is Required", R.id.edtDescription, "Fight" },
				{ "Name is Required", R.id.edtFullName, "Ravi" },
				{ "Invalid Email ID", R.id.edtemailaddress, "ravi@mail.example" },
				{ "Contact Number is Required", R.id.edtContactNo, "9876543210" },
				{ "Train Name is Required", R.id.edttrainname, "Bhopal Express" },
				{ "Train Number is Required", R.id.edttrainnumber, "12155" },
				{ "Coach Number is Required", R.id.edtcoachNumber, "S4" },
				{ "Berth Number is Required", R.id.edtberthnumber, "33" } };
		// An email of "ravi" makes the email check fail in its turn, and the emptied contact
		// number lets its own refusal come after it.
		type(form, R.id.edtemailaddress, "ravi");
		type(form, R.id.edtContactNo, "");
		refusesUntilFilled(form, steps);
		form.findViewById(R.id.btncoachcode).performClick();
		pick(5);
		// With every text field filled the form still wants a crime type, then a photo; entry 3 of
		// the crime list is stored as "Pickpocketing".
		assertEquals("Please Select Crime Type", refusal(form));
		form.findViewById(R.id.btncrimeType).performClick();
		pick(3);
		assertEquals("Please Capture Photo", refusal(form));
		// Refused sends store nothing.
		assertTrue(waiting().isEmpty());
		// A gallery photo meets the photo rule as well as a camera one does.
		pickPhoto(form);
		form.findViewById(R.id.btnsend).performClick();
		assertEquals("Pickpocketing", waiting().get(0).getCrimeType());
	}

	@Test
	public void galleryAsksForPhotos() {
		UnAuthorizedPersonActivity form = open(UnAuthorizedPersonActivity.class, "Unauthorized Person", "4");
		form.findViewById(R.id.btnGallery).performClick();
		// The gallery intent asks for any image type.
		assertEquals("image/*", shadowOf(form).getNextStartedActivity().getType());
	}

	@Test
	public void closedFormEndsItsLocationUpdates() {
		// Reuses the location-update check from the incident form's tests.
		ReportIncidentTest.closingEndsLocationUpdates(UnAuthorizedPersonActivity.class);
	}
}
