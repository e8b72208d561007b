/*
 * Checks that a report whose upload is still pending gets sent after the phone restarts. The test
 * sends a report from the crime form and sees it queued with the upload service started. It then
 * broadcasts BOOT_COMPLETED, expects exactly one new service start, runs the upload, and finds the
 * queue empty and the report listed.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BootTest extends ReportTestBase {

	@Test
	public void reportLeftWaitingIsSentAfterTheNextBoot() throws Exception {
		CrimeActivity form = open(CrimeActivity.class, "Suspicious Object", "3");
		sendFromStation(form, 0, "Bag left under the bench");
		assertEquals(UploadComplaintService.class.getName(), shadowOf(form).getNextStartedService().getComponent().getClassName());
		assertEquals(1, waiting().size());

		Application phone = RuntimeEnvironment.getApplication();
		long start = System.currentTimeMillis();
		phone.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Handling the boot broadcast holds the main looper for at least ten seconds before the
		// upload service starts; the elapsed time measures that delay.
		assertTrue(System.currentTimeMillis() - start >= 10000);
		Intent started = shadowOf(phone).getNextStartedService();
		assertEquals(UploadComplaintService.class.getName(), started.getComponent().getClassName());
		// Only one start follows the boot, so the waiting report is handed to the service once.
		assertNull(shadowOf(phone).getNextStartedService());
		upload();
		assertTrue(waiting().isEmpty());
		assertEquals("Suspicious Object", text(firstReport(), R.id.txtTitle));
	}
}
