/*
 * Runs the older home screen, RailwayMainActivity, against a shadow Geocoder and a GPS fix set on
 * the LocationManager shadow. startWithFixIn sets the place name, device id and fix, builds the
 * home, and waits until background work is idle and the state dialog shows. acceptState taps OK
 * and returns the registration form that follows. The tests check: the contacts UmcContactService
 * stored, the screen each button starts, the GPS-off and phone-permission paths, and what a stored
 * count or a bad server answer does to the downloads. StateGeocoder.adminArea is static, so each
 * test sets it before the home is built.
 */
package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;

import com.info.comman.SharedPreference;
import com.info.service.UmcContactService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Config(shadows = OldHomeTest.StateGeocoder.class)
public class OldHomeTest extends StandInTest {

	/**
	 * Written as the secure-settings device id before each home starts, so every run sees the same
	 * value.
	 */
	static final String ANDROID_ID = "9774d56d682e549c";

	/** A geocoder that places every fix in adminArea; without one it fails as with no service. */
	@Implements(Geocoder.class)
	public static class StateGeocoder {
		/**
		 * The place name each lookup returns. Null makes every lookup throw instead, as when no
		 * geocoding service exists.
		 */
		static String adminArea;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
			if (adminArea == null) {
				throw new IOException("Service not Available");
			}
			// A single Address with only the admin area set, whatever the coordinates or
			// maxResults.
			Address address = new Address(Locale.US);
			address.setAdminArea(adminArea);
			return Collections.singletonList(address);
		}
	}

	@Test
	public void updateCheckStoresContactsAndAFixLeadsToTheRegistrationForm() throws Exception {
		RailwayMainActivity home = startWithFixIn("Madhya Pradesh");
		UmcContactService service = new UmcContactService(home);
		// After the update check, state 6 has seven stored contacts and three states are stored.
		// The Crime number is distinct from the help number.
		assertEquals(7, service.ListContact("6").size());
		assertEquals(3, service.getState().size());
		assertEquals("9425099000", HomeTest.helpNumber(home));
		assertEquals("9425099001", service.getMobileNo("Crime"));

		// The state button shows the place name the geocoder gave for the fix.
		Button state = (Button) showing(R.id.btnSelectState).findViewById(R.id.btnSelectState);
		assertEquals("Madhya Pradesh", state.getText().toString());
		// Accepting stores the state id and name and leaves the registration form showing.
		assertTrue(acceptState().isShowing());
		assertEquals("6", SharedPreference.getSharedPrefer(home, "stateId"));
		assertEquals("Madhya Pradesh", SharedPreference.getSharedPrefer(home, "stateName"));
	}

	@Test
	public void buttonsAndFooterOpenTheirScreens() throws Exception {
		RailwayMainActivity home = startWithFixIn("Madhya Pradesh");
		ShadowActivity shadow = shadowOf(home);
		// Each row holds the view id name, the expected activity, the title string name, and the
		// key extra or null. HomeTest.assertStarted compares each row with the intent the click
		// started.
		String[][] buttons = { { "btncrime", "CrimeActivity", "crime", "1" },
				{ "btnsuspeciesperson", "CrimeActivity", "suspicious_person", "2" },
				{ "btnsuspeciesobject", "CrimeActivity", "suspicious_object", "3" },
				{ "btnunauthorizedperson", "CrimeActivity", "unauthorized_person", "4" },
				{ "btnnews", "NewsActivity", "usefultips_information", null },
				{ "btncontactlist", "RailwayContactActivity", "contact_list", null },
				{ "btnfeedback", "FeedbackActivity", "feedback", null },
				{ "btnPassangerHelp", "GRPpassangerHelpActivity", "passanger_help", null },
				{ "btnHelpme", "SendSms", "Emergencyhelp_me", null },
				{ "btngetcomplaint", "GetReportSummaryActivity", "YourReports", null },
				{ "btnfeedbackcomplaint", "FeedbackComplaintActivity", "FeedbackReports", null } };
		// Dashboard buttons are looked up under the dashboard's own parent, because btnnews also
		// exists in the footer.
		ViewGroup dashboard = (ViewGroup) home.findViewById(R.id.btncrime).getParent();
		for (String[] button : buttons) {
			dashboard.findViewById(HomeTest.id(home, button[0])).performClick();
			HomeTest.assertStarted(home, shadow.getNextStartedActivity(), button);
		}

		String[][] footer = { { "btnreport", "IWitnessActivity2", null, null },
				{ "btnnews", "NewsActivity", "usefultips_information", null },
				{ "btncontact", "RailwayContactActivity", "contact_list", null },
				{ "btnhome", "RailwayMainActivity", null, null } };
		ViewGroup footerBar = (ViewGroup) home.findViewById(R.id.btnhome).getParent();
		for (String[] button : footer) {
			footerBar.findViewById(HomeTest.id(home, button[0])).performClick();
			HomeTest.assertStarted(home, shadow.getNextStartedActivity(), button);
		}
		// After the footer clicks, the home is finishing.
		assertTrue(home.isFinishing());
	}

	@Test
	public void withGpsOffTheUserIsSentToSettingsAndTheFixAfterwardsOpensTheStateDialog() throws Exception {
		// The fix will be placed in Maharashtra once GPS is turned on later in the test.
		StateGeocoder.adminArea = "Maharashtra";
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				ANDROID_ID);
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// With the GPS provider off, the home shows the enable-GPS alert and no state dialog.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		RailwayMainActivity home = Robolectric.buildActivity(RailwayMainActivity.class).setup().get();
		waitFor(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			return RegistrationTest.idle() && alert != null && alert.isShowing();
		});
		AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS is disabled! Would you like to enable it?", shadowOf(gps).getMessage().toString());
		assertNull(showing(R.id.btnSelectState));

		// The positive button opens location settings for a result. The fix is given before that
		// result is delivered, so the state dialog can open with the new place.
		gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
		giveFix();
		shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
		Button state = (Button) showing(R.id.btnSelectState).findViewById(R.id.btnSelectState);
		assertEquals("Maharashtra", state.getText().toString());
	}

	@Test
	public void withoutAPlaceNameTheUserPicksTheState() throws Exception {
		// A null place makes geocoding throw. The button then shows its placeholder, and OK is
		// refused until a state is picked.
		RailwayMainActivity home = startWithFixIn(null);
		Dialog stateDialog = showing(R.id.btnSelectState);
		assertEquals("--Select State--",
				((Button) stateDialog.findViewById(R.id.btnSelectState)).getText().toString());
		RegistrationTest.tap(stateDialog, R.id.btnOk);
		assertEquals("Please Select State", RegistrationTest.alert());

		RegistrationTest.tap(stateDialog, R.id.btnSelectState);
		// Picking Maharashtra from the list stores state id 7 once the dialog is accepted.
		RegistrationTest.pick("Maharashtra");
		assertEquals("Maharashtra", ((Button) stateDialog.findViewById(R.id.btnSelectState)).getText().toString());
		Dialog form = acceptState();
		assertEquals("7", SharedPreference.getSharedPrefer(home, "stateId"));
		assertEquals("Maharashtra", SharedPreference.getSharedPrefer(home, "stateName"));
		assertTrue(form.isShowing());
	}

	@Test
	public void anUpToDateCountSkipsTheDownloads() throws Exception {
		// With this stored count the check treats the contacts as up to date. No contacts, Crime
		// number or help number get stored, so the lookups come back empty, "0" or null.
		SharedPreference.setSharedPrefer(RuntimeEnvironment.getApplication(), "contact_count_smswise", "1000000");
		RailwayMainActivity home = startWithFixIn("Madhya Pradesh");
		UmcContactService service = new UmcContactService(home);
		assertEquals(0, service.ListContact("6").size());
		assertEquals("0", service.getMobileNo("Crime"));
		assertNull(HomeTest.helpNumber(home));
	}

	@Test
	public void aFailedDownloadKeepsTheStoredContactsAndTheOldCount() throws Exception {
		RailwayMainActivity home = startWithFixIn("Madhya Pradesh");
		// The count kept after the first, successful download. Both later failed runs must leave
		// it unchanged.
		String count = SharedPreference.getSharedPrefer(home, "contact_count_smswise");
		showing(R.id.btnSelectState).dismiss();
		// Every request now gets this bare number as its body. The contacts stored earlier stay
		// readable and the old count stays.
		answerEveryRequestWith("1000000");
		Robolectric.buildActivity(RailwayMainActivity.class).setup();
		waitFor(() -> RegistrationTest.idle() && showing(R.id.btnSelectState) != null);
		UmcContactService service = new UmcContactService(home);
		assertEquals(7, service.ListContact("6").size());
		assertEquals("9425099001", service.getMobileNo("Crime"));
		assertEquals(count, SharedPreference.getSharedPrefer(home, "contact_count_smswise"));

		showing(R.id.btnSelectState).dismiss();
		// A non-numeric HTML body also leaves the count unchanged.
		answerEveryRequestWith("<html>Service Unavailable</html>");
		Robolectric.buildActivity(RailwayMainActivity.class).setup();
		waitFor(() -> showing(R.id.btnSelectState) != null);
		assertEquals(count, SharedPreference.getSharedPrefer(home, "contact_count_smswise"));
	}

	@Test
	public void withoutThePhonePermissionTheHomeAsksAndOpensOnceGranted() throws Exception {
		// With the phone permission denied, the home requests READ_PHONE_STATE as soon as it
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<RailwayMainActivity> home = Robolectric.buildActivity(RailwayMainActivity.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(home.get()).getLastRequestedPermission();
		assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Grants the permission and delivers the result by hand, as the system would after the
		// user agrees. The home then goes on to show its dashboard.
		home.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		waitFor(RegistrationTest::idle);
		assertTrue(home.get().findViewById(R.id.btncrime).isShown());
	}

	/**
	 * Starts the older home on a phone with a GPS fix that the geocoder places in adminArea (null:
	 * the geocoder fails) and waits for the state dialog.
	 */
	static RailwayMainActivity startWithFixIn(String adminArea) throws InterruptedException {
		StateGeocoder.adminArea = adminArea;
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				ANDROID_ID);
		giveFix();
		RailwayMainActivity home = Robolectric.buildActivity(RailwayMainActivity.class).setup().get();
		waitFor(() -> RegistrationTest.idle() && showing(R.id.btnSelectState) != null);
		return home;
	}

	static void giveFix() {
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Fixed coordinates. StateGeocoder ignores them, so only the enabled provider and the
		// presence of a last known fix matter.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.2599);
		fix.setLongitude(77.4126);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** The showing dialog that holds this view, or null. */
	static Dialog showing(int viewId) {
		// Robolectric keeps every dialog that was ever shown, so only one that is still showing
		// and holds the view counts.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
				return dialog;
			}
		}
		return null;
	}

	/** Taps OK on the state dialog and gives the registration form that follows. */
	static Dialog acceptState() throws InterruptedException {
		// Taps OK in whichever dialog currently shows the state button.
		RegistrationTest.tap(showing(R.id.btnSelectState), R.id.btnOk);
		waitFor(RegistrationTest::idle);
		// The state dialog must have closed. The form is then the showing dialog that holds
		// btn_ok.
		assertNull(showing(R.id.btnSelectState));
		return showing(R.id.btn_ok);
	}
}
