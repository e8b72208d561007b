package com.info.grp_help;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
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
 * Overrides footer hooks of its parent screen and implements LocationListener itself, although
 * GetLocation registers a separate MyLocationListener rather than the activity with the location
 * manager.
 */
public class UserRegistrationActivity extends DashBoard implements LocationListener  {


	String sharedPrefTokenId;
	Button btnState,btnBack;
	String stateID;
	String statename;
	Dialog spinnerDialogStateType;
	Dialog registrationDialog,complaintDialog;

	Dialog spinnerDialogRegStateType;

	Dialog DivisionDialogType;
	Dialog ZoneDialogType;
	Dialog policeStationDialogType;
	Dialog policeDistrictDialogType;
   
	/**
	 * Ids of the last item picked in the district, station, state, zone and division dialogs;
	 * StateId_dialog is filled on OK by matching the shown state name against stateList, and keeps
	 * its previous value (0 at first) when no name matches.
	 */
	int divisionID_value,policeDistrictID_value,policeStationID_value,StateId_dialog,zoneID_value;

	Context context;
	MyDbHandeler myDbHandeler;
	public static String Msg="";
	public static String Tit="";
	public static String Img="";
	String ImeiNo,MobileNo,PoliceStation;
	ArrayAdapter userNameAdapter;
	
	/**
	 * Widgets of the registration dialog, looked up in showRegistrationDialog; they stay null
	 * until it runs, and each list dialog writes the chosen name into one of them.
	 */
	EditText spinner_complaint_type,spinner_state_id,edtRailwayPoliceDistrict,edtZone,
	         edtDivision,edtPoliceStation,edtRPFPost,edtName,edtDesignation,edtmobileNo;
	
	/**
	 * Set by ShowDailogStateype from stateIdlist; the registration state picker uses
	 * stateREGID_value instead.
	 */
	int stateID_value ;
   
	int  stateREGID_value;
	SharedPreferences preferences;
	Dialog myDialog,stateDialog;
	
	/**
	 * Copies of the form values taken when OK is pressed; showRegistrationDialog declares locals
	 * with several of the same names, so these fields are reached there through
	 * UserRegistrationActivity.this.
	 */
	String ComplainantType,Designation,Name,StateId,District,Zone,Division,RPFPost;
    String res1;
    Dialog progDailog,progDailogContact,progDailogState;
	AsyncTask< Void, Void, Void > mRegisterTask;
	UmcContactService service;
	AlertDialog.Builder ad;
	/**
	 * Device id read in onCreate; being static it keeps its last value across instances of the
	 * activity, and stays "" while no read has succeeded.
	 */
	static String IMEINo = "";
	TelephonyManager tMgr;
	/**
	 * Name lists and the id lists below are kept in step: entry i of a name list and entry i of
	 * its id list come from the same record, which lets a list-dialog position be turned into an
	 * id.
	 */
	ArrayList<StatesDto> list = new ArrayList<StatesDto>();
	ArrayList<String> stateNamelist = new ArrayList<String>();
	
	ArrayList<String> policeStationNamelist = new ArrayList<String>();

	ArrayList<String> policeDistrictNamelist = new ArrayList<String>();
	ArrayList<String> zoneNamelist = new ArrayList<String>();
	ArrayList<String> divisionNamelist = new ArrayList<String>();
	
	ArrayList<String> regStateNamelist = new ArrayList<String>();
	 ArrayList<String> complaintArraylist= new ArrayList<String>();
	/**
	 * The id lists are static, so every instance of the activity shares them; onCreate and the
	 * pickers clear them before refilling.
	 */
	static ArrayList<Integer> stateIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> policeStationIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> policeDistrictIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> zoneIdlist = new ArrayList<Integer>();
	static ArrayList<Integer> divisionIdlist = new ArrayList<Integer>();
	
	
	
    static ArrayList<Integer> regStateIdlist = new ArrayList<Integer>();
	ArrayList<StatesDto> stateList = new ArrayList<StatesDto>();
    /**
     * CheckLastUpdate compares the server's count with lastCount; both start at 0.
     */
    static int lastCount = 0;
	static int resNewCount = 0;
	/**
	 * Filled in onCreate from this class's own haveInternet, which also counts a roaming
	 * connection as offline.
	 */
	boolean InterNet=true;
	
	
	/**
	 * ishide starts true, so hideSlide only acts after something sets it false; isselected is set
	 * to true by every list dialog once an item is picked.
	 */
	boolean ishide = true;
	boolean isselected = false;
	Boolean showDialog = true;
	String state_id = "";

	/**
	 * Parsed lists behind the district, police station, zone and division pickers; a non-empty
	 * list lets the district and zone clicks, and any offline click, reuse it without asking the
	 * server or the stored table.
	 */
	List<PoliceStationDto.PoliceStation> getPoliceStationDtoList = new ArrayList<>();
	List<DistrictDto.District> getDistrictDtoList = new ArrayList<>();
	List<ZoneRegDto.Zone> getZoneDtoList = new ArrayList<>();
	List<DivisionDto.Division> getDivisionDtoList = new ArrayList<>();
	/**
	 * Ids read from preferences on OK and then forced to "0" for complainant types that do not use
	 * them, before they are sent or stored.
	 */
	String district_id = "";
	String policeStation_id = "";
	String zone_id = "";
	String division_id = "";
	/**
	 * Filled by setRailwayStationData from the stored station JSON, or cleared by
	 * parseStationNameResponse before a new reply is handled.
	 */
	List<StationNameDto.RailwayStation> stationNameList = new ArrayList<>();
   


/**
 * Sets up the database helper, reads the device id, prepares preferences and shared lists, then
 * opens the registration dialog; the dialog is the only screen content the user can act on at
 * first.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_user_registration);
	context =this;
	
	
	
	
	   // The app's versionCode is handed to MyDbHandeler as its version; if the package lookup
	   // fails the value stays 0.
	   int versionCode=0;
		try {
			versionCode = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		myDbHandeler = new MyDbHandeler(context, null, null, versionCode);


		tMgr = (TelephonyManager) getApplicationContext().getSystemService(
				Context.TELEPHONY_SERVICE);

		// Without the phone-state permission onCreate returns here, so the device id, the list
		// clearing and the registration dialog below are all skipped for this launch.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		try {
			// Any exception from reading the device id is caught, leaving IMEINo at its earlier
			// value.
			IMEINo = tMgr.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("Hello", "IMEINo...." + IMEINo);

	
	
	InterNet = haveInternet(UserRegistrationActivity.this);
	service = new UmcContactService(this);
	
	// "ContactFile" is the preference file where sendToServerAsync stores the server's "status"
	// reply.
	preferences = getSharedPreferences("ContactFile", Context.MODE_PRIVATE);

	ad = new AlertDialog.Builder(this);
	
	
	// The static id lists may still hold entries from an earlier instance, so they are emptied
	// together with the name lists before any picker fills them.
	list.clear();
	stateList.clear();
	stateNamelist.clear();
	stateIdlist.clear();
    regStateNamelist.clear();
    complaintArraylist.clear();
    regStateIdlist.clear();
	
	
	
	// "GetSharedPrefValue" is set to "1" by parseDataToServerRes once a registration has been
	// fetched from the server.
	Log.e("sharedPrefValue",SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "GetSharedPrefValue"));
	//call dialog for user details
	showRegistrationDialog();
	
}


/**
 * Parses the stored station JSON with Gson into stationNameList and warns when it is empty. If
 * reading or parsing throws, for example when there is nothing stored to parse, it asks the server
 * for stations with id "0"; that task stores the reply and calls this method again.
 */
private void setRailwayStationData() {
	try {
		String stationName = myDbHandeler.getStationName();
		Gson gson = new Gson();
		StationNameDto stationDto	= gson.fromJson(stationName,
				StationNameDto.class);
		stationNameList = stationDto.getRailwayStation();
		Log.e("stationNameList>>>>",stationNameList.size()+ "");
		
		
		if (stationNameList.size() <= 0) {
			Toast.makeText(this, "No Report Found",Toast.LENGTH_SHORT).show();
		}
		
	} catch (Exception e) {
		e.printStackTrace();
		 new RailwayStationAsyncTask().execute("0");
	}
	
}


/**
 * Replaces the local contact table with the server's list by posting key "getContactList", reading
 * each "Table1" element of the XML reply into a ThanaContactDto and adding them one by one.
 * Returns "ok" on success and "" when anything throws. The table is cleared before the request is
 * made, so after a failed request it stays empty.
 */
private String DownloadContactToServer() {

	String result = "";
	service = new UmcContactService(this);
	service.delet();

	List<ThanaContactDto> contacts = new ArrayList<ThanaContactDto>();
	

	// CommonUtilities.postParameters is a shared static list, so every request here builds a fresh
	// one right before posting rather than adding to an older one.
	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters
			.add(new BasicNameValuePair("key", "getContactList"));

	try {
		String response = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
		Log.e("", "DownloadContactToServer..." + response);
		doc = XMLfunctions.XMLfromString(response);

		nodes = doc.getElementsByTagName("Table1");

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			ThanaContactDto contact = new ThanaContactDto();
			contact.setDesignation(XMLfunctions.getValue(e, "Designation"));
			contact.setCategory(XMLfunctions.getValue(e, "Category"));
			contact.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
			contact.setName(XMLfunctions.getValue(e, "Nameof_Contact"));
			contact.setStateid(XMLfunctions.getValue(e, "StateId"));
			// A Contactid that is not a whole number makes Integer.parseInt throw, which jumps to
			// the catch before the second loop, so none of the parsed contacts are stored.
			contact.setId(Integer.parseInt(XMLfunctions.getValue(e, "Contactid")));

			contacts.add(contact);
			
		}

		// Contacts are only written after every element has parsed, so a parse failure stores
		// nothing.
		for (int k = 0; k < contacts.size(); k++) {
			service.AddContact(contacts.get(k));
		}
		result = "ok";
	} catch (Exception e) {
		result = "";
	}

	return result;

}

/**
 * Same flow as DownloadContactToServer for the SMS contact table: clears it, posts key
 * "getSMSContact", reads "Table1" elements into SmsDTO objects and adds them. Returns "ok" or ""
 * on any exception, with the table left empty in that case.
 */
