/*
 * Collects an incident report about a train or station and stores it through TrafficService, then
 * starts UploadComplaintService. Each report can carry camera or gallery photos, one video and one
 * audio clip. onCreate wires the views, reads the page title and category id from the launching
 * intent, starts GPS updates and sets up the selector button for the category. Each photo is saved
 * as a file and its name is added to tempStoreImageName. RefreshImage rebuilds the thumbnail strip
 * from that list after every change. On send, BtnClick copies the form into fields,
 * checkValidation checks them in a fixed order, and the position falls back from the latest GPS
 * fix to the last network fix, then to 0.0.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.devsmart.android.ui.HorizontalListView;
import com.info.adapter.MyListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.dto.ComplaintDto;
import com.info.dto.ImgDto;
import com.info.service.TrafficService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements LocationListener so that GetLocation can register the activity itself for GPS
 * updates; onLocationChanged stores each fix in the location field that the send handler reads.
 */
public class UnAuthorizedPersonActivity extends DashBoard implements
		LocationListener {

	public static int position;

	/**
	 * Filled from the extras RecorderActivity returns under REQUEST_AUDIO_RECORD; only
	 * AudioFileName is put into the complaint.
	 */
	String AudioString;

	String AudioFileName;
	Button btnRecord;

	/**
	 * Each request code is distinct, so onActivityResult can tell the four launched activities
	 * apart; the GPS settings screen uses 12345.
	 */
	public static final int REQUEST_AUDIO_RECORD = 150;

	Button btnGallery, btnCapture, btnVedio, btnSend, btncoachcode;
	String coachNumber, berthNumber, coachCode;
	String[] coachTypeList;
	Button btnselectCrime;
	EditText edttraninName, edttrainNumber, edtcoachNumber, edtberthNumber;
	EditText edtContactNo, edtemailAddress, edtStationNameCity, edtCountryNumber;
	EditText edtLastStation, edtNextStation;

	EditText edtDescription, edtname;
	RadioButton radioFromStation, radioFromRunungTrain;
	RadioGroup radioGroup;
	String[] vendorsList;
	String dialogTitle;
	String message;
	String discription, name, countryCode, contactNumber;
	String trainName, trainNumber, crimeType;
	String strStationName, strNextStation, strLastStation;
	String date, time;
	Typeface typeface;
	public static final int REQUEST_Vedio_ACTIVITY_CODE = 148;
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147, REQUEST_Gallery_ACTIVITY_CODE = 149;
	/**
	 * ImageName keeps the name of the photo the camera is writing, because onActivityResult gets
	 * no file name back and must reuse this one; VedioPATH is the path part of the video content
	 * URI.
	 */
	String ImageName,
	 VedioPATH;
	String emailAddress = "";
	String VedioName = "";
	Uri imageUri;
	Uri vedioUri;
	LocationManager locationManager;
	/**
	 * Stored as strings because the complaint takes strings; both stay empty until send fills
	 * them.
	 */
	String lat = "", lon = "";
	/**
	 * Built at send time as every image name followed by a comma, for example "a.jpg,b.jpg,".
	 */
	String ImageNameString = "";
	Bitmap bitmapFromG;
	/**
	 * listImg feeds the thumbnail adapter, and tempStoreImageName is the list of attached file
	 * names it is rebuilt from; the long-click removal assumes both share the same index for the
	 * same photo.
	 */
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	ArrayList<String> tempImagList = new ArrayList<String>();
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	MyListAdapter adapter;
	HorizontalListView imageListView;
	Dialog helpDialog;
	Dialog spinnerDialogCoachType;
	Location location;
	String CateHead = "", CateID = "";
	TextView txttitle;
	/**
	 * Set by a choice in either selection dialog, or up front for category 4, where the selector
	 * is hidden; checkValidation refuses to send while it is false.
	 */
	boolean isselected = false;
	LinearLayout fotterLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.crime_layout);
		typeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/Gabriola.ttf");
		// Initilize must come before prepairView, the adapter and RefreshImage, since they read
		// CateID, btnselectCrime and imageListView, which it sets.
		Initilize();

		// calling location
		GetLocation();

		adapter = new MyListAdapter(UnAuthorizedPersonActivity.this, listImg);
		imageListView.setAdapter(adapter);
		if (CommanFunction.isSdPresent()) {
			// Rebuilds the strip even with no images so that the noimage placeholder is shown.
			RefreshImage();
		} else {
			Toast.makeText(UnAuthorizedPersonActivity.this,
					"SdCard Not Present", Toast.LENGTH_SHORT).show();
		}
		hideFooter();
		prepairView();
	}
	
	public void prepairView()
	{
		// CateID comes from the "categoryID" intent extra; a missing or non-numeric value makes
		// parseInt throw. Categories 1 to 3 pick the dialog title and the string array shown by
		// ShowCrimeDailog. In any other case vendorsList and dialogTitle stay null.
		switch (Integer.parseInt(CateID)) {
		case 1:
			
			btnselectCrime.setText("--Select Crime Type--");
			dialogTitle = "Select Crime Type";
			vendorsList = getResources().getStringArray(R.array.crime_type);
			break;
		case 2:
			btnselectCrime.setText("--Select Suspicious Person--");
			vendorsList = getResources().getStringArray(
					R.array.suspicious_type);
			dialogTitle = "Select Vendors";
			break;
		case 3:
			btnselectCrime.setText("--Select Suspicious Object--");
			vendorsList = getResources().getStringArray(
					R.array.suspicious_object);
			dialogTitle = "Select Suspicious Object";
			break;
		
		case 4:
			// No selector exists for this category, so the selection check in checkValidation is
			// passed in advance; crimeType will then be the empty button text.
			isselected = true;
			btnselectCrime.setVisibility(View.GONE);
			btnselectCrime.setText("");
			break;

		default:
			break;
		}

	}
	
	
	public void hideFooter() {
		fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
	    final View activityRootView = findViewById(R.id.headLinearLayout);
	    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	        @Override
	        public void onGlobalLayout() {
	            Rect r = new Rect();
	            activityRootView.getWindowVisibleDisplayFrame(r);
	            // The difference is the part of the root view outside the visible window frame.
	            // For example, a root of 1920 px with a frame from 0 to 1100 gives 820, which is
	            // over 100, so the footer is hidden while the soft keyboard takes that space.
	            int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
	            if (heightDiff > 100) {
	            	fotterLayout.setVisibility(View.GONE);
	            } else {
	            	fotterLayout.setVisibility(View.VISIBLE);
	            }
	        }
	     });
	}

	private void Initilize() {
		// Initalize video,camera,gallery
		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		// A long press removes a thumbnail; see OnGalleryClick.
		imageListView.setOnItemLongClickListener(new OnGalleryClick());
		btnVedio = (Button) findViewById(R.id.btnVedio);
		btnCapture = (Button) findViewById(R.id.btnCapture);
		btnGallery = (Button) findViewById(R.id.btnGallery);
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnSend = (Button) findViewById(R.id.btnsend);

		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		String transporter_contact = SharedPreference.getSharedPrefer(getApplicationContext(), "transporter_contact");
		// String.valueOf turns a null preference into the text "null" rather than throwing.
		edtContactNo.setText(String.valueOf(transporter_contact));
		edtberthNumber = (EditText) findViewById(R.id.edtberthnumber);
		edtcoachNumber = (EditText) findViewById(R.id.edtcoachNumber);
		edtCountryNumber = (EditText) findViewById(R.id.edtCountryNo);
		edtemailAddress = (EditText) findViewById(R.id.edtemailaddress);
		edttrainNumber = (EditText) findViewById(R.id.edttrainnumber);
		edttraninName = (EditText) findViewById(R.id.edttrainname);
		edtname = (EditText) findViewById(R.id.edtFullName);
		edtStationNameCity = (EditText) findViewById(R.id.edtStationNameCity);
		edtLastStation = (EditText) findViewById(R.id.edtLastStation);
		edtNextStation = (EditText) findViewById(R.id.edtNextStation);
		btnselectCrime = (Button) findViewById(R.id.btncrimeType);

		btnVedio.setOnClickListener(new BtnClick());
		btnCapture.setOnClickListener(new BtnClick());
		btnGallery.setOnClickListener(new BtnClick());
		btnSend.setOnClickListener(new BtnClick());

		btnRecord.setOnClickListener(new BtnClick());
		btnselectCrime.setOnClickListener(new BtnClick());

		txttitle = (TextView) findViewById(R.id.txtpagetitle);
		// getExtras() returns null when the launching intent has no extras, so this activity
		// expects to be started with both "pagetitle" and "categoryID".
		CateHead = getIntent().getExtras().getString("pagetitle");

		CateID = getIntent().getExtras().getString("categoryID");

		// coach code dialog
		btncoachcode = (Button) findViewById(R.id.btncoachcode);
		btncoachcode.setOnClickListener(new BtnClick());

		radioFromStation = (RadioButton) findViewById(R.id.radioFromStation);
		// Only the running-train button can be seen, and OnRadioChange shows or hides the matching
		// fields.
		radioFromStation.setVisibility(View.INVISIBLE);
		radioFromRunungTrain = (RadioButton) findViewById(R.id.radioFromRuningTrain);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new OnRadioChange());
		Log.e("Cat eID HERE ",""+CateID);
		txttitle.setText(CateHead);

	}

	// Method for taking picture
	public void TacPicture() {
		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is kept in ImageName so that the RESULT_OK branch can find and register the
		// same file.
		ImageName = CommanFunction.CreateImageName();
		File fileLocation = CommanFunction.getFileLocation(
				UnAuthorizedPersonActivity.this, ImageName);
		// The camera gets a content URI from the app's FileProvider: a file URI handed to another
		// app throws from Android 7 on.
		Uri output = FileProvider.getUriForFile(UnAuthorizedPersonActivity.this,
				"com.info.grp_help.provider", fileLocation);

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// Quality and size extras go to the camera app as hints; the size limit is 1 * 1024 * 1024
		// = 1,048,576 bytes, passed as a string.
		cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));
		startActivityForResult(cameraIntent, REQUEST_Camera_ACTIVITY_CODE);

	}

	// method for tacking vedio

	private void TackVedio() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		VedioName = CommanFunction.CreateVedioName();
		File fileLocation = CommanFunction.getFileLocation(
				UnAuthorizedPersonActivity.this, VedioName);
		// The authority string must match the one declared for the FileProvider, or getUriForFile
		// throws IllegalArgumentException.
		vedioUri = FileProvider.getUriForFile(UnAuthorizedPersonActivity.this,
				"com.info.grp_help.provider", fileLocation);

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, vedioUri);
		// Recording stops at 60 seconds; quality 1 asks the camera app for high quality.
		cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
		cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(cameraIntent, REQUEST_Vedio_ACTIVITY_CODE);

	}

	/**
	 * Rewrites a captured photo with the watermark. The file is decoded, stretched to 800 x 800 so
	 * the fixed insets in getWaterMarkImage land in the corner, deleted, then saved again under
	 * the same name. If the file does not exist, nothing happens.
	 */
	public void getfile(String ImageName) {
		Log.e("Get File Called", ImageName);
		File fileLocation = CommanFunction.getFileLocation(
				getApplicationContext(), ImageName);
		if (fileLocation.exists()) {

			Bitmap bitmap = BitmapFactory.decodeFile(fileLocation.getAbsolutePath());
			bitmap = Bitmap.createScaledBitmap(bitmap, 800, 800, true);
			fileLocation.delete();
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			Drawable drawable = getWaterMarkImage(bitmapDrawable, getResources()
					.getDrawable(R.drawable.hindi));
			CommanFunction.saveBitmap(((BitmapDrawable) drawable).getBitmap(), getApplicationContext(), ImageName);
		}
	}

	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// The picked content URI comes back in data.getData() under REQUEST_Gallery_ACTIVITY_CODE.
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The request-code checks are separate ifs inside one try, so any exception from a branch,
		// such as a null data intent, ends up in the outer catch and shows the "could not be
		// added" toast.
		try {
			// SetImage For The Vedio
			if (requestCode == REQUEST_Vedio_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {

					Log.e("vedio uri in result", ""+vedioUri);

					Log.e("" + vedioUri.getLastPathSegment(), "  Last Path");

					Toast.makeText(UnAuthorizedPersonActivity.this,
							"Video is taken", Toast.LENGTH_SHORT).show();

					// This is the path component of the FileProvider URI from TackVedio, stored
					// unchanged in the complaint.
					VedioPATH = vedioUri.getPath();

					Log.e("File ", vedioUri + "    " + VedioPATH);

				} else if (resultCode == RESULT_CANCELED) {
					// A cancelled capture clears the name only; VedioPATH keeps any value from an
					// earlier successful capture.
					VedioName = "";
				}
			}

			// get Audio string filename
			if (requestCode == REQUEST_AUDIO_RECORD) {
				if (resultCode == RESULT_OK) {

					Bundle extras = data.getExtras();

					AudioString = extras.getString("AudioString");
					AudioFileName = extras.getString("AudioFileName");
					Toast.makeText(getApplicationContext(), "Audio Recorded Successfully..", Toast.LENGTH_LONG).show();

				}

			}

			// SetImage For The Camera
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {

				if (resultCode == RESULT_OK) {
					Toast.makeText(UnAuthorizedPersonActivity.this,
							"Picture is  taken", Toast.LENGTH_SHORT).show();

					// To Save Image Name For Sending on the server
					tempStoreImageName.add(ImageName);

					RefreshImage();
					getfile(ImageName);

				} else if (resultCode == RESULT_CANCELED) {

					RefreshImage();
				}

			}

			// Calling When GPS Settings Changes
			if (requestCode == 12345) {
				// The user is returning from the location settings opened by showGpsOptions, so
				// location updates are registered again in case GPS was switched on.
				GetLocation();
			}

			// Set Image For the Gallery
			if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {

					Toast.makeText(UnAuthorizedPersonActivity.this,
							"Picture is  taken from gallery", Toast.LENGTH_SHORT)
							.show();
					imageUri = data.getData();
					try {
						// decodeUri subsamples the image before the watermark step, which then
						// draws it into an 800 x 800 bitmap.
						bitmapFromG = decodeUri(imageUri);

						String imageNameCreated=CommanFunction.CreateImageName();
						BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmapFromG);
						Drawable drawable = getWaterMarkImage(bitmapDrawable, getResources()
								.getDrawable(R.drawable.hindi));
						bitmapFromG= ((BitmapDrawable)drawable).getBitmap();
					
						// Gallery images are copied into the app's own storage under a new
						// generated name, so later removal never touches the user's original.
						CommanFunction.saveBitmap(bitmapFromG,getApplicationContext(), imageNameCreated);
						tempStoreImageName.add(imageNameCreated);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					// Calling Refersh Image
					RefreshImage();

				} else if (resultCode == RESULT_CANCELED) {
					RefreshImage();
				}

			}

		} catch (Exception e) {
			Log.e("Exception ", "" + e);
			Toast.makeText(this, "Attachment could not be added", Toast.LENGTH_SHORT).show();
		}

	}

	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Returns the DATA column of the first row; if the cursor is empty, moveToFirst returns
		// false and getString throws.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private void RefreshImage() {
		try {
			// The display list is rebuilt from scratch each time, so it always mirrors
			// tempStoreImageName plus, when that list is empty, the placeholder.
			listImg.clear();
			for (int c = 0; c < tempStoreImageName.size(); c++) {

				ImgDto imgDto = new ImgDto();

				Bitmap Image = null;
				try {
					Log.e("Image Name in refresh",
							tempStoreImageName.get(c).toString());

					File fileLocation = CommanFunction.getFileLocation(
							UnAuthorizedPersonActivity.this,
							tempStoreImageName.get(c).toString());
					Uri fileuri = Uri.fromFile(fileLocation);
					// decodeUri opens the file through the content resolver, which accepts file
					// URIs as well.
					Image = decodeUri(fileuri);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// A failed decode leaves Image null, and scaleBitmap passes null through. The
				// entry is still added, so listImg indexes stay in line with tempStoreImageName.
				Image = scaleBitmap(Image, 100, 100);
				imgDto.setImageBitMap(Image);

				tempImagList.contains(tempStoreImageName.get(c));
				tempImagList.add(tempStoreImageName.get(c));
				listImg.add(imgDto);
			}

			// To Show Default Image
			if (listImg.size() == 0) {
				ImgDto imgDto = new ImgDto();
				imgDto.setImagedrawable(R.drawable.noimage);
				listImg.add(imgDto);
			}

			// A new adapter is set each time instead of notifying the old one, so the strip is
			// redrawn from the new listImg.
			adapter = new MyListAdapter(getApplicationContext(),
					listImg);
			imageListView.setAdapter(adapter);

		} catch (Exception ex) {
			Log.e("Exception", "" + ex);
		}
	}

	private void ShowHelpDailog(String Title) {
		helpDialog = new Dialog(UnAuthorizedPersonActivity.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btn = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(Title);
		// The body text is fixed; only the heading changes with the argument.
		txtdetail.setText(R.string.REPORT_INCIDENT);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	// Button Click Event
	public void BtnClick(View v) {
		// Only the help icon id is handled here; any other view passed in is ignored.
		switch (v.getId()) {

		case R.id.btnhelpicon:
			ShowHelpDailog(getResources().getString(
					R.string.report_an_Incident));
			break;

		default:
			break;
		}
	}

	// Check Validation
	public boolean checkValidation() {

		// getCheckedRadioButtonId returns -1 when no button is checked. Neither branch then runs
		// and the method returns true with no field checked.
		int check = radioGroup.getCheckedRadioButtonId();
		Log.e("", "id.." + radioGroup.getId());
		if (check == R.id.radioFromRuningTrain) {
			// The checks run in a fixed order, and the first failure sets message, moves focus to
			// the field where there is one, and returns false. Most values come from the fields
			// BtnClick fills just before this call, while the station fields are read straight
			// from their views.
			if (edtLastStation == null || edtLastStation.getText().toString().trim().equals("")) {
				message = "Last Station Name is Required";
				edtLastStation.requestFocus();
				return false;
			}
			if (edtNextStation == null || edtNextStation.getText().toString().trim().equals("")) {
				message = "Next Station Name is Required";
				edtNextStation.requestFocus();
				return false;
			}
			if (discription == null || discription.equals("")) {
				message = "Message is Required";
				edtDescription.requestFocus();
				return false;
			}
			if (name == null || name.equals("")) {
				message = "Name is Required";
				edtname.requestFocus();
				return false;
			}
			// E-mail is optional: an empty value skips the check, and any other value must pass
			// eMailValidation.
			if (!emailAddress.equals("")) {
				if (!eMailValidation(emailAddress)) {
					message = "Invalid Email ID";
					edtemailAddress.requestFocus();
					return false;
				}
			}
			if (contactNumber == null || contactNumber.equals("")) {
				message = "Contact Number is Required";
				edtContactNo.requestFocus();
				return false;
			}

			if (trainName == null || trainName.equals("")) {
				message = "Train Name is Required";
				edttraninName.requestFocus();
				return false;
			}
			if (trainNumber == null || trainNumber.equals("")) {
				message = "Train Number is Required";
				edttrainNumber.requestFocus();
				return false;
			}
			
			if(coachCode==null || coachCode.equals(""))
			{
				message="Coach Number is Required";
				btncoachcode.requestFocus();
				return false;
			}
			
			if (coachNumber == null || coachNumber.equals("")) {
				message = "Coach Number is Required";
				edtcoachNumber.requestFocus();
				return false;
			}

			if (berthNumber == null || berthNumber.equals("")) {
				message = "Berth Number is Required";
				edtberthNumber.requestFocus();
				return false;
			}
           // The same isselected flag is set by both the coach type and the crime type dialogs, so
           // the crime type's placeholder text is refused as well.
           if(isselected!=true || crimeType.startsWith("--Select"))
           {
           	   message="Please "+dialogTitle;
          	   return false;
           }
			// In the running-train case at least one photo is required; the focus goes to the
			// berth field because the photo strip has no input to focus.
			if (tempStoreImageName.size() <= 0) {
				message = "Please Capture Photo";
				edtberthNumber.requestFocus();
				return false;
			}

		
		}
		
		if (check == R.id.radioFromStation) {
			
			// A station report needs only the station name or city; the other fields are not
			// checked here.
			if (edtStationNameCity == null || edtStationNameCity.getText().toString().trim().equals("")) {
				message = "Station Name/City is Required";
				edtStationNameCity.requestFocus();
				return false;
			}
			
			
		}

		return true;

	}

	// //EMAIL ID VALIDATION
	public static boolean eMailValidation(String emailstring) {

		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher emailMatcher = emailPattern.matcher(emailstring);
		return emailMatcher.matches();
	}

	public void ShowCrimeDailogCoachtype(String title,final String[] coachTypeList) {
		Log.v("", "inside dialog");
		spinnerDialogCoachType = new Dialog(UnAuthorizedPersonActivity.this);
		spinnerDialogCoachType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogCoachType.setContentView(R.layout.spinercustom);
		spinnerDialogCoachType.show();
		final ListView listViewDialog = (ListView) spinnerDialogCoachType
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialogCoachType
				.findViewById(R.id.txtdialogtitle);
		// The heading is always "Select Coach Type"; the title argument is not shown.
		txtdialogtitle.setText("Select Coach Type");

		listViewDialog.setAdapter(new ArrayAdapter<>(getApplicationContext(),
				R.layout.spinner_style, coachTypeList));
		listViewDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, long id) {
				    // The chosen text becomes the button label, which the send handler later reads
				    // as coachCode.
				    btncoachcode.setText(coachTypeList[position]);
					isselected=true;
					spinnerDialogCoachType.dismiss();
				
			}
		});

	}

	Dialog spinnerDialog;

	public void ShowCrimeDailog(String title,final String[] vendorsList) {
		spinnerDialog = new Dialog(UnAuthorizedPersonActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		final ListView listViewDialog = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(title);

		listViewDialog.setAdapter(new ArrayAdapter<>(getApplicationContext(),
				R.layout.spinner_style, vendorsList));
		listViewDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, long id) {
				                // The chosen entry replaces the placeholder label and later
				                // becomes crimeType.
				                btnselectCrime.setText(vendorsList[position]);
				                isselected=true;
				                spinnerDialog.dismiss();
				
			}
		});

	}

	class BtnClick implements View.OnClickListener {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {

			case R.id.btnCapture:
				// Both photo buttons refuse at five attachments, which caps the list at five,
				// since names are added only one at a time after each activity returns.
				if (tempStoreImageName.size() == 5) {
					Toast.makeText(UnAuthorizedPersonActivity.this,
							"Max number of upload image exceeded.",
							Toast.LENGTH_SHORT).show();
				} else {

					if (CommanFunction.isSdPresent()) {
						TacPicture();

					} else {
						Toast.makeText(UnAuthorizedPersonActivity.this,
								"SdCard Not Present", Toast.LENGTH_SHORT)
								.show();
					}

				}

				break;

			case R.id.btnGallery:

				if (tempStoreImageName.size() == 5) {
					Toast.makeText(UnAuthorizedPersonActivity.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_SHORT).show();

				} else {

					if (CommanFunction.isSdPresent()) {
						pickImage();
					} else {
						Toast.makeText(UnAuthorizedPersonActivity.this,
								"SdCard Not Present", Toast.LENGTH_SHORT)
								.show();
					}

				}

				break;

			case R.id.btnRecord:
				// RecorderActivity returns its file name in the result extras read under
				// REQUEST_AUDIO_RECORD.
				startActivityForResult(new Intent(UnAuthorizedPersonActivity.this, RecorderActivity.class), REQUEST_AUDIO_RECORD);
				break;

			case R.id.btnVedio:
				// To Check Whether Sd card is present or not
				if (CommanFunction.isSdPresent()) {

					TackVedio();
				} else {
					Toast.makeText(UnAuthorizedPersonActivity.this,
							"SdCard Not Present", Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.btnsend:

				// All form values are copied into fields first, because checkValidation and the
				// complaint read these fields rather than the views.
				discription = edtDescription.getText().toString().trim();
				countryCode = edtCountryNumber.getText().toString().trim();
				contactNumber = edtContactNo.getText().toString().trim();
				emailAddress = edtemailAddress.getText().toString().trim();
				trainName = edttraninName.getText().toString().trim();
				coachNumber = edtcoachNumber.getText().toString().trim();
				// The coach code is not trimmed, so its label is checked as it appears on the
				// button.
				coachCode = btncoachcode.getText().toString();
				berthNumber = edtberthNumber.getText().toString().trim();
				trainNumber = edttrainNumber.getText().toString().trim();
				name = edtname.getText().toString().trim();
				crimeType = btnselectCrime.getText().toString().trim();
				strStationName=edtStationNameCity.getText().toString().trim();
				strNextStation=edtNextStation.getText().toString().trim();
				strLastStation=edtLastStation.getText().toString().trim();

				// Checking The Data Validation
				if (checkValidation()) {

					Date now = new Date();
					// Dates are formatted as month/day/year. The time pattern uses a 24-hour hour
					// with an AM/PM marker, so 2 pm reads as 14:05:09 PM.
					SimpleDateFormat CurrentDate = new SimpleDateFormat(
							"MM/dd/yyyy");
					SimpleDateFormat CurrentTime = new SimpleDateFormat(
							"HH:mm:ss a");
					date = CurrentDate.format(now);
					time = CurrentTime.format(now);

					// The latest GPS fix wins. Without one, lat and lon become "0.0", and
					// getLocationByNetwork replaces them only if a last network fix exists and a
					// location permission is granted.
					if (location != null) {

						lat = "" + location.getLatitude();

						lon = "" + location.getLongitude();
					} else {

						lat = "0.0";
						lon = "0.0";
						Log.e("Lat Long Before ", lat + " " + lon);
						getLocationByNetwork();
						Log.e("Lat Long After ", lat + " " + lon);
					}

					for (int i = 0; i < tempStoreImageName.size(); i++) {
						ImageNameString += tempStoreImageName.get(i).trim()
								+ ",";
					}

					// Add data in sqlLiteDataabse
					TrafficService service = new TrafficService(UnAuthorizedPersonActivity.this);
					ComplaintDto complaint = new ComplaintDto();

					complaint
							.setDescription(edtDescription.getText().toString());
					complaint.setCorpDate(date);
					complaint.setCorpTime(time);
					complaint.setLat(lat.toString());
					complaint.setLongi(lon.toString());
					complaint.setImageName(ImageNameString);
					// Country code and number are joined with no separator, so "91" and
					// "9876543210" become "919876543210".
					complaint.setContactInfo(countryCode+contactNumber);
					complaint.setVedioName(VedioPATH);
					complaint.setBerthNumber(berthNumber);
					complaint.setCoachCode(coachCode);
					complaint.setCoachNumber(coachNumber);
					complaint.setCrimeType(crimeType);
					complaint.setEmailId(emailAddress);
					complaint.setTrainName(trainName);
					complaint.setTrainNumber(trainNumber);
					complaint.setName(name);
					complaint.setLastStation(strLastStation);
					complaint.setNextStation(strNextStation);
					complaint.setStationName(strStationName);
					Log.e("Video Path Nhi ",VedioPATH+"Devon HERE ");
					complaint.setCategory(CateHead);
					Log.e("Audio Name To Save",""+AudioFileName);
					complaint.setAudioPath(AudioFileName);
					
					// The complaint is saved locally first; the started service is left to send
					// it, and the activity closes without waiting.
					service.Add(complaint);

					startService(new Intent(UnAuthorizedPersonActivity.this, UploadComplaintService.class));

					Toast.makeText(UnAuthorizedPersonActivity.this,
							"Information Sending... ", Toast.LENGTH_LONG)
							.show();
					finish();

				} else {
					// message holds the text of the first failed check.
					CommanFunction.AboutBox(message,UnAuthorizedPersonActivity.this);
				}

				break;

			case R.id.btncrimeType:
				ShowCrimeDailog(dialogTitle,vendorsList);
				break;
			case R.id.btncoachcode:  Log.v("", "inside click");
				coachTypeList = getResources().getStringArray(R.array.coach_type);
				// The dialog's heading is fixed inside ShowCrimeDailogCoachtype, so dialogTitle
				// has no effect here.
				ShowCrimeDailogCoachtype(dialogTitle,coachTypeList);
				break;
			default:
				break;
			}

		}

	}

	class OnRadioChange implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// set true for visible edit text field
			switch (checkedId) {
			// Running-train mode shows the train, coach, berth and adjacent-station fields and
			// hides the station name; station mode does the reverse.
			case R.id.radioFromRuningTrain:Log.v("", "under running train");
				edttrainNumber.setVisibility(View.VISIBLE);
				edttraninName.setVisibility(View.VISIBLE);
				edtcoachNumber.setVisibility(View.VISIBLE);
				btncoachcode.setVisibility(View.VISIBLE);
				edtberthNumber.setVisibility(View.VISIBLE);
				edtLastStation.setVisibility(View.VISIBLE);
				edtNextStation.setVisibility(View.VISIBLE);
				edtStationNameCity.setVisibility(View.GONE);
				break;
			
			case R.id.radioFromStation:Log.v("", "under from station");
				edtLastStation.setVisibility(View.GONE);
				edtNextStation.setVisibility(View.GONE);
				edtStationNameCity.setVisibility(View.VISIBLE);
				edttrainNumber.setVisibility(View.GONE);
				edttraninName.setVisibility(View.GONE);
				edtcoachNumber.setVisibility(View.GONE);
				btncoachcode.setVisibility(View.GONE);
				edtberthNumber.setVisibility(View.GONE);
				
				break;

			default:
				break;
			}
		}

	}

	public void getLocationByNetwork() {
		LocationManager locationManager = (LocationManager) this
				.getSystemService(LOCATION_SERVICE);
		// Without either location permission the method returns quietly and the values already set
		// stay as they are.
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
						.checkSelfPermission(
								this,
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// This local variable hides the location field, so only lat and lon are updated and the
		// field stays null.
		Location location = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if (location != null) {

			lat = "" + location.getLatitude();

			lon = "" + location.getLongitude();
		}

	}

	private void GetLocation() {
		// locationManager is set before the permission checks, so onDestroy can call removeUpdates
		// on it even when no updates were registered.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
						.checkSelfPermission(
								this,
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
						.checkSelfPermission(
								this,
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// Asks for a GPS fix every 2000 ms with no minimum distance, delivered to
		// onLocationChanged.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 00, this);
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			createGpsDisabledAlert();
		}
		// Starts from the last GPS fix, which may be null until the first update arrives.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

    }

	private void createGpsDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The alert cannot be dismissed with the back key; the user has to choose one of the two
		// buttons.
		builder.setMessage(
				getResources().getString(R.string.gps_message))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.enable_gps),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								showGpsOptions();
							}
						});
		builder.setNegativeButton(getResources().getString(R.string.no_thanks),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The settings screen returns no useful result, but request code 12345 makes
		// onActivityResult call GetLocation again.
		startActivityForResult(gpsOptionsIntent, 12345);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	protected void onDestroy() {
		// The GPS updates asked for in GetLocation end with the screen.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	public void btnBackClick(View view) {

		finish();
	}

	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		// A null bitmap is returned as null, which RefreshImage relies on when a decode fails.
		if (bitmapToScale == null)
			return null;
		// get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(newWidth / width, newHeight / height);
		// recreate the new Bitmap and set it back
		return Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);
	}

	private void CompressImage(Bitmap bitmap, String ImageName) {

		File file = CommanFunction.getFileLocation(this, ImageName);
		try {
			double original_width = Double.valueOf(bitmap.getWidth());
			double original_height = Double.valueOf(bitmap.getHeight());
			// Landscape images are scaled to 1024 px wide; portrait or square ones go to 595 px
			// wide. For example, 2000 x 1000 gives 0.512 and 1024 x 512, while 1000 x 2000 gives
			// 0.595 and 595 x 1190.
			double scaledown = original_width > original_height ? 1024d
					/ original_width : 595d / original_width;
			Bitmap resizedImage = Bitmap.createScaledBitmap(bitmap,
					(int) (original_width * scaledown),
					(int) (original_height * scaledown), true);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// Written as JPEG at quality 75 over any file of the same name.
			resizedImage.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		Cursor cursor = managedQuery(uri, null, null, null, null);
		for (int k = 0; k < cursor.getColumnCount(); k++) {

		}
		// getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
		// column.
		int index1 = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(index1);
	}

	@SuppressWarnings("deprecation")
	public String getVideoPath(Uri uri) {
		Cursor cursor = managedQuery(uri, null, null, null, null);
		for (int k = 0; k < cursor.getColumnCount(); k++) {

		}
		// Same lookup as getPath, but through the video DATA column.
		int index1 = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(index1);
	}

	protected void alertboxClearGalleary(String title, String mymessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				UnAuthorizedPersonActivity.this);
		builder.setMessage(mymessage).setCancelable(false).setTitle(title)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The index is read from IWitnessActivity's static position field, and the
						// three lists are changed only when both name lists are non-empty.
						if (tempImagList.size() > 0
								&& tempStoreImageName.size() > 0) {

							// To Remove Image from the list
							listImg.remove(IWitnessActivity.position);

							// Remove Image From the Temp List
							tempImagList.remove(IWitnessActivity.position);

							// Remove Image Reference StoreName List
							tempStoreImageName.remove(IWitnessActivity.position);
						}
						RefreshImage();
						dialog.cancel();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	class OnGalleryClick implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int selectedIndex, long id) {

			// listImg always holds at least the placeholder after a refresh, so this check passes
			// even with no photos. The name lists are then guarded separately, so a long press on
			// the placeholder removes only display entries, and RefreshImage restores them.
			if (listImg.size() > 0) {
				// Remove the selected image from the List
				listImg.remove(selectedIndex);

				if (tempImagList.size() > 0) {
					// Remove Image From the Temp List
					tempImagList.remove(selectedIndex);
				}

				if (tempStoreImageName.size() > 0) {
					// Remove Image Reference StoreName List
					tempStoreImageName.remove(selectedIndex);
				}
				RefreshImage();

			}
			// Returning false leaves the long press unconsumed.
			return false;
		}

	}

	// Draws the second drawable as a watermark in the lower right corner of an 800x800 image
	public Drawable getWaterMarkImage(Drawable layer1,Drawable layer2) {
		   Drawable[] layers = new Drawable[2];
		   layers[0] = layer1;
		   layers[1] = layer2;
		   LayerDrawable layerDrawable=new LayerDrawable(layers);
		   int debInsetW = 640;
		   int debInsetH = 750;

		   // With bounds of 800 x 800, the insets place the second drawable in x 640 to 790 and y
		   // 750 to 790, a 150 x 40 box 10 px from the right and bottom edges. The first drawable
		   // is stretched to fill the whole 800 x 800.
		   layerDrawable.setLayerInset(1, debInsetW, debInsetH, 10, 10);
		   Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		   Canvas canvas = new Canvas(bitmap);
		   layerDrawable.setBounds(0, 0, 800, 800);
		   layerDrawable.draw(canvas);

		    BitmapDrawable bitmapDrawable_title = new BitmapDrawable(getApplication().getResources(), bitmap);
		    int lefttitle = 0;

		    int toptitle = 0;
		    int rigthtitle = 800;
		    int bottomtitle = 800;
		    bitmapDrawable_title.setBounds(lefttitle, toptitle, rigthtitle,
		     bottomtitle);

		    // A BitmapDrawable is returned so that callers can cast it and take the bitmap to
		    // save.
		    return bitmapDrawable_title;

		}
	
	private Bitmap decodeUri(Uri selectedImage)
			throws FileNotFoundException {
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// This first pass decodes only the size into outWidth and outHeight; the stream is opened
		// again below for the real decode.
		BitmapFactory.decodeStream(getContentResolver().openInputStream(
				selectedImage), null, o);
		// The new size we want to scale to
		final int REQUIRED_SIZE = 800;
		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth;
		int height_tmp = o.outHeight;
		int scale = 1;
		while (true) {
			// The sample size doubles while both halves stay at least 800. For 4000 x 3000 this
			// gives one halving to 2000 x 1500, since 750 would fall under 800, so scale is 2 and
			// the decode is about 2000 x 1500.
			if (width_tmp / 2 < REQUIRED_SIZE
					|| height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeStream(getContentResolver()
				.openInputStream(selectedImage), null, o2);
	}

	
}
