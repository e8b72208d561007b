/*
 * Tests the registration form, a dialog shown by `UserRegistrationActivity` and also by the older
 * `RailwayMainActivity` home. The user picks a complainant type, fills designation, name and
 * mobile number, and picks state, police district, zone, division or police station from list
 * dialogs fed by the server. An online success stores the choices in `SharedPreference` and moves
 * on. Offline, lists loaded earlier in the same test still fill the pickers, and the record is
 * written to the `reg_record` table with `GetSharedPrefValue` left at "0". The static helpers tap
 * only visible views, wait for pickers and alerts through `ShadowDialog`, and treat any showing
 * `ProgressDialog` as a request still running.
 */
package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.info.comman.SharedPreference;
import com.info.dbHandl.MyDbHandeler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends StandInTest {

	@Test
	public void grpOfficerRegistersAndTheHomeOpens() throws Exception {
		UserRegistrationActivity screen = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
		// The form is a dialog rather than the activity's content view, so its views are found
		// through the latest dialog.
		Dialog form = ShadowDialog.getLatestDialog();
		tap(form, R.id.spinner_complaint_type);
		pick("GRP");
		fillIn(form, "Head Constable", "Ravi Sharma", "9876543210");
		pickState(form, "Madhya Pradesh");
		tap(form, R.id.edtRailwayPoliceDistrict);
		pick("Jabalpur");
		tap(form, R.id.edtPoliceStation);
		pick("GRP Katni");
		tap(form, R.id.btn_ok);

		// A successful registration finishes the screen and starts `RailwayMainActivityNew`.
		waitFor(screen::isFinishing);
		assertEquals(RailwayMainActivityNew.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Ids are what the server gives for the picked names: Madhya Pradesh 6, Jabalpur 2, GRP
		// Katni 5. A GRP officer picks no zone, so `zoneId` stays "0", and `ImeiNo` holds the
		// device id.
		assertPrefs(screen, new String[][] { { "GetSharedPrefValue", "1" }, { "ComplainantType", "GRP" },
				{ "Name", "Ravi Sharma" }, { "MobileNo", "9876543210" }, { "StateId", "6" },
				{ "policeDistrictId", "2" }, { "District", "Jabalpur" }, { "policeStationId", "5" },
				{ "PoliceStation", "GRP Katni" }, { "zoneId", "0" }, { "ImeiNo", DEVICE_ID } });
	}

	@Test
	public void eachBadInputShowsItsMessage() throws Exception {
		Robolectric.buildActivity(UserRegistrationActivity.class).setup();
		Dialog form = ShadowDialog.getLatestDialog();
		// With nothing chosen, the first check is the complainant type.
		tap(form, R.id.btn_ok);
		assertEquals("Select complainant type !", alert());
		tap(form, R.id.spinner_complaint_type);
		pick("GRP");
		// District needs a state and station needs a district; tapping either without its parent
		// alerts instead of opening a list.
		tap(form, R.id.edtRailwayPoliceDistrict);
		assertEquals("Please Select State First !", alert());
		tap(form, R.id.edtPoliceStation);
		assertEquals("Please Select Railway Police District First !", alert());
		// Each pair is the value typed and the alert expected after OK; each step fixes the
		// previous refusal. Step 0 types nothing (field 0) and gets "Designation Required !".
		// Typing "98765", five digits, gives "Invalid Mobile Number !". A ten-digit number then
		// moves on to the state.
		String[][] steps = { { "", "Designation Required !" }, { "Head Constable", "Name Required !" },
				{ "Ravi Sharma", "Mobile Number Required !" }, { "98765", "Invalid Mobile Number !" },
				{ "9876543210", "State of Zonal Headquarter Required !" } };
		int[] fields = { 0, R.id.edtDesignation, R.id.edtName, R.id.edtmobileNo, R.id.edtmobileNo };
		for (int i = 0; i < steps.length; i++) {
			if (fields[i] != 0) {
				type(form, fields[i], steps[i][0]);
			}
			tap(form, R.id.btn_ok);
			assertEquals(steps[i][1], alert());
		}
		// Refusals keep the form open.
		assertTrue(form.isShowing());
	}

	@Test
	public void offlineTheFormUsesCachedListsAndStoresTheRecord() throws Exception {
		// The first, online screen loads the state, zone and division lists by picking from them.
		Robolectric.buildActivity(UserRegistrationActivity.class).setup();
		Dialog form = ShadowDialog.getLatestDialog();
		tap(form, R.id.spinner_complaint_type);
		pick("Railway Staff");
		pickState(form, "Maharashtra");
		tap(form, R.id.edtZone);
		pick("Central Railway");
		tap(form, R.id.edtDivision);
		pick("Nagpur");

		goOffline();
		// A second screen built while offline is served from those loaded lists; the type is not
		// picked again, yet "Railway Staff" is stored.
		UserRegistrationActivity offline = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
		form = ShadowDialog.getLatestDialog();
		tap(form, R.id.edtZone);
		pick("Western Railway");
		tap(form, R.id.edtDivision);
		pick("Bhusaval");
		fillIn(form, "Ticket Examiner", "Meena Joshi", "9822012345");
		pickState(form, "Maharashtra");
		tap(form, R.id.btn_ok);

		assertEquals("Record Stored Offline", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isShowing());
		Cursor row = new MyDbHandeler(offline, null, null, 1).getReadableDatabase().rawQuery(
				"SELECT ComplainantType, Name, MobileNo, StateId, DistrictId, ZoneId, DivisionId, ImeiNo FROM reg_record",
				null);
		assertTrue(row.moveToFirst());
		// Expected state 7 (Maharashtra), district 0 since none applies, zone 3 (Western Railway)
		// and division 6 (Bhusaval).
		String[] expected = { "Railway Staff", "Meena Joshi", "9822012345", "7", "0", "3", "6", DEVICE_ID };
		for (int i = 0; i < expected.length; i++) {
			// The column name is the assertion message, so a failure names the column that
			// differs.
			assertEquals(row.getColumnName(i), expected[i], row.getString(i));
		}
		assertEquals(1, row.getCount());
		row.close();
		// "0" shows the record was kept locally and not registered online.
		assertEquals("0", SharedPreference.getSharedPrefer(offline, "GetSharedPrefValue"));
	}

	@Test
	@Config(shadows = OldHomeTest.StateGeocoder.class)
	public void rpfOfficerRegistersOnTheOlderHome() throws Exception {
		// The geocoder shadow puts the fix in Madhya Pradesh, and `acceptState` returns the older
		// home's form.
		RailwayMainActivity home = OldHomeTest.startWithFixIn("Madhya Pradesh");
		Dialog form = OldHomeTest.acceptState();
		tap(form, R.id.spinner_complaint_type);
		pick("RPF");
		fillIn(form, "Sub Inspector", "Anita Verma", "9425011111");
		type(form, R.id.edtRPFPost, "RPF Post Bhopal");
		pickState(form, "Madhya Pradesh");
		tap(form, R.id.edtDivision);
		// Division before zone has no list to offer and alerts "No List Found".
		assertEquals("No List Found", alert());
		tap(form, R.id.edtZone);
		pick("West Central Railway");
		tap(form, R.id.edtDivision);
		pick("Bhopal");
		tap(form, R.id.btn_ok);

		// The older home does not finish, so success is detected through the stored flag.
		waitFor(() -> "1".equals(SharedPreference.getSharedPrefer(home, "GetSharedPrefValue")));
		assertFalse(form.isShowing());
		assertPrefs(home, new String[][] { { "ComplainantType", "RPF" }, { "Name", "Anita Verma" },
				{ "StateId", "6" }, { "zoneId", "1" }, { "Zone", "West Central Railway" }, { "divisionId", "2" },
				{ "Division", "Bhopal" }, { "policeDistrictId", "0" }, { "RPFPost", "RPF Post Bhopal" },
				{ "ImeiNo", OldHomeTest.ANDROID_ID } });
	}

	@Test
	@Config(shadows = OldHomeTest.StateGeocoder.class)
	public void aSendThatFailsKeepsTheFormOpen() throws Exception {
		OldHomeTest.startWithFixIn("Madhya Pradesh");
		Dialog olderForm = OldHomeTest.acceptState();
		UserRegistrationActivity screen = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
		// With the server stopped, each form's send fails; once no progress dialog shows, both
		// forms must still be open.
		server.stop();
		for (Dialog form : new Dialog[] { olderForm, ShadowDialog.getLatestDialog() }) {
			passenger(form);
			pickState(form, "Madhya Pradesh");
			tap(form, R.id.btn_ok);
			waitFor(RegistrationTest::idle);
			assertTrue(form.isShowing());
		}
		assertFalse(screen.isFinishing());
	}

	@Test
	public void offlineTheShownStateIsStoredWithoutPickingItAgain() throws Exception {
		Robolectric.buildActivity(UserRegistrationActivity.class).setup();
		Dialog form = ShadowDialog.getLatestDialog();
		pickState(form, "Maharashtra");
		// The state is picked online; both submits below then happen offline.
		goOffline();
		passenger(form);
		tap(form, R.id.btn_ok);

		UserRegistrationActivity screen = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
		form = ShadowDialog.getLatestDialog();
		// The second screen already shows the state stored by the first offline submit.
		assertEquals("Maharashtra", ((EditText) form.findViewById(R.id.spinner_state_id)).getText().toString());
		passenger(form);
		tap(form, R.id.btn_ok);
		SQLiteDatabase db = new MyDbHandeler(screen, null, null, 1).getReadableDatabase();
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "reg_record"));
		// Both stored rows carry StateId "7" though the state was picked only once.
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "reg_record", "StateId = ?", new String[] { "7" }));
	}

	@Test
	public void eachStateShowsItsOwnDistricts() throws Exception {
		Robolectric.buildActivity(UserRegistrationActivity.class).setup();
		Dialog form = ShadowDialog.getLatestDialog();
		// Each row gives a state, a district in it and that district's expected id; switching
		// state must reload the districts.
		String[][] steps = { { "Madhya Pradesh", "Jabalpur", "2" }, { "Maharashtra", "Nagpur", "6" } };
		tap(form, R.id.spinner_complaint_type);
		pick("GRP");
		for (String[] step : steps) {
			pickState(form, step[0]);
			tap(form, R.id.edtRailwayPoliceDistrict);
			pick(step[1]);
			assertEquals(step[2], SharedPreference.getSharedPrefer(form.getContext(), "policeDistrictId"));
		}
	}

	static void passenger(Dialog form) throws InterruptedException {
		tap(form, R.id.spinner_complaint_type);
		pick("Passenger/Victim");
		fillIn(form, "Passenger", "Asha Rao", "9876500000");
	}

	/** Taps the form's state field, waits for the states to download when there are none yet, and picks one. */
	static void pickState(Dialog form, String state) throws InterruptedException {
		tap(form, R.id.spinner_state_id);
		if (list().getCount() == 0) {
			ShadowDialog.getLatestDialog().dismiss();
			waitFor(RegistrationTest::idle);
			tap(form, R.id.spinner_state_id);
		}
		pick(state);
	}

	/** Waits for a list picker to show and taps its row with this text. */
	static void pick(String text) throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist) != null);
		ListView list = list();
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(list.getItemAtPosition(i))) {
				// A real row view from the adapter is passed, so a click listener that reads the
				// clicked view gets one.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// A missing text fails the test instead of leaving the picker open.
		throw new AssertionError(text + " not in the list");
	}

	static ListView list() {
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
	}

	/** True when no progress dialog shows. */
	static boolean idle() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}

	/** Taps a field or button the user can see. */
	static void tap(Dialog dialog, int id) {
		View view = dialog.findViewById(id);
		// Refuses hidden views, so a test cannot tap a field the user could not see; the message
		// names the view by its resource entry name.
		assertTrue(dialog.getContext().getResources().getResourceEntryName(id) + " hidden", view.isShown());
		view.performClick();
	}

	static void fillIn(Dialog form, String designation, String name, String mobile) {
		type(form, R.id.edtDesignation, designation);
		type(form, R.id.edtName, name);
		type(form, R.id.edtmobileNo, mobile);
	}

	static void type(Dialog form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Waits for an alert (not a progress dialog), closes it and gives its message. */
	static String alert() throws InterruptedException {
		waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// `ProgressDialog` is itself an `AlertDialog`, so it is excluded, and `idle()` makes
			// sure no request is still running.
			return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) && idle();
		});
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissing it means the next `alert()` call waits for a new dialog instead of returning
		// this one again.
		alert.dismiss();
		return shadowOf(alert).getMessage().toString();
	}

	static void assertPrefs(Context context, String[][] expected) {
		for (String[] pair : expected) {
			// Uses each key as the assertion message, so a failure names the preference that
			// differs.
			assertEquals(pair[0], pair[1], SharedPreference.getSharedPrefer(context, pair[0]));
		}
	}
}