private String DownloadSmsContactToServer() {

	service = new UmcContactService(this);
	service.deletsmsTable();

	List<SmsDTO> contacts = new ArrayList<SmsDTO>();
	
	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters
			.add(new BasicNameValuePair("key", "getSMSContact"));
	String result = "";
	try {
		String response = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
		doc = XMLfunctions.XMLfromString(response);

		nodes = doc.getElementsByTagName("Table1");

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			SmsDTO contact = new SmsDTO();
			contact.setSMSId(XMLfunctions.getValue(e, "SMSId"));
			contact.setComplaintType(XMLfunctions.getValue(e, "ComplaintType"));
			contact.setMobileNo(XMLfunctions.getValue(e, "MobileNo"));
			
			contacts.add(contact);
			
		}

		for (int k = 0; k < contacts.size(); k++) {
			service.AddSmsContact(contacts.get(k));
		}
		result = "ok";
	} catch (Exception e) {
		result = "";
	}

	return result;

}

/**
 * Posts key "getMaxCount" and returns the raw reply. When the request throws, the current
 * lastCount is returned as text, for example "0" while lastCount is 0, so CheckLastUpdate then
 * sees no newer data.
 */
private String CheckLastCount() {

	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters
			.add(new BasicNameValuePair("key", "getMaxCount"));
	String res1 = "";
	try {
		res1 = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);

	} catch (Exception e) {
		res1 = lastCount + "";
		Log.e("exception", e.toString());
	}

	Log.e("response  url is:", "Response: " + res1);

	return res1;

}

/**
 * Posts key "getAllState", parses each "Table1" element into a StatesDto and only then clears and
 * refills the local state table. A reply that fails to parse therefore leaves the old states in
 * place and returns "".
 */
