/*
 * Sends one email over SMTP through JavaMail. The short sendMail fills in Gmail's SMTP host on
 * port 465 with an SSL socket factory, STARTTLS, authentication and debug on, then hands off to
 * the long form. That form turns its string options into session properties, builds a message with
 * To, Cc and Bcc recipients and an HTML body, adds the file at selImagePath as an attachment when
 * one is given, and sends it, returning true on success and false on any exception.
 */
package com.info.comman;

import android.util.Log;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mailer {

	public static boolean sendMail(String senderEmail, String senderPassword,
                                   String[] to, String[] cc, String[] bcc, String subject,
                                   String message, String selImagePath, String selImageName, String fromName) {

		Log.e("Mail dto.getVedioName()..3", "");
		return sendMail(senderEmail, senderPassword, "smtp.gmail.com", "465",
				"true", "true", true, "javax.net.ssl.SSLSocketFactory",
				"false", to, cc, bcc, subject, message, selImagePath,
				selImageName, fromName);

	}

	/**
	 * Synchronized on the class, so only one mail is built and sent at a time.
	 */
	public synchronized static boolean sendMail(String senderEmail,
                                                String senderPassword, String host, String port,
                                                String starttls, String auth, boolean debug,
                                                String socketFactoryClass, String fallback, String[] to,
                                                String[] cc, String[] bcc, String subject, String text,
                                                String selImagePath, String selImageName, String fromName) {

		Log.e("Mail dto.getVedioName()..4", "");
		Properties props = new Properties();

		props.put("mail.smtp.user", senderEmail);
		props.put("mail.smtp.host", host);

		// An empty port, starttls, socket factory class or fallback leaves that property unset so
		// JavaMail uses its default.
		if (!"".equals(port)) {
			props.put("mail.smtp.port", port);
		}

		if (!"".equals(starttls)) {
			props.put("mail.smtp.starttls.enable", starttls);
		}

		props.put("mail.smtp.auth", auth);

		if (debug) {
			props.put("mail.smtp.debug", "true");
		} else {
			props.put("mail.smtp.debug", "false");
		}

		if (!"".equals(port)) {
			props.put("mail.smtp.socketFactory.port", port);
		}
		if (!"".equals(socketFactoryClass)) {
			props.put("mail.smtp.socketFactory.class", socketFactoryClass);
		}
		if (!"".equals(fallback)) {
			props.put("mail.smtp.socketFactory.fallback", fallback);
		}

		try {
			// getDefaultInstance returns a process-wide session built from the properties of its
			// first call, so later calls reuse those settings.
			Session session = Session.getDefaultInstance(props, null);
			session.setDebug(debug);
			MimeMessage mimeMessage = new MimeMessage(session);
			mimeMessage.setText(text);
			mimeMessage.setSubject(subject);
			// The From header is parsed from the form Name<address>.
			mimeMessage.setFrom(new InternetAddress(fromName+"<"+senderEmail+">"));

			// to, cc and bcc must be non-null; an empty array adds no recipients of that kind.
			for (int i = 0; i < to.length; i++) {
				mimeMessage.addRecipient(Message.RecipientType.TO,
						new InternetAddress(to[i]));
			}
			for (int i = 0; i < cc.length; i++) {
				mimeMessage.addRecipient(Message.RecipientType.CC,
						new InternetAddress(cc[i]));
			}
			for (int i = 0; i < bcc.length; i++) {
				mimeMessage.addRecipient(Message.RecipientType.BCC,
						new InternetAddress(bcc[i]));
			}
			// A non-empty path builds a two-part multipart, HTML text first and then the file
			// named selImageName; either branch replaces the plain text set above.
			if (!selImagePath.equals("")) {
				// Create the message part
				BodyPart messageBodyPart = new MimeBodyPart();

				// Fill the message
				messageBodyPart.setContent(text, "text/html");
				Multipart multipart = new MimeMultipart();
				multipart.addBodyPart(messageBodyPart);
				// Part two is attachment
				messageBodyPart = new MimeBodyPart();
				DataSource source = new FileDataSource(selImagePath);
				messageBodyPart.setDataHandler(new DataHandler(source));
				messageBodyPart.setFileName(selImageName);
				multipart.addBodyPart(messageBodyPart);
				mimeMessage.setContent(multipart);
			} else {

				mimeMessage.setContent(text, "text/html");
			}
			mimeMessage.saveChanges();

			Transport transport = session.getTransport("smtp");
			// Credentials are passed to connect directly; the finally block closes the transport
			// even when sending throws.
			transport.connect(host, senderEmail, senderPassword);
			try {
				transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
			} finally {
				transport.close();
			}
			return true;

		} catch (Exception e) {
			e.printStackTrace();


			Log.e("Exception in sending", e.toString());
			return false;
		}

	}
}
