/*
 * Tests the SOS and passenger help screens, both of which rely on the helpline number the home
 * screens store under "mobileno" in prefs_help. The SOS tests check the SMS text with the user's
 * number and GPS fix. They also check the messages shown when the helpline is missing or SEND_SMS
 * is denied, and that a later grant sends with the location unknown. The help tests check that the
 * number is shown and dialled on tap, and that nothing is dialled without one.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.SmsManager;

import com.info.comman.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

public class HelpLineTest extends StandInTest {

	static final String HELPLINE = "9425099000";

	/** A home screen as the user opens it; it fetches the helpline number from the server. */
	private <T extends Activity> T homeWithHelpline(Class<T> home) throws Exception {
		T screen = Robolectric.buildActivity(home).setup().get();
		// Returns only once the fetched number is in prefs_help, the store that SendSms reads, as
		// the second SOS test shows by writing it there directly.
		waitFor(() -> HELPLINE.equals(helpPrefs().getString("mobileno", "")));
		return screen;
	}

	private static android.content.SharedPreferences helpPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_help", Context.MODE_PRIVATE);
	}

	private static SendSms openSendSms(Intent intent) {
		return Robolectric.buildActivity(SendSms.class, intent).setup().get();
	}

	@Test
	public void sosGoesToTheHelplineWithNumberAndLocation() throws Exception {
		RailwayMainActivityNew home = homeWithHelpline(RailwayMainActivityNew.class);
		// The number in the message comes from TRANSPORTER_CONTACT_SOS, the key the number entry
		// screen writes.
		SharedPreference.setSharedPrefer(home, "TRANSPORTER_CONTACT_SOS", "9876543210");
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.25);
		fix.setLongitude(77.41);
		// A simulated fix before the tap becomes "latitude,longitude" in the text, here
		// 23.25,77.41.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		home.findViewById(R.id.iv_sos).performClick();
		// The SMS goes out while the SendSms screen sets up, so it can be checked straight after.
		SendSms sos = openSendSms(shadowOf(home).getNextStartedActivity());

		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(HELPLINE, sent.getDestinationAddress());
		assertEquals("SOS: I need help. My number: 9876543210. My location: 23.25,77.41", sent.getText());
		assertEquals("SOS message sent to " + HELPLINE, text(sos, R.id.txtMsg));
		assertEquals(home.getString(R.string.Emergencyhelp_me), text(sos, R.id.txtpagetitle));
	}

	@Test
	public void sosSaysWhatIsMissing() {
		SendSms sos = openSendSms(new Intent().putExtra("pagetitle", "Help"));
		// With no helpline stored, the screen says so and sends nothing.
		assertEquals(sos.getString(R.string.no_helpline_number), text(sos, R.id.txtMsg));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		helpPrefs().edit().putString("mobileno", HELPLINE).commit();
		// With SEND_SMS denied, the screen requests the permission instead of sending.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
		sos = openSendSms(new Intent().putExtra("pagetitle", "Help"));
		assertEquals(Manifest.permission.SEND_SMS, shadowOf(sos).getLastRequestedPermission().requestedPermissions[0]);
		// The test passes the result back itself, using the screen's request code.
		sos.onRequestPermissionsResult(SendSms.REQUEST_SEND_SMS, new String[] { Manifest.permission.SEND_SMS },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(sos.getString(R.string.sms_permission_needed), text(sos, R.id.txtMsg));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		// A later grant sends at once. With no contact stored and no fix, the text drops the
		// number part and gives the location as unknown.
		sos.onRequestPermissionsResult(SendSms.REQUEST_SEND_SMS, new String[] { Manifest.permission.SEND_SMS },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("SOS: I need help. My location: unknown",
				shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void helplineIsShownAndDialledOnTap() throws Exception {
		RailwayMainActivity home = homeWithHelpline(RailwayMainActivity.class);
		home.findViewById(R.id.btnPassangerHelp).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		GRPpassangerHelpActivity help = Robolectric.buildActivity(GRPpassangerHelpActivity.class, intent).setup().get();
		assertEquals(HELPLINE, text(help, R.id.txtHelpNumber));
		assertEquals(home.getString(R.string.passanger_help), text(help, R.id.txtpagetitle));

		// Tapping the shown number dials exactly that number.
		help.findViewById(R.id.txtHelpNumber).performClick();
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + HELPLINE), dial.getData());
	}

	@Test
	public void withoutHelplineNothingIsDialled() {
		Intent intent = new Intent().putExtra("pagetitle", "Passenger Help");
		GRPpassangerHelpActivity help = Robolectric.buildActivity(GRPpassangerHelpActivity.class, intent).setup().get();
		assertEquals(help.getString(R.string.no_helpline_number), text(help, R.id.txtHelpNumber));
		// The text shown when no helpline is stored must not be dialled.
		help.findViewById(R.id.txtHelpNumber).performClick();
		assertNull(shadowOf(help).getNextStartedActivity());
	}
}