private String DownloadStatesToServer() {

	List<StatesDto> states = new ArrayList<StatesDto>();
	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters
			.add(new BasicNameValuePair("key", "getAllState"));

	String result = "";
	try {
		String response = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
		doc = XMLfunctions.XMLfromString(response);

		nodes = doc.getElementsByTagName("Table1");

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			StatesDto state = new StatesDto();
			state.setStateName(XMLfunctions.getValue(e, "state_name"));
		
			// A non-numeric state_id throws here, before the delete below, so the stored states
			// stay as they were.
			state.setStateId(Integer.parseInt(XMLfunctions.getValue(e,
					"state_id")));

			states.add(state);

		}

		service = new UmcContactService(this);
		service.deletState();

		for (int k = 0; k < states.size(); k++) {

			service.AddStates(states.get(k));

		}

		result = "ok";
	} catch (Exception e) {

	}

	return result;

}

	/**
	 * Builds the non-cancelable registration dialog, fills it from stored preferences, wires every
	 * picker and the OK button, and shows it. The dialog is only dismissed after a successful send
	 * or a successful offline save.
	 */
	private void showRegistrationDialog() {

		registrationDialog = new Dialog(this);
		registrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		registrationDialog.setContentView(R.layout.dialog_regitration);

		registrationDialog.setCancelable(false);


		spinner_complaint_type=(EditText)registrationDialog.findViewById(R.id.spinner_complaint_type);

		edtDesignation=(EditText)registrationDialog.findViewById(R.id.edtDesignation);

		edtName=(EditText)registrationDialog.findViewById(R.id.edtName);
		edtmobileNo=(EditText)registrationDialog.findViewById(R.id.edtmobileNo);

		spinner_state_id=(EditText)registrationDialog.findViewById(R.id.spinner_state_id);

		
		edtRailwayPoliceDistrict=(EditText)registrationDialog.findViewById(R.id.edtRailwayPoliceDistrict);
		edtPoliceStation=(EditText)registrationDialog.findViewById(R.id.edtPoliceStation);
		edtZone=(EditText)registrationDialog.findViewById(R.id.edtZone);
		edtDivision=(EditText)registrationDialog.findViewById(R.id.edtDivision);
		edtRPFPost=(EditText)registrationDialog.findViewById(R.id.edtRPFPost);

		Button btn_ok= (Button)registrationDialog.findViewById(R.id.btn_ok);

		// Every stored field is read back here; "StateId" uses getSharedPrefer like the pickers,
		// while the other fields use getDataSharedPrefer.
		String UserRegistrationId= SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "UserRegistrationId");
		String ComplainantType= SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "ComplainantType");
		String Designation= SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "Designation");
		String Name= SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "Name");
		String MobileNumber= SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "MobileNo");
		String UserState = SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "StateId");
		String District = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "District");
		String PoliceStation = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "PoliceStation");
		String Zone = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "Zone");
		String Division = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "Division");
		String RpfPost = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "RPFPost");
		String ImeiNo = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "ImeiNo");
		String CreatedDate = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "CreatedDate");
		String UpdatedDate = SharedPreference.getDataSharedPrefer(UserRegistrationActivity.this, "UpdatedDate");

		// Field visibility per complainant type: Passenger/Victim hides all five location fields
		// and clears the mobile number; GRP shows district and police station; RPF shows zone,
		// division and RPF post; Railway Staff shows zone and division. Any other stored type
		// leaves the layout's defaults.
		if(ComplainantType.equalsIgnoreCase("Passenger/Victim")){
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.GONE);
			edtDivision.setVisibility(View.GONE);
			edtRPFPost.setVisibility(View.GONE);
			edtmobileNo.setText("");
		}else if(ComplainantType.equalsIgnoreCase("GRP")){
			edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
			edtPoliceStation.setVisibility(View.VISIBLE);
			edtZone.setVisibility(View.GONE);
			edtDivision.setVisibility(View.GONE);
			edtRPFPost.setVisibility(View.GONE);
		}else if(ComplainantType.equalsIgnoreCase("RPF")){
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.VISIBLE);
			edtDivision.setVisibility(View.VISIBLE);
			edtRPFPost.setVisibility(View.VISIBLE);
		}else if(ComplainantType.equalsIgnoreCase("Railway Staff")){
			edtRailwayPoliceDistrict.setVisibility(View.GONE);
			edtPoliceStation.setVisibility(View.GONE);
			edtZone.setVisibility(View.VISIBLE);
			edtDivision.setVisibility(View.VISIBLE);
			edtRPFPost.setVisibility(View.GONE);
		}


		Log.e("jkj", UserRegistrationId);
		if(UserRegistrationId.equalsIgnoreCase("")){

		}


		spinner_complaint_type.setText(ComplainantType);
		edtDesignation.setText(Designation);
		edtName.setText(Name);
		// The stored mobile number is restored for every type except Passenger/Victim, whose field
		// was just cleared above.
		if(!ComplainantType.equalsIgnoreCase("Passenger/Victim")) {
			edtmobileNo.setText(MobileNumber);
		}


		// The stored states, so the shown name and the id sent on OK are found without a tap on
		// the state picker.
		stateList = service.getState();
		// Online, the stored state id is matched against the stored state list to show its name;
		// UserState must parse as an integer, and it is parsed once per list entry, so an empty
		// stateList skips the parse altogether.
		if(CommonFunction.haveInternet(UserRegistrationActivity.this)){
			for(int i=0;i<stateList.size();i++)
			{
				int	 int_state_id=Integer.parseInt(UserState);
				Log.e("int_state_id>>>.",int_state_id+"");

				if(int_state_id == (stateList.get(i).getStateId()))
				{	String	 str_state_name=stateList.get(i).getStateName();

					spinner_state_id.setText(str_state_name);

				}else{
					Log.e("no id id match","ohh no");
				}
			}
		}

		else	{
			// Offline, the state name saved by the last OK press is shown instead of a lookup.
			String stateNAme_complaint=SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "stateNAme_complaint");

			spinner_state_id.setText(stateNAme_complaint);
		}
		Log.e("str_District>>>>>>",District);
		// equalsIgnoreCase(null) always returns false in Java, so only the literal text "null" is
		// blanked; that text is what parseDataToServerRes stores when the server's JSON field is
		// null.
		if(District.equalsIgnoreCase(null)||District.equalsIgnoreCase("null")){
			edtRailwayPoliceDistrict.setText("");
		}else{
			edtRailwayPoliceDistrict.setText(District);
		}
		if(PoliceStation.equalsIgnoreCase(null)||PoliceStation.equalsIgnoreCase("null")){
			edtPoliceStation.setText("");
		}else{
			edtPoliceStation.setText(PoliceStation);
		}
		if(Zone.equalsIgnoreCase(null)||Zone.equalsIgnoreCase("null")){
			edtZone.setText("");
		}else{
			edtZone.setText(Zone);
		}
		if(Division.equalsIgnoreCase(null)||Division.equalsIgnoreCase("null")){
			edtDivision.setText("");
		}else{
			edtDivision.setText(Division);
		}

		// RPFPost is shown as stored, without the "null" check used for the fields above.
		edtRPFPost.setText(RpfPost);


		spinner_complaint_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The four types are added on the first tap only; later taps reuse the filled
				// list, so the order in the dialog stays fixed.
				if (complaintArraylist.isEmpty()) {
					complaintArraylist.add("Passenger/Victim");
					complaintArraylist.add("GRP");
					complaintArraylist.add("RPF");
					complaintArraylist.add("Railway Staff");
				}

				String[] complaintList = complaintArraylist.toArray(new String[complaintArraylist.size()]);
				ShowDailogComplaintType("Select Complainant Type", complaintList);
			}
		});

		
		
			// District picker: online with no loaded list it fetches districts for the stored
			// "StateId", refusing when that id is "0"; online with a loaded list, or offline with
			// one, it rebuilds the name and id lists and shows them; offline with none it falls
			// back to the stored table.
			edtRailwayPoliceDistrict.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String stateId_Value= SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "StateId");

					boolean haveInternet = CommonFunction
							.haveInternet(context);

					if (haveInternet) {
						if(getDistrictDtoList.isEmpty()) {
							// "0" is treated as no state picked yet.
							if (!stateId_Value.equalsIgnoreCase("0")) {

								new GetRailwayDistrictAsyncTask().execute(stateId_Value);
							} else {
								CommonFunction.AlertBox("Please Select State First !",
										UserRegistrationActivity.this);
							}
						}else{
							policeDistrictNamelist.clear();
							policeDistrictIdlist.clear();

							for (int i = 0; i < getDistrictDtoList.size(); i++) {
								policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
								policeDistrictIdlist.add(getDistrictDtoList.get(i).getDistrictId());
							}
							String[] policeDistrictList = policeDistrictNamelist.toArray(new String[policeDistrictNamelist.size()]);

							ShowPoliceDistrictDialog("Select District",policeDistrictList);

						}

					} else {
						if (getDistrictDtoList.size() > 0) {
							policeDistrictNamelist.clear();
							policeDistrictIdlist.clear();

							for (int i = 0; i < getDistrictDtoList.size(); i++) {
								policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
								policeDistrictIdlist.add(getDistrictDtoList.get(i).getDistrictId());

							}
							String[] policeDistrictList = policeDistrictNamelist.toArray(new String[policeDistrictNamelist.size()]);

							ShowPoliceDistrictDialog("Select District",policeDistrictList);
						} else {
                         setRailwayDistrictData();
						}
					}
				}
			});

			// Police stations depend on the district picked earlier, read from "policeDistrictId";
			// online they are always fetched again for that district, while offline the in-memory
			// list or the stored table is used.
			edtPoliceStation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					String policeDistrictIdValue= SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "policeDistrictId");

					if(!policeDistrictIdValue.equalsIgnoreCase("0")) {
						boolean haveInternet = CommonFunction
								.haveInternet(context);
						if (haveInternet) {
							new GetPoliceStationAsyncTask().execute(policeDistrictIdValue);
						}
						else {
							if (getPoliceStationDtoList.size() > 0) {
								policeStationNamelist.clear();
								policeStationIdlist.clear();
								
								for (int i = 0; i < getPoliceStationDtoList.size(); i++) {
									policeStationNamelist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationName());
									policeStationIdlist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationId());
									
								}
								String[] policeStationList = policeStationNamelist.toArray(new String[policeStationNamelist.size()]);

								ShowPoliceStationDialog("Select police station name",policeStationList);
							} else {
							   setPoliceStationData();
							}
						}

					}else {
						CommonFunction.AlertBox("Please Select Railway Police District First !", UserRegistrationActivity.this);
					}
				}
			});

			// Zone picker follows the same rules as the district picker, keyed on the stored
			// "StateId".
			edtZone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String stateId_Value= SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "StateId");
					boolean haveInternet = CommonFunction
							.haveInternet(context);

					if (haveInternet) {
						if(getZoneDtoList.isEmpty()) {
							if (!stateId_Value.equalsIgnoreCase("0")) {
								new GetZoneAsyncTask().execute(stateId_Value);
							}
							else {
								CommonFunction.AlertBox("please Select State First !", UserRegistrationActivity.this);
							}
						}
						else{
							if (getZoneDtoList.size() > 0) {
								zoneNamelist.clear();
								zoneIdlist.clear();
								
								for (int i = 0; i < getZoneDtoList.size(); i++) {
									zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
									zoneIdlist.add(getZoneDtoList.get(i).getZoneId());
									
								}
								String[] zoneList = zoneNamelist.toArray(new String[zoneNamelist.size()]);

								ShowZoneDialog("Zone",zoneList);
							} 
							
						}	
					} else {
						if (getZoneDtoList.size() > 0) {
							zoneNamelist.clear();
							zoneIdlist.clear();

							for (int i = 0; i < getZoneDtoList.size(); i++) {
								zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
								zoneIdlist.add(getZoneDtoList.get(i).getZoneId());

							}
							String[] zoneList = zoneNamelist.toArray(new String[zoneNamelist.size()]);
							ShowZoneDialog("Zone",zoneList);

						} else {
							setZoneData();
						}
					}
				}
			});

			// Division picker sends whatever "zoneId" holds to the server when online, with no
			// check for "0"; offline it uses the in-memory list or the stored table.
			edtDivision.setOnClickListener(new View.OnClickListener() {

			
				@Override
				public void onClick(View arg0) {
					String zoneIdValue= SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "zoneId");

					boolean haveInternet = CommonFunction
							.haveInternet(context);
					if(haveInternet) {
						
						new GetDivisionAsyncTask().execute(zoneIdValue);
						
					} else {
						
						if (getDivisionDtoList.size() > 0) {
							divisionNamelist.clear();
							divisionIdlist.clear();
							
							for (int i = 0; i < getDivisionDtoList.size(); i++) {
								divisionNamelist.add(getDivisionDtoList.get(i).getDivisionName());
								divisionIdlist.add(getDivisionDtoList.get(i).getDivisionId());
								
							}
							String[] divisionList = divisionNamelist.toArray(new String[divisionNamelist.size()]);

							ShowDivisionDialog("Division",divisionList);
						} else {
							setDivisionData();
						}
					}	
					
				}
			});
			
		

		// Builds the state dialog from the local state table. When that table is empty a
		// background download starts, but this tap's dialog is built straight away from the empty
		// list, so the downloaded states appear on a later tap.
		spinner_state_id.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				stateList=	service.getState();

				regStateNamelist.clear();
				regStateIdlist.clear();

				if(stateList.size()==0)	{

					new DownLoadStates().execute("yes");
				}

				for(int i=0;i<stateList.size();i++)
				{
					regStateNamelist.add(stateList.get(i).getStateName());
					regStateIdlist.add(stateList.get(i).getStateId());
				}


				String[] regStateList=regStateNamelist.toArray(new String[regStateNamelist.size()]);

				ShowDailogRegStateype("Select State",regStateList);


			}


		});

		// On OK, a valid form is copied into the fields, the state name is saved for offline
		// display, the name is turned into an id, ids are read from preferences and trimmed to the
		// chosen type, and the record is sent or stored locally.
		btn_ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				if (checkValidation() == true) {
					UserRegistrationActivity.this.ComplainantType=spinner_complaint_type.getText().toString();
					UserRegistrationActivity.this.Designation=edtDesignation.getText().toString();
					UserRegistrationActivity.this.Name=edtName.getText().toString();
					MobileNo=edtmobileNo.getText().toString();
					String regState = spinner_state_id.getText().toString();

					SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "stateNAme_complaint", regState);

					// The shown state name is matched case-insensitively against stateList; for
					// example a name matching an entry with id 7 sets StateId_dialog to 7, so
					// StateId becomes "7". If nothing matches, the earlier value is kept.
					for(int i=0;i<stateList.size();i++)
					{
						String str_state_name=spinner_state_id.getText().toString();
						Log.e(" upload state  name",stateList.get(i).getStateName()+"");
						Log.e("int_state_id>>>.",str_state_name+"");
						if (str_state_name.equalsIgnoreCase(stateList.get(i).getStateName())) {
							StateId_dialog = stateList.get(i).getStateId();
							Log.e("str_state_name", StateId_dialog + "");
						} else {
							Log.e("no id id match", "ohh no");
						}
					}

					StateId=String.valueOf(StateId_dialog);

					UserRegistrationActivity.this.District=edtRailwayPoliceDistrict.getText().toString();
					UserRegistrationActivity.this.PoliceStation=edtPoliceStation.getText().toString();
					UserRegistrationActivity.this.Zone=edtZone.getText().toString();
					UserRegistrationActivity.this.Division=edtDivision.getText().toString();
					RPFPost=edtRPFPost.getText().toString();
					UserRegistrationActivity.this.ImeiNo=IMEINo;

					// These ids were written by the list dialogs or by parseDataToServerRes, so a
					// field left untouched still sends the id saved earlier.
					district_id = SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "policeDistrictId");
					policeStation_id = SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "policeStationId");
					zone_id = SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "zoneId");
					division_id = SharedPreference.getSharedPrefer(UserRegistrationActivity.this, "divisionId");
					// Passenger/Victim sends "0" for all four ids and an empty post; GRP keeps
					// district and station; RPF keeps zone, division and post; Railway Staff keeps
					// zone and division. An unknown type sends all ids as read.
					if(UserRegistrationActivity.this.ComplainantType.equalsIgnoreCase("Passenger/Victim")){
						district_id="0";
						policeStation_id="0";
						zone_id="0";
						division_id="0";
						RPFPost="";
					}else if(UserRegistrationActivity.this.ComplainantType.equalsIgnoreCase("GRP")){
						zone_id="0";
						division_id="0";
						RPFPost="";
					}else if(UserRegistrationActivity.this.ComplainantType.equalsIgnoreCase("RPF")){
						district_id="0";
						policeStation_id="0";
					}else if(UserRegistrationActivity.this.ComplainantType.equalsIgnoreCase("Railway Staff")){
						district_id="0";
						policeStation_id="0";
						RPFPost="";
					}

					// The connection check here is CommonFunction.haveInternet, not this class's
					// static haveInternet.
					if(CommonFunction.haveInternet(UserRegistrationActivity.this)){
						// The eleven values go in the fixed order that AddUserRegisAsyncTask reads
						// back as params[0] to params[10].
						new AddUserRegisAsyncTask().execute(UserRegistrationActivity.this.ComplainantType,UserRegistrationActivity.this.Designation,UserRegistrationActivity.this.Name,MobileNo,StateId,district_id,policeStation_id,zone_id,division_id,RPFPost,UserRegistrationActivity.this.ImeiNo)	;

					}else{
						// no connection: keep the registration locally
						InsertDataIntoDatabase(UserRegistrationActivity.this.ComplainantType,UserRegistrationActivity.this.Designation,UserRegistrationActivity.this.Name,MobileNo,StateId,district_id,policeStation_id,zone_id,division_id,RPFPost,UserRegistrationActivity.this.ImeiNo);

					}

				}
			}
		});

		registrationDialog.show();


	}

	/**
	 * Packs the eleven form values into a RegRecordDto and stores it through
	 * MyDbHandeler.regRecord. A non-zero result shows a toast and closes the form; a zero result
	 * leaves the form open with no message.
	 */
	private void InsertDataIntoDatabase(String complainantType, String designation, String name, String mobileNo, String stateId, String district_id, String policeStation_id, String zone_id, String division_id, String RPFPost, String imeiNo) {
		
		RegRecordDto regDto = new RegRecordDto();
		regDto.setComplainantType(complainantType);
		regDto.setDesignation(designation);
		regDto.setName(name);
		regDto.setMobileNo(mobileNo);
		regDto.setStateId(stateId);
		regDto.setDistrict_id(district_id);
		regDto.setPoliceStation_id(policeStation_id);
		regDto.setZone_id(zone_id);
		regDto.setDivision_id(division_id);
		regDto.setRPFPost(RPFPost);
		regDto.setImeiNo(imeiNo);
		
		Log.e("district_id",district_id+" policeStation_id"+policeStation_id+	"zone_id"+zone_id+	"division_id"+division_id);
		long res = myDbHandeler.regRecord(regDto);

		if(res != 0){
			Toast.makeText(getApplicationContext(),"Record Stored Offline",Toast.LENGTH_LONG).show();
			registrationDialog.dismiss();
		}
		
	}

	/**
	 * Rebuilds the zone list from the stored zone JSON: Gson parses it, the name and id lists are
	 * refilled in the same order, and the zone dialog opens. An empty list opens nothing; any
	 * exception, such as no stored zones, asks the user to connect.
	 */
	private void setZoneData() {
		try {
			getZoneDtoList.clear();
			String zone = myDbHandeler.getZone();
			Gson gson = new Gson();
			ZoneRegDto zoneRegDto = gson.fromJson(zone, ZoneRegDto.class);
			// The cleared list object is replaced here by the one Gson returns, so the field now
			// points to a new list.
			getZoneDtoList = zoneRegDto.getZone();

			if (getZoneDtoList.size() > 0) {
				zoneNamelist.clear();
				zoneIdlist.clear();

				for (int i = 0; i < getZoneDtoList.size(); i++) {
					zoneNamelist.add(getZoneDtoList.get(i).getZoneName());
					zoneIdlist.add(getZoneDtoList.get(i).getZoneId());

				}
				String[] zoneList = zoneNamelist.toArray(new String[zoneNamelist.size()]);

				ShowZoneDialog("Zone",zoneList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonFunction.AboutBox("Please connect to internet",this);
		}
	}
	
	/**
	 * Shows zoneList in a custom list dialog; a tap puts the name in edtZone and stores both name
	 * and id, taking the id from zoneIdlist at the same position, so the two arrays must have been
	 * built in the same order.
	 */
	public void ShowZoneDialog(String ttitle,
			   final String[] zoneList) {

		Log.v("", "inside dialog");
		
		ZoneDialogType = new Dialog(this);
		ZoneDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ZoneDialogType.setContentView(R.layout.spinercustom);

		ZoneDialogType.show();
		ListView lvlist = (ListView) ZoneDialogType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) ZoneDialogType
				.findViewById(R.id.txtdialogtitle);

		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, zoneList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {
				edtZone.setText(zoneList[position]);
				zoneID_value = zoneIdlist.get(position);
				Log.e("=====", "======zone ID_value ======" + zoneID_value);
				Log.e("=====", "======zone name ======" + edtZone.getText().toString());
				
				// Stored under "zoneId" because the division picker and the OK button read the
				// zone id from there.
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"zoneId", String.valueOf(zoneID_value));
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"zoneName", edtZone.getText().toString());

				isselected = true;
				ZoneDialogType.dismiss();
			}
		});
	
	}

	/**
	 * Same as setZoneData for divisions: parse the stored JSON, refill the parallel lists, show
	 * the dialog, or ask the user to connect when anything throws.
	 */
	private void setDivisionData() {
		try {
			getDivisionDtoList.clear();
			String division = myDbHandeler.getDivision();
			Gson gson = new Gson();
			DivisionDto divisionDto = gson.fromJson(division, DivisionDto.class);
			getDivisionDtoList = divisionDto.getDivision();

			if (getDivisionDtoList.size() > 0) {
				divisionNamelist.clear();
				divisionIdlist.clear();

				for (int i = 0; i < getDivisionDtoList.size(); i++) {
					divisionNamelist.add(getDivisionDtoList.get(i).getDivisionName());
					divisionIdlist.add(getDivisionDtoList.get(i).getDivisionId());

				}
				String[] divisionList = divisionNamelist.toArray(new String[divisionNamelist.size()]);

				ShowDivisionDialog("Division",divisionList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonFunction.AboutBox("Please connect to internet",this);
		}
	}
	
	/**
	 * Shows divisions and, on a tap, stores the name and the id from divisionIdlist at the tapped
	 * position under "divisionName" and "divisionId", which the OK button reads.
	 */
	public void ShowDivisionDialog(String ttitle,
			final String[] divisionList) {

		Log.v("", "inside dialog");
		

		DivisionDialogType = new Dialog(this);
		DivisionDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DivisionDialogType.setContentView(R.layout.spinercustom);

		DivisionDialogType.show();
		ListView lvlist = (ListView) DivisionDialogType.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) DivisionDialogType .findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, divisionList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {

				edtDivision.setText(divisionList[position]);
				divisionID_value = divisionIdlist.get(position);
				Log.e("=====", "======Division ID_value ======" + divisionID_value);
				Log.e("=====", "======division name ======" + edtDivision.getText().toString());
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"divisionId", String.valueOf(divisionID_value));
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"divisionName", edtDivision.getText().toString());
			
				isselected = true;

				DivisionDialogType.dismiss();

			}
		});
		
	}

	/**
	 * Same as setZoneData for railway police districts, reading the table filled by
	 * parsePoliceDictrictResponse.
	 */
	private void setRailwayDistrictData() {
		try {
			getDistrictDtoList.clear();
			String policeDistrict = myDbHandeler.getPoliceDistrict();
			Gson gson = new Gson();
			DistrictDto districtDto = gson.fromJson(policeDistrict, DistrictDto.class);
			getDistrictDtoList = districtDto.getDistrict();

			if (getDistrictDtoList.size() > 0) {
				policeDistrictNamelist.clear();
				policeDistrictIdlist.clear();

				for (int i = 0; i < getDistrictDtoList.size(); i++) {
					policeDistrictNamelist.add(getDistrictDtoList.get(i).getDistrictName());
					policeDistrictIdlist.add(getDistrictDtoList.get(i).getDistrictId());

				}
				String[] policeDistrictList = policeDistrictNamelist.toArray(new String[policeDistrictNamelist.size()]);

				ShowPoliceDistrictDialog("Select District",policeDistrictList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonFunction.AboutBox("Please connect to internet",this);
		}
	}
	
	/**
	 * Shows districts and, on a tap, stores name and id; the id under "policeDistrictId" is what
	 * the police station picker fetches by, and picking a new district leaves
	 * getPoliceStationDtoList as it was, so an offline station tap still shows the list loaded
	 * earlier.
	 */
	public void ShowPoliceDistrictDialog(String ttitle,
			final String[] policeDistrictList) {

		Log.v("", "inside dialog");

		policeDistrictDialogType = new Dialog(this);
		policeDistrictDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policeDistrictDialogType.setContentView(R.layout.spinercustom);

		policeDistrictDialogType.show();
		ListView lvlist = (ListView) policeDistrictDialogType.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) policeDistrictDialogType .findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, policeDistrictList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {

				edtRailwayPoliceDistrict.setText(policeDistrictList[position]);
				policeDistrictID_value = policeDistrictIdlist.get(position);
				Log.e("=====", "======police District ID ======" + policeDistrictID_value);
				Log.e("=====", "======police District ======" + edtRailwayPoliceDistrict.getText().toString());
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeDistrictId",String.valueOf(policeDistrictID_value));
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeDistrictName", edtRailwayPoliceDistrict.getText().toString());

				isselected = true;

				policeDistrictDialogType.dismiss();

			}
		});
		
	}

	/**
	 * Same as setZoneData for police stations, reading the table filled by
	 * parsePoliceStationResponse.
	 */
	private void setPoliceStationData() {
		try {
			getPoliceStationDtoList.clear();
			String policeStation = myDbHandeler.getPoliceStation();
			Gson gson = new Gson();
			PoliceStationDto stationDto	= gson.fromJson(policeStation,
					PoliceStationDto.class);
			getPoliceStationDtoList = stationDto.getPoliceStation();

			if (getPoliceStationDtoList.size() > 0) {
				policeStationNamelist.clear();
				policeStationIdlist.clear();

				for (int i = 0; i < getPoliceStationDtoList.size(); i++) {
					policeStationNamelist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationName());
					policeStationIdlist.add(getPoliceStationDtoList.get(i).getGRPPoliceStationId());

				}
				String[] policeStationList = policeStationNamelist.toArray(new String[policeStationNamelist.size()]);

				ShowPoliceStationDialog("Select police station name",policeStationList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonFunction.AboutBox("Please connect to internet",this);
		}
	}
	
	/**
	 * Shows police stations and, on a tap, stores the name and the id from policeStationIdlist
	 * under "policeStationName" and "policeStationId".
	 */
	public void ShowPoliceStationDialog(String ttitle,
			final String[] policeStationList) {

		Log.v("", "inside dialog");

		policeStationDialogType = new Dialog(this);
		policeStationDialogType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policeStationDialogType.setContentView(R.layout.spinercustom);

		policeStationDialogType.show();
		ListView lvlist = (ListView) policeStationDialogType.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) policeStationDialogType .findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, policeStationList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {

				edtPoliceStation.setText(policeStationList[position]);
				policeStationID_value = policeStationIdlist.get(position);
				Log.e("=====", "======police Station ID ======" + policeStationID_value);
				Log.e("=====", "======police Station name ======" + edtPoliceStation.getText().toString());
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeStationId", String.valueOf(policeStationID_value));
				
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"policeStationName", edtPoliceStation.getText().toString());

				isselected = true;

				policeStationDialogType.dismiss();

			}
		});
		
	}

	/**
	 * Holds the message of the last failed check in checkValidation.
	 */
	String msg ="";

	/**
	 * Checks fields in a fixed order and alerts on the first failure only: complainant type,
	 * designation, name, mobile number present, mobile number length, then state. Location fields
	 * are not checked.
	 */
	private boolean checkValidation() {
			
	   	if(spinner_complaint_type.getText().toString().trim().equalsIgnoreCase(""))
		      {
	   		 msg="Select complainant type !";
	   		CommonFunction.AlertBox("Select complainant type !", UserRegistrationActivity.this);
		        return false;
		      }
		   else if(edtDesignation.getText().toString().trim().equalsIgnoreCase(""))
		      {
			  msg="Designation Required !";
			  CommonFunction.AlertBox("Designation Required !", UserRegistrationActivity.this);
		       return false;
		     }
	   else if(edtName.getText().toString().trim().equalsIgnoreCase(""))
	      {
		    msg="Name Required !";
		     CommonFunction.AlertBox("Name Required !", UserRegistrationActivity.this);
		     return false;
		      }
	
	   else if(edtmobileNo.getText().toString().trim().equalsIgnoreCase(""))
		      {
		        msg="Mobile Number Required !";
		        CommonFunction.AlertBox("Mobile Number Required !", UserRegistrationActivity.this);
		         return false;
		      }
	   
	   else if(edtmobileNo.getText().toString().length()<10)
	      {
		    msg="Invalid Mobile Number !";
		    CommonFunction.AlertBox("Invalid Mobile Number !", UserRegistrationActivity.this);
		     return false;
		      }
	   
	   else if(spinner_state_id.getText().toString().trim().equalsIgnoreCase(""))
	      {
		  msg="State of Zonal Headquarter Required !";
		  CommonFunction.AlertBox("State of Zonal Headquarter Required !", UserRegistrationActivity.this);
		     return false;
		      }
		
		return true;
	}
	

	/**
	 * Older state picker that writes "stateId" and "stateName", keys distinct from the "StateId"
	 * used by the registration pickers. The old values are read before being overwritten, so the
	 * log shows the previous id; the title argument is not used, the title is always "Select
	 * State".
	 */
	public void ShowDailogStateype(String ttitle,
			final String[] stateTypeList) {

		Log.v("", "inside dialog");

		spinnerDialogStateType = new Dialog(this);
		spinnerDialogStateType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogStateType.setContentView(R.layout.spinercustom);

		spinnerDialogStateType.show();
		ListView lvlist = (ListView) spinnerDialogStateType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialogStateType
				.findViewById(R.id.txtdialogtitle);

		txtdialogtitle.setText("Select State");

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, stateTypeList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				stateID=SharedPreference.getSharedPrefer(getApplicationContext(), "stateId");
				statename=SharedPreference.getSharedPrefer(getApplicationContext(), "stateName");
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
	 * Registration state picker; positions index regStateIdlist, which the state field's click
	 * handler fills from stateList in the same order as the names.
	 */
	public void ShowDailogRegStateype(String ttitle,
			final String[] stateTypeList) {

		Log.v("", "inside dialog reg");

		spinnerDialogRegStateType = new Dialog(this);
		spinnerDialogRegStateType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogRegStateType.setContentView(R.layout.spinercustom);

		spinnerDialogRegStateType.show();
		ListView lvlist = (ListView) spinnerDialogRegStateType.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialogRegStateType .findViewById(R.id.txtdialogtitle);

		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, stateTypeList);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				
				spinner_state_id.setText(stateTypeList[position]);
				stateREGID_value = regStateIdlist.get(position);

				Log.e("stateREGID_value",""+ stateREGID_value);
				Log.e("stateREGName",""+spinner_state_id.getText().toString() );

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"regStateId", String.valueOf(stateREGID_value));
				SharedPreference.setSharedPrefer(getApplicationContext(),
						"regStateName", spinner_state_id.getText().toString());

				// The id is also written as "StateId", the key the district and zone pickers send
				// to the server. Picking a new state drops the district and zone lists loaded for
				// the earlier one, but not an earlier district, zone or their stored ids.
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "StateId", String.valueOf(stateREGID_value));
				getDistrictDtoList.clear();
				getZoneDtoList.clear();

				
				isselected = true;

				spinnerDialogRegStateType.dismiss();

			}
		});

	
	}

	/**
	 * Shows the complainant types; a tap stores the type under "ComplainantType" at once, before
	 * OK is pressed, and redoes the field visibility.
	 */
	public void ShowDailogComplaintType(String ttitle,
			final String[] complaintList) {

		Log.v("", "inside complaint dialog ");

		complaintDialog = new Dialog(this);
		complaintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		complaintDialog.setContentView(R.layout.spinercustom);

		complaintDialog.show();
		ListView lvlist = (ListView) complaintDialog.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) complaintDialog .findViewById(R.id.txtdialogtitle);

		txtdialogtitle.setText(ttitle);

		final ArrayAdapter adpater = new ArrayAdapter(
				getApplicationContext(),
				R.layout.spinner_style, complaintList);
		adpater.setDropDownViewResource(R.layout.row_spn_dropdown);
		lvlist.setAdapter(adpater);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {

				spinner_complaint_type.setText(complaintList[position]);
				Log.e("complaint_type", spinner_complaint_type.getText().toString());

				SharedPreference.setSharedPrefer(getApplicationContext(),
						"ComplainantType", spinner_complaint_type.getText().toString());

				isselected = true;

				String complaintType = spinner_complaint_type.getText().toString();

				// Same visibility rules as when the form opens, except that picking GRP here also
				// clears the mobile number.
				if(complaintType.equalsIgnoreCase("Passenger/Victim")){
					edtRailwayPoliceDistrict.setVisibility(View.GONE);
					edtPoliceStation.setVisibility(View.GONE);
					edtZone.setVisibility(View.GONE);
					edtDivision.setVisibility(View.GONE);
					edtRPFPost.setVisibility(View.GONE);
					edtmobileNo.setText("");
				}else if(complaintType.equalsIgnoreCase("GRP")){
					edtRailwayPoliceDistrict.setVisibility(View.VISIBLE);
					edtPoliceStation.setVisibility(View.VISIBLE);
					edtZone.setVisibility(View.GONE);
					edtDivision.setVisibility(View.GONE);
					edtRPFPost.setVisibility(View.GONE);
					edtmobileNo.setText("");
				}else if(complaintType.equalsIgnoreCase("RPF")){
					edtRailwayPoliceDistrict.setVisibility(View.GONE);
					edtPoliceStation.setVisibility(View.GONE);
					edtZone.setVisibility(View.VISIBLE);
					edtDivision.setVisibility(View.VISIBLE);
					edtRPFPost.setVisibility(View.VISIBLE);
				}else if(complaintType.equalsIgnoreCase("Railway Staff")){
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
	 * Throws when reference is null; the message keeps its %1$s placeholder as written, since no
	 * formatting is applied and name is not used.
	 */
	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException("Please set the %1$s constant and recompile the app.");
		}
	}

	
	/**
	 * Fetches the stored registration for a device id over SOAP, then moves on to the main screen
	 * and saves the returned fields into preferences.
	 */
	public class GetUserRegisDataAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// pd is created once per task object; an AsyncTask instance runs only once, so this
			// check always creates it here.
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String ImeiNo = params[0];

			Log.e("Str_ImeiNo",""+ImeiNo  );
			
			return CallApiForGetDataServer(ImeiNo);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.e("result>>> All information about user ",result);

			pd.dismiss();
			// The "False" test is case-sensitive; any reply without that text, including the
			// fallback reply of a failed call, moves on to the main screen.
			if (result.toString().trim().contains("False")) {

				Log.e("result false", "else main aya");
				
			}

		else {
		
		pd.dismiss();


		try {
		registrationDialog.dismiss();

		// finish() does not stop this method, so parseDataToServerRes below still runs and saves
		// the fields after the next activity has been started.
		Intent i = new Intent(UserRegistrationActivity.this,RailwayMainActivityNew.class);
		startActivity(i);
		finish();
		
		} catch (Exception e) {
		e.printStackTrace();
		}

		parseDataToServerRes(result);

		}

		
		}

		/**
		 * On Result "True" reads the first UserRegistration entry and stores every field; a
		 * missing key makes getString throw, which ends the save at that key while the keys
		 * already written stay.
		 */
		public void parseDataToServerRes(String result) {

		try {
			JSONObject joe = new JSONObject(result);

			String str_result = joe.getString("Result");

			if (str_result.equalsIgnoreCase("True")) {

			JSONArray joeArr = joe.getJSONArray("UserRegistration");
			
			if (!joeArr.equals(null)) {
				JSONObject joe1 = joeArr.getJSONObject(0);

				String str_UserRegistrationId=joe1.getString("UserRegistrationId");
				Log.e("UserRegistrationId in method",str_UserRegistrationId + "");
				String str_ComplainantType=joe1.getString("ComplainantType");

				String str_Designation=joe1.getString("Designation");

				String str_Name=joe1.getString("Name");
				String str_MobileNo=joe1.getString("MobileNo");

				String str_StateId=joe1.getString("StateId");

				String str_District=joe1.getString("DistrictName");
				String str_PoliceStation=joe1.getString("GRPPoliceStationName");
				String str_Zone=joe1.getString("ZoneName");
				String str_Division=joe1.getString("DivisionName");

				String str_district_id=joe1.getString("DistrictId");
				String str_policeStation_id=joe1.getString("PoliceStationId");
				String str_zone_id=joe1.getString("ZoneId");
				String str_division_id=joe1.getString("DivisionId");

				String str_RPFPost=joe1.getString("RPFPost");

				String str_ImeiNo=joe1.getString("ImeiNo");

				String str_CreatedDate=joe1.getString("CreatedDate");
				String str_UpdatedDate=joe1.getString("UpdatedDate");

				// Marks that a registration has been received; it is written first, so it is set
				// even if a later field is missing.
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "GetSharedPrefValue", "1");
				
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "UserRegistrationId", str_UserRegistrationId);

				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "ComplainantType", str_ComplainantType);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "Designation", str_Designation);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "Name", str_Name);

				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "MobileNo", str_MobileNo);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "StateId", str_StateId);
				Log.e("reg state id in get user details>>>>>>>>>>",str_StateId);
				// The same state id is kept under "regStateId", the key the registration state
				// picker writes.
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "regStateId", str_StateId);

				// Ids go under the keys the pickers and the OK button read, so the next form send
				// reuses the server's ids unless a picker changes them.
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "policeDistrictId", str_district_id);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "policeStationId", str_policeStation_id);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "zoneId", str_zone_id);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "divisionId", str_division_id);

				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "District", str_District);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "PoliceStation", str_PoliceStation);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "PoliceStation", str_PoliceStation);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "Zone", str_Zone);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "Division",str_Division);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "RPFPost", str_RPFPost);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "ImeiNo", str_ImeiNo);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "CreatedDate", str_CreatedDate);
				SharedPreference.setSharedPrefer(UserRegistrationActivity.this, "UpdatedDate", str_UpdatedDate);
			}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		}

		/**
		 * Calls the get-registration SOAP method with a single "ImeiNo" property. Only IOException
		 * and XmlPullParserException lead to the fallback reply; other exceptions, such as a reply
		 * that is not a SoapPrimitive, reach the AsyncTask.
		 */
		public String CallApiForGetDataServer( String ImeiNo) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETUSERREGISTRATION);

			PropertyInfo pi = new PropertyInfo();

		
			pi.setName("ImeiNo");
			pi.setValue(ImeiNo);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// dotNet = true makes ksoap2 encode the request in the form .NET web services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_GETUSERREGISTRATION, envelope);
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
	 * Sends the eleven form values to the add-registration SOAP method and, on success, closes the
	 * form and starts GetUserRegisDataAsyncTask.
	 */
	public class AddUserRegisAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String ComplainantType = params[0];
			String Designation = params[1];
			String Name = params[2];
			String MobileNo = params[3];
			String StateId = params[4];
			String District = params[5];
			String PoliceStation = params[6];
			String Zone = params[7];
			String Division = params[8];
			String RPFPost = params[9];
			String ImeiNo = params[10];

			Log.e("Str_ComplainantType",""+ComplainantType	 );
			Log.e("Str_Designation",""+Designation );
			Log.e("Str_Name",""+Name  );
			Log.e("Str_MobileNo",""+MobileNo  );
			Log.e("Str_StateId",""+StateId );
			Log.e("Str_District",""+District );
			Log.e("Str_PoliceStation",""+PoliceStation );
			Log.e("Str_Zone",""+Zone  );
			Log.e("Str_Division",""+Division );
			Log.e("Str_RPFPost",""+RPFPost  );
			Log.e("Str_ImeiNo",""+ImeiNo );

			return CallApiForAddRegistrationServer(ComplainantType,Designation,Name,MobileNo,StateId,District,PoliceStation,
					Zone,Division,RPFPost,ImeiNo);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			Log.e("result of user registraion",result);

			pd.dismiss();
			// Any reply without the text "fail" or "false", in any case, counts as success. The form
			// then closes and the stored record is fetched back by IMEI. The fallback reply of a
			// failed request holds "fail", so the form stays open to send again.
			String reply = result.trim().toLowerCase();
			if (!reply.contains("fail") && !reply.contains("false")) {

		pd.dismiss();
		registrationDialog.dismiss();
		// fetch the stored registration back from the server
		new GetUserRegisDataAsyncTask().execute(IMEINo);

		}

		
		}

		

		/**
		 * Adds one SOAP property per value in a fixed order; district, police station, zone and
		 * division go out as "DistrictId", "PoliceStationId", "ZoneId" and "DivisionId" because
		 * the caller passes ids, not names.
		 */
		public String CallApiForAddRegistrationServer(String       ComplainantType,
				String       Designation,
				String       Name,
				String       MobileNo,
				String       StateId,
				String       District,
				String       PoliceStation,
				String       Zone,
				String       Division,
				String       RPFPost,
				String       ImeiNo) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_USERREGISTRATION);

			PropertyInfo pi = new PropertyInfo();
			pi.setName("ComplainantType");
			pi.setValue(ComplainantType);
			request.addProperty(pi);
			
			PropertyInfo pi_Designation = new PropertyInfo();
			pi_Designation.setName("Designation");
			pi_Designation.setValue(Designation);
			request.addProperty(pi_Designation);
			
			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("Name");
			pi1.setValue(Name);
			request.addProperty(pi1);
			
			PropertyInfo pi_MobileNo = new PropertyInfo();
			pi_MobileNo.setName("MobileNo");
			pi_MobileNo.setValue(MobileNo);
			request.addProperty(pi_MobileNo);
			
			PropertyInfo pi_StateId = new PropertyInfo();
			pi_StateId.setName("StateId");
			pi_StateId.setValue(StateId);
			request.addProperty(pi_StateId);
			
			PropertyInfo pi_District = new PropertyInfo();
			pi_District.setName("DistrictId");
			pi_District.setValue(District);
			request.addProperty(pi_District);
			
			PropertyInfo pi_PoliceStation = new PropertyInfo();
			pi_PoliceStation.setName("PoliceStationId");
			pi_PoliceStation.setValue(PoliceStation);
			request.addProperty(pi_PoliceStation);
			
			PropertyInfo pi_Zone = new PropertyInfo();
			pi_Zone.setName("ZoneId");
			pi_Zone.setValue(Zone);
			request.addProperty(pi_Zone);
			
			PropertyInfo pi_Division = new PropertyInfo();
			pi_Division.setName("DivisionId");
			pi_Division.setValue(Division);
			request.addProperty(pi_Division);
			
			PropertyInfo pi_RPFPost = new PropertyInfo();
			pi_RPFPost.setName("RPFPost");
			pi_RPFPost.setValue(RPFPost);
			request.addProperty(pi_RPFPost);
			
			PropertyInfo pi_ImeiNo = new PropertyInfo();
			pi_ImeiNo.setName("ImeiNo");
			pi_ImeiNo.setValue(ImeiNo);
			request.addProperty(pi_ImeiNo);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_ADD_USERREGISTRATION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			// Returned when the call throws IOException or XmlPullParserException; onPostExecute
			// treats it as failure and keeps the form open.
			return "{\"Result\":\"fail\"}";
		}

	}
	
	/**
	 * Fetches police stations for a district id, stores the reply and opens the station dialog
	 * from the stored copy.
	 */
	public class GetPoliceStationAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String str_district_id = params[0];

			Log.e("state_id_reg",""+str_district_id	 );
		
			return CallApiForGetPoliceStation(str_district_id);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.e("result get complaint",result);

			pd.dismiss();
			// contains("fail") is case-sensitive. A "Fail" result still reaches
			// parsePoliceStationResponse, which reports it as "No List Found".
			if (!result.toString().trim().contains("fail")) {

		pd.dismiss();


		parsePoliceStationResponse(result);

		}

		
		}

		/**
		 * Sends the district id as the single "DistrictId" property; returns the raw reply text,
		 * or the fallback reply on IOException or XmlPullParserException.
		 */
		public String CallApiForGetPoliceStation(String districtId) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETPOLICESTATION);

			PropertyInfo pi = new PropertyInfo();

			pi.setName("DistrictId");
			pi.setValue(districtId);

			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_GETPOLICESTATION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				String res = response.toString();

				Log.e("Response in get Police Station", res + "");
				return res;

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * On Result "True" the whole reply is stored in the GetPoliceStation table, replacing the
		 * previous content, and setPoliceStationData re-reads it to fill the list and open the
		 * dialog; "False" and "Fail" show "No List Found".
		 */
		public void parsePoliceStationResponse(String result) {

			try {
				
				// Cleared first, so a reply that fails to parse leaves no list, and the next
				// offline tap reads the stored table.
				getPoliceStationDtoList.clear();
				
				JSONObject joe = new JSONObject(result);
				String str_result = joe.getString("Result");
				if (str_result.equalsIgnoreCase("True")) {

					// getJSONArray throws when "PoliceStation" is missing, so such a reply is not
					// stored even with Result "True".
					JSONArray joeArr = joe
							.getJSONArray("PoliceStation");					
						
					String	policeStationJson = joe.toString();
					
					myDbHandeler.deleteAllTableData("GetPoliceStation");
					myDbHandeler.addPoliceStation(policeStationJson);
					
					setPoliceStationData();
					
				} else if (str_result.equalsIgnoreCase("False")) {
					CommonFunction.AlertBox("No List Found",	UserRegistrationActivity.this);
				} else if (str_result.equalsIgnoreCase("Fail")) {
					CommonFunction.AlertBox("No List Found",	UserRegistrationActivity.this);
				} else if (!str_result.equalsIgnoreCase("No Record Found")) {
					Log.e("error","error 404");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches districts for a state id and, on success, stores them and opens the district dialog
	 * through setRailwayDistrictData.
	 */
	public class GetRailwayDistrictAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String state_id_reg = params[0];

			Log.e("state_id_reg",""+state_id_reg	 );
		
			return CallApiForGetPoliceDistrict(state_id_reg);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.e("result get complaint",result);

			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {

		pd.dismiss();


		parsePoliceDictrictResponse(result);

		}

		
		}

		/**
		 * Sends the state id as "StateId" to the district SOAP method; same fallback rules as the
		 * other calls here.
		 */
		public String CallApiForGetPoliceDistrict(String state_id_reg) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_DISTRICT);

			PropertyInfo pi = new PropertyInfo();

			pi.setName("StateId");
			pi.setValue(state_id_reg);

			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_GET_DISTRICT, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				String res = response.toString();

				Log.e("Response in get Police district", res + "");
				return res;

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * Like parsePoliceStationResponse but for the GetPoliceDistrict table; "False", "Fail" and
		 * "No Record Found" pass silently with no alert, and any other result is only logged.
		 */
		public void parsePoliceDictrictResponse(String result) {

			try {
				
				getDistrictDtoList.clear();
				
				JSONObject joe = new JSONObject(result);
				String str_result = joe.getString("Result");
				if (str_result.equalsIgnoreCase("True")) {

					JSONArray joeArr = joe
							.getJSONArray("District");					
						
					String	policeDistrictJson = joe.toString();
					
					myDbHandeler.deleteAllTableData("GetPoliceDistrict");
					myDbHandeler.addPoliceDistrict(policeDistrictJson);
					
					setRailwayDistrictData();
					
				} else if (!str_result.equalsIgnoreCase("False") && !str_result.equalsIgnoreCase("Fail")
						&& !str_result.equalsIgnoreCase("No Record Found")) {
					Log.e("error","error 404");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches zones for a state id and, on success, stores them and opens the zone dialog through
	 * setZoneData.
	 */
	public class GetZoneAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String state_id_reg = params[0];

			Log.e("state_id_reg",""+state_id_reg	 );
		
			return CallApiForGetZone(state_id_reg);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.e("result get complaint",result);

			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {

		pd.dismiss();


		parseZoneResponse(result);

		}

		
		}

		/**
		 * Sends the state id as "StateId" to the zone SOAP method.
		 */
		public String CallApiForGetZone(String state_id_reg) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_ZONE);

			PropertyInfo pi = new PropertyInfo();

			pi.setName("StateId");
			pi.setValue(state_id_reg);

			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_GET_ZONE, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				String res = response.toString();

				Log.e("Response in zone data", res + "");
				return res;

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * Stores a "True" reply in the GetZone table and reopens it through setZoneData; other
		 * results give no alert.
		 */
		public void parseZoneResponse(String result) {

			try {
				
				getZoneDtoList.clear();
				
				JSONObject joe = new JSONObject(result);
				String str_result = joe.getString("Result");
				if (str_result.equalsIgnoreCase("True")) {

					JSONArray joeArr = joe
							.getJSONArray("Zone");					
						
					String	zoneJson = joe.toString();
					
					myDbHandeler.deleteAllTableData("GetZone");
					myDbHandeler.addZone(zoneJson);
					
					setZoneData();
					
				} else if (!str_result.equalsIgnoreCase("False") && !str_result.equalsIgnoreCase("Fail")
						&& !str_result.equalsIgnoreCase("No Record Found")) {
					Log.e("error","error 404");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches divisions for a zone id and, on success, stores them and opens the division dialog
	 * through setDivisionData.
	 */
	public class GetDivisionAsyncTask extends
	AsyncTask<String, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(UserRegistrationActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String zoneId = params[0];

			Log.e("zone id",""+zoneId	 );
		
			return CallApiForGetDivision(zoneId);

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.e("result get complaint",result);

			pd.dismiss();
			if (!result.toString().trim().contains("fail")) {

		pd.dismiss();


		parseDivisionResponse(result);

		}

		
		}

		/**
		 * Sends the zone id as the single "ZoneId" property to the division SOAP method.
		 */
		public String CallApiForGetDivision(String zoneId) {

			SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_DIVISION);

			PropertyInfo pi = new PropertyInfo();

			pi.setName("ZoneId");
			pi.setValue(zoneId);

			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

			try {

				transportSE.call(UrlUtil.SOAP_ACTION_GET_DIVISION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

				return response.toString();

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}

		/**
		 * Stores a "True" reply in the GetDivision table and reopens it through setDivisionData;
		 * "False" and "Fail" show "No List Found".
		 */
		public void parseDivisionResponse(String result) {

			try {
				
				getDivisionDtoList.clear();
				
				JSONObject joe = new JSONObject(result);
				String str_result = joe.getString("Result");
				if (str_result.equalsIgnoreCase("True")) {

					JSONArray joeArr = joe
							.getJSONArray("Division");					
						
					String	divisionJson = joe.toString();
					
					myDbHandeler.deleteAllTableData("GetDivision");
					myDbHandeler.addDivision(divisionJson);
					
					setDivisionData();
					
				} else if (str_result.equalsIgnoreCase("False")) {
					CommonFunction.AlertBox("No List Found",	UserRegistrationActivity.this);
				} else if (str_result.equalsIgnoreCase("Fail")) {
					CommonFunction.AlertBox("No List Found",	UserRegistrationActivity.this);
				} else if (!str_result.equalsIgnoreCase("No Record Found")) {
					Log.e("error","error 404");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
/**
 * Maps dashboard button ids to screens; the four report buttons share CrimeActivity and differ
 * only in title and "categoryID" 1 to 4. The ifs are independent, but a view has one id, so at
 * most one starts.
 */
public void onAllButtonClick(View v) {

	if (v.getId() == R.id.btncrime) {
		Intent intent = new Intent(getApplicationContext(),
				CrimeActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.crime));
		intent.putExtra("categoryID", "1");
		startActivity(intent);
	}
	if (v.getId() == R.id.btnsuspeciesperson) {
		Intent intent = new Intent(getApplicationContext(),
				CrimeActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.suspicious_person));
		intent.putExtra("categoryID", "2");
		startActivity(intent);
	}
	if (v.getId() == R.id.btnsuspeciesobject) {
		Intent intent = new Intent(getApplicationContext(),
				CrimeActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.suspicious_object));
		intent.putExtra("categoryID", "3");
		startActivity(intent);
	}
	if (v.getId() == R.id.btnunauthorizedperson) {
		Intent intent = new Intent(getApplicationContext(),
				CrimeActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.unauthorized_person));
		intent.putExtra("categoryID", "4");
		startActivity(intent);
	}
	if (v.getId() == R.id.btnnews) {
		Intent intent = new Intent(getApplicationContext(),
				NewsActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.usefultips_information));
		startActivity(intent);
	}
	if (v.getId() == R.id.btncontactlist) {
		Intent intent = new Intent(getApplicationContext(),
		        RailwayContactActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.contact_list));
		startActivity(intent);
	}
	if (v.getId() == R.id.btnfeedback) {
		Intent intent = new Intent(getApplicationContext(),
				FeedbackActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.feedback));
		startActivity(intent);
	}
	if (v.getId() == R.id.btnPassangerHelp) {
		Intent intent = new Intent(getApplicationContext(),
				GRPpassangerHelpActivity.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.passanger_help));
		startActivity(intent);
	}
	
	if (v.getId() == R.id.btnHelpme) {
		Intent intent = new Intent(getApplicationContext(),
				SendSms.class);
		intent.putExtra("pagetitle", getResources().getString(R.string.Emergencyhelp_me));
		startActivity(intent);
	}
	
	if (v.getId() == R.id.btngetcomplaint) {
		Intent intent = new Intent(getApplicationContext(),
				GetReportSummaryActivity.class);
		
		intent.putExtra("pagetitle", getResources().getString(R.string.YourReports));
		
		startActivity(intent);
	}
	
	if (v.getId() == R.id.btnfeedbackcomplaint) {
		Intent intent = new Intent(getApplicationContext(),
				FeedbackComplaintActivity.class);
		
		intent.putExtra("pagetitle", getResources().getString(R.string.FeedbackReports));
		
		startActivity(intent);
	}

}

/**
 * Sends a token through DoRegisterOnServer in the background and keeps the reply under "status" in
 * "ContactFile". Only a reply equal to "0" is skipped, so the "" returned on a failed request is
 * stored.
 */
@SuppressWarnings("unchecked")
class sendToServerAsync extends AsyncTask<String, String, String> {

	@Override
	protected String doInBackground(String... params) {

		String sharedPrefTokenIdStr = params[0];

		return DoRegisterOnServer(sharedPrefTokenIdStr);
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
 * Cancels mRegisterTask, when set, so it is not left running after the activity is destroyed.
 */
@Override
protected void onDestroy() {
	if (mRegisterTask != null) {
		mRegisterTask.cancel(true);
	}
	super.onDestroy();
}

/**
 * Only acts when ishide is false, setting it back to true and clearing isfinesh.
 */
public void hideSlide(){
	if (!ishide) {
		ishide=true;
		isfinesh=false;
	}
}


public boolean isfinesh=false;
/**
 * Posts the token as the single "regid" parameter and returns the reply, or "" when the request
 * throws.
 */
private String DoRegisterOnServer(String gcmToken) {
	String msgStr;

	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters.add(new BasicNameValuePair("regid",
			gcmToken));
	try {
		msgStr = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
	} catch (Exception e) {
		msgStr = "";
		e.printStackTrace();
	}
	return msgStr;
}

/**
 * Posts key "helpnumber" and, when the trimmed reply is not empty, replaces everything in
 * "prefs_help" with that reply under "mobileno". It makes a network call, so it runs from
 * GetHelpNumberFromServer's background step.
 */
public void GetHelpNumber() {
	
	CommonUtilities.postParameters = new ArrayList<>();
	CommonUtilities.postParameters.add(new BasicNameValuePair("key", "helpnumber"));
	String mobnstr = "0000";
	try {

		mobnstr = CustomHttpClient.executeHttpPost(
				CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters)
				.trim();
		Log.e("HELP MOBILE NUMBER HERE ", mobnstr);

		if (mobnstr.length() > 0) {
			SharedPreferences sp = getSharedPreferences(
					"prefs_help", MODE_PRIVATE);
			sp.edit().clear().putString("mobileno",
					mobnstr).commit();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Called when a button is clicked.
 * 
 * @param v
 *            Button that has been clicked.
 */
public void BtnClick(View v) {
	final int viewId = v.getId();
}

Dialog helpDialog;

/**
 * Builds a new help dialog on each call, sets its title from the argument and closes it from its
 * close button.
 */
private void ShowHelpDailog(String ttitle) {

			helpDialog = new Dialog(this);
	helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	helpDialog.setContentView(R.layout.helpdialog);

	Button btnClosed = (Button) helpDialog.findViewById(R.id.btnCloseD);
	TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
	TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

	txttitle.setText(ttitle);

	btnClosed.setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {

			helpDialog.dismiss();

		}
	});
	helpDialog.show();

}

/**
 * Opens the help dialog titled with the app name.
 */
public void showHelpDialog(View view) {

	ShowHelpDailog(getResources().getString(R.string.app_name));
}

/**
 * killBackgroundProcesses only acts when the app holds the KILL_BACKGROUND_PROCESSES permission.
 */
public static void killThisPackageIfRunning(final Context context,
		String packageNameStr) {

	((ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE))
			.killBackgroundProcesses(packageNameStr);
}

/**
 * Online means an active, connected network that is not roaming; for example a connected mobile
 * network while roaming returns false.
 */
public static boolean haveInternet(Context ctx) {
	NetworkInfo info = ((ConnectivityManager) ctx
			.getSystemService(Context.CONNECTIVITY_SERVICE))
			.getActiveNetworkInfo();
	if (info == null || !info.isConnected()) {

		return false;
	}
	if (info.isRoaming()) {
		return false;
	}
	return true;
}

/**
 * Called when a footer button is clicked.
 * 
 * @param v
 *            Button that has been clicked.
 */
@Override
public void onFooterButtonClick(View v) {
		
		// Each case highlights its footer index, starts the target screen and finishes this one: 4
		// contact, 1 home, 3 news, 2 report. Home restarts this activity with CLEAR_TOP, so
		// onCreate opens the registration dialog again.
		switch (v.getId()) {
		case R.id.btncontact:
			Intent showHelpIntent1 = new Intent(
					getApplicationContext(),
					RailwayContactActivity.class);
			showHelpIntent1.putExtra("pagetitle", getResources().getString(R.string.contact_list));
			setFooterBtnBackground(4);
			startActivity(showHelpIntent1);
			finish();
			
			break;

		case R.id.btnhome:
			Intent showHelpIntent3 = new Intent(
					getApplicationContext(),
					 UserRegistrationActivity.class);
			showHelpIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			setFooterBtnBackground(1);
			startActivity(showHelpIntent3);
			finish();
			break;
			
		case R.id.btnnews:
			Intent showHelpIntent2 = new Intent(
					getApplicationContext(),
					NewsActivity.class);
			showHelpIntent2.putExtra("pagetitle", getResources().getString(R.string.usefultips_information));
			setFooterBtnBackground(3);
			startActivity(showHelpIntent2);
			finish();
			break;
			
			
		case R.id.btnreport:
			Intent correctNoIntent = new Intent(getApplicationContext(),
					IWitnessActivity2.class);
			setFooterBtnBackground(2);
			startActivity(correctNoIntent);
			finish();
			break;

		default:
			break;
		}
}




/**
 * Highlights the footer button at the given index and resets the others.
 * 
 * @param idx
 *            Footer button index to highlight.
 */
@Override
public void setFooterBtnBackground(int idx) {

	// Highlights the footer button at idx (1 home, 2 report, 3 news, 4 contact) and paints the
	// other three black; any other index changes nothing.
	switch (idx) {
	case 1:
		((Button) findViewById(R.id.btnhome))
				.setBackgroundColor(Color
						.parseColor("#C2D3FC"));
		((Button) findViewById(R.id.btnreport))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnnews))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btncontact))
		.setBackgroundColor(Color.BLACK);
		break;

	case 2:
		((Button) findViewById(R.id.btnhome))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnreport))
				.setBackgroundColor(Color
						.parseColor("#C2D3FC"));
		((Button) findViewById(R.id.btnnews))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btncontact))
		.setBackgroundColor(Color.BLACK);
		break;
	case 3:
		((Button) findViewById(R.id.btnhome))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnreport))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnnews))
				.setBackgroundColor(Color
						.parseColor("#C2D3FC"));
		((Button) findViewById(R.id.btncontact))
		.setBackgroundColor(Color.BLACK);
		break;
	case 4:
		((Button) findViewById(R.id.btnhome))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnreport))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btnnews))
				.setBackgroundColor(Color.BLACK);
		((Button) findViewById(R.id.btncontact))
		.setBackgroundColor(Color
				.parseColor("#C2D3FC"));
		break;
	
	}
}
@Override
public void onBackPressed() {

	// Asks before leaving; Yes finishes the activity and then ends the whole process with
	// System.exit(0), while No only closes the prompt.
	new AlertDialog.Builder(UserRegistrationActivity.this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("Exit")
			.setMessage("Are you sure want to Exit?")
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {

							finish();

							System.exit(0);
						}

					}).setNegativeButton("No", null).show();

}


