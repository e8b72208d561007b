/*
 * Drives the incident forms, mainly `CrimeActivity`, from filling in fields and attaching media to
 * the queued `ComplaintDto` and its upload. Send validates the form, queues the report, starts
 * `UploadComplaintService` and finishes the form; the tests read the queue with `waiting()`, run
 * the service with `upload()` and then check the files on `server`. Other tests cover the rules
 * for each category, the five-photo limit, cancelled captures, the recorder's result, that a media
 * cursor gets closed, that location listeners are removed on destroy, and that a report stays
 * queued when its upload fails.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.view.View;

import com.devsmart.android.ui.HorizontalListView;
import com.info.dto.ComplaintDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class ReportIncidentTest extends ReportTestBase {

	@Test
	public void crimeReportWithPhotosVideoAndAudioReachesYourReports() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Crime", "1");
		form.findViewById(R.id.btncrimeType).performClick();
		// Index 1 of the crime-type picker is expected to give "Robbery".
		pick(1);
		type(form, R.id.edttrainnumber, "12155");
		type(form, R.id.edtDescription, "Bag snatched near the door");
		takePhoto(form);
		pickPhoto(form);
		pickPhoto(form);
		HorizontalListView thumbs = form.findViewById(R.id.listImg);
		assertEquals(3, thumbs.getAdapter().getCount());
		// Long-pressing the third thumbnail removes it, leaving the camera photo and one gallery
		// photo.
		longPress(thumbs, 2);
		assertEquals(2, thumbs.getAdapter().getCount());
		takeVideo(form, Activity.RESULT_OK);
		recordAudio(form);

		form.findViewById(R.id.btnsend).performClick();
		assertEquals("Information Sending... ", ShadowToast.getTextOfLatestToast());
		// Send only queues the report and finishes; the upload itself runs in the started service.
		assertTrue(form.isFinishing());
		assertEquals(UploadComplaintService.class.getName(),
				shadowOf(form).getNextStartedService().getComponent().getClassName());
		ComplaintDto sent = waiting().get(0);
		assertEquals("Robbery", sent.getCrimeType());
		// The station option was not chosen, so the report stays "RunningTrain".
		assertEquals("RunningTrain", sent.getTrainStatus());
		// Image names are joined with commas; two remain after the removal.
		String[] photos = sent.getImageName().split(",");
		assertEquals(2, photos.length);

		upload();
		assertTrue(waiting().isEmpty());
		Bitmap photo = BitmapFactory.decodeByteArray(server.file(photos[0]), 0, server.file(photos[0]).length);
		// The uploaded first photo is expected to decode 800 pixels wide.
		assertEquals(800, photo.getWidth());
		assertNotNull(server.file(photos[1]));
		assertNotNull(server.file(sent.getVedioName()));
		assertNotNull(server.file(sent.getAudioPath()));

		// After the upload the report appears first in the user's list of reports.
		View row = firstReport();
		assertEquals("Crime", text(row, R.id.txtTitle));
		assertEquals("Bag snatched near the door", text(row, R.id.txtMsg));
	}

	static void takeVideo(Activity form, int result) throws Exception {
		form.findViewById(R.id.btnVedio).performClick();
		// Option 0 of the video chooser is the camera; the test writes bytes where the capture
		// intent points, then delivers the given result code.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
		write(camera, "video".getBytes());
		shadowOf(form).receiveResult(camera, result, null);
	}

	/** The gallery hands back a video of a document provider, whose row has no file path; gives that row. */
	static Cursor pickVideoWithoutPath(Activity form) {
		// A document provider row carries only a display name; the registered provider answers
		// every query with it, and option 1 of the chooser takes the gallery path.
		MatrixCursor row = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
		row.addRow(new Object[] { "clip.mp4" });
		ShadowContentResolver.registerProviderInternal("documents", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return row; }
			public String getType(Uri uri) { return "video/mp4"; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		form.findViewById(R.id.btnVedio).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://documents/video/1")));
		// Returns the cursor so the caller can check that the form closed it.
		return row;
	}

	@Test
	public void videoWithoutFilePathLeavesNoCursorOpen() {
		assertTrue(pickVideoWithoutPath(open(CrimeActivity.class, "Crime", "1")).isClosed());
	}

	/** Opens the form and closes it as the system does: its GPS listener goes with it. */
	static void closingEndsLocationUpdates(Class<? extends Activity> type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("pagetitle", "Crime")
				.putExtra("categoryID", "1");
		ActivityController<? extends Activity> form = Robolectric.buildActivity(type, intent).setup();
		LocationManager gps = form.get().getSystemService(LocationManager.class);
		// Setup registers exactly one GPS listener; pause, stop and destroy must remove it.
		assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
		form.pause().stop().destroy();
		assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void closedFormEndsItsLocationUpdates() {
		closingEndsLocationUpdates(CrimeActivity.class);
	}

	@Test
	public void sendChecksTypeMessageAndTrainNumberInRunningTrainOnly() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Crime", "1");
		// Each refusal is fixed in turn: crime type first, then the message. The train number is
		// required only for a running train, so switching to the station option lets the send go
		// through.
		String[] messages = { "Select Crime Type", "Message is Required", "Train Number is Required" };
		for (String message : messages) {
			assertEquals(message, refusal(form));
			if (message.startsWith("Select")) {
				form.findViewById(R.id.btncrimeType).performClick();
				pick(0);
			} else if (message.startsWith("Message")) {
				type(form, R.id.edtDescription, "Chain pulled");
			}
		}
		assertTrue(waiting().isEmpty());
		form.findViewById(R.id.radioFromStation).performClick();
		type(form, R.id.edtStationNameCity, "Itarsi");
		form.findViewById(R.id.btnsend).performClick();
		ComplaintDto sent = waiting().get(0);
		assertEquals("Station", sent.getTrainStatus());
		assertEquals("Itarsi", sent.getStationName());
		// No photos attached leaves the image name empty.
		assertEquals("", sent.getImageName());
	}

	@Test
	public void unauthorizedPersonCategoryIsItsOwnTypeAndHasNoStationOption() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Unauthorized Person", "4");
		// Category 4 hides the crime-type picker and the station option; the page title becomes
		// the crime type.
		assertEquals(View.GONE, form.findViewById(R.id.btncrimeType).getVisibility());
		assertEquals(View.INVISIBLE, form.findViewById(R.id.radioFromStation).getVisibility());
		type(form, R.id.edttrainnumber, "12155");
		type(form, R.id.edtDescription, "Travelling in the guard's van");
		form.findViewById(R.id.btnsend).performClick();
		assertEquals("Unauthorized Person", waiting().get(0).getCrimeType());
	}

	@Test
	public void footerReportButtonOpensTheIncidentForm() throws Exception {
		CrimeActivity crime = open(CrimeActivity.class, "Crime", "1");
		crime.findViewById(R.id.btnreport).performClick();
		Intent next = shadowOf(crime).getNextStartedActivity();
		IWitnessActivity2 form = Robolectric.buildActivity(IWitnessActivity2.class, next).setup().get();
		assertEquals("Report an Incident", text(form.getWindow().getDecorView(), R.id.txtpagetitle));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(22.6);
		fix.setLongitude(77.75);
		// A network fix of 22.6, 77.75 is set before sending, and the latitude is expected as the
		// string "22.6".
		shadowOf(form.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		sendFromStation(form, 0, "Fight on platform 2");
		ComplaintDto sent = waiting().get(0);
		assertEquals("22.6", sent.getLat());
		assertEquals("Report an Incident", sent.getCategory());
		// The incident form's category is its page title, and its crime type comes from
		// `R.array.crime_type`.
		assertEquals(form.getResources().getStringArray(R.array.crime_type)[0], sent.getCrimeType());
	}

	@Test
	public void cancelledCaptureAddsNothingAndPhotosStopAtFive() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Crime", "1");
		form.findViewById(R.id.btnCapture).performClick();
		// Cancelled photo and video captures add nothing.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		takeVideo(form, Activity.RESULT_CANCELED);
		for (int i = 0; i < 5; i++) {
			pickPhoto(form);
		}
		form.findViewById(R.id.btnGallery).performClick();
		// After five photos the gallery and the camera refuse with different toasts, and neither
		// starts an activity.
		assertEquals("You have alredy attached max limit of Photo", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.btnCapture).performClick();
		assertEquals("Max number of upload image exceeded.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		form.findViewById(R.id.btncrimeType).performClick();
		pick(0);
		type(form, R.id.edtDescription, "Stone thrown");
		type(form, R.id.edttrainnumber, "12155");
		form.findViewById(R.id.btnsend).performClick();
		ComplaintDto sent = waiting().get(0);
		assertEquals(5, sent.getImageName().split(",").length);
		// With no video and no audio, the video name is empty while the audio path stays null.
		assertEquals("", sent.getVedioName());
		assertNull(sent.getAudioPath());
	}

	@Test
	public void recorderReturnsTheRecordingOrNothingOnBack() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Crime", "1");
		form.findViewById(R.id.btnRecord).performClick();
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		// The recorder is started for request code 150.
		assertEquals(150, started.requestCode);
		RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, started.intent).setup().get();
		recorder.findViewById(R.id.btnRecord).performClick();
		// The first tap starts recording and the second stops it and returns the file's path and
		// name.
		recorder.findViewById(R.id.btnRecord).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
		Intent result = shadowOf(recorder).getResultIntent();
		assertTrue(result.getStringExtra("AudioString").endsWith("/MPGRP/" + result.getStringExtra("AudioFileName")));

		RecorderActivity left = Robolectric.buildActivity(RecorderActivity.class, started.intent).setup().get();
		left.findViewById(R.id.btnRecord).performClick();
		// Back after starting a recording finishes with `RESULT_CANCELED`.
		left.onBackPressed();
		assertTrue(left.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
	}

	@Test
	public void uploadKeepsWhatTheServerDidNotTake() throws Exception {
		sendFromStation(open(CrimeActivity.class, "Crime", "1"), 2, "Pickpocket");
		// The first upload fails while the server is stopped, and the report stays queued.
		server.stop();
		upload();
		assertEquals(1, waiting().size());
		server.start();
		// After the restart the app is pointed at the server's base URL again.
		StandInTest.pointAppAt(server.baseUrl());
		// With no device id the upload still leaves the report queued; it empties only once the id
		// is back.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(null);
		upload();
		assertEquals(1, waiting().size());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		upload();
		assertTrue(waiting().isEmpty());
	}
}
