/*
 * Drives the home screen of a railway help app. On start it compares a server count with a stored
 * one and, when the count has grown, refreshes the cached contacts, SMS contacts, states and help
 * number; it then reads the device position, turns it into a state name, and leads the user
 * through a state dialog and a registration form. Districts, police stations, zones, divisions and
 * stations come from SOAP calls whose JSON replies are kept whole in local tables and read back
 * with Gson into the lists behind pick-list dialogs. Chosen ids pass between dialogs through
 * shared preferences, so keys such as StateId, policeDistrictId and zoneId must be written before
 * the picker that depends on them opens. AsyncTask onPostExecute steps chain the flow on the UI
 * thread, and a submitted registration goes to the server when online or into a local table when
 * offline.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
 * The activity is itself a LocationListener, but its own onLocationChanged only keeps the raw
 * Location. The listener GetLocation registers is the inner MyLocationListener, and that one
 * updates sourcelat and sourcelng.
 */
public class RailwayMainActivity extends DashBoard implements LocationListener{

	Button btnBack;
	Button btnState;
	AlertDialog.Builder ad;
	ArrayList<StatesDto> list = new ArrayList<StatesDto>();
	
	/**
	 * Token registration task. It sets this field back to null in its own onPostExecute, so
	 * onDestroy only cancels a task that has not finished yet.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	UmcContactService service ;
	boolean InterNet=true;
	SharedPreferences preferences;
	
	ArrayAdapter userNameAdapter;
	Context context;
	MyDbHandeler myDbHandeler;
	
	public static String Msg = "";
	public static String Tit = "";
	public static String Img = "";
	LocationManager locationManager;
	/**
	 * One listener instance kept for the whole life of the activity, so the requestLocationUpdates
	 * call in GetLocation and the removeUpdates call in onDestroy refer to the same object. With a
	 * new instance per call, onDestroy would remove only one of the requests.
	 */
	MyLocationListener locationListener = new MyLocationListener();
	Location location;
	/**
	 * Both start at 0.0 and change only when a fix is read, either in GetLocation or in
	 * MyLocationListener.onLocationChanged. getState geocodes whatever pair they hold at that
	 * moment.
	 */
	double sourcelat = 0.0;
	double sourcelng = 0.0;
	
	TelephonyManager tMgr ;
	/**
	 * Static, so it keeps its value across activity instances in the same process. onCreate fills
	 * it with the Settings.Secure.ANDROID_ID string, and it is the device key sent with the token
	 * registration, the registration submit and the registration lookup. If that read throws, the
	 * field keeps its earlier value, which starts empty.
	 */
	static String IMEINo="";
	
	/**
	 * Token read from the Token_id preference in onCreate. The token registration task reads this
	 * field from its background thread, so the server receives the token stored when the screen
	 * started.
	 */
	String sharedPrefTokenId ;
	
	/**
	 * Static counts that CheckLastUpdate compares. lastCount is the value stored under
	 * contact_count_smswise when onCreate ran, and resNewCount is the count the server answered;
	 * the downloads run only when resNewCount is above zero and above lastCount.
	 */
	static int lastCount = 0;
	static int resNewCount = 0;
	/**
	 * Carries the server count text from CheckLastUpdate.doInBackground to its onPostExecute. It
	 * is set to "0" before each request, so it always holds numeric text.
	 */
	String res1 ;
	/**
	 * Progress dialog shared by CheckLastUpdate and DownLoadSmsContact. CheckLastUpdate dismisses
	 * it in onPostExecute before it starts DownLoadSmsContact, whose onPreExecute then reuses the
	 * field for its own dialog.
	 */
	Dialog progDailog;
	
	/**
	 * Order matters here. Static lists are cleared before any dialog can fill them.
	 * lastCount is read from preferences before CheckLastUpdate is started, and the location and
	 * state flow begins only after the update check (online) or at once (offline).
	 */
	@Override	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// Stays 0 if the package lookup throws. The value is passed to MyDbHandeler as its version
		// argument.
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		myDbHandeler = new MyDbHandeler(context, null, null, versionCode);
		