/**
 * Last location fix and its coordinates; both coordinates start at 0 and are only replaced when a
 * fix is found.
 */
LocationManager locationManager;
Location location;
double sourcelat = 0, sourcelng = 0;
String state_location = "";



/**
 * Starts GPS updates every 2000 ms with no minimum distance, offers the settings screen when GPS
 * is off, then takes the last known GPS fix, or the network fix when that is null, and resolves
 * its state. Each call registers a new MyLocationListener instance. Any exception, such as a
 * missing location permission, is only logged.
 */
private void GetLocation() {
	try {
		
		locationManager = (LocationManager) getApplicationContext()
				.getSystemService(LOCATION_SERVICE);
		
		Log.e("Location MAnager",locationManager+"");
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0.0f, new MyLocationListener());
 
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			createGpsDisabledAlert();
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		Log.e("Location after gps provider",location+"");
		// When neither provider has a last fix, the coordinates keep their old values and getState
		// is not called.
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			
			Log.e("Location after network provider ",location+"");
			if (location != null) 
			{
				sourcelat = location.getLatitude();
				sourcelng = location.getLongitude();
				Log.e("lat",sourcelat+"ohh" );
				Log.e("lng",sourcelng+"noo" );
				getState();
			}
		} else {
			sourcelat = location.getLatitude();
			sourcelng = location.getLongitude();
			Log.e("lat",sourcelat+"else" );
			Log.e("lng",sourcelng+"condition" );
			getState();
			
		}

	} catch (Exception ex) {
		Log.e("Exception", ex.toString());
	}
}


