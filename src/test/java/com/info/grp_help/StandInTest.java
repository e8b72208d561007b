package com.info.grp_help;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.info.comman.CommonUtilities;
import com.info.commonFunction.UrlUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server for each test, the app pointed at it, and the
 * phone's permissions and device id given.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	static final String DEVICE_ID = "356938035643809";
	protected StandInServer server;
	private HttpServer fixedReply;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(0, Paths.get("stubs/server/standin-data.txt"));
		server.start();
		pointAppAt(server.baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.SEND_SMS);
		shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
	}

	@After
	public void stopServer() {
		server.stop();
		if (fixedReply != null) {
			fixedReply.stop(0);
		}
	}

	/** Points the form handler at a server that answers every request with this text. */
	void answerEveryRequestWith(String text) throws Exception {
		if (fixedReply != null) {
			fixedReply.stop(0);
		}
		fixedReply = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fixedReply.createContext("/", exchange -> {
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		fixedReply.start();
		CommonUtilities.GRPPoliceHandler = "http://127.0.0.1:" + fixedReply.getAddress().getPort() + "/GRPPoliceHandler.ashx";
	}

	/** Points every server address of the app at base, e.g. "http://127.0.0.1:8080". */
	static void pointAppAt(String base) {
		CommonUtilities.GRPPoliceHandler = base + "/GRPPoliceHandler.ashx";
		CommonUtilities.IWitnessUplodURL = base + "/UploadComplaintDoc.ashx";
		CommonUtilities.IWitnessUplodURL1 = base + "/CitizenCopUploadImage.ashx";
		UrlUtil.URL = base + "/GRPService.asmx";
		UrlUtil.URL1 = base + "/QIRTService.asmx";
	}

	/** Takes the phone off the network. */
	static void goOffline() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/**
	 * Runs the main looper, where background tasks post their results, until the condition
	 * holds; fails after ten seconds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}
}
