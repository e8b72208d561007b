/*
 * Drives the railway-help dashboard. onCreate applies the saved language, builds the screen and
 * calls init, which reads a device id and starts the background refreshes. CheckLastUpdate
 * compares a server count with the static lastCount; when the server count is higher, it starts
 * tasks that download states, the help number, SMS contacts and police contacts into local
 * storage. GetLocation then reads a last known fix and geocodes it into state_location. A
 * registration dialog fills its district, station, zone and division pickers from SOAP calls or
 * the MyDbHandeler cache, then submits the record or stores it offline. Dialogs and tasks share
 * their selections through SharedPreference keys such as StateId, policeDistrictId and zoneId, not
 * through method arguments.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.SharedPreference;
import com.info.comman.XMLfunctions;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.DistrictDto;
import com.info.dto.DivisionDto;
import com.info.dto.PoliceStationDto;
import com.info.dto.RegRecordDto;
import com.info.dto.SmsDTO;
import com.info.dto.StatesDto;
import com.info.dto.StationNameDto;
import com.info.dto.ThanaContactDto;
import com.info.dto.ZoneRegDto;
import com.info.service.UmcContactService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles every dashboard tile through onClick. The location fixes this screen uses arrive through
 * the inner MyLocationListener that GetLocation registers.
 */
