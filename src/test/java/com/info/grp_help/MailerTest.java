/*
 * Sends mail through Mailer.sendMail to an in-process GreenMail SMTP server and inspects what
 * arrives. The server starts once for the class on a free port with a single login, and mailboxes
 * are emptied before each test. send fixes every argument except the password, the recipient and
 * the attachment path, so each test varies only those three.
 */
package com.info.grp_help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.info.comman.Mailer;

import jakarta.mail.BodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mailer.sendMail against an SMTP server on this machine. One server for the class: the mail
 * session Mailer makes first keeps its port for later sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MailerTest {

	/**
	 * This address is both the server login and the address expected in the From header.
	 */
	static final String SENDER = "alerts@grp.example";
	static GreenMail smtp;

	@BeforeClass
	public static void startSmtp() {
		// Port 0 asks for any free port. send reads back the bound host and the actual port.
		smtp = new GreenMail(new ServerSetup(0, null, ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		smtp.setUser(SENDER, SENDER, "s3cret");
	}

	@AfterClass
	public static void stopSmtp() {
		smtp.stop();
	}

	@Before
	public void emptyMailboxes() throws Exception {
		// Purging before each test makes message counts and indexes start from zero.
		smtp.purgeEmailFromAllMailboxes();
	}

	@Test
	public void deliversMessageWithAttachment() throws Exception {
		// Arbitrary bytes; the attachment that arrives is compared with them byte for byte.
		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 };
		File photo = File.createTempFile("coach", ".jpg");
		photo.deleteOnExit();
		Files.write(photo.toPath(), jpeg);
		assertTrue(send("s3cret", "sp.rail.bhopal@mppolice.example", photo.getPath()));

		MimeMessage[] got = smtp.getReceivedMessages();
		// Two messages arrive, one for the To address and one for the Cc address that send passes.
		assertEquals(2, got.length);
		assertEquals("Crime reported in 12155", got[0].getSubject());
		assertEquals("GRP Help <" + SENDER + ">", got[0].getHeader("From")[0]);
		// With a file, the message is multipart: the HTML body is part 0 and the file is part 1.
		// The file carries the name passed to sendMail, not the temp file's name.
		MimeMultipart parts = (MimeMultipart) got[0].getContent();
		assertEquals("<b>Theft</b> in coach S4", parts.getBodyPart(0).getContent());
		BodyPart attachment = parts.getBodyPart(1);
		assertEquals("coach.jpg", attachment.getFileName());
		assertArrayEquals(jpeg, attachment.getInputStream().readAllBytes());
	}

	@Test
	public void refusedLoginOrBadAddressSendsNothingAndNoFileSendsTheBodyAlone() throws Exception {
		// A wrong password and a malformed recipient both make sendMail return false, and the
		// server receives nothing.
		assertFalse(send("wrong", "sp.rail.bhopal@mppolice.example", ""));
		assertFalse(send("s3cret", "sp rail bhopal@", ""));
		assertEquals(0, smtp.getReceivedMessages().length);

		assertTrue(send("s3cret", "sp.rail.bhopal@mppolice.example", ""));
		// With an empty file path, the body is the whole content of the message, not a part of a
		// multipart.
		assertEquals("<b>Theft</b> in coach S4", smtp.getReceivedMessages()[0].getContent());
	}

	/**
	 * All flags are passed as strings, except for one boolean. The display name comes last and
	 * ends up in the From header.
	 */
	static boolean send(String password, String to, String file) {
		return Mailer.sendMail(SENDER, password, smtp.getSmtp().getBindTo(), String.valueOf(smtp.getSmtp().getPort()),
				"false", "true", false, "", "false", new String[] { to },
				new String[] { "control.rail@mppolice.example" }, new String[0], "Crime reported in 12155",
				"<b>Theft</b> in coach S4", file, "coach.jpg", "GRP Help");
	}
}
