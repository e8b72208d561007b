/*
 * Exercises the two home screens. On an online start, the newer home stores the helpline number,
 * the states and the category contacts. Each tile, listed with its expected target, page title and
 * category, is then clicked and its intent checked by assertStarted. Other tests cover starting
 * with the server down or replying badly, GPS listeners being removed when either home is
 * destroyed, and asking for the phone permission first. The last test restores a registration the
 * server holds for this device's ANDROID_ID; addRegistration creates that record with a direct
 * SOAP call.
 */
package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;
import com.info.commonFunction.UrlUtil;
import com.info.service.UmcContactService;

import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

public class HomeTest extends StandInTest {

	@Test
	public void onlineStartStoresDirectoryAndTilesOpenTheirScreens() throws Exception {
		RailwayMainActivityNew home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup().get();
		UmcContactService service = new UmcContactService(home);
		// Waits for both the helpline and a stored category number, so the assertions below see a
		// finished download.
		waitFor(() -> helpNumber(home) != null && service.getMobileNo("Suspicious Person/Object").length() > 1);

		assertTrue(Integer.parseInt(SharedPreference.getSharedPrefer(home, "contact_count_smswise")) > 0);
		assertEquals("Madhya Pradesh", service.getState().get(0).getStateName());
		assertEquals(3, service.getState().size());
		assertEquals("9425099000", helpNumber(home));
		assertEquals("9425099001", service.getMobileNo("Crime"));
		assertEquals("9425099002", service.getMobileNo("Suspicious Person/Object"));

		ShadowActivity shadow = shadowOf(home);
		// Each row gives the view id name, the target class, the page title string name and the
		// categoryID, with null where that extra must be absent. Ids and strings are looked up by
		// name, so the table stays plain text.
		String[][] tiles = {
				{ "card_view_criminal", "CrimeActivity", "crime", "1" },
				{ "card_view_suspicious_person", "CrimeActivity", "unautorise_suspicious_person_new", "2" },
				{ "card_view_Suspicious_Object", "CrimeActivity", "suspicious_object", "3" },
				{ "card_view_Unauthorized_Person", "GRP_RPF_PoliceInMyTrainActivity", null, null },
				{ "iv_sos", "SendSms", "Emergencyhelp_me", null },
				{ "ll_feedback", "FeedbackActivity", "FeedbackReports", null },
				{ "ll_reports", "GetReportSummaryActivity", "YourReports", null },
				{ "ll_contact", "RailwayContactActivity", "contact_list", null },
				{ "ll_tips", "NewsActivity", "usefultips_information", null },
				{ "ll_share", "QIRT_LoginActivity", null, null } };
		// Clicking in order and taking the next started activity each time pairs every click with
		// its own intent. A tile that started nothing yields a null intent and fails inside
		// assertStarted.
		for (String[] tile : tiles) {
			home.findViewById(id(home, tile[0])).performClick();
			assertStarted(home, shadow.getNextStartedActivity(), tile);
		}
		Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
		assertTrue(menu.findItem(R.id.select_language).isVisible());
		// The language item is run through the toolbar menu directly rather than by a click.
		menu.performIdentifierAction(R.id.select_language, 0);
		assertEquals(SelectLanguageActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withTheServerDownTheHomeStillWorksAndStoresNothing() throws Exception {
		server.stop();
		RailwayMainActivityNew home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup().get();
		waitFor(RegistrationTest::idle);
		// With the server down, start-up stores no states and no helpline, yet the tiles still
		// open their screens.
		assertEquals(0, new UmcContactService(home).getState().size());
		assertNull(helpNumber(home));
		home.findViewById(R.id.ll_tips).performClick();
		assertEquals(NewsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBadUpdateReplyKeepsTheStoredContacts() throws Exception {
		// Stores a good directory first, so the bad replies that follow have something to keep.
		ContactsTest.launch();
		// Every request is answered first with a bare "99" and later with an HTML page; the stored
		// contacts must survive both.
		answerEveryRequestWith("99");
		RailwayMainActivityNew home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup().get();
		waitFor(RegistrationTest::idle);
		UmcContactService service = new UmcContactService(home);
		assertEquals(2, service.ListContact("9").size());
		assertEquals("9425099001", service.getMobileNo("Crime"));

		answerEveryRequestWith("<html>Service Unavailable</html>");
		Robolectric.buildActivity(RailwayMainActivityNew.class).setup();
		waitFor(RegistrationTest::idle);
		assertEquals("9425099001", service.getMobileNo("Crime"));
	}

	@Test
	public void gpsUpdatesStopWhenEitherHomeCloses() {
		goOffline();
		ActivityController<RailwayMainActivityNew> home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup();
		// Each home is given the result for request 100; afterwards two listeners are registered,
		// one per home.
		home.get().onActivityResult(100, Activity.RESULT_OK, null);
		ActivityController<RailwayMainActivity> older = Robolectric.buildActivity(RailwayMainActivity.class).setup();
		older.get().onActivityResult(100, Activity.RESULT_OK, null);
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		assertEquals(2, shadowOf(manager).getLocationUpdateListeners().size());
		home.destroy();
		older.destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void withoutThePhonePermissionTheHomeAsksAndStartsOnceGranted() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Without READ_PHONE_STATE, the home requests it first, and the directory is stored after
		// the grant is passed back through onRequestPermissionsResult.
		app.denyPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<RailwayMainActivityNew> home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(home.get()).getLastRequestedPermission();
		assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

		app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
		home.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		UmcContactService service = new UmcContactService(home.get());
		waitFor(() -> service.getState().size() == 3);
	}

	@Test
	public void aRegisteredPhoneGetsItsRegistrationBackAtStart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The device's ANDROID_ID is set to the one the registration is stored under, so the
		// start-up lookup finds that record.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, OldHomeTest.ANDROID_ID);
		SharedPreference.setSharedPrefer(app, "GetSharedPrefValue", "1");
		// Local preferences hold an old name, which the server's record must replace.
		SharedPreference.setSharedPrefer(app, "Name", "Old Name");
		addRegistration("Railway Staff", "Guard", "Suresh Patil", "9822098765", "7", "0", "0", "2", "5", "",
				OldHomeTest.ANDROID_ID);
		Robolectric.buildActivity(RailwayMainActivityNew.class).setup();
		waitFor(() -> RegistrationTest.idle() && helpNumber(app) != null);
		// Zone and Division come back as names, although the registration sent ids "2" and "5".
		RegistrationTest.assertPrefs(app, new String[][] { { "Name", "Suresh Patil" }, { "StateId", "7" },
				{ "Zone", "Central Railway" }, { "Division", "Nagpur" }, { "ComplainantType", "Railway Staff" } });
	}

	/** Registers a phone on the server as another screen would. */
	static void addRegistration(String... values) throws Exception {
		// Names pair with values by position, so callers pass all eleven values in this order;
		// fewer values throw ArrayIndexOutOfBoundsException.
		String[] names = { "ComplainantType", "Designation", "Name", "MobileNo", "StateId", "DistrictId",
				"PoliceStationId", "ZoneId", "DivisionId", "RPFPost", "ImeiNo" };
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_USERREGISTRATION);
		for (int i = 0; i < names.length; i++) {
			PropertyInfo property = new PropertyInfo();
			property.setName(names[i]);
			property.setValue(values[i]);
			request.addProperty(property);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// dotNet makes ksoap2 write the properties the way .NET SOAP services read them.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(UrlUtil.URL).call(UrlUtil.SOAP_ACTION_ADD_USERREGISTRATION, envelope);
		// The reply is a JSON string inside the SOAP response; anything other than this exact text
		// fails the setup.
		assertEquals("{\"Result\":\"True\"}", envelope.getResponse().toString());
	}

	/**
	 * Returns null when no helpline was ever stored, which the server-down test relies on.
	 */
	static String helpNumber(Context context) {
		return context.getSharedPreferences("prefs_help", Context.MODE_PRIVATE).getString("mobileno", null);
	}

	static int id(Context context, String name) {
		// Looks an id up by its name. An unknown name gives 0, so findViewById finds nothing and
		// the click on it fails.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/** tile: view id, started class, pagetitle string name (or null for none), categoryID. */
	static void assertStarted(Context context, Intent intent, String[] tile) {
		// Each assertion uses the view id name as its message, so a failure names the tile.
		assertEquals(tile[0], "com.info.grp_help." + tile[1], intent.getComponent().getClassName());
		// A null string name means no pagetitle extra is expected, so the resource lookup is
		// skipped.
		String title = tile[2] == null ? null
				: context.getString(context.getResources().getIdentifier(tile[2], "string", context.getPackageName()));
		assertEquals(tile[0], title, intent.getStringExtra("pagetitle"));
		assertEquals(tile[0], tile[3], intent.getStringExtra("categoryID"));
	}
}
