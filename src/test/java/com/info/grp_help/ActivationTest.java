/*
 * Drives the account activation screen under Robolectric. Each test opens the screen with a sender
 * type and the fixed number, then gives it a verification code, either by SMS or by typing it. It
 * clicks activate and checks the next screen and the stored preferences. receiveSms turns text
 * into raw SMS-DELIVER PDUs with deliverPdu and broadcasts them the way the phone would, then
 * idles the main looper so the screen has reacted before the assertions run.
 */
package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;

import com.info.comman.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

public class ActivationTest extends StandInTest {

	static final String NUMBER = "9876543210";

	/**
	 * "from" names who is activating. setup() takes the screen through create, start and resume,
	 * so it is the screen in front when an SMS arrives.
	 */
	private ActivityController<ActiviateAccountActivity> open(String from) {
		Intent intent = new Intent().putExtra("from", from).putExtra("phoneNumber", NUMBER);
		return Robolectric.buildActivity(ActiviateAccountActivity.class, intent).setup();
	}

	private static String code(ActiviateAccountActivity screen) {
		return ((EditText) screen.findViewById(R.id.edtaccesscode)).getText().toString();
	}

	@Test
	public void codeFromTheSmsActivatesTheAccount() throws Exception {
		ActiviateAccountActivity screen = open("transporter").get();
		// Takes the code the test server holds for the number, so the SMS carries the same code
		// the activation request is checked against.
		String code = server.verificationCode(NUMBER);
		receiveSms("Your verification Code is " + code);
		assertEquals(code, code(screen));

		screen.findViewById(R.id.btnactivate).performClick();
		// Activation completes asynchronously, so the test waits for the screen to finish before
		// reading which activity it started.
		waitFor(screen::isFinishing);
		assertEquals(RailwayMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("10", SharedPreference.getSharedPrefer(screen, "activation_id"));
		assertEquals(NUMBER, SharedPreference.getSharedPrefer(screen, "transporter_contact"));
	}

	@Test
	public void wrongCodeIsRefusedAndNoServerActivatesNothing() throws Exception {
		ActiviateAccountActivity screen = open("transporter").get();
		// A code is issued for the number, but the typed "1" does not match it, so the server
		// refuses it.
		server.verificationCode(NUMBER);
		((EditText) screen.findViewById(R.id.edtaccesscode)).setText("1");
		screen.findViewById(R.id.btnactivate).performClick();
		waitFor(() -> !screen.pg.isShowing());
		assertEquals("Invalid Code..", Views.alertMessage());

		// With the server stopped, even a freshly issued code gets no answer. No screen starts,
		// and activation_id keeps "0", the value the assertions expect for a key that was never
		// written.
		server.stop();
		((EditText) screen.findViewById(R.id.edtaccesscode)).setText(server.verificationCode(NUMBER));
		screen.findViewById(R.id.btnactivate).performClick();
		waitFor(() -> !screen.pg.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("0", SharedPreference.getSharedPrefer(screen, "activation_id"));
	}

	@Test
	public void smsPartsAreJoinedAndOnlyTheScreenInFrontTakesThem() throws Exception {
		ActivityController<ActiviateAccountActivity> controller = open("transporter");
		// Both parts arrive in one broadcast and must be joined in order into "Your verification
		// Code is 4321" before the code is read out.
		receiveSms("Your verification ", "Code is 4321");
		assertEquals("4321", code(controller.get()));

		// Once paused, the screen must ignore a new SMS, so the field keeps 4321 rather than 9999.
		controller.pause();
		receiveSms("Your verification Code is 9999");
		assertEquals("4321", code(controller.get()));
	}

	@Test
	public void numberIsKeptByWhoAsksAndReenteringClearsIt() {
		// Opened from "customer", the number is stored under customer_contact only.
		ActiviateAccountActivity screen = open("customer").get();
		assertEquals(NUMBER, SharedPreference.getSharedPrefer(screen, "customer_contact"));
		assertEquals("0", SharedPreference.getSharedPrefer(screen, "transporter_contact"));

		screen = open("transporter").get();
		// Re-entering clears transporter_contact and sends the user back to number entry with the
		// same "from".
		screen.findViewById(R.id.txtreentercontact).performClick();
		assertEquals("0", SharedPreference.getSharedPrefer(screen, "transporter_contact"));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(EnterContactNumberActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("transporter", next.getStringExtra("from"));
	}

	/** Delivers the parts as one incoming SMS (GSM deliver PDUs) the way the phone broadcasts it. */
	static void receiveSms(String... parts) {
		// Builds one PDU per part, all from the same sender, kept in the order given.
		Object[] pdus = new Object[parts.length];
		for (int i = 0; i < parts.length; i++) {
			pdus[i] = deliverPdu("+919425000000", parts[i]);
		}
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", pdus)
				.putExtra("format", "3gpp"));
		// Idling the main looper runs the receivers now, so the caller can check the screen as
		// soon as this returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** An SMS-DELIVER PDU without SMSC, international sender, GSM 7-bit text (ASCII letters, digits, space). */
	static byte[] deliverPdu(String sender, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The fixed header bytes follow the layout named above; only the sender digits and the
		// text vary.
		out.write(0x00);
		out.write(0x04);
		// Drops the leading "+". The length written next counts digits, not bytes, so
		// "919425000000" gives 12.
		String digits = sender.substring(1);
		out.write(digits.length());
		out.write(0x91);
		// Packs two digits per byte with the first digit in the low nibble, and pads an odd count
		// with 0xF in the last high nibble. For "919425000000" the first byte is 0x19 and six
		// bytes are written in all.
		for (int i = 0; i < digits.length(); i += 2) {
			int low = digits.charAt(i) - '0';
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
			out.write(high << 4 | low);
		}
		out.write(0x00);
		out.write(0x00);
		byte[] timestamp = { 0x62, 0x21, 0x71, 0x02, 0x54, 0x21, 0x00 };
		out.write(timestamp, 0, timestamp.length);
		// This length is the number of characters (septets), not the number of packed bytes.
		out.write(text.length());
		int bits = 0;
		int buffer = 0;
		// Appends each character's 7 bits right after the previous ones and writes out each byte
		// as soon as it fills. For "Hi", the 14 bits give one full byte with 6 bits left over.
		for (int i = 0; i < text.length(); i++) {
			buffer |= (text.charAt(i) & 0x7F) << bits;
			bits += 7;
			while (bits >= 8) {
				out.write(buffer & 0xFF);
				buffer >>= 8;
				bits -= 8;
			}
		}
		// Writes any leftover bits as a final partial byte. An 8-character text fills exactly 7
		// bytes and leaves nothing over.
		if (bits > 0) {
			out.write(buffer & 0xFF);
		}
		return out.toByteArray();
	}
}