		tMgr =(TelephonyManager)this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		// Without READ_PHONE_STATE the method asks for it and returns here, before setContentView;
		// onRequestPermissionsResult starts the screen again once it is granted.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
			return;
		}
				
		try{
			 // Settings.Secure.ANDROID_ID is a per-device string from the platform settings store.
			 // A failed read is only logged and leaves the previous static value in place.
			 IMEINo = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		Log.e("Hello", "IMEINo...."+IMEINo);
		
		InterNet = haveInternet(RailwayMainActivity.this);
		
		service = new UmcContactService(this);
		// The ContactFile preferences are where sendToServerAsync stores the status reply; the
		// field is null if onCreate returned early for the permission request.
		preferences = getSharedPreferences("ContactFile",
				MODE_PRIVATE);
		Log.e("Last Count from prefernce is :", "" + lastCount);

		ad = new AlertDialog.Builder(this);
		setContentView(R.layout.grp_home_page);
		
		// stateIdlist and regStateIdlist are static. Without this clear they would keep ids from
		// an earlier instance, and these ids would no longer sit at the same positions as the
		// freshly built name lists.
		list.clear();
		stateList.clear();
		stateNamelist.clear();
		stateIdlist.clear();
		regStateNamelist.clear();
		complaintArraylist.clear();
		regStateIdlist.clear();
		
		// parseDataToServerRes sets GetSharedPrefValue to "1" once a registration has been
		// fetched. On later online launches the stored registration is therefore fetched again,
		// which refreshes the preferences the form reads.
		String sharedPrefValue=SharedPreference.getSharedPrefer(RailwayMainActivity.this, "GetSharedPrefValue");
		Log.e("sharedPrefValue",sharedPrefValue);
		if(sharedPrefValue.equalsIgnoreCase("1") && haveInternet(getApplicationContext())){
			new GetUserRegisDataAsyncTask().execute(IMEINo);	
		}
	
		// Integer.parseInt throws on any stored text that does not trim to a whole number, so this
		// key must always hold digits. CheckLastUpdate and restoreCountUnlessDone only ever write
		// back text that trims to a whole number.
		lastCount = Integer.parseInt(SharedPreference.getSharedPrefer(getApplicationContext(), "contact_count_smswise").trim());
		
		// code for server connectivity for last updates
		if (haveInternet(getApplicationContext())) {
			// CheckLastUpdate does not read its argument. When the count check ends it either
			// starts the downloads, and the SMS download then calls GetLocation, or it calls
			// GetLocation itself.
			new CheckLastUpdate().execute("Is");
			Log.v("checklASTUPDATE","checklASTUPDATE");
		} else {
			// Offline there is no server count to compare, so the location and state flow starts
			// at once.
			GetLocation();
			Log.v("GetLocation","GetLocation");
		}
		
		Button btnhelpiconMain = (Button)findViewById(R.id.btnhelpicon);
		// The help icon of the shared layout is hidden on this screen.
		btnhelpiconMain.setVisibility(View.INVISIBLE);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit confirmation with the same effect as onBackPressed: Yes finishes the
				// activity and then ends the whole process, No only closes the dialog.
				new AlertDialog.Builder(RailwayMainActivity.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Exit")
						.setMessage("Are you sure?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										finish();
										// System.exit ends the process, so static fields such as
										// lastCount, resNewCount and IMEINo start fresh on the
										// next launch.
										System.exit(0);
									}

								}).setNegativeButton("No", null).show();

			}
		});
	
		TimerMethod();
		
		// onResume registers this receiver through LocalBroadcastManager and onPause removes it,
		// so it hears broadcasts sent inside this app only while the screen is in front. Each
		// handled action subscribes this install to the Firebase Messaging topic global.
		broadcastReceiver = new BroadcastReceiver() {
	
			@Override
			public void onReceive(Context context, Intent intent) {
	
				// checking for type intent filter
				if (intent.getAction().equals("registrationComplete")) {
					FirebaseMessaging.getInstance().subscribeToTopic("global");
	
				} else if (intent.getAction().equals("push_notification_token_id")) {
					FirebaseMessaging.getInstance().subscribeToTopic("global");
	
					intent.getStringExtra("tokenId");
	
					Log.d("android_token_id", intent.getStringExtra("tokenId"));
				}
			}
		};
		sharedPrefTokenId = CommonFunction.getPreference(RailwayMainActivity.this, "Token_id");
		Log.e("android_token_id shared in activity",sharedPrefTokenId);
		final Context    context    = this;
		// Token registration runs only when online. Its boolean result is logged, and nothing else
		// in this class depends on it.
		if(CommanFunction.haveInternet(RailwayMainActivity.this)){

			mRegisterTask = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					// Register on our server
					boolean registered = ServerUtilities.register(context, sharedPrefTokenId,IMEINo);
					Log.e("Server Response For GCM ID", "" + registered);
					if (!registered) {
						Log.e("!registered", "" + !registered);

					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					mRegisterTask = null;
				}

			};

			// execute AsyncTask
			mRegisterTask.execute(null, null, null);
		}
		
		if(haveInternet(getApplicationContext())){
			Log.e("stationNameList size",""+stationNameList.size());
			 if(stationNameList.size()<0){
				 Log.e(" stationNameList CAll  size",""+stationNameList.size());
				 new RailwayStationAsyncTask().execute("0");
			 }else{
				 setRailwayStationData();
			 }
		}else{
			setRailwayStationData();
		}
	}//oncreate over
	
	 /**
	  * Loads the station list from the JSON kept in the local station table and maps it with Gson.
	  * Any exception while reading or mapping starts a server fetch; on a True reply that fetch
	  * stores the reply and calls this method again.
	  */
	 private void setRailwayStationData() {
		 try{
			 String response2 = myDbHandeler.getStationName();
			 stationNameList = new Gson().fromJson(response2,StationNameDto.class).getRailwayStation();
			 Log.e("stationNameList>>>>",""+stationNameList.size());
			 
			 // A list that was read but holds no stations shows a toast and does not fetch.
			 if(stationNameList.size() <= 0) {
				 Toast.makeText(RailwayMainActivity.this, "No Report Found", Toast.LENGTH_SHORT).show();
			 }

		 }catch(Exception e){
			 e.printStackTrace();
			 new RailwayStationAsyncTask().execute("0");
		 }
		 
	}

	/**
	 * Posts key=getContactList to the handler URL and reads each Table1 element of the XML reply
	 * into a ThanaContactDto. It returns "ok" only after the local contact table has been
	 * replaced. Any exception before the table is emptied, such as a Contactid that is not a whole
	 * number, returns the empty string and leaves the table as it was.
	 */
	private String DownloadContactToServer() {
		String result = "";

		service = new UmcContactService(this);
		ArrayList<ThanaContactDto> contact_list = new ArrayList<ThanaContactDto>();
		// postParameters is one static list shared by every request in this class. Each request
		// replaces it with a new list before posting, so no parameter carries over from the
		// previous call.
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getContactList"));

		try {
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
			Log.e("", "DownloadContactToServer..." + response);
			doc = XMLfunctions.XMLfromString(response);
			nodes = doc.getElementsByTagName("Table1");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);

				ThanaContactDto dto = new ThanaContactDto();
				dto.setDesignation(XMLfunctions.getValue(e, "Designation"));
				dto.setCategory(XMLfunctions.getValue(e, "Category"));
				dto.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
				dto.setName(XMLfunctions.getValue(e, "Nameof_Contact"));
				dto.setStateid(XMLfunctions.getValue(e, "StateId"));
				dto.setId(Integer.parseInt(XMLfunctions.getValue(e, "Contactid")));

				contact_list.add(dto);
			}
			// The local table is emptied only once the whole reply has parsed, so a failed
			// download keeps the stored contacts.
			service.delet();
			for (int i = 0; i < contact_list.size(); i++) {
				// Rows are inserted one at a time in reply order. Nothing here checks for repeated
				// Contactid values.
				service.AddContact(contact_list.get(i));
			}
			result = "ok";

		} catch (Exception e) {

		}

		return result;
	}


	/**
	 * Same pattern as DownloadContactToServer, for the SMS contact table. That table is also
	 * cleared only once the reply has parsed.
	 */
	private String DownloadSmsContactToServer() {
		String result = "";
		service = new UmcContactService(this);
		ArrayList<SmsDTO> sms_list = new ArrayList<SmsDTO>();

		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getSMSContact"));
		
		try {
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
			doc = XMLfunctions.XMLfromString(response);
			nodes = doc.getElementsByTagName("Table1");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);

				SmsDTO dto = new SmsDTO();
				dto.setSMSId(XMLfunctions.getValue(e, "SMSId"));
				dto.setComplaintType(XMLfunctions.getValue(e, "ComplaintType"));
				dto.setMobileNo(XMLfunctions.getValue(e, "MobileNo"));
				sms_list.add(dto);
			}
			service.deletsmsTable();
			for (int i = 0; i < sms_list.size(); i++) {
				service.AddSmsContact(sms_list.get(i));
			}
			result = "ok";
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Returns the server's count as text. If the request throws or its reply is not a whole
	 * number, it returns the current lastCount instead. Because the two values are then equal,
	 * CheckLastUpdate starts no downloads.
	 */
	private String CheckLastCount() {
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getMaxCount"));
		String response = null;
		try {
			response = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
			// The parse only checks that the trimmed reply is a whole number. Its value is dropped
			// and the untrimmed reply is returned, so callers trim it again. Example: a reply of
			// 12 with trailing whitespace is returned as is and later parses to 12. A reply of
			// "error", or a null reply, ends in the catch and returns the current lastCount.
			Integer.parseInt(response.trim());
		} catch (Exception e) {
			response = String.valueOf(lastCount);
			Log.e("exception", e.toString());
		}
		Log.e("response in check Last Count method which it got from server on hitting url is:",
				"Response: " + response);
		return response;
	}

	/**
	 * A contact or SMS contact download that did not end "ok" puts the stored count back to
	 * lastCount, so the next launch downloads again.
	 */
	private void restoreCountUnlessDone(String result) {
		// The comparison starts from the literal, so a null result also counts as not done.
		if (!"ok".equals(result)) {
			SharedPreference.setSharedPrefer(getApplicationContext(), "contact_count_smswise", String.valueOf(lastCount));
		}
	}

	/**
	 * Downloads the state list. As in the contact downloads, every row is parsed before the local
	 * table is touched, so a failure keeps the old states.
	 */
	private String DownloadStatesToServer() {
		ArrayList<StatesDto> states_list = new ArrayList<StatesDto>();
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getAllState"));

		String result = "";
		try {

			String response = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
			doc = XMLfunctions.XMLfromString(response);
			nodes = doc.getElementsByTagName("Table1");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);

				StatesDto dto = new StatesDto();
				dto.setStateName(XMLfunctions.getValue(e, "state_name"));
				// state_id must be a whole number. One bad row aborts the parse, and the stored
				// states stay as they were.
				dto.setStateId(Integer.parseInt(XMLfunctions.getValue(e, "state_id")));
				states_list.add(dto);
			}

			service = new UmcContactService(this);
			service.deletState();
			for (int i = 0; i < states_list.size(); i++) {
				service.AddStates(states_list.get(i));
			}
			result = "ok";
		} catch (Exception e) {

		}

		return result;
	}
	
	Dialog stateDialog;
	
	/**
	 * Builds the state dialog, which cannot be cancelled. Its button starts with the geocoded
	 * state_location, or with the placeholder when that is empty. Both OK buttons refuse the
	 * placeholder; once a state is chosen they store it under stateId and stateName and open the
	 * registration form.
	 */
	private void ShowStateDailog(String title) {
		stateDialog = new Dialog(this);
		stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stateDialog.setCancelable(false);
		stateDialog.setContentView(R.layout.selectstate_dailog);
		
		 btnState = (Button) stateDialog
				.findViewById(R.id.btnSelectState);
		  // stateID and statename start from the saved stateId and stateName preferences. The
		  // close button writes these two fields back later.
		  stateID = SharedPreference.getSharedPrefer(RailwayMainActivity.this, "stateId");
	      statename = SharedPreference.getSharedPrefer(RailwayMainActivity.this, "stateName");
	      Log.e("=====", "======statename======"+statename);
       
	      // state_location is the admin area getState took from the geocoder. It stays empty if
	      // the lookup failed before any success.
	      if(!state_location.equalsIgnoreCase("")){
				btnState.setText(state_location);
				
			}else{
				
				btnState.setText("--Select State--");
			}
		
		btnState.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			// States are read from the local table on each tap, and an empty table starts
			// DownLoadStates. That download runs in the background, so this tap builds the picker
			// from what the table held before it; the states show up on a later tap.
			stateList = service.getState();
			if (stateList .size() == 0) {
				DownLoadStates downLoadStates = new DownLoadStates();
				downLoadStates.execute(new String[] { "yes" });

			}
			stateNamelist.clear();
			stateIdlist.clear();
			// Names and ids are appended in the same loop, so one picker position indexes both
			// lists alike.
			for (int i = 0; i < stateList.size(); i++) {
				stateNamelist.add(stateList.get(i).getStateName());
				stateIdlist.add(stateList.get(i).getStateId());

			}
			// creating StateArray from state list by converting arraylist to
			// array
			String[] stateListArray = stateNamelist
					.toArray(new String[stateNamelist.size()]);
			ShowDailogStateype("Select State", stateListArray);

			
		}
	});
		
	
		Button ok_button = (Button) stateDialog.findViewById(R.id.btnCloseD);
		ok_button.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
					
			// Close button: it rejects the placeholder, then shows statename on the button and
			// saves stateID and that text before moving on to registration.
			if (btnState.getText().toString().equalsIgnoreCase("--Select State--")) {
				CommanFunction.AboutBox("Please Select State", RailwayMainActivity.this);
				
			} else {	
			btnState.setText(statename);
			
			SharedPreference.setSharedPrefer(getApplicationContext(), "stateId", stateID);
			SharedPreference.setSharedPrefer(getApplicationContext(), "stateName", btnState.getText().toString());
			
			Log.e("state id in cancel dialogs",SharedPreference.getSharedPrefer(getApplicationContext(), "stateId"));
			Log.e("state name in cancel dialogs",SharedPreference.getSharedPrefer(getApplicationContext(), "stateName"));
			
			stateDialog.dismiss();
			showRegistrationDialog();
			
			}
		}

		});

		// The OK button turns the name on the button into an id by a case-insensitive match
		// against stateList and saves both. If no name matches, state_id keeps its previous value,
		// which starts empty.
		Button ok_button2 = (Button) stateDialog.findViewById(R.id.btnOk);
		ok_button2.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		String str_state_name=btnState.getText().toString();
		if (str_state_name.equals("--Select State--")) {
			
			CommanFunction.AboutBox("Please Select State", RailwayMainActivity.this);
			
		} else {
		// With an empty in-memory list it reloads from the local table and also starts a
		// background download. That download does not finish before the loop below runs.
		if (stateList.size() == 0) {
		stateList = service.getState();
		DownLoadStates d = new DownLoadStates();
		d.execute(new String[] { "yes" });
		}
		for (int i = 0; i < stateList.size(); i++) {
		if (str_state_name.equalsIgnoreCase(stateList
		    .get(i).getStateName())) {
		    state_id = String.valueOf(stateList.get(i).getStateId());
			Log.e("state_id", "" + state_id);
		    SharedPreference.setSharedPrefer(getApplicationContext(), "stateId", state_id);
			SharedPreference.setSharedPrefer(getApplicationContext(),"stateName", str_state_name);
		} else {
			Log.e("no id id match", "ohh no");
		}
		}
		// After the loop, the fields take the matched id and the geocoded state_location, not the
		// name on the button.
		stateID=state_id;
		statename=state_location;
		Log.e("state_id", "" + state_id);
		Log.e("statename", "" + statename);
		Log.e("state id in dialogs",SharedPreference.getSharedPrefer(getApplicationContext(), "stateId"));
		Log.e("state name in dialogs",SharedPreference.getSharedPrefer(getApplicationContext(), "stateName"));
		stateDialog.dismiss();
		showRegistrationDialog();
		}
		}
		
		});
		
	stateDialog.show();
		
   }
	
	/**
	 * StateId is the numeric state id, as text, sent with the registration. The four id fields are
	 * read from preferences on submit and then set to "0" according to the complainant type.
	 */
	String StateId;
	String policeStation_id = "";
	String district_id = "";
	String zone_id = "";
	String division_id="";
	/**
	 * Id of the state whose name matches the form's state field on submit. As an int field it is 0
	 * until a match is found and keeps the last match after that.
	 */
	int StateId_dialog;
	Dialog registrationDialog;
	/**
	 * Builds the registration form, prefills it from the registration preferences and wires each
	 * field to its picker. Choices pass on through preferences: the district and zone pickers read
	 * StateId, the police station picker reads policeDistrictId, the division picker reads zoneId,
	 * and submit reads all four chosen ids back.
	 */
	private void showRegistrationDialog() {
		registrationDialog = new Dialog(this);
		registrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		registrationDialog.setContentView(R.layout.dialog_regitration);
		registrationDialog.setCancelable(false);
		spinner_complaint_type = (EditText) registrationDialog.findViewById(R.id.spinner_complaint_type);
		edtDesignation = (EditText) registrationDialog.findViewById(R.id.edtDesignation);
		edtName = (EditText) registrationDialog.findViewById(R.id.edtName);

		edtmobileNo = (EditText) registrationDialog.findViewById(R.id.edtmobileNo);
		spinner_state_id = (EditText) registrationDialog.findViewById(R.id.spinner_state_id);
		edtRailwayPoliceDistrict = (EditText) registrationDialog.findViewById(R.id.edtRailwayPoliceDistrict);
		edtPoliceStation = (EditText) registrationDialog.findViewById(R.id.edtPoliceStation);
		edtZone = (EditText) registrationDialog.findViewById(R.id.edtZone);
		edtDivision = (EditText) registrationDialog.findViewById(R.id.edtDivision);
		edtRPFPost = (EditText) registrationDialog.findViewById(R.id.edtRPFPost);
		Button btn_ok = (Button) registrationDialog.findViewById(R.id.btn_ok);
		
		//set from shared pref
	    String UserRegistrationId = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "UserRegistrationId");
	    String str_ComplainantType = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "ComplainantType");
	    String str_Designation = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "Designation");
	    String str_Name = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "Name");
	    String str_MobileNo = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "MobileNo");
	    String str_StateId = SharedPreference.getSharedPrefer(RailwayMainActivity.this, "StateId");
	    String str_District = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "District");
	    String str_policeStation = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "PoliceStation");
	    String str_zone = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "Zone");
	    String str_division = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "Division");
	    String str_RPFPost = SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "RPFPost");
	    SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "ImeiNo");
	    SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "CreatedDate");
	    SharedPreference.getDataSharedPrefer(RailwayMainActivity.this, "UpdatedDate");
	    
	    
	    // Field visibility by complainant type. Passenger/Victim shows none of the five extra
	    // fields and clears the mobile number. GRP shows district and police station, RPF shows
	    // zone, division and RPF post, and Railway Staff shows zone and division. Any other stored
	    // type leaves the visibility set by the layout.
	    if(str_ComplainantType.equalsIgnoreCase("Passenger/Victim")){
	    	
	    	edtRailwayPoliceDistrict.setVisibility(View.GONE);
	    	edtPoliceStation.setVisibility(View.GONE);
	    	edtZone.setVisibility(View.GONE);
	    	edtDivision.setVisibility(View.GONE);
	    	edtRPFPost.setVisibility(View.GONE);
	    	edtmobileNo.setText("");
	    	    	
	    }else if(str_ComplainantType.equalsIgnoreCase("GRP")){
	    	edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
	    	edtPoliceStation.setVisibility(View.VISIBLE);
	    	edtZone.setVisibility(View.GONE);
	    	edtDivision.setVisibility(View.GONE);
	    	edtRPFPost.setVisibility(View.GONE);
	    	
	    	
	    }else if(str_ComplainantType.equalsIgnoreCase("RPF")){
	    	edtRailwayPoliceDistrict.setVisibility(View.GONE);
	    	edtPoliceStation.setVisibility(View.GONE);
	    	edtZone.setVisibility(View.VISIBLE);
	    	edtDivision.setVisibility(View.VISIBLE);
	    	edtRPFPost.setVisibility(View.VISIBLE);
	    	 	
	    }
	    else if(str_ComplainantType.equalsIgnoreCase("Railway Staff")){
	    	edtRailwayPoliceDistrict.setVisibility(View.GONE);
	    	edtPoliceStation.setVisibility(View.GONE);
	    	edtZone.setVisibility(View.VISIBLE);
	    	edtDivision.setVisibility(View.VISIBLE);
	    	edtRPFPost.setVisibility(View.GONE);
	    	
	    }
	    
	    Log.e("jkj",UserRegistrationId);
	    UserRegistrationId.equalsIgnoreCase("");
	    spinner_complaint_type.setText(str_ComplainantType);
		edtDesignation.setText(str_Designation);
		edtName.setText(str_Name);
		
		// The mobile number is prefilled for every type except Passenger/Victim, in line with the
		// clearing above.
		if(!str_ComplainantType.equalsIgnoreCase("Passenger/Victim")){
			edtmobileNo.setText(str_MobileNo);
		}
		
		// Online, the state name is found by matching the saved numeric StateId against stateList.
		// Only the state pickers and the state dialog fill that list, so it can be empty here and
		// leave the field blank. Offline, the name saved on the last submit is used.
		if(CommonFunction.haveInternet(RailwayMainActivity.this)){
			
			for (int i = 0; i < stateList.size(); i++) {
				// parseInt runs on each pass and throws if StateId is not a whole number. It does
				// not run at all when stateList is empty.
				int int_state_id = Integer.parseInt(str_StateId);
				Log.e("int_state_id>>>.", int_state_id+"");
				if (int_state_id == stateList.get(i).getStateId()) {
					String str_state_name = stateList.get(i).getStateName();
					spinner_state_id.setText(str_state_name);
				} else {
					Log.e("no id id match", "ohh no");
				}
		
		}
			
		}else{
		
			// The submit button writes stateNAme_complaint, so the offline prefill shows the state
			// entered last time even when no registration was fetched.
			String stateNAme_complaint=SharedPreference.getSharedPrefer(RailwayMainActivity.this,"stateNAme_complaint");
			spinner_state_id.setText(stateNAme_complaint);
			
		}
		
		Log.e("str_District>>>>>>", str_District);
		
		// equalsIgnoreCase(null) is always false, so only the stored literal text null is blanked.
		// Any other value is shown as it is.
		if(!str_District.equalsIgnoreCase(null) && !str_District.equalsIgnoreCase("null")){
			edtRailwayPoliceDistrict.setText(str_District);
		}else{
			edtRailwayPoliceDistrict.setText("");
		}
		
		if(!str_policeStation.equalsIgnoreCase(null) && !str_policeStation.equalsIgnoreCase("null")){
			edtPoliceStation.setText(str_policeStation);
		}else{
			edtPoliceStation.setText("");
		}
		
		if(!str_zone.equalsIgnoreCase(null) && !str_zone.equalsIgnoreCase("null")){
			edtZone.setText(str_zone);
		}else{
			edtZone.setText("");
		}
		
		if(!str_division.equalsIgnoreCase(null) && !str_division.equalsIgnoreCase("null")){
			edtDivision.setText(str_division);
		}else{
			edtDivision.setText("");
		}
		
		// RPFPost is shown as stored, with no test for the literal text null.
		edtRPFPost.setText(str_RPFPost);
		
		// The four complainant types are added only while the list is empty. The list is a field
		// cleared in onCreate, so later taps reuse it.
		spinner_complaint_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (complaintArraylist.isEmpty()) {
					complaintArraylist.add("Passenger/Victim");
					complaintArraylist.add("GRP");
					complaintArraylist.add("RPF");
					complaintArraylist.add("Railway Staff");

				}
				String[] complainttypeTypeArray = complaintArraylist.toArray(new String[complaintArraylist.size()]);
				ShowDailogComplaintType("Select Complainant Type", complainttypeTypeArray);
			}
		});
		
		// District picker. Online with no cached districts, it fetches them for the StateId
		// preference unless that is "0"; with a cache, it shows the cache at once. Offline, it
		// shows the cache or, if that is empty, the districts stored in the local table.
		edtRailwayPoliceDistrict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String sharedPrefState_id=SharedPreference.getSharedPrefer(RailwayMainActivity.this, "StateId");
				
				if(CommonFunction.haveInternet(RailwayMainActivity.this.context)){
					if(getDistrictDtoList.isEmpty()){
						// The alert treats "0" as no state chosen. The registration state picker
						// and a fetched registration are what set StateId in this class.
						if(!sharedPrefState_id.equalsIgnoreCase("0")){
						new GetRailwayDistrictAsyncTask().execute(sharedPrefState_id);
						}else{
							CommonFunction.AlertBox("Please Select State First !", RailwayMainActivity.this);
						}
					}else{
						policeDistrictNamelist.clear();
						policeDistrictIdlist.clear();
						for (int i = 0; i < getDistrictDtoList.size(); i++) {
                            policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
                            policeDistrictIdlist.add(Integer.valueOf(getDistrictDtoList.get(i).getDistrictId()));
						}
						String[] policeDistrictlist = policeDistrictNamelist
								.toArray(new String[policeDistrictNamelist.size()]);
						ShowPoliceDistrictDialog("Select District", policeDistrictlist);
					}
					
					
				}else{
									
					if (getDistrictDtoList.size() > 0) {
						policeDistrictNamelist.clear();
						policeDistrictIdlist.clear();
						for (int i = 0; i < getDistrictDtoList.size(); i++) {
                           
							policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
							policeDistrictIdlist .add(Integer.valueOf(getDistrictDtoList.get(i).getDistrictId()));
						}
						String[] policeDistrictlist = policeDistrictNamelist
								.toArray(new String[policeDistrictNamelist.size()]);
						ShowPoliceDistrictDialog("Select District", policeDistrictlist);
					}else {
					 setRailwayDistrictData();
				    }
				}
				
			}
		});
		
		// The police station picker needs a district id other than "0". Online it fetches again on
		// every tap, so a district changed since the last tap takes effect; offline it shows the
		// cached stations or the ones stored in the local table.
		edtPoliceStation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
                String sharedPrefPoliceDistrict_id=SharedPreference.getSharedPrefer(RailwayMainActivity.this, "policeDistrictId");
				
				if(!sharedPrefPoliceDistrict_id.equalsIgnoreCase("0")){
					if(CommonFunction.haveInternet(RailwayMainActivity.this.context)){
						
							new GetPoliceStationAsyncTask().execute(sharedPrefPoliceDistrict_id);
						
					}else{
						
						if (getPoliceStationDtoList .size() > 0) {
							policeStationNamelist.clear();
							policeStationIdlist.clear();
							for (int i = 0; i < getPoliceStationDtoList.size(); i++) {
                               
								policeStationNamelist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationName());
								policeStationIdlist.add(Integer.valueOf(getPoliceStationDtoList.get(i).getGRPPoliceStationId()));
							}
							String[] policeStationlist = policeStationNamelist.toArray(new String[policeStationNamelist.size()]);
							ShowPoliceStationDialog("Select police station name", policeStationlist);
						}else {
							setPoliceStationData();
					    }
						
					}
				}else{
					CommonFunction.AlertBox("Please Select Railway Police District First !", RailwayMainActivity.this);
				}
			
				
			}
		});
		
		// The zone picker follows the district pattern. Online it fetches once per state while
		// nothing is cached and shows the cache afterwards; offline it shows the cache or the
		// zones stored in the local table.
		edtZone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String sharedPrefState_id=SharedPreference.getSharedPrefer(RailwayMainActivity.this, "StateId");
				
				if(CommonFunction.haveInternet(RailwayMainActivity.this.context)){
					if(getZoneDtoList.isEmpty()){
						if(!sharedPrefState_id.equalsIgnoreCase("0")){
							new GetZoneAsyncTask().execute(sharedPrefState_id);
						}else{
							CommonFunction.AlertBox("please Select State First !", RailwayMainActivity.this);
						}
						
					}else{
						//getting Zone
						if(getZoneDtoList.size() > 0) {
							zoneNamelist.clear();
							zoneIdlist.clear();
							for (int i = 0; i < getZoneDtoList.size(); i++) {
                               
								zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
								zoneIdlist.add(Integer.valueOf(getZoneDtoList.get(i).getZoneId()));
								
							}
							String[] zone_list = zoneNamelist.toArray(new String[zoneNamelist.size()]);
							ShowZoneDialog("Zone", zone_list);
							}
					}
					
				}else{
					
					if (getZoneDtoList.size() > 0) {
						zoneNamelist.clear();
					
						zoneIdlist .clear();
						for (int i = 0; i < getZoneDtoList.size(); i++) {
                         
							zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
							zoneIdlist .add(Integer.valueOf(getZoneDtoList.get(i).getZoneId()));
						}
						String[] zonelist = zoneNamelist.toArray(new String[zoneNamelist.size()]);
						ShowZoneDialog("Zone", zonelist);
					}else {
					 setZoneData();
				  }
				}
				
			}
		});
		
		// The division picker keys on the zoneId preference. Online it fetches with that id on
		// every tap; offline it shows the cached divisions or the ones stored in the local table.
		edtDivision.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String sharedPrefZone_id=SharedPreference.getSharedPrefer(RailwayMainActivity.this, "zoneId");
				
				if(CommonFunction.haveInternet(RailwayMainActivity.this.context)){
				
							new GetDivisionAsyncTask().execute(sharedPrefZone_id);
						
					}else{
						
						if (getDivisionDtoList.size() > 0) {
							divisionNamelist.clear();
							divisionIdlist.clear();
							for (int i = 0; i < getDivisionDtoList.size(); i++) {
	                              
								divisionNamelist.add(getDivisionDtoList.get(i).getDivisionName());
								divisionIdlist.add(Integer.valueOf(getDivisionDtoList.get(i).getDivisionId()));
							}
							String[] divisionlist = divisionNamelist.toArray(new String[divisionNamelist.size()]);
							ShowDivisionDialog("Division", divisionlist);
						}else {
							setDivisionData();
					    }
					}

			}
		});

		
		// Registration state picker. It reloads states from the local table on every tap and
		// starts a background download when the table is empty; the list shown is built before
		// that download ends.
		spinner_state_id.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			stateList = service.getState();
			regStateNamelist.clear();
			regStateIdlist.clear();
			if (stateList .size() == 0) {
				DownLoadStates downLoadStates = new DownLoadStates();
				downLoadStates.execute(new String[] { "yes" });

			}
			for (int i = 0; i < stateList.size(); i++) {
				regStateNamelist.add(stateList.get(i).getStateName());
				regStateIdlist.add(stateList.get(i).getStateId());

			}
			// creating StateArray from state list by converting arraylist to
			// array
			String[] stateListArray = regStateNamelist.toArray(new String[regStateNamelist.size()]);
			
			ShowDailogRegStateype("Select State", stateListArray);

			
		}
	});
		
		// Submit: after validation it reads the form, turns the state name into StateId_dialog,
		// reads the chosen unit ids from preferences and sets to "0" those the complainant type
		// does not use. It then sends the record online or stores it offline.
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
if(checkValidation()){
	
	     ComplainantType = spinner_complaint_type.getText().toString();
	     Designation = edtDesignation.getText().toString();
	     Name = edtName.getText().toString();
	     MobileNo = edtmobileNo.getText().toString();
	   String str_state_name = spinner_state_id.getText().toString();
		
	   // The state name as typed is kept so the offline prefill can show it next time.
	   SharedPreference.setSharedPrefer(RailwayMainActivity.this,"stateNAme_complaint", str_state_name);
	         
	     // Case-insensitive match of the form's state name against stateList. stateList holds
	     // whatever the last state picker loaded, so with no match StateId_dialog keeps its
	     // earlier value.
	     for (int i = 0; i < stateList.size(); i++) {
		   String int_state_id = spinner_state_id.getText().toString();
		   Log.e(" upload state  name", stateList.get(i).getStateName()+"");
		   Log.e("int_state_id>>>.", int_state_id+"");
		
		   if (int_state_id.equalsIgnoreCase(stateList.get(i).getStateName())) {
			
			 StateId_dialog=stateList.get(i).getStateId();
				
				Log.e("str_state_name", StateId_dialog+"");
			
			} else {
				Log.e("no id id match", "ohh no");
			}
	  }
	    // Example: a matched state with id 9 gives StateId "9". With no match since the activity
	    // started, it is "0".
	    StateId=String.valueOf(StateId_dialog);
	    District = edtRailwayPoliceDistrict.getText().toString();
	    PoliceStation = edtPoliceStation.getText().toString();
	    Zone = edtZone.getText().toString();
	    Division = edtDivision.getText().toString();
	    RPFPost = edtRPFPost.getText().toString();
	    ImeiNo = IMEINo;
	    
	    // The district, police station, zone and division pickers saved these ids, or the last
	    // fetched registration did. A field not picked in this session therefore sends the stored
	    // id.
	    district_id = (SharedPreference.getSharedPrefer(RailwayMainActivity.this,"policeDistrictId"));
	    policeStation_id = (SharedPreference.getSharedPrefer(RailwayMainActivity.this,"policeStationId"));
	    zone_id = (SharedPreference.getSharedPrefer(RailwayMainActivity.this,"zoneId"));
	    division_id = (SharedPreference.getSharedPrefer(RailwayMainActivity.this,"divisionId"));
	    
	    // Example: for GRP the zone and division ids become "0" and RPFPost becomes empty, while
	    // the district and police station ids go as stored. For Passenger/Victim every id is "0".
	    if(ComplainantType.equalsIgnoreCase("Passenger/Victim")){
	    	district_id = "0";
	    	policeStation_id = "0";
	    	zone_id = "0";
	    	division_id = "0";
	    	RPFPost = "";
	    	    	
	    }else if(ComplainantType.equalsIgnoreCase("GRP")){
	    	
	    	zone_id = "0";
	    	division_id = "0";
	    	RPFPost = "";
	    	
	    }else if(ComplainantType.equalsIgnoreCase("RPF")){
	    	district_id = "0";
	    	policeStation_id = "0";
	    	
	    }
	    else if(ComplainantType.equalsIgnoreCase("Railway Staff")){
	    	district_id = "0";
	    	policeStation_id = "0";
	    	RPFPost = "";
	    }
	  
			// Online the record goes to the server. Offline it is written to the local
			// registration table with the same eleven values in the same order.
			if (CommonFunction.haveInternet(RailwayMainActivity.this)) {
			
				AddUserRegisAsyncTask addUserRegisAsyncTask = new AddUserRegisAsyncTask();
				addUserRegisAsyncTask.execute(ComplainantType,Designation,Name,MobileNo, StateId, district_id ,policeStation_id, zone_id, division_id, RPFPost, ImeiNo);
						}
			else {
				InsertDataIntoDatabase(ComplainantType, Designation, Name, MobileNo, StateId, district_id, policeStation_id, zone_id, division_id, RPFPost, ImeiNo);
			       }
	}
			}
		});
		registrationDialog.show();
	}

	
	/**
	 * Packs the form values into a RegRecordDto and stores it through MyDbHandeler.regRecord. The
	 * dialog closes only when that call returns a non-zero value; otherwise it stays open with the
	 * user's input.
	 */
	private void InsertDataIntoDatabase(String complainantType,String designation,String name,String mobileNo,String stateId, String district_id2,String policeStation_id2,String zone_id2, String division_id2,String rPFPost,String imeiNo) {
		RegRecordDto regRecordDto = new RegRecordDto();
		regRecordDto.setComplainantType(complainantType);
		regRecordDto.setDesignation(designation);
		regRecordDto.setName(name);
		regRecordDto.setMobileNo(mobileNo);
		regRecordDto.setStateId(stateId);
		regRecordDto.setDistrict_id(district_id2);
		regRecordDto.setPoliceStation_id(policeStation_id2);
		regRecordDto.setZone_id(zone_id2);
		regRecordDto.setDivision_id(division_id2);
		regRecordDto.setRPFPost(rPFPost);
		regRecordDto.setImeiNo(imeiNo);
		Log.e("district_id",district_id2+" "+"policeStation_id"+policeStation_id2+"zone_id"+zone_id2+"division_id"+division_id2);
		long checkInserted = myDbHandeler.regRecord(regRecordDto);
		// A zero result shows nothing, and the form stays open for another try.
		if(checkInserted != 0){
			Toast.makeText(getApplicationContext(), "Record Stored Offline", Toast.LENGTH_LONG).show();
			registrationDialog.dismiss();
		}
		
	}

	public boolean isselected = false;

	/**
	 * The id lists are static, while the matching name lists are instance fields. Each pair is
	 * rebuilt together before a picker opens, so the same position in both refers to one entry.
	 */
	static ArrayList<Integer> stateIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> policeStationIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> policeDistrictIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> zoneIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> divisionIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> regStateIdlist = new ArrayList<Integer>();
	ArrayList<String> stateNamelist = new ArrayList<String>();
	ArrayList<String> policeStationNamelist = new ArrayList<String>();
	ArrayList<String> policeDistrictNamelist = new ArrayList<String>();
	ArrayList<String> zoneNamelist = new ArrayList<String>();
	ArrayList<String> divisionNamelist = new ArrayList<String>();
	ArrayList<String> regStateNamelist = new ArrayList<String>();
	ArrayList<String> complaintArraylist = new ArrayList<String>();
	
	int stateID_value;
	int stateREGID_value;
	
	String stateID;
	String statename;
	ArrayList<StatesDto> stateList = new ArrayList<StatesDto>();
	Dialog spinnerDialogStateType;
	Dialog spinnerDialogRegStateType;
	
	/**
	 * Picker for the first state dialog. A tap writes the name onto btnState and saves its id and
	 * name under stateId and stateName. The id is taken from stateIdlist at the tapped position,
	 * which works because ShowStateDailog built names and ids in one loop.
	 */
	public void ShowDailogStateype(String str_title, String[] list) {

		Log.v("", "inside dialog");
		spinnerDialogStateType = new Dialog(this);
		spinnerDialogStateType .requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogStateType .setContentView(R.layout.spinercustom);
		spinnerDialogStateType .show();

		ListView list1 = (ListView) spinnerDialogStateType .findViewById(R.id.spinneritemlist);
		TextView txtdailogtitle = (TextView) spinnerDialogStateType .findViewById(R.id.txtdialogtitle);
		txtdailogtitle.setText("Select State");
		ArrayAdapter userNameAdapter = new ArrayAdapter(getApplicationContext(),
				R.layout.spinner_style, list);
		list1.setAdapter(userNameAdapter);

		list1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View v,
					int position, long arg3) {

		        stateID = SharedPreference.getSharedPrefer(getApplicationContext(), "stateId");
		        statename = SharedPreference.getSharedPrefer(getApplicationContext(), "stateName");
		        btnState.setText(list[position]);
				stateID_value = stateIdlist.get(position);
				
				Log.e("=====", "======stateid======"+stateID);
				
				SharedPreference.setSharedPrefer(getApplicationContext(), "stateId",String.valueOf(stateID_value));
	            SharedPreference.setSharedPrefer(getApplicationContext(), "stateName",btnState.getText().toString());
	            isselected=true;
				spinnerDialogStateType.dismiss();
			}
		});
	}
	/**
	 * Picker for the registration form's state field. A tap writes regStateId and regStateName as
	 * well as StateId.
	 */
	public void ShowDailogRegStateype(String str_title, String[] list) {

		Log.v("", "inside dialog reg");
		spinnerDialogRegStateType = new Dialog(this);
		spinnerDialogRegStateType .requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogRegStateType .setContentView(R.layout.spinercustom);
		spinnerDialogRegStateType .show();

		ListView list1 = (ListView) spinnerDialogRegStateType .findViewById(R.id.spinneritemlist);
		TextView txtdailogtitle = (TextView) spinnerDialogRegStateType .findViewById(R.id.txtdialogtitle);
		txtdailogtitle.setText(str_title);
		ArrayAdapter userNameAdapter = new ArrayAdapter(getApplicationContext(),
				R.layout.spinner_style, list);
		list1.setAdapter(userNameAdapter);

		list1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View v,
					int position, long arg3) {

				spinner_state_id.setText(list[position]);
				// regStateIdlist was filled in the same loop as the names passed in, so position
				// picks the matching id.
				stateREGID_value = regStateIdlist.get(position);
				Log.e("stateREGID_value",""+stateREGID_value);
				Log.e("stateREGName",spinner_state_id.getText().toString());
				
				SharedPreference.setSharedPrefer(getApplicationContext(), "regStateId",String.valueOf(stateREGID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(), "regStateName",spinner_state_id.getText().toString());
				// "StateId" is the key the district and zone pickers read, so choosing a state
				// here sets the scope of those lookups, and the lists loaded for the earlier state
				// are dropped.
				SharedPreference.setSharedPrefer(RailwayMainActivity.this, "StateId", String.valueOf(stateREGID_value));
				getDistrictDtoList.clear();
				getZoneDtoList.clear();
				
	            isselected=true;
	            spinnerDialogRegStateType.dismiss();
			}
		});
	}
	
	Dialog complaintDialog;
	/**
	 * Complainant type picker. It saves the choice under ComplainantType and switches field
	 * visibility as the prefill does, except that here GRP also clears the mobile number.
	 */
	public void ShowDailogComplaintType(String str_title, String[] list) {

		Log.v("", "inside complaint dialog ");
		complaintDialog = new Dialog(this);
		complaintDialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
		complaintDialog .setContentView(R.layout.spinercustom);
		complaintDialog.show();

		ListView list1 = (ListView) complaintDialog.findViewById(R.id.spinneritemlist);
		TextView txtdailogtitle = (TextView) complaintDialog .findViewById(R.id.txtdialogtitle);
		txtdailogtitle.setText(str_title);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_style, list);
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

		list1.setAdapter(adapter);
		list1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View v,
					int position, long arg3) {
				spinner_complaint_type.setText(list[position]);
				Log.e("complaint_type",spinner_complaint_type.getText().toString());
				
				SharedPreference.setSharedPrefer(getApplicationContext(), "ComplainantType",spinner_complaint_type.getText().toString());
	            isselected=true;
	            
	            String str_complaintType=spinner_complaint_type.getText().toString();
	        	
	        	if(str_complaintType.equalsIgnoreCase("Passenger/Victim")){
	        		
	        		edtRailwayPoliceDistrict.setVisibility(View.GONE);
	            	edtPoliceStation.setVisibility(View.GONE);
	            	edtZone.setVisibility(View.GONE);
	            	edtDivision.setVisibility(View.GONE);
	            	edtRPFPost.setVisibility(View.GONE);
	            	edtmobileNo.setText("");
	            	
	        		
	        	}else if(str_complaintType.equalsIgnoreCase("GRP")){
	        		
	        		edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
	            	edtPoliceStation.setVisibility(View.VISIBLE);
	            	edtZone.setVisibility(View.GONE);
	            	edtDivision.setVisibility(View.GONE);
	            	edtRPFPost.setVisibility(View.GONE);
	            	edtmobileNo.setText("");
	        		
	        	}else if(str_complaintType.equalsIgnoreCase("RPF")){
	        		
	        		edtRailwayPoliceDistrict.setVisibility(View.GONE);
	            	edtPoliceStation.setVisibility(View.GONE);
	            	edtZone.setVisibility(View.VISIBLE);
	            	edtDivision.setVisibility(View.VISIBLE);
	            	edtRPFPost.setVisibility(View.VISIBLE);
	        		
	        	}
	        	else if(str_complaintType.equalsIgnoreCase("Railway Staff")){
	        		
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

	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(
					"Please set the %1$s constant and recompile the app.");
		}
	}

	/**
	 * Sends each dashboard button to its screen by view id. The four report buttons all open
	 * CrimeActivity and differ only in page title and a categoryID from "1" to "4"; the other
	 * buttons open their own screens with a page title.
	 */
	public void onAllButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btncrime:
			Intent crimeIntent = new Intent(getApplicationContext(),
					CrimeActivity.class);
			crimeIntent.putExtra("pagetitle", getResources().getString(
					R.string.crime));
			crimeIntent.putExtra("categoryID", "1");
			startActivity(crimeIntent);
			break;
		
		case R.id.btnsuspeciesperson:
			Intent suspeciPersonIntent = new Intent(getApplicationContext(),
					CrimeActivity.class);
			suspeciPersonIntent.putExtra("pagetitle", getResources().getString(
					R.string.suspicious_person));
			suspeciPersonIntent.putExtra("categoryID", "2");
			startActivity(suspeciPersonIntent);
			break;
		case R.id.btnsuspeciesobject:
			Intent suspeciobjectIntent = new Intent(getApplicationContext(),
					CrimeActivity.class);
			suspeciobjectIntent.putExtra("pagetitle", getResources().getString(
					R.string.suspicious_object));
			suspeciobjectIntent.putExtra("categoryID", "3");
			startActivity(suspeciobjectIntent);
			break;
		case R.id.btnunauthorizedperson:
			Intent unauthorisedIntent = new Intent(getApplicationContext(),
					CrimeActivity.class);
			unauthorisedIntent.putExtra("pagetitle", getResources().getString(
					R.string.unauthorized_person));
			unauthorisedIntent.putExtra("categoryID", "4");
			startActivity(unauthorisedIntent);
			break;
		
		case R.id.btnnews:
			Intent newsIntent = new Intent(getApplicationContext(),
					NewsActivity.class);
			newsIntent.putExtra("pagetitle", getResources().getString(
					R.string.usefultips_information));
			startActivity(newsIntent);
			break;
			
		case R.id.btncontactlist:
			Intent contactlistIntent = new Intent(getApplicationContext(),
					RailwayContactActivity.class);
			contactlistIntent.putExtra("pagetitle", getResources().getString(
					R.string.contact_list));
			startActivity(contactlistIntent);
			break;	
			
		case R.id.btnfeedback:
			Intent feedbackIntent = new Intent(getApplicationContext(),
					FeedbackActivity.class);
			feedbackIntent.putExtra("pagetitle", getResources().getString(
					R.string.feedback));
			startActivity(feedbackIntent);
			break;
			
		case R.id.btnPassangerHelp:
			Intent grpPanelIntent = new Intent(getApplicationContext(),
					GRPpassangerHelpActivity.class);
			grpPanelIntent.putExtra("pagetitle", getResources().getString(
					R.string.passanger_help));
			startActivity(grpPanelIntent);
			break;
			
		case R.id.btnHelpme:
			Intent helpmeIntent = new Intent(getApplicationContext(),
					SendSms.class);
			helpmeIntent.putExtra("pagetitle", getResources().getString(
					R.string.Emergencyhelp_me));
			startActivity(helpmeIntent);
			break;
			
		case R.id.btngetcomplaint:
			Intent getComplaintIntent = new Intent(getApplicationContext(),
					GetReportSummaryActivity.class);
			getComplaintIntent.putExtra("pagetitle", getResources().getString(
					R.string.YourReports));
			startActivity(getComplaintIntent);
			break;
			
		case R.id.btnfeedbackcomplaint:
			Intent getfeedbackcomplaintIntent = new Intent(getApplicationContext(),
					FeedbackComplaintActivity.class);
			getfeedbackcomplaintIntent.putExtra("pagetitle", getResources().getString(
					R.string.FeedbackReports));
			startActivity(getfeedbackcomplaintIntent);
			break;	
		}
	}

	/**
	 * Cancels the token registration task if it is still running, and stops the GPS updates
	 * GetLocation asked for.
	 */
	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		
		super.onDestroy();
	}

	/**
	 * Sets ishide and clears isfinesh only when ishide was false; a second call changes nothing.
	 */
	public void hideSlide() {
    	 if(!ishide){ishide=true;
    	 isfinesh=false;
    	 }
	}
	boolean ishide=true;
	public boolean isfinesh=false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so the receiver is active only while the screen
		// is in the foreground. The filter names only push_notification_token_id.
		LocalBroadcastManager
				.getInstance(this)
				.registerReceiver(broadcastReceiver,
						new IntentFilter("push_notification_token_id"));
	}
	BroadcastReceiver broadcastReceiver;
	@Override
	protected void onPause() {
		super.onPause();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				broadcastReceiver);

	}
	/**
	 * Posts the given id as the regid parameter and returns the raw reply, or the empty string if
	 * the post throws.
	 */
	private String DoRegisterOnServer(String regid) {
		String res="";
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("regid",
				regid));
		try {
			res = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Runs on a background thread from GetHelpNumberFromServer. A trimmed reply that is not empty
	 * replaces the whole prefs_help file, because clear() removes every other key before mobileno
	 * is written. An empty reply or an exception leaves the file as it was.
	 */
	public void GetHelpNumber() {
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"helpnumber"));
		String res="";
		try{
		res = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);

		res=res.trim();
		Log.e("HELP MOBILE NUMBER HERE ", res);
		
		if(res.length()>0){
			String preferencesname="prefs_help";
			final SharedPreferences preferences = getSharedPreferences(preferencesname, MODE_PRIVATE);
			preferences.edit().clear().putString("mobileno",res).commit();
			
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Sends an id to the server in the background and stores the reply under status in the
	 * ContactFile preferences. A reply of "0" is not stored.
	 */
	class sendToServerAsync extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... urls) {
			String regidforserver = urls[0];
			return DoRegisterOnServer(regidforserver);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"0".equalsIgnoreCase(result)) {
				preferences.edit().putString("status", result).commit();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Compares the server's count with the stored one to decide whether the cached data must be
	 * refreshed. Its onPostExecute is the branch point of the start-up flow.
	 */
	class CheckLastUpdate extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			Log.e("", "inside CheckLastUpdate...");
			try {
				// onPreExecute runs inside execute(), after onCreate has read lastCount from
				// preferences, so the dialog shows only while no count has been stored.
				if (RailwayMainActivity.lastCount == 0) {
					String dlgMsg = getResources().getString(
							R.string.please_wait);
					progDailog = ProgressDialog.show(RailwayMainActivity.this, "Checking Updates", dlgMsg,
							true);
					progDailog.setCancelable(true);
				}
			} catch (Exception e) {
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Set beforehand so the field holds numeric text even if nothing below assigns it.
			// CheckLastCount catches its own errors.
			res1 = "0";
			try {
				res1 = CheckLastCount();
				// The new count is saved before any download runs. A failed contact or SMS contact
				// download puts lastCount back, so the next launch downloads again.
				SharedPreference.setSharedPrefer(getApplicationContext(), "contact_count_smswise", res1);
			} catch (Exception e) {
			}

			return res1;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progDailog != null) {
				// Still null unless onPreExecute showed the first-run dialog.
				progDailog.dismiss();
			}

			// res1 is numeric: CheckLastCount answers lastCount for any other reply.
			resNewCount = Integer.valueOf(res1.trim());
			Log.e("if value of two ", (resNewCount + "----" + lastCount));
			// Example: a stored count of 5 and a server count of 7 start the four downloads, while
			// a server count of 5 or lower goes straight to GetLocation. On a first launch with
			// the server down, CheckLastCount answers 0, which fails the resNewCount > 0 test, so
			// nothing is downloaded.
			if (resNewCount > 0 && lastCount < resNewCount) {
				// The four tasks start in this order. The SMS download's onPostExecute is what
				// moves on to GetLocation.
				DownLoadStates downLoadStates = new DownLoadStates();
				downLoadStates.execute(new String[] { "yes" });

				new DownLoadContact().execute(new String[] { "" });
				
				GetHelpNumberFromServer getHelpNumberFromServer = new GetHelpNumberFromServer();
				getHelpNumberFromServer.execute(new String[] { "" });

				DownLoadSmsContact downloadSmsTask = new DownLoadSmsContact();
				downloadSmsTask.execute(new String[] { "" });

			} else {
				// No newer data, so the location and state flow starts now.
				GetLocation();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the help number in the background. Its onPostExecute does nothing further with the
	 * result.
	 */
	class GetHelpNumberFromServer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			GetHelpNumber();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			SharedPreference.getSharedPrefer(getApplicationContext(), "stateId");
			super.onPostExecute(result);
		}
	}

	Dialog progDailogState, progDailogContact;

	/**
	 * Refreshes the state table behind a progress dialog. Its result is not checked and it leaves
	 * the stored count alone, so after a failed state download the states are fetched again only
	 * when a picker finds the table empty.
	 */
	class DownLoadStates extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			String dlgMsg = getResources().getString(R.string.please_wait);
			progDailogState = ProgressDialog.show(RailwayMainActivity.this,
					"Loading States..", dlgMsg, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";
			try {
				res = DownloadStatesToServer();
			} catch (Exception e) {
			}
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
	 * Refreshes the SMS contact table. When it ends, it puts the stored count back unless the
	 * download ended ok, and then starts the location flow whatever the result.
	 */
	class DownLoadSmsContact extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			progDailog = ProgressDialog.show(RailwayMainActivity.this,
					"Downloading sms contact", "Please Wait", true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";
			try {
				res = DownloadSmsContactToServer();
				Log.e("", "DownloadSmsContactToServer..." + res);

			} catch (Exception e) {
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// This is the dialog this task showed. CheckLastUpdate's own dialog was dismissed
			// before this task started.
			progDailog.dismiss();
			Log.e("", "inside download post in..." + result);
			restoreCountUnlessDone(result);
			GetLocation();
			super.onPostExecute(result);
		}
	}

	/**
	 * Refreshes the contact table behind its own dialog and puts the stored count back if the
	 * download did not end ok.
	 */
	class DownLoadContact extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			progDailogContact = ProgressDialog.show(RailwayMainActivity.this,
					"Downloading contacts", "Please Wait", true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = "";
			try {
				res = DownloadContactToServer();
				Log.e("", "DownLoadContact..." + res);

			} catch (Exception e) {
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progDailogContact != null) {
				progDailogContact.dismiss();
			}
			Log.e("", "inside download post in contacts...");
			restoreCountUnlessDone(result);
			super.onPostExecute(result);
		}
	}

	/**
	 * GetLocation registers this listener for GPS updates, and each non-null fix overwrites
	 * sourcelat and sourcelng. Nothing here calls getState, so a later fix does not change the
	 * state already shown.
	 */
	public class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				sourcelat = location.getLatitude();
				sourcelng = location.getLongitude();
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

	public void BtnClick(View v) {
		v.getId();
	}

	/**
	 * Counts the device as online only when an active network exists, is connected and is not
	 * roaming. A roaming connection returns false and sends every caller down its offline branch.
	 */
	public static boolean haveInternet(Context context) {
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connect.getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			return false;
		}
		return true;
	}

	/**
	 * Asks ActivityManager to kill the background processes of the named package. The platform
	 * leaves foreground processes alone, and the call needs the KILL_BACKGROUND_PROCESSES
	 * permission.
	 */
	public static void killThisPackageIfRunning(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(packageName);
	}

	Dialog helpDialog;

	/**
	 * Shows the help layout with the given title. The detail text view keeps whatever the layout
	 * puts in it.
	 */
	private void ShowHelpDailog(String title) {
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);

		Button ok_button = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttit = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdet = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttit.setText(title);

		ok_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	/**
	 * Opens the help dialog, titled with the app name.
	 */
	public void showHelpDialog(View view) {
		ShowHelpDailog(getResources().getString(R.string.app_name));
	}
	
	/**
	 * Footer navigation: each button highlights itself, starts its target screen and finishes this
	 * one. Home restarts this activity with FLAG_ACTIVITY_CLEAR_TOP, so onCreate and the start-up
	 * checks run again.
	 */
	@Override
	public void onFooterButtonClick(View v) {

		switch (v.getId()) {
		case R.id.btnhome: 
			Intent i = new Intent(getApplicationContext(), RailwayMainActivity.class); 
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			setFooterBtnBackground(1);
			startActivity(i);
			finish();
			break;

		case R.id.btnreport:
			Intent registerIntent = new Intent(getApplicationContext(),IWitnessActivity2.class);
			setFooterBtnBackground(2);

			startActivity(registerIntent);
			
			finish();

			break;

		case R.id.btnnews:
			Intent privacyIntent = new Intent(getApplicationContext(),
					NewsActivity.class);
			privacyIntent.putExtra("pagetitle", getResources().getString(R.string.usefultips_information));
			setFooterBtnBackground(3);

			startActivity(privacyIntent);
			finish();
			break;

		case R.id.btncontact:
			Intent contactIntent = new Intent(getApplicationContext(),
					RailwayContactActivity.class);
			contactIntent.putExtra("pagetitle", getResources().getString(R.string.contact_list));
			setFooterBtnBackground(4);

			startActivity(contactIntent);
			finish();

			break;

		}

	}
	
	@Override
	public void setFooterBtnBackground(int btnNo) {
		// The button for btnNo, 1 home, 2 report, 3 news or 4 contact, gets the light colour and
		// the other three are painted black. Any other number changes nothing.
		switch (btnNo) {
		case 1:
			((Button) findViewById(R.id.btnhome))
					.setBackgroundColor(Color.parseColor("#C2D3FC"));
			((Button) findViewById(R.id.btnreport))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnnews))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btncontact))
					.setBackgroundColor(Color.parseColor("#000000"));

			break;

		case 2:
			((Button) findViewById(R.id.btnhome))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnreport))
					.setBackgroundColor(Color.parseColor("#C2D3FC"));
			((Button) findViewById(R.id.btnnews))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btncontact))
					.setBackgroundColor(Color.parseColor("#000000"));

			break;

		case 3:
			((Button) findViewById(R.id.btnhome))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnreport))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnnews))
					.setBackgroundColor(Color.parseColor("#C2D3FC"));
			((Button) findViewById(R.id.btncontact))
					.setBackgroundColor(Color.parseColor("#000000"));

			break;

		case 4:
			((Button) findViewById(R.id.btnhome))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnreport))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btnnews))
					.setBackgroundColor(Color.parseColor("#000000"));
			((Button) findViewById(R.id.btncontact))
					.setBackgroundColor(Color.parseColor("#C2D3FC"));

			break;

		}

	}
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation. Yes finishes the activity and ends the process; No keeps the
		// screen.
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit")
		.setMessage("Are you sure want to Exit?")
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0,
							int arg1) {
						finish();
						System.exit(0);
					}

				}).setNegativeButton("No", null).show();
	}
	
		Boolean showDialog = true;
		/**
		 * Admin-area name from the last successful geocode. The state dialog shows it on its
		 * button.
		 */
		String state_location = "";
		/**
		 * State id matched by the state dialog's OK button. It is kept between dialogs, so a name
		 * that matches nothing reuses the last match.
		 */
		String state_id = "";
		/**
		 * Registers GPS updates, offers the settings screen when GPS is off, then takes the last
		 * known GPS fix, or the network fix when there is none, and runs getState with it. With
		 * neither fix, this call opens no state dialog. Any exception, such as a SecurityException
		 * without location permission, is logged and stops the flow here.
		 */
		private void GetLocation() {
			try {
				// Acquire a reference to the system Location Manager
				locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				Log.e("Location MAnager", ""+locationManager);
				
				// Updates arrive every 2000 ms with no minimum distance. Each call registers the same
				// listener again, which replaces its earlier request; onDestroy removes it.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0.0F, locationListener);
				// The alert does not block. The last known location is read straight after,
				// whether or not the user turns GPS on.
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					//Sending User to Settings to Enable GPS Service if disabled
					createGpsDisabledAlert();
				}
				
			    // getLastKnownLocation returns a cached fix without waiting, which may be old, or
			    // null when the provider has none.
			    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				Log.e("Location after gps provider", ""+location);
				if (location == null) {
					// no GPS fix, fall back to the network provider
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					Log.e("Location after network provider ", ""+location);
					if (location != null) {
						sourcelat = location.getLatitude();
						sourcelng = location.getLongitude();
						
						Log.e("lat", sourcelat + "ohh");
						Log.e("lng", sourcelng + "noo");
						getState();
					}
				} else {
					sourcelat = location.getLatitude();
					sourcelng = location.getLongitude();
					
					Log.e("lat", sourcelat + "else");
					Log.e("lng", sourcelng + "condition");
                    getState();
				}
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				
			}
		}
		
		/**
		 * Only a positive button is offered. The dialog can still be closed with the back key,
		 * since an AlertDialog can be cancelled by default.
		 */
		private void createGpsDisabledAlert() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("GPS is disabled! Would you like to enable it?")
			.setPositiveButton("Enable GPS",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog,
						final int id) {
					//Launch settings, allowing user to make a change
					showGpsOptions();
				}
			});

			builder.setIcon(android.R.drawable.ic_dialog_alert).show();
		}
		
		/**
		 * Request code 100 lets onActivityResult recognise the return from the settings screen and
		 * run GetLocation again.
		 */
		private void showGpsOptions() {
			Intent gpsOptionsIntent = new Intent(  
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(gpsOptionsIntent, 100);
		}
		
		// resolves the state name of the current position and opens the state dialog
		private void getState() {
			try {
				Geocoder geocoder = new Geocoder(this, Locale.getDefault());
				Log.e("sourcelat", sourcelat + "in getState method");
				Log.e("sourcelng", sourcelng + "in getState method");
				// Asks for at most one address. An empty result opens no dialog; the geocoder
				// throws an IOException when its service or the network cannot be reached, which
				// lands in the catch.
				List<Address> addresses = geocoder.getFromLocation(sourcelat, sourcelng, 1);
				if (addresses != null && addresses.size() > 0) {
					addresses.get(0).getAddressLine(0);
					addresses.get(0).getLocality();
					// Only the admin area is used. It becomes state_location before the dialog
					// opens.
					String adminArea = addresses.get(0).getAdminArea();
					addresses.get(0).getCountryName();
					addresses.get(0).getPostalCode();
					addresses.get(0).getFeatureName();
					state_location = adminArea;
					ShowStateDailog(getResources().getString(R.string.contact_list));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the dialog still opens with state_location unchanged, so on a first
				// attempt it shows the placeholder.
				ShowStateDailog(getResources().getString(R.string.contact_list));
			}
		}

		@Override
		public void onLocationChanged(Location location) {
			// Only stores the Location on the activity. It does not touch sourcelat or sourcelng,
			// which MyLocationListener updates.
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
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);
			// Any return from the GPS settings screen, whatever the result code, runs GetLocation
			// again.
			if(requestCode == 100)
				GetLocation();

		}

		/**
		 * Handler for a back dialog. Negative only cancels the dialog. Positive stops and clears
		 * the static DashBoard timer, broadcasts GPS_ENABLED_CHANGE with enabled set to false, and
		 * finishes the activity.
		 */
		class OnBackButtonClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_NEGATIVE) {
					dialog.cancel();
				} else if (which == DialogInterface.BUTTON_POSITIVE) {
					if (DashBoard.timer != null) {
						DashBoard.timer.purge();
						DashBoard.timer.cancel();
						DashBoard.timer = null;
					}
					Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
					intent.putExtra("enabled", false);
					sendBroadcast(intent);
					finish();
				}
			}
		}

		/**
		 * Fetches the railway police districts of one state by SOAP, then stores and shows them
		 * through parsePoliceDictrictResponse.
		 */
		public class GetRailwayDistrictAsyncTask extends AsyncTask<String, String, String> {
			
			ProgressDialog pd;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(pd == null)
					pd = new ProgressDialog(RailwayMainActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
				pd.show();
			}


			@Override
			protected String doInBackground(String... params) {
				String state_id = params[0];
				Log.e("state_id_reg", state_id);
				
				return CallApiForGetPoliceDistrict(state_id);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.e("result get complaint", result);
				pd.dismiss();
				// The test is case-sensitive. A reply with lowercase fail is dropped, while Fail,
				// False or No Record Found replies reach the parser, which deals with them there.
				if(!result.toString().trim().contains("fail"))
				{
					pd.dismiss();
					parsePoliceDictrictResponse(result);
				}
			}
		
			/**
			 * Sends StateId as the one string property to the district method and returns the SOAP
			 * primitive reply as text. On an IOException or XmlPullParserException it returns the
			 * fixed No Record Found text instead.
			 */
			public String CallApiForGetPoliceDistrict(String state_id) {
				SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_DISTRICT);

				//Property which holds input parameters
				PropertyInfo stateId = new PropertyInfo();

				//Set Name
				stateId.setName("StateId");

				//Set Value
				stateId.setValue(state_id);

				//Add the property to request object
				request.addProperty(stateId);

				//Create envelope
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				//Set output SOAP object
				envelope.setOutputSoapObject(request);

				//Create HTTP call object
				HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

				try
				{
					//Invole web service
					androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_DISTRICT, envelope);
					//Get the response
					SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
					//Assign it to string
					String strResponse = response.toString();
					Log.e("Response in get Police district", "" + strResponse);
					return strResponse;
				}
				catch(IOException e)
				{
					Log.e("IOException", e.toString());
				}
				catch(XmlPullParserException e)
				{
					Log.e("Exception", e.toString());
				}
				// This fixed text has no lowercase fail, so onPostExecute passes it to the parser.
				// It gives no True result there, so nothing is stored.
				return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
			}
			
			/**
			 * On a True result it stores the whole reply text, replacing the GetPoliceDistrict
			 * table, and reloads it through setRailwayDistrictData, which opens the picker. False,
			 * Fail and No Record Found do nothing more; any other result is logged.
			 */
			public void parsePoliceDictrictResponse(String strJson){
				try{
	    			// The in-memory list is cleared before parsing, so a reply that fails still
	    			// empties it, and the next online tap fetches again.
	    			getDistrictDtoList.clear();
	    			JSONObject jsonMainObject = new JSONObject(strJson);
	    			String Result = jsonMainObject.getString("Result");
	    			if(Result.equalsIgnoreCase("True"))
	    			{
	    				// The array itself is not kept. getJSONArray throws if District is
	    				// missing, so such a reply stops here before the table is emptied.
	    				jsonMainObject.getJSONArray("District");
	    				
	    				String getpoliceDistrictListData = jsonMainObject.toString();
	                    
	                    // Deleting first means the table holds only this reply. The stored text is
	                    // the whole JSON object, Result included, which setRailwayDistrictData
	                    // maps into DistrictDto with Gson.
	                    myDbHandeler.deleteAllTableData("GetPoliceDistrict");// deleting all data before insert
	                    myDbHandeler.addPoliceDistrict(getpoliceDistrictListData);
						setRailwayDistrictData();
	    			}
	    			else if(!Result.equalsIgnoreCase("False") && !Result.equalsIgnoreCase("Fail")
	    					&& !Result.equalsIgnoreCase("No Record Found"))
	    			{
	    				Log.e("error", "error 404");
	    			}

	    		}catch (Exception e) {
	    			e.printStackTrace();
	    		}

			}
		}
		
		/**
		 * In-memory district cache. While it is empty, an online district tap fetches again;
		 * choosing a state in the registration picker clears it.
		 */
		List<DistrictDto.District> getDistrictDtoList = new ArrayList<DistrictDto.District>();
		
		 /**
		  * Reads the stored district JSON, maps it with Gson, rebuilds the name and id lists side
		  * by side and opens the picker. An empty list opens nothing; any exception while reading
		  * or mapping shows the connect message.
		  */
		 private void setRailwayDistrictData() {
			 
			 getDistrictDtoList.clear();
			 
			 try{
				  String response1 = myDbHandeler.getPoliceDistrict();
				  // Assigns a new list object, so from here on the field holds the Gson result,
				  // not the list cleared above.
				  getDistrictDtoList = new Gson() .fromJson(response1,DistrictDto.class).getDistrict(); 
				  if (getDistrictDtoList .size() > 0) {
					  policeDistrictNamelist.clear();
					  policeDistrictIdlist .clear();
					  for (int i = 0; i < getDistrictDtoList.size(); i++) {
                       
						  policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
						  policeDistrictIdlist.add(Integer.valueOf(getDistrictDtoList.get(i).getDistrictId()));
					}
					  String[] policeDistrictlist = policeDistrictNamelist.toArray(new String[policeDistrictNamelist.size()]);
					ShowPoliceDistrictDialog("Select District", policeDistrictlist);
				}
			 }catch(Exception e){
				 e.printStackTrace();
				 CommonFunction.AboutBox("Please connect to internet",RailwayMainActivity.this);
			 }
			
		}
		 
		 Dialog policeDistrictDialogType;
		 							
			int policeDistrictID_value;
			/**
			 * District picker. A tap writes the name into the form and saves policeDistrictId and
			 * policeDistrictName; the police station picker reads policeDistrictId from there.
			 */
			public void ShowPoliceDistrictDialog(String str_title, final String[] list) {

				Log.v("", "inside dialog");

				policeDistrictDialogType = new Dialog(this);
				policeDistrictDialogType .requestWindowFeature(Window.FEATURE_NO_TITLE);
				policeDistrictDialogType .setContentView(R.layout.spinercustom);
				policeDistrictDialogType.show();

				ListView list1 = (ListView) policeDistrictDialogType.findViewById(R.id.spinneritemlist);
				TextView txtdailogtitle = (TextView) policeDistrictDialogType .findViewById(R.id.txtdialogtitle);
				txtdailogtitle.setText(str_title);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.spinner_style, list);

				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterview, View v,
							int position, long arg3) {

						edtRailwayPoliceDistrict.setText(list[position]);
						// policeDistrictIdlist was built in the same loop as the names shown, so
						// position selects the id of the name tapped.
						policeDistrictID_value = policeDistrictIdlist.get(position);

						Log.e("=====", "======police District ID ======"+ policeDistrictID_value);
						Log.e("=====", "======police District ======"+ edtRailwayPoliceDistrict.getText().toString());
						SharedPreference.setSharedPrefer(getApplicationContext(),
								"policeDistrictId",
								String.valueOf(policeDistrictID_value));

						SharedPreference.setSharedPrefer(getApplicationContext(),
								"policeDistrictName", edtRailwayPoliceDistrict.getText().toString());
						isselected = true;
						policeDistrictDialogType.dismiss();
					}
				});
			}
			
			/**
			 * Works like setRailwayDistrictData, for the GetPoliceStation table and the police
			 * station picker.
			 */
			private void setPoliceStationData() {
				 
				 getPoliceStationDtoList.clear();
				 
				 try{
					  String response1 = myDbHandeler.getPoliceStation();
					  getPoliceStationDtoList = new Gson() .fromJson(response1,PoliceStationDto.class).getPoliceStation(); 
					  if (getPoliceStationDtoList.size() > 0) {
						  policeStationNamelist.clear();
						  policeStationIdlist .clear();
						  for (int i = 0; i < getPoliceStationDtoList.size(); i++) {
	                     
							  policeStationNamelist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationName());
							  policeStationIdlist.add(Integer.valueOf(getPoliceStationDtoList.get(i).getGRPPoliceStationId()));
						}
						  String[] policeStationlist = policeStationNamelist.toArray(new String[policeStationNamelist.size()]);
						  ShowPoliceStationDialog("Select police station name", policeStationlist);
					}
				 }catch(Exception e){
					 e.printStackTrace();
					 CommonFunction.AboutBox("Please connect to internet",RailwayMainActivity.this);
				 }
				
			}
			
			Dialog policeStationDialogType;
			int policeStationID_value;
			
			List<PoliceStationDto.PoliceStation> getPoliceStationDtoList = new ArrayList<PoliceStationDto.PoliceStation>();
			
			/**
			 * Police station picker. The tapped position indexes policeStationIdlist, built
			 * alongside the names, and the id is saved under policeStationId for submit.
			 */
			public void ShowPoliceStationDialog(String str_title, final String[] list) {

				Log.v("", "inside dialog");

				policeStationDialogType = new Dialog(this);
				policeStationDialogType .requestWindowFeature(Window.FEATURE_NO_TITLE);
				policeStationDialogType .setContentView(R.layout.spinercustom);
				policeStationDialogType .show();

				ListView list1 = (ListView) policeStationDialogType .findViewById(R.id.spinneritemlist);
				TextView txtdailogtitle = (TextView) policeStationDialogType .findViewById(R.id.txtdialogtitle);
				txtdailogtitle.setText(str_title);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.spinner_style, list);

				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterview, View v,
							int position, long arg3) {

						edtPoliceStation.setText(list[position]);
						policeStationID_value = policeStationIdlist.get(position);

						Log.e("=====", "======police Station ID ======"+ policeStationID_value);
						Log.e("=====", "======police Station name ======"+ edtPoliceStation.getText()
										.toString());
						SharedPreference.setSharedPrefer(getApplicationContext(),
								"policeStationId",
								String.valueOf(policeStationID_value));

						SharedPreference.setSharedPrefer(getApplicationContext(),
								"policeStationName",edtPoliceStation.getText().toString());
						isselected = true;
						policeStationDialogType.dismiss();
					}
				});
			}

			/**
			 * Fetches the police stations of one district id, then stores and shows them.
			 */
			public class GetPoliceStationAsyncTask extends AsyncTask<String, String, String> {
				
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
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
					// Same case-sensitive filter as the district task. Here the parser turns False
					// and Fail replies into a No List Found alert.
					if(!result.toString().trim().contains("fail"))
					{
						pd.dismiss();
						parsePoliceStationResponse(result);
					}
				}

				/**
				 * Same SOAP pattern as the district call, with DistrictId as the one property.
				 */
				public String CallApiForGetPoliceStation(String district_id) {
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETPOLICESTATION);

					//Property which holds input parameters
					PropertyInfo districtId = new PropertyInfo();

					//Set Name
					districtId.setName("DistrictId");

					//Set Value
					districtId.setValue(district_id);

					//Add the property to request object
					request.addProperty(districtId);

					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_GETPOLICESTATION, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						//Assign it to string
						String strResponse = response.toString();
						Log.e("Response in get Police Station", "" + strResponse);
						return strResponse;
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
				}

				/**
				 * Clears the cache, then on True stores the reply in GetPoliceStation and shows
				 * the picker. False and Fail show No List Found, No Record Found does nothing, and
				 * any other result is logged.
				 */
				public void parsePoliceStationResponse(String strJson){
					try{
		    			getPoliceStationDtoList.clear();
		    			JSONObject jsonMainObject = new JSONObject(strJson);
		    			String Result = jsonMainObject.getString("Result");
		    			if(Result.equalsIgnoreCase("True"))
		    			{
		    				// A reply without the PoliceStation array throws here, before the
		    				// stored table is emptied.
		    				jsonMainObject.getJSONArray("PoliceStation");
		    			
		    				String getPoliceStationListData = jsonMainObject.toString();
		                    
		                    myDbHandeler.deleteAllTableData("GetPoliceStation");// deleting all data before insert
		                    myDbHandeler.addPoliceStation(getPoliceStationListData);
							setPoliceStationData();
		    			}
		    			else if(Result.equalsIgnoreCase("False"))
		    			{
		    				CommonFunction.AlertBox("No List Found",RailwayMainActivity.this);
		    			}
		    			else if(Result.equalsIgnoreCase("Fail"))
		    			{
		    				CommonFunction.AlertBox("No List Found",RailwayMainActivity.this);
		    			}
		    			else if(!Result.equalsIgnoreCase("No Record Found"))
		    			{
		    				Log.e("error", "error 404");
		    			}

		    		}catch (Exception e) {
		    			e.printStackTrace();
		    		}

				}
			}
	
			//Edit Text name
			EditText spinner_complaint_type;
			EditText edtDesignation;
			EditText edtName;
			EditText edtmobileNo;
			EditText spinner_state_id;
			EditText edtRailwayPoliceDistrict;
			EditText edtPoliceStation;
			EditText edtZone;
			EditText edtDivision;
			EditText edtRPFPost;
			
			/**
			 * Checks the fields in a fixed order and stops at the first failure, showing one alert
			 * and leaving the same text in msg. Only complainant type, designation, name, mobile
			 * number and state are checked; the unit fields are not.
			 */
			private boolean checkValidation() {
				boolean ret = true;

				if (spinner_complaint_type.getText().toString().trim().equalsIgnoreCase("")) {
					msg="Select complainant type !";
					CommonFunction.AlertBox("Select complainant type !",RailwayMainActivity.this);
					return false;
					}
					 else if (edtDesignation.getText().toString().trim().equalsIgnoreCase("")) {
					msg="Designation Required !";
					CommonFunction.AlertBox("Designation Required !",RailwayMainActivity.this);
					return false;
					} else if (edtName.getText().toString().trim().equalsIgnoreCase("")) {
					msg="Name Required !";
					CommonFunction.AlertBox("Name Required !",RailwayMainActivity.this);
					return false;
					}
					else if (edtmobileNo.getText().toString().trim().equalsIgnoreCase("")) {
					msg="Mobile Number Required !";
					CommonFunction.AlertBox("Mobile Number Required !",RailwayMainActivity.this);
					return false;
					}
					else if (edtmobileNo.getText().toString().length() < 10) {
					msg="Invalid Mobile Number !";
					CommonFunction.AlertBox("Invalid Mobile Number !",RailwayMainActivity.this);
					return false;
					} 
					else if (spinner_state_id.getText().toString().trim().equalsIgnoreCase("")) {
					msg="State of Zonal Headquarter Required !";
					CommonFunction.AlertBox("State of Zonal Headquarter Required !",RailwayMainActivity.this);
					return false;
					}
	              
					return ret;
			}
			/**
			 * Last validation message; the alert shows the same text.
			 */
			String msg = "";
		
			////User Registration ////////
			
			 String ComplainantType;
			 String Designation;
			 String Name;
			 String MobileNo;
			 String District;
			 String PoliceStation;
			 String Zone;
			 String Division;
			 String RPFPost;
			 String ImeiNo;
			
			/**
			 * Sends the registration by SOAP. When the reply has neither "fail" nor "false", in any
			 * case, it closes the form and reloads the saved registration.
			 */
			public class AddUserRegisAsyncTask extends AsyncTask<String, String, String> {
				
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
					pd.show();
				}


				@Override
				protected String doInBackground(String... params) {
					// Parameter order must match the execute call on submit: type, designation,
					// name, mobile number, state id, district id, police station id, zone id,
					// division id, RPF post, device id.
					String ComplainantType = params[0];
					String Designation = params[1];
					String Name = params[2];
					String MobileNo = params[3];
					String StateId = params[4];
					String DistrictId = params[5];
					String PoliceStationId = params[6];
					String ZoneId = params[7];
					String DivisionId = params[8];
					String RPFPost = params[9];
					String ImeiNo = params[10];
					
					Log.e("Str_ComplainantType", ""+ComplainantType);
					Log.e("Str_Designation", ""+Designation);
					Log.e("Str_Name", ""+Name);
					Log.e("Str_MobileNo", ""+MobileNo);
					Log.e("Str_StateId", ""+StateId);
					Log.e("Str_District", ""+DistrictId);
					Log.e("Str_PoliceStation", ""+PoliceStationId);
					Log.e("Str_Zone", ""+ZoneId);
					Log.e("Str_Division", ""+DivisionId);
					Log.e("Str_RPFPost", ""+RPFPost);
					Log.e("Str_ImeiNo", ""+ImeiNo);
					
					return CallApiForAddRegistrationServer(ComplainantType,Designation,Name,MobileNo,StateId, DistrictId,PoliceStationId,ZoneId,DivisionId,RPFPost,ImeiNo);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Log.e("result of user registraion", result);
					pd.dismiss();
					// The fallback reply on error holds "fail", so the form stays open to send again.
					String reply = result.trim().toLowerCase();
					if(!reply.contains("fail") && !reply.contains("false"))
					{
						pd.dismiss();
						registrationDialog.dismiss();
						// The saved record is fetched back by device id, so the preferences and
						// the next prefill reflect what the server holds.
						new GetUserRegisDataAsyncTask().execute(IMEINo);
					}
				}

				/**
				 * Adds the eleven values as string properties in the order shown, sends them to
				 * the add-registration method and returns the primitive reply as text. Transport
				 * or XML errors return a fixed fail reply instead.
				 */
				public String CallApiForAddRegistrationServer(String complainantType,
						String designation, String name, String mobileNo,
						String stateId, String district, String policeStation,
						String zone, String division, String rPFPost,
						String imeiNo) {
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_USERREGISTRATION);

					//Property which holds input parameters
					PropertyInfo ComplainantType = new PropertyInfo();

					//Set Name
					ComplainantType.setName("ComplainantType");

					//Set Value
					ComplainantType.setValue(complainantType);

					//Add the property to request object
					request.addProperty(ComplainantType);
					
					//Property which holds input parameters
					PropertyInfo Designation = new PropertyInfo();

					//Set Name
					Designation.setName("Designation");

					//Set Value
					Designation.setValue(designation);

					//Add the property to request object
					request.addProperty(Designation);
					//Property which holds input parameters
					PropertyInfo Name = new PropertyInfo();

					//Set Name
					Name.setName("Name");

					//Set Value
					Name.setValue(name);

					//Add the property to request object
					request.addProperty(Name);
					
					//Property which holds input parameters
					PropertyInfo MobileNo = new PropertyInfo();

					//Set Name
					MobileNo.setName("MobileNo");

					//Set Value
					MobileNo.setValue(mobileNo);

					//Add the property to request object
					request.addProperty(MobileNo);
					
					//Property which holds input parameters
					PropertyInfo StateId = new PropertyInfo();

					//Set Name
					StateId.setName("StateId");

					//Set Value
					StateId.setValue(stateId);

					//Add the property to request object
					request.addProperty(StateId);
					
					//Property which holds input parameters
					PropertyInfo DistrictId = new PropertyInfo();

					//Set Name
					DistrictId.setName("DistrictId");

					//Set Value
					DistrictId.setValue(district);

					//Add the property to request object
					request.addProperty(DistrictId);
					
					//Property which holds input parameters
					PropertyInfo PoliceStationId = new PropertyInfo();

					//Set Name
					PoliceStationId.setName("PoliceStationId");

					//Set Value
					PoliceStationId.setValue(policeStation);

					//Add the property to request object
					request.addProperty(PoliceStationId);
					
					//Property which holds input parameters
					PropertyInfo ZoneId = new PropertyInfo();

					//Set Name
					ZoneId.setName("ZoneId");

					//Set Value
					ZoneId.setValue(zone);

					//Add the property to request object
					request.addProperty(ZoneId);
					
					//Property which holds input parameters
					PropertyInfo DivisionId = new PropertyInfo();

					//Set Name
					DivisionId.setName("DivisionId");

					//Set Value
					DivisionId.setValue(division);

					//Add the property to request object
					request.addProperty(DivisionId);
					
					//Property which holds input parameters
					PropertyInfo RPFPost = new PropertyInfo();

					//Set Name
					RPFPost.setName("RPFPost");

					//Set Value
					RPFPost.setValue(rPFPost);

					//Add the property to request object
					request.addProperty(RPFPost);
					
					//Property which holds input parameters
					PropertyInfo ImeiNo = new PropertyInfo();

					//Set Name
					ImeiNo.setName("ImeiNo");

					//Set Value
					ImeiNo.setValue(imeiNo);

					//Add the property to request object
					request.addProperty(ImeiNo);

					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_USERREGISTRATION, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						return response.toString();
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"fail\"}";
				}
			}

			/**
			 * Fetches the registration stored for a device id and copies it into preferences.
			 * onCreate runs it when a registration has been fetched before, and each successful
			 * submit runs it too.
			 */
			public class GetUserRegisDataAsyncTask extends AsyncTask<String, String, String> {
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
					pd.show();
				}

				@Override
				protected String doInBackground(String... params) {
					String Str_ImeiNo = params[0];
					
					Log.e("Str_ImeiNo", ""+Str_ImeiNo);
					
					return CallApiForGetDataServer(Str_ImeiNo);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Log.e("result>>> All information about user ", result);
					pd.dismiss();
					// Only an exact False in the reply stops the update. The No Record Found
					// fallback goes on to the parser, which changes nothing for it.
					if(!result.toString().trim().contains("False"))
					{
						pd.dismiss();
						
						try {
							// When this runs from onCreate the form has not been built and
							// registrationDialog is still null; the catch absorbs that.
							registrationDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					
						parseDataToServerRes(result);
												
					}else{
						Log.e("result false", "else main aya");
					}
				}
				
				
				/**
				 * On a True result it reads the first entry of UserRegistration and saves each
				 * field under the key the form reads. Every getString runs before the first
				 * preference write, so a reply missing any key throws into the catch and saves
				 * nothing.
				 */
				public void parseDataToServerRes(String strJson){
					
					try{
		    			JSONObject jsonMainObject = new JSONObject(strJson);
		    			String Result = jsonMainObject.getString("Result");
		    			
		    			 if(Result.equalsIgnoreCase("True")) {
							 // An empty array makes getJSONObject(0) throw, which also saves
							 // nothing.
							 JSONArray jarray = jsonMainObject.getJSONArray("UserRegistration");
							
							 if(!jarray.equals(null)) {

								   JSONObject obj = jarray.getJSONObject(0);
								    String UserRegistrationId = obj.getString("UserRegistrationId");
							    	Log.e("UserRegistrationId in method", UserRegistrationId);
							    	String ComplainantType = obj.getString("ComplainantType");
							    	String Designation = obj.getString("Designation");
							    	String Name = obj.getString("Name");
							    	String MobileNo = obj.getString("MobileNo");
							    	String StateId = obj.getString("StateId");
							    	String DistrictName = obj.getString("DistrictName");
							    	String GRPPoliceStationName = obj.getString("GRPPoliceStationName");
							    	String ZoneName = obj.getString("ZoneName");
							    	String DivisionName = obj.getString("DivisionName");
							    	String DistrictId = obj.getString("DistrictId");
							    	String PoliceStationId = obj.getString("PoliceStationId");
							    	String ZoneId = obj.getString("ZoneId");
							    	String DivisionId = obj.getString("DivisionId");
							    	String RPFPost = obj.getString("RPFPost");
							    	String ImeiNo = obj.getString("ImeiNo");
							    	String CreatedDate = obj.getString("CreatedDate");
							    	String UpdatedDate = obj.getString("UpdatedDate");
							    	
							    	// Setting GetSharedPrefValue to 1 makes onCreate fetch this
							    	// record again on later online launches.
							    	SharedPreference.setSharedPrefer(RailwayMainActivity.this, "GetSharedPrefValue", "1");
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "UserRegistrationId", UserRegistrationId);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "ComplainantType", ComplainantType);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "Designation", Designation);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "Name", Name);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "MobileNo", MobileNo);
									// The state id is saved both under StateId, read by the
									// district and zone pickers, and under regStateId.
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "StateId", StateId);
									Log.e("reg state id in get user details>>>>>>>>>>", StateId);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "regStateId", StateId);
									
									// Ids and names are saved apart: the ids drive the pickers and
									// submit, and the names fill the form fields.
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "policeDistrictId", DistrictId);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "policeStationId", PoliceStationId);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "zoneId", ZoneId);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "divisionId", DivisionId);
									
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "District", DistrictName);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "PoliceStation", GRPPoliceStationName);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "PoliceStation", GRPPoliceStationName);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "Zone", ZoneName);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "Division", DivisionName);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "RPFPost", RPFPost);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "ImeiNo", ImeiNo);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "CreatedDate", CreatedDate);
									SharedPreference.setSharedPrefer(RailwayMainActivity.this, "UpdatedDate", UpdatedDate);
							 }
		    			 
		    		    }else if(Result.equalsIgnoreCase("False")){
		    		    	
		    		    }else if(Result.equalsIgnoreCase("No Record Found")){
		    		    	
		    		    }
	    			}catch (Exception e) {
	    				e.printStackTrace();
	    			}

	    		}
				
				/**
				 * Sends ImeiNo as the one property to the get-registration method. Transport or
				 * XML errors return the fixed No Record Found text.
				 */
				public String CallApiForGetDataServer(String ImeiNo) {
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETUSERREGISTRATION);

					//Property which holds input parameters
					PropertyInfo imeiNo = new PropertyInfo();

					//Set Name
					imeiNo.setName("ImeiNo");

					//Set Value
					imeiNo.setValue(ImeiNo);

					//Add the property to request object
					request.addProperty(imeiNo);
				
					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_GETUSERREGISTRATION, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						return response.toString();
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
				}
			}
			////User Registration Close////////
				
			public void ShowZoneDialog(String str_title, final String[] list) {

				// Zone picker. A tap saves zoneId, which the division picker sends to the server,
				// and zoneName.
				Log.v("", "inside dialog");

				ZoneDialogType = new Dialog(this);
				ZoneDialogType .requestWindowFeature(Window.FEATURE_NO_TITLE);
				ZoneDialogType .setContentView(R.layout.spinercustom);
				ZoneDialogType .show();

				ListView list1 = (ListView) ZoneDialogType .findViewById(R.id.spinneritemlist);
				TextView txtdailogtitle = (TextView) ZoneDialogType .findViewById(R.id.txtdialogtitle);
				txtdailogtitle.setText(str_title);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.spinner_style, list);

				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterview, View v,
							int position, long arg3) {

						edtZone.setText(list[position]);
						
						// zoneIdlist was rebuilt together with the names shown, so position
						// selects the matching zone id.
						zoneID_value = zoneIdlist.get(position);

						Log.e("=====", "======zone ID_value ======"+ zoneID_value);
						Log.e("=====", "======zone name ======"+ edtZone.getText().toString());
						SharedPreference.setSharedPrefer(getApplicationContext(),
								"zoneId",
								String.valueOf(zoneID_value));

						SharedPreference.setSharedPrefer(getApplicationContext(),
								"zoneName", edtZone.getText().toString());
						isselected = true;
						ZoneDialogType.dismiss();
					}
				});
			}
			
			Dialog ZoneDialogType;
			int zoneID_value;
			
			/**
			 * Division picker. A tap saves divisionId and divisionName; submit sends divisionId
			 * for RPF and Railway Staff and "0" for the other types.
			 */
			public void ShowDivisionDialog(String str_title, final String[] list) {

				Log.v("", "inside dialog");

				DivisionDialogType = new Dialog(this);
				DivisionDialogType .requestWindowFeature(Window.FEATURE_NO_TITLE);
				DivisionDialogType .setContentView(R.layout.spinercustom);
				DivisionDialogType .show();

				ListView list1 = (ListView) DivisionDialogType .findViewById(R.id.spinneritemlist);
				TextView txtdailogtitle = (TextView) DivisionDialogType .findViewById(R.id.txtdialogtitle);
				txtdailogtitle.setText(str_title);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.spinner_style, list);

				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterview, View v,
							int position, long arg3) {

						edtDivision.setText(list[position]);
						
						divisionID_value = divisionIdlist.get(position);

						Log.e("=====", "======Division ID_value ======"+ divisionID_value);
						Log.e("=====", "======division name ======"+ edtDivision.getText().toString());
						SharedPreference.setSharedPrefer(getApplicationContext(),
								"divisionId",
								String.valueOf(divisionID_value));

						SharedPreference.setSharedPrefer(getApplicationContext(),
								"divisionName", edtDivision.getText().toString());
						isselected = true;
						DivisionDialogType.dismiss();
					}
				});
			}
			
			Dialog DivisionDialogType;
			int divisionID_value;

			/**
			 * The registration state picker clears the zone cache. The division cache is cleared
			 * and refilled on each division fetch.
			 */
			List<ZoneRegDto.Zone> getZoneDtoList = new ArrayList<ZoneRegDto.Zone>();
			List<DivisionDto.Division> getDivisionDtoList = new ArrayList<DivisionDto.Division>();
			
			/**
			 * Fetches the zones of one state. A True reply is stored in GetZone and shown through
			 * setZoneData.
			 */
			public class GetZoneAsyncTask extends AsyncTask<String, String, String> {
				
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
					pd.show();
				}


				@Override
				protected String doInBackground(String... params) {
					String state_id = params[0];
					Log.e("state_id_reg", state_id);
					
					return CallApiForGetZone(state_id);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Log.e("result get complaint", result);
					pd.dismiss();
					if(!result.toString().trim().contains("fail"))
					{
						pd.dismiss();
						parseZoneResponse(result);
					}
				}

				///// Get Zone
				public String CallApiForGetZone(String state_id) {
					// Same SOAP pattern, with StateId as the property for the zone method.
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_ZONE);

					//Property which holds input parameters
					PropertyInfo stateId = new PropertyInfo();

					//Set Name
					stateId.setName("StateId");

					//Set Value
					stateId.setValue(state_id);

					//Add the property to request object
					request.addProperty(stateId);

					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_ZONE, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						//Assign it to string
						String strResponse = response.toString();
						Log.e("Response in zone data", "" + strResponse);
						return strResponse;
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
				}
				
				/**
				 * Same flow as the district parser: clear the cache, and on True replace the
				 * GetZone table and reopen from it. False, Fail and No Record Found do nothing;
				 * anything else is logged.
				 */
				public void parseZoneResponse(String strJson){
					try{
		    			getZoneDtoList.clear();
		    			JSONObject jsonMainObject = new JSONObject(strJson);
		    			String Result = jsonMainObject.getString("Result");
		    			if(Result.equalsIgnoreCase("True"))
		    			{
		    				// A reply without a Zone array throws here, before the table is
		    				// cleared.
		    				jsonMainObject.getJSONArray("Zone");
		    			
		    				String getZoneListData = jsonMainObject.toString();
		                    
		                    myDbHandeler.deleteAllTableData("GetZone");// deleting all data before insert
		                    myDbHandeler.addZone(getZoneListData);
							setZoneData();
		    			}
		    			else if(!Result.equalsIgnoreCase("False") && !Result.equalsIgnoreCase("Fail")
		    					&& !Result.equalsIgnoreCase("No Record Found"))
		    			{
		    				Log.e("error", "error 404");
		    			}

		    		}catch (Exception e) {
		    			e.printStackTrace();
		    		}

				}
			}
			
			/**
			 * Reads GetZone, maps it with Gson into getZoneDtoList, rebuilds the zone name and id
			 * lists and opens the picker. Errors while reading or mapping show the connect
			 * message.
			 */
			private void setZoneData() {
				 
				 getZoneDtoList.clear();
				 
				 try{
					  String response1 = myDbHandeler.getZone();
					  getZoneDtoList = new Gson() .fromJson(response1,ZoneRegDto.class).getZone(); 
					  if (getZoneDtoList.size() > 0) {
						  zoneNamelist.clear();
						  zoneIdlist .clear();
						  for (int i = 0; i < getZoneDtoList.size(); i++) {
	                     
							  zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
							  zoneIdlist.add(Integer.valueOf(getZoneDtoList.get(i).getZoneId()));
						}
						  String[] zonelist = zoneNamelist.toArray(new String[zoneNamelist.size()]);
						  ShowZoneDialog("Zone", zonelist);
					}
				 }catch(Exception e){
					 e.printStackTrace();
					 CommonFunction.AboutBox("Please connect to internet",RailwayMainActivity.this);
				 }
				
			}
							
			/**
			 * Fetches the divisions of one zone id. A True reply is stored in GetDivision and
			 * shown.
			 */
			public class GetDivisionAsyncTask extends AsyncTask<String, String, String> {
				
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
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
					if(!result.toString().trim().contains("fail"))
					{
						pd.dismiss();
						parseDivisionResponse(result);
					}
				}
			
				///////Get Division
				public String CallApiForGetDivision(String Zone_id) {
					// Same SOAP pattern, with ZoneId as the property for the division method.
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_DIVISION);

					//Property which holds input parameters
					PropertyInfo ZoneId = new PropertyInfo();

					//Set Name
					ZoneId.setName("ZoneId");

					//Set Value
					ZoneId.setValue(Zone_id);

					//Add the property to request object
					request.addProperty(ZoneId);

					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_DIVISION, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						//Assign it to string
						String strResponse = response.toString();
						Log.e("Response in get Police district", "" + strResponse);
						return strResponse;
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
				}
				
				/**
				 * Clears the cache, then acts like the police station parser: True stores and
				 * shows the picker, False and Fail alert No List Found, No Record Found does
				 * nothing.
				 */
				public void parseDivisionResponse(String strJson){
					try{
		    			getDivisionDtoList.clear();
		    			JSONObject jsonMainObject = new JSONObject(strJson);
		    			String Result = jsonMainObject.getString("Result");
		    			if(Result.equalsIgnoreCase("True"))
		    			{
		    				jsonMainObject.getJSONArray("Division");
		    			
		    				String getDivisionListData = jsonMainObject.toString();
		                    
		                    myDbHandeler.deleteAllTableData("GetDivision");// deleting all data before insert
		                    myDbHandeler.addDivision(getDivisionListData);
							setDivisionData();
		    			}
		    			else if(Result.equalsIgnoreCase("False"))
		    			{
		    				CommonFunction.AlertBox("No List Found",RailwayMainActivity.this);
		    			}
		    			else if(Result.equalsIgnoreCase("Fail"))
		    			{
		    				CommonFunction.AlertBox("No List Found",RailwayMainActivity.this);
		    			}
		    			else if(!Result.equalsIgnoreCase("No Record Found"))
		    			{
		    				Log.e("error", "error 404");
		    			}

		    		}catch (Exception e) {
		    			e.printStackTrace();
		    		}

				}
			}
			
			/**
			 * Reads GetDivision, maps it into getDivisionDtoList, rebuilds the lists side by side
			 * and opens the division picker. Errors show the connect message.
			 */
			private void setDivisionData() {
				 
				 getDivisionDtoList.clear();
				 
				 try{
					  String response1 = myDbHandeler.getDivision();
					  getDivisionDtoList = new Gson() .fromJson(response1,DivisionDto.class).getDivision(); 
					  if (getDivisionDtoList.size() > 0) {
						  divisionNamelist.clear();
						  divisionIdlist .clear();
						  for (int i = 0; i < getDivisionDtoList.size(); i++) {
	                     
							  divisionNamelist.add(getDivisionDtoList.get(i).getDivisionName());
							  divisionIdlist.add(Integer.valueOf(getDivisionDtoList.get(i).getDivisionId()));
						}
						  String[] divisionlist = divisionNamelist.toArray(new String[divisionNamelist.size()]);
						  ShowDivisionDialog("Division", divisionlist);
					}
				 }catch(Exception e){
					 e.printStackTrace();
					 CommonFunction.AboutBox("Please connect to internet",RailwayMainActivity.this);
				 }
				
			}
			
			List<StationNameDto.RailwayStation> stationNameList = new ArrayList<StationNameDto.RailwayStation>();
			/**
			 * Fetches railway stations for a GRP police station id; the callers in this class pass
			 * "0".
			 */
			public class RailwayStationAsyncTask extends AsyncTask<String, String, String> {
				
				ProgressDialog pd;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(pd == null)
						pd = new ProgressDialog(RailwayMainActivity.this);
					pd.setMessage(getResources().getString(R.string.please_wait));
					pd.setIndeterminate(false);
					pd.setCancelable(false);
					pd.show();
				}


				@Override
				protected String doInBackground(String... params) {
					String station_id = params[0];
					Log.e("station_id", station_id);
					
					return CallApiForGetStationName(station_id);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Log.e("result station name", result);
					pd.dismiss();
					if(!result.toString().trim().contains("fail"))
					{
						pd.dismiss();
						parseStationNameResponse(result);
					}
				}
			
				/////Get Station Name
				public String CallApiForGetStationName(String grpPoliceStationId) {
					// Same SOAP pattern, with GRPPoliceStationId as the property for the railway
					// station method.
					SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_GRP_RAILWAY_STATION);

					//Property which holds input parameters
					PropertyInfo gRPPoliceStationId = new PropertyInfo();

					//Set Name
					gRPPoliceStationId.setName("GRPPoliceStationId");

					//Set Value
					gRPPoliceStationId.setValue(grpPoliceStationId);

					//Add the property to request object
					request.addProperty(gRPPoliceStationId);

					//Create envelope
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					//Set output SOAP object
					envelope.setOutputSoapObject(request);

					//Create HTTP call object
					HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

					try
					{
						//Invole web service
						androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_GRP_RAILWAY_STATION, envelope);
						//Get the response
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						//Assign it to string
						String strResponse = response.toString();
						Log.e("Response stationNameList name", "" + strResponse);
						return strResponse;
					}
					catch(IOException e)
					{
						Log.e("IOException", e.toString());
					}
					catch(XmlPullParserException e)
					{
						Log.e("Exception", e.toString());
					}
					return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
				}
				
				/**
				 * Clears the list, then on True replaces the station_name table with the reply and
				 * reloads it through setRailwayStationData. Every other result is only logged and
				 * leaves the list empty.
				 */
				public void parseStationNameResponse(String strJson) {
					try{
		    			stationNameList.clear();
		    			JSONObject jsonMainObject = new JSONObject(strJson);
		    			String Result = jsonMainObject.getString("Result");
		    			if(Result.equalsIgnoreCase("True"))
		    			{
		    				// A reply without the RailwayStation array throws here, before the
		    				// table is cleared.
		    				jsonMainObject.getJSONArray("RailwayStation");
		    			
		    				String stationNameListData = jsonMainObject.toString();
		                    
		                    myDbHandeler.deleteAllTableData("station_name");// deleting all data before insert
		                    myDbHandeler.addStationName(stationNameListData);
							setRailwayStationData();
		    			}
		    			else if(Result.equalsIgnoreCase("False"))
		    			{
		    				Log.e("Something went wrong", "Something went wrong");
		    			}
		    			else if(Result.equalsIgnoreCase("Fail"))
		    			{
		    				Log.e("Something went wrong", "Something went wrong");
		    			}
		    			else if(Result.equalsIgnoreCase("No Record Found"))
		    			{
		    				Log.e("No Record Found", "No Record Found");
		    			}
		    			else
		    			{
		    				Log.e("Something went wrong", "Something went wrong");
		    			}

		    		}catch (Exception e) {
		    			e.printStackTrace();
		    		}

				}
			}

}
