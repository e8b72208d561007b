/*
 * Covers the railway contact list. launch starts the home screen and waits until its update check
 * has stored three states and two contacts for state "9". open starts the contact screen, and
 * pickState selects a state through the nested state dialogs. The tests check the downloaded rows,
 * the call and message buttons of a row, and filtering by state. They also check what closing the
 * dialog after a pick leaves behind, and that stored contacts still serve when the download fails.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.row;
import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.info.comman.SharedPreference;
import com.info.service.UmcContactService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ContactsTest extends StandInTest {

	@Test
	public void downloadsListsDialsMessagesAndFiltersByState() throws Exception {
		RailwayMainActivityNew home = launch();
		home.findViewById(R.id.ll_contact).performClick();
		RailwayContactActivity screen = Robolectric
				.buildActivity(RailwayContactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = screen.findViewById(R.id.listViewNews);
		// The list is filled asynchronously, so the test waits for an adapter before counting
		// rows.
		waitFor(() -> list.getAdapter() != null);
		// Seven rows before any state is picked; picking Maharashtra below cuts the list to two.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("SP Rail Bhopal", text(row(list, 0), R.id.txtName));

		// Tapping a row opens a dialog whose call and message buttons start dial and smsto intents
		// for that row's number.
		shadowOf(list).performItemClick(0);
		Dialog intents = ShadowDialog.getLatestDialog();
		intents.findViewById(R.id.btncall).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:07552555101", dial.getDataString());
		intents.findViewById(R.id.btnsendmessage).performClick();
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("smsto:07552555101", sms.getDataString());

		Dialog states = pickState(screen, "Maharashtra");
		states.findViewById(R.id.btnOk).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("SP Rail Nagpur", text(row(list, 1), R.id.txtName));
		assertEquals("02222555201", text(row(list, 0), R.id.txtContactNo));
	}

	@Test
	public void stateStartsAtTheLaunchersAndCloseUndoesAPick() throws Exception {
		launch();
		RailwayContactActivity screen = open();
		pickState(screen, "Uttar Pradesh").findViewById(R.id.btnCloseD).performClick();
		// Closing after the pick leaves stateId at "6", and reopening the dialog shows Madhya
		// Pradesh rather than the picked state.
		assertEquals("6", SharedPreference.getSharedPrefer(screen, "stateId"));
		screen.findViewById(R.id.btnhelpicon).performClick();
		assertEquals("Madhya Pradesh",
				((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectState)).getText().toString());
	}

	@Test
	public void failedDownloadShowsNoRowsButTheStoredContactsStillServe() throws Exception {
		launch();
		// The server stops after launch, so the download fails while the contacts that launch
		// stored stay in the local database.
		server.stop();
		RailwayContactActivity screen = open();
		ListView list = screen.findViewById(R.id.listViewNews);
		waitFor(() -> list.getAdapter() != null);
		// A failed download still sets an adapter, only an empty one, which is why the wait above
		// ends.
		assertEquals(0, list.getAdapter().getCount());

		// Filtering by state reads the stored contacts, so Lucknow appears without the server.
		pickState(screen, "Uttar Pradesh").findViewById(R.id.btnOk).performClick();
		assertEquals("SP Rail Lucknow", text(row(list, 0), R.id.txtName));
	}

	/**
	 * The app started from its launcher; its update check stores the states and contacts.
	 */
	static RailwayMainActivityNew launch() throws Exception {
		RailwayMainActivityNew home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup().get();
		UmcContactService db = new UmcContactService(home);
		// Waiting on both counts means later steps see the whole stored directory: three states
		// and two contacts for state "9".
		waitFor(() -> db.getState().size() == 3 && db.ListContact("9").size() == 2);
		return home;
	}

	static RailwayContactActivity open() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), RailwayContactActivity.class)
				.putExtra("pagetitle", "Contact List");
		return Robolectric.buildActivity(RailwayContactActivity.class, start).setup().get();
	}

	/** Opens the state dialog and picks the state; returns the dialog. */
	static Dialog pickState(RailwayContactActivity screen, String state) {
		screen.findViewById(R.id.btnhelpicon).performClick();
		// The first dialog offers a button that opens a second dialog with the state list. After
		// that click, getLatestDialog returns the list, while states still refers to the first
		// dialog.
		Dialog states = ShadowDialog.getLatestDialog();
		states.findViewById(R.id.btnSelectState).performClick();
		ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		// Clicks every row whose item equals the name. If none matches, the assertion after the
		// loop fails because the button text is unchanged.
		for (int i = 0; i < picker.getCount(); i++) {
			if (state.equals(picker.getItemAtPosition(i))) {
				shadowOf(picker).performItemClick(i);
			}
		}
		assertEquals(state, ((Button) states.findViewById(R.id.btnSelectState)).getText().toString());
		return states;
	}
}