/**
 * Offers to open the location settings; there is no cancel button, so the prompt closes only by
 * the positive button or by the back key.
 */
private void createGpsDisabledAlert() {
	new AlertDialog.Builder(this)
			.setMessage("GPS is disabled! Would you like to enable it?")
			.setPositiveButton("Enable GPS",
					new DialogInterface.OnClickListener() {
						public void onClick(
								@SuppressWarnings("unused") final DialogInterface dialog,
								@SuppressWarnings("unused") final int id) {
							showGpsOptions();
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
}

private void showGpsOptions() {
	// Request code 100 is what onActivityResult checks to run GetLocation again on return.
	startActivityForResult(new Intent(
			Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// returning from the location settings screen
	if (requestCode == 100) {
		// Runs regardless of resultCode, so the location is looked up again even when the user
		// changed nothing.
		GetLocation();
	}
}

/**
 * Keeps the newest fix; the activity itself receives fixes only where it is registered as a
 * listener, which GetLocation does not do.
 */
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
 * Receives the GPS updates started by GetLocation and only refreshes the coordinates; it does not
 * call getState, so state_location changes only through GetLocation.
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
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		
		
	}

}

/**
 * Reverse-geocodes the current coordinates to one address and keeps its admin area, the state, in
 * state_location. With no result, or when the lookup throws, state_location keeps its previous
 * value.
 */
private void getState() {
	Geocoder geocoder;
	List<Address> addresses = null;
	String state_name="";
	try {
		geocoder = new Geocoder(UserRegistrationActivity.this,
				Locale.getDefault());
		
		Log.e("sourcelat",sourcelat+"in getState method" );
		Log.e("sourcelng",sourcelng+"in getState method" );
		addresses = geocoder.getFromLocation(sourcelat, sourcelng, 1);
		
		if(null!=addresses && addresses.size() > 0)
		{
			String address = addresses.get(0).getAddressLine(0);
			String city = addresses.get(0).getLocality();
			state_name = addresses.get(0).getAdminArea();
			String country = addresses.get(0).getCountryName();
			String postalCode = addresses.get(0).getPostalCode();
			String knownName = addresses.get(0).getFeatureName();
		
			state_location = state_name;
		
				
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * Downloads the state table in the background behind a progress dialog; it does not reopen the
 * state picker, so the new states appear on the next tap.
 */
class DownLoadStates extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		String message = getResources()
				.getString(R.string.please_wait);
		progDailogState = ProgressDialog.show(UserRegistrationActivity.this,"Loading States..", message, true);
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
	protected void onPostExecute(String msgStr) {
		
		if(progDailogState!=null){
			progDailogState.dismiss();
			Log.e("contacts downloaded:","states downloaded:...");
		}
		super.onPostExecute(msgStr);
	}

}

/**
 * Downloads the SMS contact table and then calls GetLocation. progDailog is shared with
 * CheckLastUpdate, so each task dismisses whichever dialog that field points to when it finishes.
 */
class DownLoadSmsContact extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		progDailog = ProgressDialog.show(UserRegistrationActivity.this,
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
	protected void onPostExecute(String msgStr) {
		// Starting location only here means that, after a refresh, location lookup waits for this
		// download.
		progDailog.dismiss();
		Log.e("", "inside download post in..." + msgStr);
		GetLocation();
		 
		super.onPostExecute(msgStr);

	}

}




/**
 * Downloads the contact table behind its own progress dialog, kept in progDailogContact.
 */
class DownLoadContact extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		
		progDailogContact = ProgressDialog.show(UserRegistrationActivity.this,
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
	protected void onPostExecute(String msgStr) {
		if(progDailogContact!=null)
			progDailogContact.dismiss();
		
		Log.e("", "inside download post in contacts..." );
		super.onPostExecute(msgStr);
	}

}


/**
 * Asks the server for its data count and either refreshes all local tables or goes straight to
 * location lookup. The progress dialog is shown only while lastCount is 0.
 */
class CheckLastUpdate extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		Log.e("", "inside CheckLastUpdate..." );
           try {
			if (lastCount == 0) {
				String message = getResources()
						.getString(R.string.please_wait);
				progDailog = ProgressDialog.show(UserRegistrationActivity.this,
						"Checking Updates", message, true);
				progDailog.setCancelable(true);
				
			}
		} catch (Exception e) {
		}
           
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		
		// res1 is the activity field, not a local, so onPostExecute reads the value written here.
		res1 = "0";
		try {
			res1 = CheckLastCount();

			SharedPreference.setSharedPrefer(getApplicationContext(),
					"contact_count_smswise", res1);
		} catch (Exception e) {

		}
		return res1;
	}

	@Override
	protected void onPostExecute(String msgStr) {

		if(progDailog!=null)
			progDailog.dismiss();
		
		// res1 must hold a whole number after trimming; for example " 12 " gives 12, while a reply
		// with other text throws here.
		resNewCount = Integer.valueOf(res1.trim());
		Log.e("if value of two ", resNewCount + "----" + lastCount);
		
		// server has newer data: refresh all local tables
		if (resNewCount > 0 && lastCount < resNewCount) {		
			new DownLoadStates().execute("yes");
			new DownLoadContact().execute("");
			new GetHelpNumberFromServer().execute("");
			new DownLoadSmsContact().execute("");
			
		} else {
			
			GetLocation();
		}
		
		super.onPostExecute(msgStr);
	}

}



/**
 * Runs GetHelpNumber off the main thread; the reply is kept by GetHelpNumber itself, and this task
 * returns null.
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
	protected void onPostExecute(String msgStr) {
		SharedPreference.getSharedPrefer(getApplicationContext(), "stateId");
		super.onPostExecute(msgStr);
	}

}


/**
 * Fetches railway stations for a police station id and stores them through setRailwayStationData.
 */
public class RailwayStationAsyncTask extends AsyncTask<String, String, String> {
	ProgressDialog pd;

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		if (pd == null) {
			pd = new ProgressDialog(UserRegistrationActivity.this);
			pd.setMessage(getResources().getString(R.string.please_wait));
			pd.setIndeterminate(false);
			pd.setCancelable(false);
		}

		pd.show();
	}

	@Override
	protected String doInBackground(String... params) {

		String station_id = params[0];

		Log.e("station_id",""+station_id	 );
	
		return CallApiForGetStationName(station_id);

	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);

		Log.e("result station name",result);

		pd.dismiss();
		if (!result.toString().trim().contains("fail")) {
	
	pd.dismiss();


	parseStationNameResponse(result);

	}

	
	}

	/**
	 * Sends the id as "GRPPoliceStationId" to the railway station SOAP method; same fallback rules
	 * as the other SOAP calls.
	 */
	public String CallApiForGetStationName(String station_id) {

		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_GRP_RAILWAY_STATION);

		PropertyInfo pi = new PropertyInfo();

		pi.setName("GRPPoliceStationId");
		pi.setValue(station_id);

		request.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE transportSE = new HttpTransportSE(UrlUtil.URL);

		try {

			transportSE.call(UrlUtil.SOAP_ACTION_GET_GRP_RAILWAY_STATION, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			String res = response.toString();

			Log.e("Response stationNameList name", res + "");
			return res;

		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
	}

	/**
	 * A "True" reply replaces the "station_name" table and is read back by setRailwayStationData;
	 * every other result is only logged.
	 */
	public void parseStationNameResponse(String result) {

		try {
			
			// Cleared first, so after a failed reply stationNameList stays empty until the stored
			// table is read again.
			stationNameList.clear();
			
			JSONObject joe = new JSONObject(result);
			String str_result = joe.getString("Result");
			if (str_result.equalsIgnoreCase("True")) {

				JSONArray joeArr = joe
						.getJSONArray("RailwayStation");					
					
				String	stationNameJson = joe.toString();
				
				myDbHandeler.deleteAllTableData("station_name");
				myDbHandeler.addStationName(stationNameJson);
				
				setRailwayStationData();
				
			} else if (str_result.equalsIgnoreCase("False")) {
				Log.e("Something went wrong","Something went wrong" );

			} else if (str_result.equalsIgnoreCase("Fail")) {
				Log.e("Something went wrong","Something went wrong" );

			} else if (str_result.equalsIgnoreCase("No Record Found")) {
				Log.e("No Record Found","No Record Found" );

			} else {
				Log.e("Something went wrong","Something went wrong" );
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

	/**
	 * Handles the two buttons of an exit prompt: positive stops DashBoard.timer, sends the GPS
	 * change broadcast with enabled false and finishes; negative only cancels the prompt.
	 */
	class OnBackButtonClickListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case Dialog.BUTTON_POSITIVE:

				// manually stop gps
				if (DashBoard.timer != null) {
					DashBoard.timer.purge();
					// Terminate the timer thread
					DashBoard.timer.cancel();
					// Clearing the shared timer means a later exit skips the stop step instead of
					// cancelling it twice.
					DashBoard.timer = null;
				}
				Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				sendBroadcast(intent);
				finish();
				break;
			case Dialog.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
			}
		}
	}
}
