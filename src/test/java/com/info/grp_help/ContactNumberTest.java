/*
 * Exercises the number entry screen for a transporter. A valid number is trimmed and stored under
 * two preference keys, after which the language choice opens and the screen finishes. A blank or
 * nine-digit number shows an alert and stores nothing. The last test checks that the single GPS
 * listener registered at setup is removed when the screen is destroyed.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.alertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.info.comman.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ContactNumberTest extends StandInTest {

	private EnterContactNumberActivity open() {
		Intent intent = new Intent().putExtra("from", "transporter");
		return Robolectric.buildActivity(EnterContactNumberActivity.class, intent).setup().get();
	}

	/**
	 * Types the number and presses continue. Validation, storage and the next screen all happen
	 * within the click, so the tests assert right after it.
	 */
	private void enter(EnterContactNumberActivity screen, String number) {
		((EditText) screen.findViewById(R.id.edtphoneNumber)).setText(number);
		screen.findViewById(R.id.btncountinue).performClick();
	}

	@Test
	public void numberIsStoredAndLanguageChoiceOpens() {
		EnterContactNumberActivity screen = open();
		// The surrounding spaces must be trimmed before the length check and before storage, or
		// the stored value would differ.
		enter(screen, " 9876543210 ");

		assertEquals("9876543210", SharedPreference.getSharedPrefer(screen, "transporter_contact"));
		assertEquals("9876543210", SharedPreference.getSharedPrefer(screen, "TRANSPORTER_CONTACT_SOS"));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("start", next.getStringExtra("from"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyOrShortNumberIsRefusedWithItsMessage() {
		EnterContactNumberActivity screen = open();
		// Whitespace alone counts as empty and gets the required message; nine digits pass that
		// check but fail the length check.
		enter(screen, "   ");
		assertEquals("Phone Number is Required", alertMessage());
		enter(screen, "987654321");
		assertEquals("Invalid Phone Number", alertMessage());

		assertEquals("0", SharedPreference.getSharedPrefer(screen, "transporter_contact"));
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void gpsUpdatesStopWhenTheScreenCloses() {
		Intent intent = new Intent().putExtra("from", "transporter");
		ActivityController<EnterContactNumberActivity> screen = Robolectric.buildActivity(EnterContactNumberActivity.class, intent).setup();
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// Setup registers exactly one location listener. Destroying the screen after a successful
		// entry must remove it, or updates would keep coming for a closed screen.
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
		enter(screen.get(), "9876543210");
		screen.destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}
}