public class RailwayMainActivityNew extends DashBoard implements View.OnClickListener,
		LocationListener {

	/**
	 * Dashboard tiles looked up in init and wired to onClick. ll_share opens the QIRT login
	 * screen, not a share sheet.
	 */
	LinearLayout card_view_Suspicious_Object,
			card_view_Unauthorized_Person, ll_feedback, ll_reports, ll_contact,
			ll_tips, ll_share, card_view_criminal, card_view_suspicious_person;

	/**
	 * Progress dialogs of the download tasks. progDailog is assigned by both CheckLastUpdate and
	 * DownLoadSmsContact, and each dismisses whatever reference the field holds when its
	 * onPostExecute runs.
	 */
	Dialog progDailog, progDailogContact, progDailogState;
	/**
	 * Values read from the registration dialog when OK passes checkValidation. They are then
	 * handed in a fixed order to AddUserRegisAsyncTask or InsertDataIntoDatabase. res1 holds the
	 * raw count reply from CheckLastUpdate.
	 */
	String res1, StateId, Designation, Name, MobileNo, ComplainantType, ImeiNo,
			District, PoliceStation, Zone, Division, RPFPost;
	Context context;
	AlertDialog.Builder ad;
	/**
	 * lastCount is static and is only read in this class, so it stays 0 unless other code sets it.
	 * While it is 0, CheckLastUpdate shows a spinner, and any positive server count triggers the
	 * downloads.
	 */
	static int lastCount = 0;
	/**
	 * Receives the parsed server count in CheckLastUpdate.onPostExecute; it is compared against
	 * lastCount there.
	 */
	static int resNewCount = 0;
	TelephonyManager tMgr;
	UmcContactService service;
	SharedPreferences preferences;
	MyDbHandeler myDbHandeler;
	/**
	 * Holds Settings.Secure.ANDROID_ID once init has read it. It is the key sent to
	 * GetUserRegisDataAsyncTask and stored with each registration. It stays empty until
	 * READ_PHONE_STATE has been granted and init runs past its permission check.
	 */
	static String IMEINo = "";
	ArrayAdapter userNameAdapter;
	private Locale myLocale;

	ImageView iv_sos;

	Dialog registrationDialog;

	public static String Msg = "", Tit = "", Img = "";

	Dialog complaintDialog;
	EditText spinner_complaint_type, spinner_state_id, edtDesignation,
			edtName, edtmobileNo;

	/**
	 * Parallel to stateNamelist: a pick at position i in the state picker reads its id from index
	 * i. The list is static, so init clears it to drop entries left by an earlier instance.
	 */
	static ArrayList<Integer> stateIdlist = new ArrayList<Integer>();

	Button btnBack, btnState;
	String stateID;

	ArrayList<StatesDto> list = new ArrayList<StatesDto>();
	ArrayList<String> stateNamelist = new ArrayList<String>();
	Dialog spinnerDialogStateType, spinnerDialogRegStateType;
	int stateID_value, stateREGID_value;
	Dialog myDialog;
	int StateId_dialog;
	String statename;

	BroadcastReceiver broadcastReceiver;

	/**
	 * Static id lists, each parallel to the name list of the same picker. A click at position p
	 * reads the id at p, so names and ids must be added in the same loop and in the same order.
	 */
	static ArrayList<Integer> policeStationIdlist = new ArrayList<Integer>();

	static ArrayList<Integer> policeDistrictIdlist = new ArrayList<Integer>();

	static ArrayList<Integer> zoneIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> divisionIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> regStateIdlist = new ArrayList<Integer>();
	EditText edtPoliceStation, edtRailwayPoliceDistrict, edtZone, edtDivision,
			edtRPFPost;

	/**
	 * Ids of the last picks in the district, station, zone and division dialogs. The same values
	 * are also written to SharedPreference, and the other handlers read them from there.
	 */
	int policeDistrictID_value, policeStationID_value, zoneID_value,
			divisionID_value;
	ArrayList<String> policeStationNamelist = new ArrayList<String>();
	ArrayList<String> policeDistrictNamelist = new ArrayList<String>();
	ArrayList<String> zoneNamelist = new ArrayList<String>();
	ArrayList<String> divisionNamelist = new ArrayList<String>();
	ArrayList<String> regStateNamelist = new ArrayList<String>();
	/**
	 * Complainant type choices. They are added once, on the first tap of the type field, and kept
	 * for later taps.
	 */
	ArrayList<String> complaintArraylist = new ArrayList<String>();
	Dialog policeStationDialogType;
	Dialog policeDistrictDialogType;
	Dialog ZoneDialogType;
	Dialog DivisionDialogType;

	/**
	 * State rows loaded from UmcContactService.getState. The list is replaced when a state field
	 * is tapped, and it is searched by name to turn a chosen state name back into its id.
	 */
	ArrayList<StatesDto> stateList = new ArrayList<StatesDto>();
	boolean InterNet = true;
	Dialog stateDialog;
	boolean ishide = true;
	/**
	 * Latest coordinates, from a last known fix or from MyLocationListener. Both are 0.0 until a
	 * fix arrives, and getState geocodes whatever they hold when it runs.
	 */
	double sourcelat = 0.0, sourcelng = 0.0;

	Location location;

	LocationManager locationManager;
	/**
	 * Kept as a field so the same instance that GetLocation registers can later be passed to
	 * removeUpdates.
	 */
	MyLocationListener locationListener = new MyLocationListener();

	boolean isselected = false;
	public boolean isfinesh = false;
	Boolean showDialog = true;
	String sharedPrefTokenId;

	/**
	 * Picker data parsed by the set*Data methods from the JSON that MyDbHandeler caches. When
	 * online, a filled district or zone list is reused without a network call, but police stations
	 * and divisions are fetched again on every tap.
	 */
	List<PoliceStationDto.PoliceStation> getPoliceStationDtoList = new ArrayList<>();
	List<DistrictDto.District> getDistrictDtoList = new ArrayList<>();
	List<ZoneRegDto.Zone> getZoneDtoList = new ArrayList<>();
	List<DivisionDto.Division> getDivisionDtoList = new ArrayList<>();
	List<StationNameDto.RailwayStation> stationNameList = new ArrayList<>();
	String msg = "";

	/**
	 * Applies a language code to the default locale and to the base context's resources, then
	 * saves it under Language in CommonPrefs. An empty code returns early and changes nothing.
	 * Only resources read after this call use the new language, which is why onCreate calls it
	 * before setContentView.
	 */
	public void changeLang(String lang) {
		if (lang.equalsIgnoreCase(""))
			return;
		myLocale = new Locale(lang);
		Log.e("lang........", "" + lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * commit writes synchronously, so the language is on disk before changeLang goes on to update
	 * the resources.
	 */
	public void saveLocale(String lang) {
		SharedPreferences prefs = getSharedPreferences("CommonPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Language", lang);
		editor.commit();
	}

	/**
	 * Puts myLocale back into the incoming configuration so a configuration change does not revert
	 * the language applied in onCreate. When no language was applied, myLocale is null and the
	 * system configuration is kept as it is.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (myLocale != null) {
			newConfig.locale = myLocale;
			Locale.setDefault(myLocale);
			getBaseContext().getResources().updateConfiguration(newConfig,
					getBaseContext().getResources().getDisplayMetrics());
		}
	}

	/**
	 * The order of steps matters. requestWindowFeature must run before setContentView, and
	 * changeLang must also run first so the layout inflates with the chosen language's strings.
	 * Firebase is initialized before the token is requested from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FirebaseApp.initializeApp(this);
		// The FCM token arrives asynchronously. On success it is saved under Token_id; on failure
		// only a warning is logged and nothing is stored, so code that reads Token_id must allow
		// for it being absent.
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(@NonNull Task<String> task) {
						if (!task.isSuccessful()) {
							Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
							return;
						}

						// Get new FCM registration token
						String token = task.getResult();
						CommonFunction.setPreferences(RailwayMainActivityNew.this, "Token_id", token);
						Log.d("ContentValues", token);
					}
				});
		// Hindi maps to hi. English, or any other value including an empty one, maps to en, so
		// changeLang always receives a non-empty code here.
		String lang = CommonFunction.getPreference(RailwayMainActivityNew.this,
				"language_name");
		Log.e("lang", lang);

		if (lang.equalsIgnoreCase("Hindi")) {

			changeLang("hi");

		} else if (lang.equalsIgnoreCase("English")) {
			changeLang("en");
		} else {
			changeLang("en");
		}

		setContentView(R.layout.activity_new_dashboard_official);
		
	
		setToolbar();
		init();
	}

	/**
	 * Installs the layout's Toolbar as the action bar with an empty title, so only the overflow
	 * menu shows, drawn with the vertical-dots icon.
	 */
	private void setToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		toolbar.setTitleTextColor(getResources().getColor(R.color.white));

		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_more_vert_black_24dp);
		toolbar.setOverflowIcon(drawable);


	}

	/**
	 * After the default back handling, this starts the home screen in a new task and finishes the
	 * activity, so back always leaves the app from this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();


	}

	/**
	 * Sets up the tiles and the database handler. If READ_PHONE_STATE is granted, it then reads
	 * the device id and starts the network work. That work is a profile refresh when
	 * GetSharedPrefValue is 1, followed by CheckLastUpdate when online or an immediate GetLocation
	 * when offline.
	 */
	public void init() {
		// Writes a fixed default stateId and stateName pair on every init. A state picked in the
		// state dialog during an earlier run is therefore replaced each time this screen
		// initializes.
		SharedPreference.setSharedPrefer(getApplicationContext(), "stateId",
				"6");
		SharedPreference.setSharedPrefer(getApplicationContext(), "stateName",
				"Madhya Pradesh");

		card_view_criminal = (LinearLayout) findViewById(R.id.card_view_criminal);
		card_view_Unauthorized_Person = (LinearLayout) findViewById(R.id.card_view_Unauthorized_Person);
		card_view_suspicious_person = (LinearLayout) findViewById(R.id.card_view_suspicious_person);
		card_view_Suspicious_Object = (LinearLayout) findViewById(R.id.card_view_Suspicious_Object);
		iv_sos = (ImageView) findViewById(R.id.iv_sos);

		card_view_criminal.setOnClickListener(this);
		card_view_Unauthorized_Person.setOnClickListener(this);
		card_view_suspicious_person.setOnClickListener(this);
		card_view_Suspicious_Object.setOnClickListener(this);
		iv_sos.setOnClickListener(this);

		ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
		ll_reports = (LinearLayout) findViewById(R.id.ll_reports);
		ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
		ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);

		ll_feedback.setOnClickListener(this);

		ll_reports.setOnClickListener(this);
		ll_contact.setOnClickListener(this);
		ll_tips.setOnClickListener(this);
		ll_share.setOnClickListener(this);

		context = this;

		// The app's versionCode is handed to MyDbHandeler. If the package lookup fails, the value
		// stays 0.
		int versionCode = 0;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		myDbHandeler = new MyDbHandeler(context, null, null, versionCode);

		tMgr = (TelephonyManager) getApplicationContext().getSystemService(
				Context.TELEPHONY_SERVICE);

		// Without READ_PHONE_STATE, init asks for it and returns here. The device ID, the network
		// checks, the contact service, the update check and the broadcast receiver below are all
		// skipped until onRequestPermissionsResult starts the screen again once it is granted.
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
			return;
		}
		try {
			// Any exception here is only logged, and the static IMEINo keeps its previous value,
			// which starts out empty.
			IMEINo = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

			Log.e("Hello", "IMEINo...." + IMEINo);

		} catch (Exception e) {			e.printStackTrace();
		}

		InterNet = haveInternet(this);

		service = new UmcContactService(this);

		preferences = getSharedPreferences("ContactFile", MODE_PRIVATE);
		Log.e("Last Count from prefernce is :", "" + lastCount);

		ad = new AlertDialog.Builder(this);
		// Resets the state and complainant lists so the pickers are rebuilt from scratch. The
		// static id lists would otherwise keep entries from a previous instance of this activity.
		list.clear();
		stateList.clear();
		stateNamelist.clear();
		stateIdlist.clear();
		regStateNamelist.clear();
		complaintArraylist.clear();
		regStateIdlist.clear();

		// parseDataToServerRes sets GetSharedPrefValue to 1 after a successful profile fetch. So
		// only a device that has already registered re-downloads its profile here, and only when a
		// connection is available.
		String sharedPrefValue = SharedPreference.getSharedPrefer(this,
				"GetSharedPrefValue");
		Log.e("sharedPrefValue", sharedPrefValue);
		if (sharedPrefValue.equalsIgnoreCase("1")) {

			if (haveInternet(getApplicationContext())) {
				new GetUserRegisDataAsyncTask().execute(IMEINo);
			}
		}

		// haveInternet treats roaming as offline. On a roaming connection, no count check runs and
		// only the location lookup happens.
		if (haveInternet(getApplicationContext())) {
			new CheckLastUpdate().execute("Is");
			Log.v("checklASTUPDATE", "checklASTUPDATE");
		} else {
			GetLocation();
			Log.v("GetLocation", "GetLocation");
		}

		// The receiver checks two actions, but onResume's filter lists only
		// push_notification_token_id. Either action subscribes to the global topic, and the token
		// action also logs its tokenId extra.
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// checking for type intent filter
				if (intent.getAction().equals(
						"registrationComplete")) {
					FirebaseMessaging.getInstance()
							.subscribeToTopic("global");

				} else if (intent.getAction().equals(
						"push_notification_token_id")) {
					// subscribe to the global topic
					FirebaseMessaging.getInstance().subscribeToTopic("global");

					String token_id = intent.getStringExtra("tokenId");

					Log.d("android_token_id",intent.getStringExtra("tokenId"));
				}
			}
		};

	}

	/**
	 * Registering here and unregistering in onPause means broadcasts reach the receiver only while
	 * the activity is in the foreground.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		LocalBroadcastManager.getInstance(this).registerReceiver(
				broadcastReceiver,
				new IntentFilter("push_notification_token_id"));
	}
	@Override
	protected void onPause() {
		super.onPause();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				broadcastReceiver);
	}

	/**
	 * locationManager stays null until GetLocation has run, hence the null check before removing
	 * updates.
	 */
	@Override
	protected void onDestroy() {
		// GetLocation registers locationListener again on each call; it is removed once here.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	/**
	 * Routes each tile by view id. Three tiles open CrimeActivity with a pagetitle and a
	 * categoryID of 1, 2 or 3; that extra is the only thing telling the screen which report to
	 * show. The remaining tiles open their own screens, most with just a pagetitle extra.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.card_view_criminal:
				intent = new Intent(getApplicationContext(), CrimeActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.crime));
				intent.putExtra("categoryID", "1");
				startActivity(intent);
				break;
			case R.id.card_view_Unauthorized_Person:
				intent = new Intent(RailwayMainActivityNew.this, GRP_RPF_PoliceInMyTrainActivity.class);
				startActivity(intent);

				break;
			case R.id.card_view_suspicious_person:
				intent = new Intent(getApplicationContext(), CrimeActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.unautorise_suspicious_person_new));
				intent.putExtra("categoryID", "2");
				startActivity(intent);
				break;
			case R.id.card_view_Suspicious_Object:
				intent = new Intent(getApplicationContext(), CrimeActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.suspicious_object));
				intent.putExtra("categoryID", "3");
				startActivity(intent);
				break;
			case R.id.iv_sos:
				intent = new Intent(getApplicationContext(), SendSms.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.Emergencyhelp_me));
				startActivity(intent);
				break;
			case R.id.ll_feedback:
				intent = new Intent(getApplicationContext(), FeedbackActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.FeedbackReports));
				startActivity(intent);
				break;
			case R.id.ll_reports:
				intent = new Intent(getApplicationContext(), GetReportSummaryActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.YourReports));
				startActivity(intent);
				break;
			case R.id.ll_contact:
				intent = new Intent(getApplicationContext(), RailwayContactActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.contact_list));
				startActivity(intent);
				break;
			case R.id.ll_tips:
				intent = new Intent(getApplicationContext(), NewsActivity.class);
				intent.putExtra("pagetitle",
						getResources().getString(R.string.usefultips_information));
				startActivity(intent);
				break;
			case R.id.ll_share:
				intent = new Intent(RailwayMainActivityNew.this, QIRT_LoginActivity.class);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	/**
	 * Builds a plain-text ACTION_SEND intent with the app name as subject and wraps it in a
	 * chooser. If starting it throws, the exception is only logged.
	 */
	private void shareMethod() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.app_name));
		sendIntent
				.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.info.grp_help");
		try {
			startActivity(Intent.createChooser(sendIntent,
					"GRP MP Help App Share Link!"));
		} catch (Exception e) {			Log.e("Exception in share", e.toString());
		}
	}

	/**
	 * Returns true only for an active, connected network that is not roaming. For example,
	 * connected Wi-Fi gives true, mobile data while roaming gives false, and no active network
	 * (info is null) gives false.
	 */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// test for connection
		if (info != null && info.isConnected()) {
			return !info.isRoaming();
		} else {
			return false;
		}

	}

	/**
	 * Runs on a worker thread from DownLoadContact. It posts key=getContactList to
	 * GRPPoliceHandler and turns each Table1 element of the XML reply into a ThanaContactDto. It
	 * returns ok once the stored contacts are replaced, or an empty string on any exception.
	 */
	private String DownloadContactToServer() {

		String resFinal = "";
		service = new UmcContactService(this);

		String result = "";

		ArrayList<ThanaContactDto> thanaContactList = new ArrayList<ThanaContactDto>();
		// The shared static parameter list is replaced with a fresh one holding only this call's
		// key, so no parameters carry over from an earlier request.
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"getContactList"));

		try {

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.GRPPoliceHandler,
					CommonUtilities.postParameters);

			Log.e("", "DownloadContactToServer..." + result);

			doc = XMLfunctions.XMLfromString(result.toString());

			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				ThanaContactDto thanaContactDto = new ThanaContactDto();
				thanaContactDto.setDesignation(XMLfunctions.getValue(e,
						"Designation"));
				thanaContactDto.setCategory(XMLfunctions
						.getValue(e, "Category"));
				thanaContactDto
						.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
				thanaContactDto.setName(XMLfunctions.getValue(e,
						"Nameof_Contact"));
				thanaContactDto.setStateid(XMLfunctions.getValue(e, "StateId"));
				// Contactid must parse as an int. A missing or non-numeric value throws, which
				// abandons the whole reply.
				thanaContactDto.setId(Integer.parseInt(XMLfunctions.getValue(e,
						"Contactid")));

				thanaContactList.add(thanaContactDto);

			}

			// The contact table is emptied only once the reply has parsed. If the download or the
			// parse fails, the stored contacts stay and "" is returned.
			service.delet();
			for (int i = 0; i < thanaContactList.size(); i++) {
				service.AddContact(thanaContactList.get(i));
			}
			resFinal = "ok";

		} catch (Exception e) {			resFinal = "";
		}

		return resFinal;

	}

	/**
	 * Follows the contact download pattern with key getSMSContact. Each Table1 becomes an SmsDTO
	 * whose SMSId, ComplaintType and MobileNo are all kept as strings, so no row can fail a number
	 * parse. Returns ok, or an empty string on any exception.
	 */
	private String DownloadSmsContactToServer() {
		service = new UmcContactService(this);

		String result = "";

		ArrayList<SmsDTO> thanaSmsList = new ArrayList<SmsDTO>();
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"getSMSContact"));

		try {

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.GRPPoliceHandler,
					CommonUtilities.postParameters);

			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				SmsDTO smsDTO = new SmsDTO();

				smsDTO.setSMSId(XMLfunctions.getValue(e, "SMSId"));
				smsDTO.setComplaintType(XMLfunctions.getValue(e,
						"ComplaintType"));
				smsDTO.setMobileNo(XMLfunctions.getValue(e, "MobileNo"));

				thanaSmsList.add(smsDTO);
			}
			// SMS rows are deleted only once the reply has parsed, as in the contact download, so
			// a failed request keeps them.
			service.deletsmsTable();
			for (int i = 0; i < thanaSmsList.size(); i++)
				service.AddSmsContact(thanaSmsList.get(i));

			result = "ok";

		} catch (Exception e) {			result = "";
		}

		return result;

	}

	/**
	 * Posts key=getMaxCount and returns the server's reply when it is a whole number.
	 * CheckLastUpdate compares that reply against lastCount to decide whether to refresh.
	 */
	private String CheckLastCount() {

		String result = "";
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"getMaxCount"));

		try {

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.GRPPoliceHandler,
					CommonUtilities.postParameters);
			// The value is parsed only to reject a non-numeric reply and is then discarded. The
			// untrimmed reply text is what gets returned, and CheckLastUpdate trims it before
			// converting.
			Integer.parseInt(result.trim());

		} catch (Exception e) {
			// On failure, or a reply that is not a whole number, the current lastCount is returned
			// as text. CheckLastUpdate then sees no newer count and skips the downloads.
			result = String.valueOf(lastCount);			Log.e("exception",e.toString());
		}
		Log.e("response in check Last Count method which it got from server on hitting url is:", "Response: alex here"+result);
		return result;

	}

	/**
	 * Posts key=getAllState and maps each Table1 element to a StatesDto with state_name and an int
	 * state_id. Returns ok once the table is rewritten, or an empty string if the request, the XML
	 * parse or any state_id parse throws.
	 */
	private String DownloadStatesToServer() {
		ArrayList<StatesDto> StatesList = new ArrayList<StatesDto>();

		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"getAllState"));

		try {

			String result = CustomHttpClient.executeHttpPost(
					CommonUtilities.GRPPoliceHandler,
					CommonUtilities.postParameters);

			doc = XMLfunctions.XMLfromString(result.toString());
			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);

				StatesDto stateDTO = new StatesDto();

				stateDTO.setStateName(XMLfunctions
						.getValue(e, "state_name"));

				stateDTO.setStateId(Integer.parseInt(XMLfunctions.getValue(e,
						"state_id")));

				StatesList.add(stateDTO);

			}

			// As in the contact downloads, the states table is cleared only after every row has
			// parsed. A failed request therefore keeps the previous states.
			service = new UmcContactService(this);
			service.deletState();

			for (int i = 0; i < StatesList.size(); i++) {
				service.AddStates(StatesList.get(i));
			}

			return "ok";

		} catch (Exception e) {			return "";
		}

	}

	/**
	 * Called from GetHelpNumberFromServer's worker thread. Posts key=helpnumber and stores the
	 * trimmed reply under mobileno in prefs_help. An empty reply or a failed request leaves the
	 * previously stored number in place.
	 */
	public void GetHelpNumber() {
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"helpnumber"));

		try {

			String result = CustomHttpClient.executeHttpPost(
					CommonUtilities.GRPPoliceHandler,
					CommonUtilities.postParameters).trim();

			Log.e("HELP MOBILE NUMBER HERE..........alex here", result);

			if (result.length() > 0) {
				// clear() removes every key in prefs_help before the put, so mobileno ends up as
				// the file's only entry.
				getSharedPreferences("prefs_help", MODE_PRIVATE)
						.edit()
						.clear()
						.putString(
								"mobileno",
								result).commit();
			}
		} catch (Exception ex) {			ex.printStackTrace();
		}

	}

	/**
	 * Registers for GPS updates every 2000 ms with no minimum distance and shows an alert if GPS
	 * is off. It then reads the last known GPS fix, falling back to the network provider. When a
	 * fix exists, its coordinates are stored and getState geocodes them at once. Without a fix,
	 * the coordinates and state_location keep their old values. Any exception, such as a
	 * SecurityException when location permission is missing, is logged and ends the method.
	 */
	private void GetLocation() {
		try {

			locationManager = (LocationManager) getApplicationContext()
					.getSystemService(Context.LOCATION_SERVICE);
			Log.e("Location MAnager", "" + locationManager);

			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 2000, 0,
					locationListener);

			// This check runs after requestLocationUpdates, so the listener is registered whether
			// or not GPS is enabled. The alert does not block, and the last-fix lookup below runs
			// straight after it is shown.
			final boolean enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!enabled) {
				createGpsDisabledAlert();
			}
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.e("Location after gps provider", "" + location);
			if (location == null) {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				Log.e("Location after network provider ", "" + location);
				if (location != null) {
					sourcelat = location.getLatitude();
					sourcelng = location.getLongitude();
					Log.e("lat", String.valueOf(sourcelat) + "ohh");
					Log.e("lng", String.valueOf(sourcelng) + "noo");
					getState();
				}
			} else {
				sourcelat = location.getLatitude();
				sourcelng = location.getLongitude();
				Log.e("lat", String.valueOf(sourcelat) + "else");
				Log.e("lng", String.valueOf(sourcelng) + "condition");
				getState();

			}
		} catch (Exception e) {			Log.e("Exception",e.toString());
		}
	}

	/**
	 * Keeps sourcelat and sourcelng current from GPS updates. It does not call getState, so
	 * state_location reflects only the fix that GetLocation read.
	 */
	public class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {
			if (loc != null) {
				sourcelat = loc.getLatitude();
				sourcelng = loc.getLongitude();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	/**
	 * state_location is the admin-area name from the last successful geocode and stays empty until
	 * one succeeds. state_id is the id matched by name when the state dialog's OK button is
	 * pressed.
	 */
	String state_location = "",state_id = "";
	/**
	 * Runs the Geocoder on the calling thread, which is the UI thread for every caller in this
	 * class, and asks for at most one address for the current coordinates. Only the admin area is
	 * kept, in state_location. An empty result, or an exception when the geocoder fails, leaves
	 * state_location unchanged.
	 */
	private void getState(){
		try{
			Geocoder geocoder = new Geocoder(this, Locale.getDefault());
			Log.e("sourcelat",sourcelat+"in getState method");
			Log.e("sourcelng",sourcelng+"in getState method");
			List<Address> addresses = geocoder.getFromLocation(sourcelat, sourcelng,1);
			if (addresses != null && addresses.size() > 0) {
				String address = addresses.get(0).getAddressLine(0);
				String city = addresses.get(0).getLocality();
				String state = addresses.get(0).getAdminArea();
				String country = addresses.get(0).getCountryName();
				String postalCode = addresses.get(0).getPostalCode();
				String knownName = addresses.get(0).getFeatureName();
				state_location = state;
			}
		}catch(Exception e){		e.printStackTrace();
		}
	}

	/**
	 * Shows an alert whose only button opens location settings through showGpsOptions. Dismissing
	 * the alert with back or an outside tap starts nothing.
	 */
	private void createGpsDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("GPS is disabled! Would you like to enable it?")
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								showGpsOptions();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Request code 100 tells onActivityResult to run GetLocation again when the user returns from
	 * location settings.
	 */
	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(gpsOptionsIntent, 100);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Builds a non-cancelable state picker. It first copies the stored stateId and stateName into
	 * stateID and statename, then resets the preferences to the fixed default pair. The button
	 * starts with the geocoded state_location, or with the placeholder text when no geocode has
	 * succeeded.
	 */
	private void ShowStateDailog(String message) {
		stateDialog = new Dialog(this);
		stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stateDialog.setCancelable(false);
		stateDialog.setContentView(R.layout.selectstate_dailog);
		btnState = (Button) stateDialog.findViewById(R.id.btnSelectState);
		stateID = SharedPreference.getSharedPrefer(this, "stateId");
		statename = SharedPreference.getSharedPrefer(this, "stateName");
		SharedPreference.setSharedPrefer(getApplicationContext(), "stateId",
				"6");
		SharedPreference.setSharedPrefer(getApplicationContext(), "stateName",
				"Madhya Pradesh");

		Log.e("=====", "======statename======" + statename);
		if (!state_location.equalsIgnoreCase("")) {
			btnState.setText(state_location);
		} else {
			btnState.setText("--Select State--");
		}

		// Reads states from the local store. When none are stored it starts DownLoadStates in the
		// background, but this tap still builds the picker from the rows already stored; a later
		// tap will see the downloaded ones.
		btnState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				stateList = service.getState();
				if (stateList.size() == 0) {
					new DownLoadStates().execute("yes");
				}
				for (int i = 0; i < stateList.size(); i++) {
					stateNamelist.add(stateList.get(i).getStateName());
					stateIdlist.add(stateList.get(i).getStateId());
				}
				String[] blockSpinneritems = stateNamelist
						.toArray(new String[stateNamelist.size()]);

				ShowDailogStateype("Select State", blockSpinneritems);
			}
		});


		// Refuses to close while the placeholder text is shown. Otherwise it sets the button back
		// to statename and writes stateID and that name as the stored pair, restoring the values
		// held before the last pick.
		Button btnback = (Button) stateDialog.findViewById(R.id.btnCloseD);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnState.getText().toString()
						.equalsIgnoreCase("--Select State--")) {

					CommanFunction
							.AboutBox("Please Select State",
									RailwayMainActivityNew.this);

				} else {
					btnState.setText(statename);
					SharedPreference.setSharedPrefer(getApplicationContext(),
							"stateId", stateID);
					SharedPreference.setSharedPrefer(getApplicationContext(),
							"stateName", btnState.getText().toString());
					Log.e("state id in cancel dialogs", "" + SharedPreference.getSharedPrefer(getApplicationContext(),
							"stateId"));
					Log.e("state name in cancel dialogs", "" + SharedPreference.getSharedPrefer(getApplicationContext(),
							"stateName"));
					stateDialog.dismiss();
				}

			}
		});

		// Matches the button text against stateList by name, ignoring case, and stores the
		// matching id and name. When nothing matches, state_id keeps its previous value, which
		// starts empty. Afterwards stateID takes state_id, and statename takes the geocoded
		// state_location rather than the picked text.
		Button btnok = (Button) stateDialog.findViewById(R.id.btnOk);
		btnok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String txt = btnState.getText().toString();
				if (txt.equals("--Select State--")) {

					CommanFunction
							.AboutBox("Please Select State",
									RailwayMainActivityNew.this);

				} else {

					// With an empty stateList, the list is loaded from the store and a download is
					// started. The loop below only sees what the store held at this moment.
					if (stateList.size() == 0) {
						stateList = service.getState();
						new DownLoadStates().execute("yes");
					}
					for (int i = 0; i < stateList.size(); i++) {
						if (txt.equalsIgnoreCase(stateList.get(i)
								.getStateName())) {
							state_id = String.valueOf(stateList.get(i).getStateId());
							Log.e("state_id",""+state_id);
							SharedPreference.setSharedPrefer(
									getApplicationContext(), "stateId", state_id);
							SharedPreference
									.setSharedPrefer(getApplicationContext(),
											"stateName", txt);

						} else {
							Log.e("no id id match", "ohh no");
						}
					}
					stateID = state_id;
					statename = state_location;
					Log.e("state_id",""+state_id);
					Log.e("statename",""+statename);

					Log.e("state id in dialogs", "" + SharedPreference.getSharedPrefer(getApplicationContext(),
							"stateId"));
					Log.e("state name in dialogs", "" + SharedPreference.getSharedPrefer(getApplicationContext(),
							"stateName"));
					stateDialog.dismiss();
				}
			}
		});
		stateDialog.show();

	}

	/**
	 * Ids sent with a registration. They are read at OK time from the keys the picker dialogs
	 * write, then set to 0 for the units the chosen complainant type does not use.
	 */
	String district_id = "", policeStation_id = "", zone_id = "", division_id = "";
	/**
	 * Opens a non-cancelable form prefilled from the stored profile that parseDataToServerRes
	 * writes. The complainant type decides which unit fields are visible, and each picker field
	 * fills its choices on first use. OK validates the form, resolves the ids, and then either
	 * submits the record or stores it offline.
	 */
	private void showRegistrationDialog() {
		registrationDialog = new Dialog(this);
		registrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		registrationDialog.setContentView(R.layout.dialog_regitration);
		registrationDialog.setCancelable(false);

		spinner_complaint_type = (EditText) registrationDialog
				.findViewById(R.id.spinner_complaint_type);
		edtDesignation = (EditText) registrationDialog
				.findViewById(R.id.edtDesignation);
		edtName = (EditText) registrationDialog.findViewById(R.id.edtName);
		edtmobileNo = (EditText) registrationDialog
				.findViewById(R.id.edtmobileNo);

		spinner_state_id = (EditText) registrationDialog
				.findViewById(R.id.spinner_state_id);
		edtRailwayPoliceDistrict = (EditText) registrationDialog
				.findViewById(R.id.edtRailwayPoliceDistrict);
		edtPoliceStation = (EditText) registrationDialog
				.findViewById(R.id.edtPoliceStation);
		edtZone = (EditText) registrationDialog.findViewById(R.id.edtZone);
		edtDivision = (EditText) registrationDialog
				.findViewById(R.id.edtDivision);
		edtRPFPost = (EditText) registrationDialog.findViewById(R.id.edtRPFPost);

		Button buttonOK = (Button) registrationDialog
				.findViewById(R.id.btn_ok);

		String UserRegistrationId = SharedPreference.getDataSharedPrefer(this,
				"UserRegistrationId");
		String strComplainantType = SharedPreference.getDataSharedPrefer(this,
				"ComplainantType");
		String strDesignation = SharedPreference.getDataSharedPrefer(this,
				"Designation");
		String strName = SharedPreference.getDataSharedPrefer(this, "Name");
		String strMobileNo = SharedPreference.getDataSharedPrefer(this, "MobileNo");
		String strStateId = SharedPreference.getSharedPrefer(this,
				"StateId");
		String strDistrict = SharedPreference.getDataSharedPrefer(this, "District");
		String strPoliceStation = SharedPreference.getDataSharedPrefer(this,
				"PoliceStation");
		String strZone = SharedPreference.getDataSharedPrefer(this, "Zone");
		String strDivision = SharedPreference.getDataSharedPrefer(this, "Division");
		String strRPFPost = SharedPreference.getDataSharedPrefer(this, "RPFPost");
		SharedPreference.getDataSharedPrefer(this, "ImeiNo");
		SharedPreference.getDataSharedPrefer(this,
				"CreatedDate");
		SharedPreference.getDataSharedPrefer(this,
				"UpdatedDate");


		// Visibility follows the complainant type. Passenger/Victim hides every unit field and
		// blanks the mobile number. GRP shows district and police station. RPF shows zone,
		// division and RPF post, and Railway Staff shows zone and division. Any other value,
		// including an empty profile, keeps the layout's default visibility.
		if(strComplainantType.equalsIgnoreCase("Passenger/Victim")) {
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.GONE);
			edtDivision.setVisibility(View.GONE);
			edtRPFPost.setVisibility(View.GONE);
			edtmobileNo.setText("");
		}
		else if (strComplainantType.equalsIgnoreCase("GRP")
				|| strComplainantType.equalsIgnoreCase("GRP")) {
			edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
			edtPoliceStation.setVisibility(View.VISIBLE);
			edtZone.setVisibility(View.GONE);
			edtDivision.setVisibility(View.GONE);
			edtRPFPost.setVisibility(View.GONE);

		} else if (strComplainantType.equalsIgnoreCase("RPF")) {
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.VISIBLE);
			edtDivision.setVisibility(View.VISIBLE);
			edtRPFPost.setVisibility(View.VISIBLE);

		} else if (strComplainantType.equalsIgnoreCase("Railway Staff")) {
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.VISIBLE);
			edtDivision.setVisibility(View.VISIBLE);
			edtRPFPost.setVisibility(View.GONE);

		}

		Log.e("jkj", UserRegistrationId);

		spinner_complaint_type.setText(strComplainantType);
		edtDesignation.setText(strDesignation);
		edtName.setText(strName);
		// A Passenger/Victim profile does not get its stored mobile number back, so the number
		// must be entered again each time.
		if(!strComplainantType.equalsIgnoreCase("Passenger/Victim"))
		edtmobileNo.setText(strMobileNo);

		// Online, the stored StateId is turned into a name by scanning stateList, which stays
		// empty until a state field has been tapped, so the field can open blank. Offline, it
		// shows the name saved under stateNAme_complaint at the last OK.
		if (CommonFunction.haveInternet(this)) {
			for (int i = 0; i < stateList.size(); i++) {
				int int_state_id = Integer.parseInt(strStateId);

				Log.e("int_state_id>>>.", "" + int_state_id);

				if (int_state_id == stateList.get(i).getStateId()) {
					String str_state_name = stateList.get(i).getStateName();

					spinner_state_id.setText(str_state_name);

				} else {
					Log.e("no id id match", "ohh no");
				}
			}
		} else {

			String StateName = SharedPreference.getSharedPrefer(this,
					"stateNAme_complaint");

			spinner_state_id.setText(StateName);

		}

		Log.e("str_District>>>>>>", strDistrict);

		// Profile values may hold the literal text null for an unset unit. Such a value is shown
		// as an empty field rather than as that text.
		if (!strDistrict.equalsIgnoreCase(null) && !strDistrict.equalsIgnoreCase("null")) {
			edtRailwayPoliceDistrict.setText(strDistrict);
		} else {
			edtRailwayPoliceDistrict.setText("");
		}

		if (!strPoliceStation.equalsIgnoreCase(null) && !strPoliceStation.equalsIgnoreCase("null")) {
			edtPoliceStation.setText(strPoliceStation);
		} else {
			edtPoliceStation.setText("");
		}

		if (!strZone.equalsIgnoreCase(null) && !strZone.equalsIgnoreCase("null")) {
			edtZone.setText(strZone);
		} else {
			edtZone.setText("");
		}

		if (!strDivision.equalsIgnoreCase(null) && !strDivision.equalsIgnoreCase("null")) {
			edtDivision.setText(strDivision);
		} else {
			edtDivision.setText("");
		}

		edtRPFPost.setText(strRPFPost);

		// The four choices are added only when the list is empty, so repeated taps do not
		// duplicate them.
		spinner_complaint_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (complaintArraylist.isEmpty()) {
					complaintArraylist.add("Passenger/Victim");
					complaintArraylist.add("GRP");
					complaintArraylist.add("RPF");
					complaintArraylist.add("Railway Staff");
				}
				String[] blockSpinneritems = complaintArraylist
						.toArray(new String[complaintArraylist.size()]);

				ShowDailogComplaintType("Select Complainant Type",
						blockSpinneritems);

			}
		});

		// When online and no districts are held in memory, this fetches the districts for StateId,
		// provided it is not 0. A list already held in memory is shown without a network call.
		// Offline, it shows the in-memory list or falls back to the district JSON saved by the
		// last successful fetch.
		edtRailwayPoliceDistrict.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String state_id = SharedPreference.getSharedPrefer(
						RailwayMainActivityNew.this, "StateId");

				if (CommonFunction.haveInternet(RailwayMainActivityNew.this.context)) {
					if (getDistrictDtoList.isEmpty()) {
						// A StateId of 0 is treated as no state chosen, and the user is told to
						// pick one first.
						if (!state_id.equalsIgnoreCase("0")) {
							new GetRailwayDistrictAsyncTask().execute(state_id);
						} else {
							CommonFunction.AlertBox(
									"Please Select State First !",
									RailwayMainActivityNew.this);
						}
					} else {
						policeDistrictNamelist.clear();
						policeDistrictIdlist.clear();
						for (int i = 0; i < getDistrictDtoList.size(); i++) {
							policeDistrictNamelist
									.add(getDistrictDtoList.get(i)
											.getDistrictName());
							policeDistrictIdlist.add(getDistrictDtoList.get(i)
									.getDistrictId());
						}

						String[] blockSpinneritems = policeDistrictNamelist
								.toArray(new String[policeDistrictNamelist
										.size()]);

						ShowPoliceDistrictDialog("Select District",
								blockSpinneritems);

					}
				} else {
					if (getDistrictDtoList.size() > 0) {
						policeDistrictNamelist.clear();
						policeDistrictIdlist.clear();
						for (int i = 0; i < getDistrictDtoList.size(); i++) {
							policeDistrictNamelist
									.add(getDistrictDtoList.get(i)
											.getDistrictName());
							policeDistrictIdlist.add(getDistrictDtoList.get(i)
									.getDistrictId());
						}

						String[] blockSpinneritems = policeDistrictNamelist
								.toArray(new String[policeDistrictNamelist.size()]);

						ShowPoliceDistrictDialog("Select District",
								blockSpinneritems);
					} else {
						setRailwayDistrictData();
					}

				}

			}
		});

		// Requires policeDistrictId to be something other than 0. Online, it always fetches the
		// stations for that district again, so a change of district yields a fresh list. Offline,
		// it reuses the in-memory list or the stored copy.
		edtPoliceStation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String policeDistrictId = SharedPreference.getSharedPrefer(
						RailwayMainActivityNew.this, "policeDistrictId");

				if (!policeDistrictId.equalsIgnoreCase("0")) {
					boolean isOnline = CommonFunction
							.haveInternet(RailwayMainActivityNew.this.context);
					if (isOnline) {
						new GetPoliceStationAsyncTask().execute(policeDistrictId);
					} else {
						if (getPoliceStationDtoList.size() > 0) {
							policeStationNamelist.clear();
							policeStationIdlist.clear();
							for (int x = 0; x < getPoliceStationDtoList
									.size(); x++) {
								policeStationNamelist.add(getPoliceStationDtoList
										.get(x).getGRPPoliceStationName());
								policeStationIdlist
										.add(getPoliceStationDtoList.get(x)
												.getGRPPoliceStationId());
							}

							String[] blockSpinneritems = policeStationNamelist
									.toArray(new String[policeStationNamelist
											.size()]);

							ShowPoliceStationDialog("Select police station name",
									blockSpinneritems);
						} else {
							setPoliceStationData();
						}

					}
				} else {
					CommonFunction
							.AlertBox(
									"Please Select Railway Police District First !",
									RailwayMainActivityNew.this);
				}

			}
		});

		// Zones depend only on the state, so once getZoneDtoList is filled it is reused even when
		// online. An empty list with StateId 0 asks for a state first.
		edtZone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String state_id = SharedPreference
						.getSharedPrefer(RailwayMainActivityNew.this, "StateId");

				if (CommonFunction.haveInternet(RailwayMainActivityNew.this.context)) {
					if (getZoneDtoList.isEmpty()) {
						if (!state_id.equalsIgnoreCase("0")) {
							new GetZoneAsyncTask().execute(state_id);
						} else {
							CommonFunction.AlertBox(
									"please Select State First !",
									RailwayMainActivityNew.this);
						}
					} else if (getZoneDtoList.size() > 0) {
						zoneNamelist.clear();
						zoneIdlist.clear();
						for (int i = 0; i < getZoneDtoList.size(); i++) {
							zoneNamelist.add(getZoneDtoList.get(i)
									.getZoneName());
							zoneIdlist.add(getZoneDtoList.get(i).getZoneId());
						}

						String[] blockSpinneritems = zoneNamelist
								.toArray(new String[zoneNamelist.size()]);

						ShowZoneDialog("Zone", blockSpinneritems);

					}
				} else {
					if (getZoneDtoList.size() > 0) {
						zoneNamelist.clear();
						zoneIdlist.clear();
						for (int i = 0; i < getZoneDtoList.size(); i++) {
							zoneNamelist.add(getZoneDtoList.get(i)
									.getZoneName());
							zoneIdlist.add(getZoneDtoList.get(i).getZoneId());
						}

						String[] blockSpinneritems = zoneNamelist
								.toArray(new String[zoneNamelist.size()]);

						ShowZoneDialog("Zone", blockSpinneritems);
					} else {
						setZoneData();
					}

				}

			}
		});

		// Divisions for the stored zoneId are fetched on every online tap. Offline, the handler
		// reuses the in-memory list or the stored copy.
		edtDivision.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String zone_id = SharedPreference.getSharedPrefer(
						RailwayMainActivityNew.this, "zoneId");
				if (CommonFunction.haveInternet(RailwayMainActivityNew.this.context)) {
					new GetDivisionAsyncTask().execute(zone_id);
				} else {
					if (getDivisionDtoList.size() > 0) {
						divisionNamelist.clear();
						divisionIdlist.clear();
						for (int i = 0; i < getDivisionDtoList.size(); i++) {
							divisionNamelist.add(getDivisionDtoList.get(i)
									.getDivisionName());
							divisionIdlist.add(getDivisionDtoList.get(i)
									.getDivisionId());
						}

						String[] blockSpinneritems = divisionNamelist
								.toArray(new String[divisionNamelist.size()]);

						ShowDivisionDialog("Division", blockSpinneritems);
					} else {
						setDivisionData();
					}

				}

			}
		});

		// Rebuilds the registration state picker from stored states on each tap. Both parallel
		// lists are cleared first so positions line up. With nothing stored, it starts
		// DownLoadStates and this tap shows an empty picker.
		spinner_state_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stateList = service.getState();
				regStateNamelist.clear();
				regStateIdlist.clear();
				if (stateList.size() == 0) {
					new DownLoadStates().execute("yes");
				}
				for (int i = 0; i < stateList.size(); i++) {
					regStateNamelist.add(stateList.get(i).getStateName());
					regStateIdlist.add(stateList.get(i).getStateId());
				}
				String[] blockSpinneritems = regStateNamelist
						.toArray(new String[regStateNamelist.size()]);

				ShowDailogRegStateype("Select State", blockSpinneritems);

			}
		});

		// Acts only when checkValidation passes. It saves the state name for offline display,
		// resolves that name to an id through stateList, reads the unit ids from preferences, and
		// zeroes the ones the complainant type does not use. It then submits online or stores the
		// record locally.
		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (checkValidation()) {

					ComplainantType = spinner_complaint_type.getText()
							.toString();
					Designation = edtDesignation.getText().toString();
					Name = edtName.getText().toString();
					MobileNo = edtmobileNo.getText().toString();

					String stateid_complaint = spinner_state_id.getText().toString();
					SharedPreference.setSharedPrefer(RailwayMainActivityNew.this,
							"stateNAme_complaint",stateid_complaint);

					// Finds the id by a case-insensitive name match in stateList. If nothing
					// matches, StateId_dialog keeps its earlier value, which starts at 0, and that
					// value is what gets sent.
					for (int i = 0; i < stateList.size(); i++) {
						String str_state_name = spinner_state_id.getText()
								.toString();
						Log.e(" upload state  name", "" + stateList.get(i).getStateName());

						Log.e("int_state_id>>>.", "" + str_state_name);

						if (str_state_name.equalsIgnoreCase(stateList.get(i).getStateName())) {
							StateId_dialog = stateList.get(i).getStateId();

							Log.e("str_state_name", "" + StateId_dialog);

						} else {
							Log.e("no id id match", "ohh no");
						}

					}
					StateId = String.valueOf(StateId_dialog);

					District = edtRailwayPoliceDistrict.getText().toString();
					PoliceStation = edtPoliceStation.getText().toString();
					Zone = edtZone.getText().toString();
					Division = edtDivision.getText().toString();
					RPFPost = edtRPFPost.getText().toString();
					ImeiNo = IMEINo;


					district_id = SharedPreference.getSharedPrefer(RailwayMainActivityNew.this,"policeDistrictId");
					policeStation_id = SharedPreference.getSharedPrefer(RailwayMainActivityNew.this,"policeStationId");
					zone_id = SharedPreference.getSharedPrefer(RailwayMainActivityNew.this,"zoneId");
					division_id = SharedPreference.getSharedPrefer(RailwayMainActivityNew.this,"divisionId");

					// Example: for RPF, district_id and policeStation_id become 0 while zone,
					// division and RPFPost are kept. For GRP, zone and division become 0 and
					// RPFPost is emptied. A type outside these four keeps every value read from
					// preferences.
					if (ComplainantType.equalsIgnoreCase("Passenger/Victim")) {
						district_id = "0";
						policeStation_id = "0";
						zone_id = "0";
						division_id = "0";
						RPFPost = "";
					}
					else if (ComplainantType.equalsIgnoreCase("GRP")) {
						zone_id = "0";
						division_id = "0";
						RPFPost = "";
					}
					else if (ComplainantType.equalsIgnoreCase("RPF")) {
						district_id = "0";
						policeStation_id = "0";
					}
					else if (ComplainantType.equalsIgnoreCase("Railway Staff")) {
						district_id = "0";
						policeStation_id = "0";
						RPFPost = "";
					}

					// The argument order must match the params indexes read in
					// AddUserRegisAsyncTask.doInBackground, from 0 for the type to 10 for the
					// device id.
					if (CommonFunction.haveInternet(RailwayMainActivityNew.this)) {
						new AddUserRegisAsyncTask().execute(ComplainantType,
								Designation, Name, MobileNo, StateId,
								district_id, policeStation_id,
								zone_id, division_id, RPFPost, ImeiNo);
					} else {
						InsertDataIntoDatabase(ComplainantType, Designation,
								Name, MobileNo, StateId,
								district_id, policeStation_id,
								zone_id, division_id, RPFPost, ImeiNo);
					}
				}
			}
		});

		registrationDialog.show();
	}

	/**
	 * Shows names in a list dialog. A click at position p puts the name in edtDivision and saves
	 * divisionIdlist.get(p) as divisionId. This depends on divisionIdlist having been filled in
	 * the same order as the array passed in.
	 */
	public void ShowDivisionDialog(String title, final String[] divisionList) {
		Log.v("", "inside dialog");

		DivisionDialogType = new Dialog(RailwayMainActivityNew.this);
		DivisionDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DivisionDialogType.setContentView(R.layout.spinercustom);
		DivisionDialogType.show();

		ListView listview = (ListView) DivisionDialogType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) DivisionDialogType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, divisionList);
		listview.setAdapter(blokchoiveitem);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				edtDivision.setText(divisionList[position]);
				divisionID_value = divisionIdlist.get(position);
				Log.e("=====", "======Division ID_value ======" + divisionID_value);
				Log.e("=====", "======division name ======" + edtDivision.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(), "divisionId",
						String.valueOf(divisionID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(), "divisionName",
						edtDivision.getText().toString());
				isselected = true;
				DivisionDialogType.dismiss();
			}
		});

	}

	/**
	 * Fetches districts for a state id over SOAP on a worker thread. Back on the UI thread, it
	 * caches the reply and shows the picker through setRailwayDistrictData. A reply containing
	 * lowercase fail is neither parsed nor cached.
	 */
	public class GetRailwayDistrictAsyncTask extends
			AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String state_id_reg = params[0];
			Log.e("state_id_reg", state_id_reg);
			return CallApiForGetPoliceDistrict(state_id_reg);
		}

		/**
		 * The spinner is dismissed before the check, so it closes whatever the reply is.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result get complaint", result);
			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {
				pd.dismiss();
				parsePoliceDictrictResponse(result);

			}
		}

		/**
		 * Sends StateId in a SOAP 1.1 envelope with dotNet set and returns the primitive response
		 * as text. On an IOException or XmlPullParserException, it logs the error and returns a
		 * fixed No Record Found reply instead.
		 */
		public String CallApiForGetPoliceDistrict(String State_id) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_GET_DISTRICT);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("StateId");
			objPI.setValue(State_id);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_GET_DISTRICT, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				Log.e("Response in get Police district", "" + response.toString());

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * Accepts a reply only when Result is True and a District array is present; getJSONArray
		 * throws if the array is missing, so such a reply never reaches the cache. False, Fail and
		 * No Record Found do nothing visible, and parse errors are only logged. The in-memory list
		 * is cleared first, so a failed reply leaves it empty and the next online tap fetches
		 * again.
		 */
		public void parsePoliceDictrictResponse(String strRes) {
			try {
				getDistrictDtoList.clear();
				JSONObject json = new JSONObject(strRes);
				String result = json.getString("Result");
				if (result.equalsIgnoreCase("True")) {
					JSONArray array = json.getJSONArray("District");
					// The whole reply, including Result, is re-serialized, stored in place of the
					// GetPoliceDistrict table, and later parsed by setRailwayDistrictData with
					// Gson.
					String districtJson = json.toString();

					myDbHandeler.deleteAllTableData("GetPoliceDistrict");

					myDbHandeler.addPoliceDistrict(districtJson);

					setRailwayDistrictData();

				} else if (result.equalsIgnoreCase("False")) {
				} else if (result.equalsIgnoreCase("Fail")) {
				} else if (result.equalsIgnoreCase("No Record Found")) {
				} else {
					Log.e("error", "error 404");
				}
			} catch (Exception e) {				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the cached division JSON, deserializes it with Gson into DivisionDto and, when it has
	 * entries, rebuilds the parallel name and id lists and shows the picker. Any failure, such as
	 * no usable stored JSON, lands in the catch, which asks the user to connect.
	 */
	private void setDivisionData() {
		try {
			getDivisionDtoList.clear();
			String divisionString = myDbHandeler.getDivision();

			DivisionDto divisionDto = new Gson().fromJson(divisionString,
					DivisionDto.class);
			// The field is replaced by the list Gson built, so the earlier clear() matters only
			// when reading or parsing throws.
			getDivisionDtoList = divisionDto.getDivision();
			if (getDivisionDtoList.size() > 0) {
				divisionNamelist.clear();
				divisionIdlist.clear();
				for (int i = 0; i < getDivisionDtoList.size(); i++) {
					divisionNamelist.add(getDivisionDtoList.get(i)
							.getDivisionName());
					divisionIdlist.add(getDivisionDtoList.get(i)
							.getDivisionId());
				}

				String[] divisionAry = divisionNamelist
						.toArray(new String[divisionNamelist.size()]);

				ShowDivisionDialog("Division", divisionAry);
			}

		} catch (Exception ex) {			ex.printStackTrace();
			CommonFunction
					.AboutBox("Please connect to internet", RailwayMainActivityNew.this);
		}
	}

	/**
	 * Works like setDivisionData for districts. The parsed DistrictDto fills
	 * policeDistrictNamelist and policeDistrictIdlist in one loop before the picker opens, and a
	 * failure falls back to the connect prompt.
	 */
	private void setRailwayDistrictData() {
		try {
			getDistrictDtoList.clear();
			String districtString = myDbHandeler.getPoliceDistrict();

			DistrictDto districtDto = new Gson().fromJson(districtString,
					DistrictDto.class);
			getDistrictDtoList = districtDto.getDistrict();
			if (getDistrictDtoList.size() > 0) {
				policeDistrictNamelist.clear();
				policeDistrictIdlist.clear();
				for (int i = 0; i < getDistrictDtoList.size(); i++) {
					policeDistrictNamelist.add(getDistrictDtoList.get(i)
							.getDistrictName());
					policeDistrictIdlist.add(getDistrictDtoList.get(i)
							.getDistrictId());
				}

				String[] districtNameAry = policeDistrictNamelist
						.toArray(new String[policeDistrictNamelist.size()]);

				ShowPoliceDistrictDialog("Select District", districtNameAry);
			}

		} catch (Exception ex) {			ex.printStackTrace();
			CommonFunction
					.AboutBox("Please connect to internet", RailwayMainActivityNew.this);
		}
	}

	/**
	 * A click at position p shows the district name and stores policeDistrictIdlist.get(p) as
	 * policeDistrictId. The police station field reads that value as its precondition.
	 */
	public void ShowPoliceDistrictDialog(String title,
			final String[] policeDistrictList) {
		Log.v("", "inside dialog");

		policeDistrictDialogType = new Dialog(RailwayMainActivityNew.this);
		policeDistrictDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policeDistrictDialogType.setContentView(R.layout.spinercustom);
		policeDistrictDialogType.show();

		ListView listview = (ListView) policeDistrictDialogType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) policeDistrictDialogType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style,
				policeDistrictList);
		listview.setAdapter(blokchoiveitem);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				edtRailwayPoliceDistrict.setText(policeDistrictList[position]);
				policeDistrictID_value = policeDistrictIdlist.get(position);

				Log.e("=====", "======police District ID ======" + policeDistrictID_value);

				Log.e("=====",
						"======police District ======"
								+ edtRailwayPoliceDistrict.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeDistrictId", String.valueOf(policeDistrictID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeDistrictName", edtRailwayPoliceDistrict.getText()
								.toString());

				isselected = true;
				policeDistrictDialogType.dismiss();

			}
		});

	}

	/**
	 * Works like setDivisionData for police stations, reading the JSON cached under
	 * GetPoliceStation and filling the station name and id lists together.
	 */
	private void setPoliceStationData() {
		try {
			getPoliceStationDtoList.clear();
			String policeString = myDbHandeler.getPoliceStation();

			PoliceStationDto policeStationDto = new Gson().fromJson(
					policeString, PoliceStationDto.class);
			getPoliceStationDtoList = policeStationDto.getPoliceStation();
			if (getPoliceStationDtoList.size() > 0) {
				policeStationNamelist.clear();
				policeStationIdlist.clear();
				for (int i = 0; i < getPoliceStationDtoList.size(); i++) {
					policeStationNamelist.add(getPoliceStationDtoList.get(i)
							.getGRPPoliceStationName());
					policeStationIdlist.add(getPoliceStationDtoList.get(i)
							.getGRPPoliceStationId());
				}

				String[] policeStationNameAry = policeStationNamelist
						.toArray(new String[policeStationNamelist.size()]);

				ShowPoliceStationDialog("Select police station name",
						policeStationNameAry);
			}

		} catch (Exception ex) {			ex.printStackTrace();
			CommonFunction
					.AboutBox("Please connect to internet", RailwayMainActivityNew.this);
		}
	}

	/**
	 * Stores the picked station's id under policeStationId, where the registration OK button reads
	 * it.
	 */
	public void ShowPoliceStationDialog(String title,
			final String[] policeStationList) {
		Log.v("", "inside dialog");

		policeStationDialogType = new Dialog(RailwayMainActivityNew.this);
		policeStationDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policeStationDialogType.setContentView(R.layout.spinercustom);
		policeStationDialogType.show();

		ListView listview = (ListView) policeStationDialogType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) policeStationDialogType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style,
				policeStationList);
		listview.setAdapter(blokchoiveitem);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				edtPoliceStation.setText(policeStationList[position]);

				policeStationID_value = policeStationIdlist.get(position);

				Log.e("=====", "======police Station ID ======" + policeStationID_value);
				Log.e("=====",
						"======police Station name ======"
								+ edtPoliceStation.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeStationId", String.valueOf(policeStationID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeStationName", edtPoliceStation.getText()
								.toString());

				isselected = true;
				policeStationDialogType.dismiss();

			}
		});

	}

	/**
	 * Fetches the stations for a district id over SOAP. The worker thread returns the raw text,
	 * and the UI thread parses it, caches it and opens the picker.
	 */
	public class GetPoliceStationAsyncTask extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String district_id = params[0];
			Log.e("state_id_reg", district_id);
			return CallApiForGetPoliceStation(district_id);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result get complaint", result);
			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {
				pd.dismiss();
				parsePoliceStationResponse(result);

			}
		}

		/**
		 * The district id is sent as DistrictId. The caller passes the stored policeDistrictId.
		 */
		public String CallApiForGetPoliceStation(String District_id) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_GETPOLICESTATION);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("DistrictId");
			objPI.setValue(District_id);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_GETPOLICESTATION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				Log.e("Response in get Police Station", "" + response.toString());

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * Same flow as the district parser for the PoliceStation array, except that False and Fail
		 * show No List Found. The in-memory list is emptied first, whatever the reply.
		 */
		public void parsePoliceStationResponse(String strRes) {
			try {
				getPoliceStationDtoList.clear();
				JSONObject json = new JSONObject(strRes);
				String result = json.getString("Result");

				if (result.equalsIgnoreCase("True")) {
					JSONArray array = json.getJSONArray("PoliceStation");

					String policeStationJson = json.toString();

					myDbHandeler.deleteAllTableData("GetPoliceStation");

					myDbHandeler.addPoliceStation(policeStationJson);

					setPoliceStationData();

				} else if (result.equalsIgnoreCase("False")) {
					CommonFunction.AlertBox("No List Found",RailwayMainActivityNew.this);
				} else if (result.equalsIgnoreCase("Fail")) {
					CommonFunction.AlertBox("No List Found",RailwayMainActivityNew.this);
				} else if (result.equalsIgnoreCase("No Record Found")) {
				} else {
					Log.e("error", "error 404");
				}
			} catch (Exception e) {				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the picked zone's id under zoneId, which the division field sends when it fetches
	 * divisions.
	 */
	public void ShowZoneDialog(String title, final String[] zoneList) {
		Log.v("", "inside dialog");

		ZoneDialogType = new Dialog(RailwayMainActivityNew.this);
		ZoneDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ZoneDialogType.setContentView(R.layout.spinercustom);
		ZoneDialogType.show();

		ListView listview = (ListView) ZoneDialogType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) ZoneDialogType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, zoneList);
		listview.setAdapter(blokchoiveitem);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				edtZone.setText(zoneList[position]);
				zoneID_value = zoneIdlist.get(position);
				Log.e("=====", "======zone ID_value ======" + zoneID_value);
				Log.e("=====", "======zone name ======" + edtZone.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(), "zoneId",
						String.valueOf(zoneID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(), "zoneName",
						edtZone.getText().toString());
				isselected = true;
				ZoneDialogType.dismiss();

			}
		});

	}

	/**
	 * Works like setDivisionData for zones, using the JSON cached under GetZone and the ZoneRegDto
	 * type.
	 */
	private void setZoneData() {
		try {
			getZoneDtoList.clear();
			String zoneString = myDbHandeler.getZone();
			ZoneRegDto zoneDto = new Gson().fromJson(zoneString,
					ZoneRegDto.class);
			getZoneDtoList = zoneDto.getZone();
			if (getZoneDtoList.size() > 0) {
				zoneNamelist.clear();
				zoneIdlist.clear();
				for (int i = 0; i < getZoneDtoList.size(); i++) {
					zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
					zoneIdlist.add(getZoneDtoList.get(i).getZoneId());
				}

				String[] zoneAry = zoneNamelist.toArray(new String[zoneNamelist
						.size()]);

				ShowZoneDialog("Zone", zoneAry);
			}

		} catch (Exception ex) {			ex.printStackTrace();
			CommonFunction
					.AboutBox("Please connect to internet", RailwayMainActivityNew.this);
		}
	}

	/**
	 * Fetches the zones for a state id. The UI thread parses the reply through parseZoneResponse
	 * unless it contains lowercase fail.
	 */
	public class GetZoneAsyncTask extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String state_id_reg = params[0];
			Log.e("state_id_reg", state_id_reg);
			return CallApiForGetZone(state_id_reg);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result get complaint", result);
			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {
				pd.dismiss();
				parseZoneResponse(result);

			}
		}

		/**
		 * Sends StateId to the zone method and returns the response text. On a transport or XML
		 * error, it returns the fixed No Record Found reply.
		 */
		public String CallApiForGetZone(String State_id) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_GET_ZONE);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("StateId");
			objPI.setValue(State_id);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_GET_ZONE, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				Log.e("Response in zone data", "" + response.toString());

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * On True with a Zone array, replaces the GetZone table with the whole reply and opens the
		 * picker. The other results leave the cleared in-memory list empty.
		 */
		public void parseZoneResponse(String strRes) {
			try {
				getZoneDtoList.clear();
				JSONObject json = new JSONObject(strRes);
				String result = json.getString("Result");
				if (result.equalsIgnoreCase("True")) {
					JSONArray array = json.getJSONArray("Zone");

					String zoneJson = json.toString();

					myDbHandeler.deleteAllTableData("GetZone");

					myDbHandeler.addZone(zoneJson);

					setZoneData();
				} else if (result.equalsIgnoreCase("False")) {
				} else if (result.equalsIgnoreCase("Fail")) {
				} else if (result.equalsIgnoreCase("No Record Found")) {
				} else {
					Log.e("error", "error 404");
				}
			} catch (Exception e) {				e.printStackTrace();
			}
		}

	}

	/**
	 * Fetches the divisions for a zone id. The picker opens only after a True reply has been
	 * cached.
	 */
	public class GetDivisionAsyncTask extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String zone_id = params[0];
			Log.e("zone id", zone_id);
			return CallApiForGetDivision(zone_id);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result get complaint", result);
			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {
				pd.dismiss();
				parseDivisionResponse(result);

			}
		}

		/**
		 * Sends ZoneId to the division method and returns the response text, or the fixed No
		 * Record Found reply on a transport or XML error.
		 */
		public String CallApiForGetDivision(String Zone_id) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_GET_DIVISION);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("ZoneId");
			objPI.setValue(Zone_id);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_GET_DIVISION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				Log.e("Response in get Police district", "" + response.toString());

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * On True with a Division array, replaces the GetDivision table and opens the picker.
		 * False and Fail show No List Found.
		 */
		public void parseDivisionResponse(String strRes) {
			try {
				getDivisionDtoList.clear();
				JSONObject json = new JSONObject(strRes);
				String result = json.getString("Result");
				if (result.equalsIgnoreCase("True")) {
					JSONArray array = json.getJSONArray("Division");

					String divisionJson = json.toString();

					myDbHandeler.deleteAllTableData("GetDivision");

					myDbHandeler.addDivision(divisionJson);

					setDivisionData();
				} else if (result.equalsIgnoreCase("False")) {
					CommonFunction.AlertBox("No List Found",RailwayMainActivityNew.this);
				} else if (result.equalsIgnoreCase("Fail")) {
					CommonFunction.AlertBox("No List Found",RailwayMainActivityNew.this);
				} else if (result.equalsIgnoreCase("No Record Found")) {
				} else {
					Log.e("error", "error 404");
				}
			} catch (Exception e) {				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the registration locally when offline, with the same zeroed ids as the online path.
	 * The dialog closes and a toast appears only when regRecord returns a non-zero id; otherwise
	 * the form stays open without a message.
	 */
	private void InsertDataIntoDatabase(String complainantType, String designation,
										String name, String mobileNo,
										String stateId, String district_id,
										String policeStation_id, String zone_id,
										String division_id, String rPFPost,
										String imeiNo) {

		RegRecordDto regRecordDto = new RegRecordDto();

		regRecordDto.setComplainantType(complainantType);
		regRecordDto.setDesignation(designation);
		regRecordDto.setName(name);
		regRecordDto.setMobileNo(mobileNo);
		regRecordDto.setStateId(stateId);
		regRecordDto.setDistrict_id(district_id);
		regRecordDto.setPoliceStation_id(policeStation_id);
		regRecordDto.setZone_id(zone_id);
		regRecordDto.setDivision_id(division_id);
		regRecordDto.setRPFPost(rPFPost);
		regRecordDto.setImeiNo(imeiNo);

		Log.e("district_id",district_id + " policeStation_id"+ policeStation_id +"zone_id"+ zone_id +"division_id"+ division_id);

		long insertId = myDbHandeler.regRecord(regRecordDto);
		if (insertId != 0) {
			Toast.makeText(getApplicationContext(), "Record Stored Offline",
					Toast.LENGTH_LONG).show();
			registrationDialog.dismiss();
		}

	}

	/**
	 * Checks the fields in order and stops at the first failure, showing its message and keeping
	 * it in msg. The order is complainant type, designation, name, mobile present, mobile length,
	 * and state. The unit fields are not checked here.
	 */
	private boolean checkValidation() {
		if (spinner_complaint_type.getText().toString().trim()
				.equalsIgnoreCase("")) {
			msg = "Select complainant type !";
			CommonFunction
					.AlertBox("Select complainant type !", this);
			return false;
		} else if (edtDesignation.getText().toString().trim()
				.equalsIgnoreCase("")) {
			msg = "Designation Required !";
			CommonFunction
					.AlertBox("Designation Required !", this);
			return false;
		} else if (edtName.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Name Required !";
			CommonFunction
					.AlertBox("Name Required !", this);
			return false;
		} else if (edtmobileNo.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Mobile Number Required !";
			CommonFunction
					.AlertBox("Mobile Number Required !", RailwayMainActivityNew.this);
			return false;
		} else if (edtmobileNo.getText().toString().length() < 10) {
			msg = "Invalid Mobile Number !";
			CommonFunction
					.AlertBox("Invalid Mobile Number !", RailwayMainActivityNew.this);
			return false;
		} else if (spinner_state_id.getText().toString().trim()
				.equalsIgnoreCase("")) {
			msg = "State of Zonal Headquarter Required !";
			CommonFunction
					.AlertBox("State of Zonal Headquarter Required !", RailwayMainActivityNew.this);
			return false;
		}

		return true;

	}

	/**
	 * Submits the eleven registration values over SOAP. Unless the reply contains lowercase fail,
	 * it closes the dialog and immediately fetches the profile by device id. That fetch stores the
	 * server's copy in preferences and sets GetSharedPrefValue.
	 */
	public class AddUserRegisAsyncTask extends
			AsyncTask<String, String, String> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();

		}

		@Override
		protected String doInBackground(String... params) {

			String Str_ComplainantType = params[0];
			String Str_Designation = params[1];
			String Str_Name = params[2];
			String Str_MobileNo = params[3];
			String Str_StateId = params[4];
			String Str_District = params[5];
			String Str_PoliceStation = params[6];
			String Str_Zone = params[7];
			String Str_Division = params[8];
			String Str_RPFPost = params[9];
			String Str_ImeiNo = params[10];

			Log.e("Str_ComplainantType", "" + Str_ComplainantType);
			Log.e("Str_Designation", "" + Str_Designation);
			Log.e("Str_Name", "" + Str_Name);
			Log.e("Str_MobileNo", "" + Str_MobileNo);
			Log.e("Str_StateId", "" + Str_StateId);
			Log.e("Str_District", "" + Str_District);
			Log.e("Str_PoliceStation", "" + Str_PoliceStation);
			Log.e("Str_Zone", "" + Str_Zone);
			Log.e("Str_Division", "" + Str_Division);
			Log.e("Str_RPFPost", "" + Str_RPFPost);
			Log.e("Str_ImeiNo", "" + Str_ImeiNo);


			return CallApiForAddRegistrationServer(Str_ComplainantType, Str_Designation,
					Str_Name, Str_MobileNo, Str_StateId, Str_District, Str_PoliceStation,
					Str_Zone, Str_Division, Str_RPFPost, Str_ImeiNo);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result of user registraion", result);
			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {
				pd.dismiss();
				registrationDialog.dismiss();
				new GetUserRegisDataAsyncTask().execute(IMEINo);

			}
		}

		/**
		 * Each value becomes a named SOAP property. The ids travel as strings, with 0 for unused
		 * units, and RPFPost may be empty.
		 */
		public String CallApiForAddRegistrationServer(String Str_ComplainantType,
											   String Str_Designation, String Str_Name,
											   String Str_MobileNo, String Str_StateId,
											   String Str_District, String Str_PoliceStation,
											   String Str_Zone, String Str_Division, String Str_RPFPost,
											   String Str_ImeiNo) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_ADD_USERREGISTRATION);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("ComplainantType");
			objPI.setValue(Str_ComplainantType);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("Designation");
			objPI.setValue(Str_Designation);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("Name");
			objPI.setValue(Str_Name);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("MobileNo");
			objPI.setValue(Str_MobileNo);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("StateId");
			objPI.setValue(Str_StateId);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("DistrictId");
			objPI.setValue(Str_District);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("PoliceStationId");
			objPI.setValue(Str_PoliceStation);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("ZoneId");
			objPI.setValue(Str_Zone);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("DivisionId");
			objPI.setValue(Str_Division);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("RPFPost");
			objPI.setValue(Str_RPFPost);
			soapObj.addProperty(objPI);

			objPI = new PropertyInfo();
			objPI.setName("ImeiNo");
			objPI.setValue(Str_ImeiNo);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_ADD_USERREGISTRATION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}
	}


	/**
	 * Returning true makes menuhome appear in the toolbar overflow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuhome, menu);
		return true;
	}

	/**
	 * Only select_language is handled, by opening SelectLanguageActivity. Returning false for any
	 * other item leaves it to default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.select_language:
				Log.e("hii23434","hii");
				startActivity(new Intent(RailwayMainActivityNew.this,
						SelectLanguageActivity.class));
				return true;

			default:
				return false;
		}
	}


	/**
	 * Request code 100 comes from showGpsOptions. The result code is not checked, so GetLocation
	 * runs again whether or not GPS was turned on, and each run registers the listener again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 100) {
			GetLocation();
		}
	}

	/**
	 * Stores the picked state under regStateId and regStateName, and also under StateId. The
	 * district and zone handlers read StateId, so a pick here changes the state their lists are
	 * fetched for.
	 */
	public void ShowDailogRegStateype(String title, final String[] stateTypeList) {
		Log.v("", "inside dialog reg");

		spinnerDialogRegStateType = new Dialog(RailwayMainActivityNew.this);
		spinnerDialogRegStateType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogRegStateType.setContentView(R.layout.spinercustom);
		spinnerDialogRegStateType.show();

		ListView listview = (ListView) spinnerDialogRegStateType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialogRegStateType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_style, stateTypeList);
		listview.setAdapter(blokchoiveitem);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				spinner_state_id.setText(stateTypeList[position]);

				stateREGID_value = regStateIdlist.get(position);
				Log.e("stateREGID_value", "" + stateREGID_value);
				Log.e("stateREGName", "" + spinner_state_id.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(), "regStateId",	String.valueOf(stateREGID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(), "regStateName", spinner_state_id.getText().toString());

				SharedPreference.setSharedPrefer(RailwayMainActivityNew.this , "StateId" , String.valueOf(stateREGID_value));

				isselected = true;
				spinnerDialogRegStateType.dismiss();
			}
		});

	}

	/**
	 * Before overwriting, copies the current stateId and stateName into stateID and statename, so
	 * the close button can restore the pair held just before this pick. The dialog always shows a
	 * fixed title.
	 */
	public void ShowDailogStateype(String title, final String[] stateTypeList) {
		Log.v("", "inside dialog");

		spinnerDialogStateType = new Dialog(RailwayMainActivityNew.this);
		spinnerDialogStateType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogStateType.setContentView(R.layout.spinercustom);
		spinnerDialogStateType.show();

		ListView listview = (ListView) spinnerDialogStateType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialogStateType
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText("Select State");

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, stateTypeList);
		listview.setAdapter(blokchoiveitem);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				stateID = SharedPreference.getSharedPrefer(
						getApplicationContext(), "stateId");
				statename = SharedPreference.getSharedPrefer(
						getApplicationContext(), "stateName");

				btnState.setText(stateTypeList[position]);

				stateID_value = stateIdlist.get(position);
				Log.e("=====", "======stateid======" + stateID);

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"stateId", String.valueOf(stateID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"stateName", btnState.getText().toString());
				isselected = true;
				spinnerDialogStateType.dismiss();
			}
		});

	}

	/**
	 * Saves the pick under ComplainantType and applies the same visibility rules as the form
	 * setup, except that choosing GRP here also clears the mobile number.
	 */
	public void ShowDailogComplaintType(String title,
			final String[] complaintList) {
		Log.v("", "inside complaint dialog ");

		complaintDialog = new Dialog(RailwayMainActivityNew.this);
		complaintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		complaintDialog.setContentView(R.layout.spinercustom);
		complaintDialog.show();

		ListView listview = (ListView) complaintDialog
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) complaintDialog
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		ArrayAdapter<String> blokchoiveitem = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, complaintList);

		blokchoiveitem
				.setDropDownViewResource(R.layout.row_spn_dropdown);

		listview.setAdapter(blokchoiveitem);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				spinner_complaint_type.setText(complaintList[position]);

				Log.e("complaint_type", spinner_complaint_type.getText()
						.toString());

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"ComplainantType", spinner_complaint_type.getText()
								.toString());
				isselected = true;

				String complaint_type = spinner_complaint_type.getText()
						.toString();

				if (complaint_type.equalsIgnoreCase("Passenger/Victim")) {
					edtRailwayPoliceDistrict.setVisibility(View.GONE);
					edtPoliceStation.setVisibility(View.GONE);
					edtZone.setVisibility(View.GONE);
					edtDivision.setVisibility(View.GONE);
					edtRPFPost.setVisibility(View.GONE);
					edtmobileNo.setText("");
				} else if (complaint_type.equalsIgnoreCase("GRP")) {
					edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
					edtPoliceStation.setVisibility(View.VISIBLE);
					edtZone.setVisibility(View.GONE);
					edtDivision.setVisibility(View.GONE);
					edtRPFPost.setVisibility(View.GONE);
					edtmobileNo.setText("");

				} else if (complaint_type.equalsIgnoreCase("RPF")) {
					edtRailwayPoliceDistrict.setVisibility(View.GONE);
					edtPoliceStation.setVisibility(View.GONE);
					edtZone.setVisibility(View.VISIBLE);
					edtDivision.setVisibility(View.VISIBLE);
					edtRPFPost.setVisibility(View.VISIBLE);

				} else if (complaint_type.equalsIgnoreCase("Railway Staff")) {
					edtRailwayPoliceDistrict.setVisibility(View.GONE);
					edtPoliceStation.setVisibility(View.GONE);
					edtZone.setVisibility(View.VISIBLE);
					edtDivision.setVisibility(View.VISIBLE);
					edtRPFPost.setVisibility(View.GONE);

				}

				complaintDialog.dismiss();
			}
		});

	}


	/**
	 * Runs GetHelpNumber off the UI thread. doInBackground returns null, so the number reaches
	 * other code only through prefs_help.
	 */
	class GetHelpNumberFromServer extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}


		@Override
		protected String doInBackground(String... params) {

			GetHelpNumber();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			String stateID = SharedPreference.getSharedPrefer(
					getApplicationContext(), "stateId");

			super.onPostExecute(result);
		}

	}

	/**
	 * Shows a blocking spinner, runs DownloadStatesToServer on a worker thread and dismisses the
	 * spinner afterwards. The ok or empty result is not passed on, so state pickers see new rows
	 * only when they next read the store.
	 */
	class DownLoadStates extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			progDailogState = ProgressDialog.show(
					RailwayMainActivityNew.this,
					"",
					getResources().getString(R.string.please_wait),
					true);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";
			try {
				res = DownloadStatesToServer();
			} catch (Exception e) {			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progDailogState != null) {
				progDailogState.dismiss();

				Log.e("contacts downloaded:", "states downloaded:...");

			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Downloads SMS contacts behind a spinner stored in progDailog, replacing the one
	 * CheckLastUpdate created and already dismissed. onPostExecute calls GetLocation whatever the
	 * download returned.
	 */
	class DownLoadSmsContact extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			progDailog = ProgressDialog.show(
					RailwayMainActivityNew.this,
					"",
					getResources().getString(R.string.please_wait),
					true);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";

			try {
				res = DownloadSmsContactToServer();
				Log.e("", "DownloadSmsContactToServer..." + res);
			} catch (Exception e) {			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			progDailog.dismiss();

			Log.e("", "inside download post in..." + result);

			GetLocation();
			super.onPostExecute(result);
		}
	}

	/**
	 * Downloads the police contacts behind a titled spinner. The ok or empty result is only
	 * logged.
	 */
	class DownLoadContact extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			progDailogContact = ProgressDialog.show(
					RailwayMainActivityNew.this,
					getResources().getString(R.string.download_contact),
					getResources().getString(R.string.please_wait), true);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";
			try {
				res = DownloadContactToServer();
				Log.e("", "DownLoadContact..." + res);
			} catch (Exception e) {			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progDailogContact != null) {
				progDailogContact.dismiss();

			}
			Log.e("", "inside download post in contacts...");

			super.onPostExecute(result);
		}
	}

	/**
	 * Asks the server for its current count and, when it is higher than lastCount, refreshes
	 * states, help number, SMS contacts and police contacts.
	 */
	class CheckLastUpdate extends AsyncTask<String, String, String> {

		/**
		 * The spinner appears only while lastCount is 0, and the user can cancel it. Errors while
		 * creating it are swallowed, so the count check still runs.
		 */
		@Override
		protected void onPreExecute() {
			Log.e("", "inside CheckLastUpdate...");
			try {
				if (lastCount == 0) {
					progDailog = ProgressDialog.show(
							RailwayMainActivityNew.this,
							"",
							getResources().getString(R.string.please_wait),
							true);
					progDailog.setCancelable(true);
				}
			} catch (Exception e) {			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// res1 is an activity field, so onPostExecute reads the same value this method
			// returns. The reply is also saved under contact_count_smswise before any comparison.
			res1 = "0";
			try {
				res1 = CheckLastCount();
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"contact_count_smswise", res1);
			} catch (Exception e) {			}
			return res1;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progDailog != null) {
				progDailog.dismiss();
			}

			// resNewCount is the trimmed reply of CheckLastCount. When that request failed or its
			// reply was not a whole number, the reply is lastCount itself, so the test below is
			// false and only GetLocation runs.
			// Example: with lastCount 0, a reply of "15" starts the four downloads, while a reply
			// of "0" or a failed request skips them.
			resNewCount = Integer.valueOf(res1.trim());
			Log.e("if value of two ", resNewCount + "----" + lastCount);
			// The four tasks start together. In this branch GetLocation is reached later, from
			// DownLoadSmsContact.onPostExecute, so the location lookup follows the refresh instead
			// of running here.
			if (resNewCount > 0 && lastCount < resNewCount) {

				new DownLoadStates()
						.execute("yes");
				new GetHelpNumberFromServer()
						.execute("");
				new DownLoadSmsContact()
						.execute("");
				new DownLoadContact().execute("");

			} else {
				GetLocation();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the stored profile for a device id. A reply that contains False is ignored. Any
	 * other reply closes the registration dialog if one exists, with the try absorbing a null
	 * dialog, and is then parsed into preferences.
	 */
	public class GetUserRegisDataAsyncTask extends AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RailwayMainActivityNew.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String Str_ImeiNo = params[0];
			Log.e("Str_ImeiNo", "" + Str_ImeiNo);
			return CallApiForGetDataServer(Str_ImeiNo);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result>>> All information about user ", result);
			pd.dismiss();
			// The check is case-sensitive. A reply carrying lowercase false is still parsed, and
			// parseDataToServerRes then skips it because Result is not True.
			if (!result.toString().trim().contains("False")) {
				pd.dismiss();
				try {
					registrationDialog.dismiss();
				} catch (Exception e) {					e.printStackTrace();
				}
				parseDataToServerRes(result);

			} else {
				Log.e("result false", "else main aya");
			}
		}

		/**
		 * Reads the first UserRegistration entry. Every preference is written only after all
		 * getString reads succeed, so a missing key or an empty array throws and nothing is saved.
		 * On success it sets GetSharedPrefValue to 1 and copies the names and ids into the keys
		 * that the registration dialog and pickers read.
		 */
		public void parseDataToServerRes(String strRes) {
			try {

				JSONObject json = new JSONObject(strRes);
				String result = json.getString("Result");

				if (result.equalsIgnoreCase("True")) {
					JSONArray array = json.getJSONArray("UserRegistration");

					if(!array.equals(null)){
						JSONObject obj = array.getJSONObject(0);

						String UserRegistrationId = obj.getString("UserRegistrationId");

                        Log.e("UserRegistrationId in method",""+UserRegistrationId);

						String ComplainantType = obj.getString("ComplainantType");
						String Designation = obj.getString("Designation");
						String Name = obj.getString("Name");
						String MobileNo = obj.getString("MobileNo");
						String StateId = obj.getString("StateId");
						String District = obj.getString("DistrictName");
						String PoliceStation = obj.getString("GRPPoliceStationName");
						String Zone = obj.getString("ZoneName");
						String Division = obj.getString("DivisionName");

						String district_id = obj.getString("DistrictId");
						String policeStation_id = obj.getString("PoliceStationId");
						String zone_id = obj.getString("ZoneId");
						String division_id = obj.getString("DivisionId");

						String RPFPost = obj.getString("RPFPost");
						String ImeiNo = obj.getString("ImeiNo");
						String CreatedDate = obj.getString("CreatedDate");
						String UpdatedDate = obj.getString("UpdatedDate");

						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "GetSharedPrefValue", "1");
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "UserRegistrationId", UserRegistrationId);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "ComplainantType", ComplainantType);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "Designation", Designation);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "Name", Name);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "MobileNo", MobileNo);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "StateId", StateId);

						Log.e("reg state id in get user details>>>>>>>>>>",StateId);

						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "regStateId", StateId);

						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "policeDistrictId", district_id);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "policeStationId", policeStation_id);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "zoneId", zone_id);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "divisionId", division_id);

						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "District", District);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "PoliceStation", PoliceStation);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "PoliceStation", PoliceStation);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "Zone", Zone);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "Division", Division);

						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "RPFPost", RPFPost);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "ImeiNo", ImeiNo);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "CreatedDate", CreatedDate);
						SharedPreference.setSharedPrefer(RailwayMainActivityNew.this, "UpdatedDate", UpdatedDate);
					}

				} else if (result.equalsIgnoreCase("False")) {
				} else if (result.equalsIgnoreCase("No Record Found")) {
				}
			} catch (Exception e) {				e.printStackTrace();
			}
		}

		/**
		 * Sends only ImeiNo, which is the ANDROID_ID that init read. On a transport or XML error,
		 * it returns the fixed No Record Found reply.
		 */
		public String CallApiForGetDataServer(String Str_ImeiNo) {
			SoapObject soapObj = new SoapObject(UrlUtil.NAMESPACE,
					UrlUtil.METHOD_NAME_GETUSERREGISTRATION);

			PropertyInfo objPI;

			objPI = new PropertyInfo();
			objPI.setName("ImeiNo");
			objPI.setValue(Str_ImeiNo);
			soapObj.addProperty(objPI);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObj);
			envelope.dotNet = true;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					UrlUtil.URL);

			try {
				androidHttpTransport.call(
						UrlUtil.SOAP_ACTION_GETUSERREGISTRATION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}


	}


}
