/*
 * Collects a feedback report about a train journey or a station, with up to five watermarked
 * photos, one video, one audio clip and the device location, and queues it for upload. onCreate
 * applies the saved language, binds the views in Initilize, starts GPS updates and fills the
 * observation choices through prepairView. After that, the radio listeners swap which fields are
 * visible and which observation list is offered. Camera, gallery, video and recorder screens
 * report back through onActivityResult, which records file names in tempStoreImageName and the
 * video and audio fields; RefreshImage rebuilds the thumbnail strip from that list. On send,
 * BtnClick copies every field into instance fields, and checkValidation sets message at the first
 * failure; on success a ComplaintDto is added through TrafficService, UploadComplaintService is
 * started and the screen closes.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.devsmart.android.ui.HorizontalListView;
import com.info.adapter.MyListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.commonFunction.CommonFunction;
import com.info.dto.ComplaintDto;
import com.info.dto.ImgDto;
import com.info.service.TrafficService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends DashBoard implements LocationListener {
	/**
	 * Request codes passed to startActivityForResult. onActivityResult tells the returning camera,
	 * video, gallery and recorder screens apart by these values.
	 */
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	public static final int REQUEST_Vedio_ACTIVITY_CODE = 148;
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	public static final int REQUEST_GALLERY_VIDEO_ACTIVITY_CODE = 151;
	MyListAdapter adapter;
	public static int position = 0;
	EditText edtDescription;
	EditText edtContactNo, edtLastStation, edtNextStation,
			edtStationNameCity;
	EditText edtberthNumber, edtcoachNumber, edtCountryNumber, edtemailAddress,
			edttrainNumber, edttraninName, edtname;
	String coachCode;
	String[] coachTypeList;
	String countryCode;
	String[] vendorsList;
	Location location;
	Button btnVedio, btnCapture, btnGallery, btnRecord;
	Button btnselectCrime, btnCoachCode;
	TextView txttitle;
	String message;
	String name;
	String checkTextSize;
	String trainName;
	Typeface typeface;
	String ImageName;
	String VedioPATH;
	String AudioFileName;
	String AudioString;
	/**
	 * Starts as Positive and is overwritten from the day/night radio pair by prepairView and
	 * OnRadioChange. The send handler copies it into the report's observation type.
	 */
	String observationType = "Positive";
	public static final int REQUEST_AUDIO_RECORD = 150;
	String CateID = "";
	String dialogTitle;
	String coachNumber;
	String berthNumber;
	String strLastStation, strNextStation, strStationName;
	String trainNumber;
	Dialog helpDialog;
	/**
	 * Empty until a video is captured or picked, and reset to empty when either picker is
	 * cancelled. The send step copies it into the report.
	 */
	String VedioName = "";
	String crimeType;
	RadioGroup radioGroup;
	RadioGroup dayNightGroup;
	Dialog spinnerDialog, spinnerDialogCoachType;
	RadioButton radioFromStation;
	RadioButton radioFromRunungTrain;
	RadioButton radioGRP, radioOther, radioRunningStaff;
	RadioButton radioRPF;
	RadioButton radioDay, radioNight;
	String date, time;
	private Locale myLocale;
	Button btnSend;
	Dialog levelDialog;
	String contactNumber, discription;
	/**
	 * Filled only at send time: from the GPS fix if one exists, otherwise set to "0.0" and then
	 * replaced by the last network fix when there is one.
	 */
	String lat = "", lon = "";
	HorizontalListView imageListView;
	/**
	 * The send loop appends to the current value, so it starts empty and is built once, just
	 * before the report is stored.
	 */
	String ImageNameString = "";
	String emailAddress = "";
	LinearLayout fotterLayout;
	Uri imageUri;
	Uri vedioUri;
	LocationManager locationManager;
	/**
	 * Backing list for the thumbnail adapter. RefreshImage rebuilds it from tempStoreImageName, so
	 * its index i matches name i, or it holds a single placeholder entry when no image is
	 * attached.
	 */
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	ArrayList<String> tempImagList = new ArrayList<String>();
	/**
	 * File names of the attached images, in the order they were added. It drives the five-image
	 * limit, the thumbnails and the comma-joined name list sent with the report.
	 */
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	Bitmap bitmapFromG;

	String CateHead = "";
	Dialog dialog2;
	/**
	 * Set true when an item is chosen in either list dialog and reset by prepairView. On the
	 * running-train path, checkValidation rejects the form while it is false.
	 */
	boolean isselected = false;
	String stateId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature request only takes effect before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		/** Setting language -from shared prefrance */
		String strLang = CommonFunction.getPreference(this, "language_name");
		Log.e("lang", strLang);
		if (strLang.equalsIgnoreCase("Hindi"))
			changeLang("hi");
		else if (strLang.equalsIgnoreCase("English"))
			changeLang("en");
		else
			changeLang("en");

		setContentView(R.layout.simple_feedback_form);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Gabriola.ttf");
		Initilize();
		// May open the GPS-disabled dialog, and returns early without registering updates when no
		// location permission has been granted.
		GetLocation();

		stateId = SharedPreference.getSharedPrefer(getApplicationContext(),
				"stateId");

		// Stands in until RefreshImage swaps in a new adapter. At startup tempStoreImageName is
		// empty, so the refresh shows only the placeholder image.
		adapter = new MyListAdapter(FeedbackActivity.this, listImg);
		imageListView.setAdapter(adapter);
		if (CommanFunction.isSdPresent())
			RefreshImage();
		else
			Toast.makeText(this, "SdCard Not Present", Toast.LENGTH_SHORT)
					.show();

		// Must come after Initilize, because it reads radioDay and writes btnselectCrime.
		prepairView();
	}

    /**************************************************************************************/
    /* Method for applying the selected language
    /**************************************************************************************/

    public void changeLang(String lang) {
        // An empty code returns without touching the locale or the saved preference.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Log.e("lang........", "" + lang);
        // The code is stored under the key "Language" in the private CommonPrefs file before the
        // configuration is updated.
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        // Updates the base context's resources in place, so strings loaded after this call come
        // from the chosen locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang)  {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Puts the chosen locale back into each new configuration so a system change does not
        // revert to the device language. Skipped when changeLang has never run.
        if(myLocale != null){
            newConfig.locale = myLocale;
            Locale.setDefault(myLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
    }
	/**
	 * Brings the observation button label, dialog title and choice list into line with the
	 * day/night radios. Day checked gives choice 1 (positive); anything else gives choice 2
	 * (negative).
	 */
	public void prepairView() {
		Log.v("", "inside prepare view");

		// Cleared so that a fresh pick from the list is needed after the list is reloaded.
		isselected = false;
		int choice = 0;
		if (radioDay.isChecked()) {
			choice = 1;
			observationType = "Positive";
			Log.v("", "inside prepare view1....." + choice);
		} else {
			choice = 2;
			observationType = "Negative";
			Log.v("", "inside prepare view2..." + choice);

		}
		Log.v("", "inside prepare view3..." + choice);
		switch (choice) {
		case 1:
			btnselectCrime.setText(getResources().getString(
					R.string.positive_observation));
			dialogTitle = getResources().getString(
					R.string.selct_positive_observation);
			vendorsList = getResources().getStringArray(R.array.positive_type);

			break;
		case 2:
			btnselectCrime.setText(getResources().getString(
					R.string.negative_observation));
			vendorsList = getResources().getStringArray(R.array.nagative_type);
			dialogTitle = getResources().getString(
					R.string.select_nagative_observation);

			break;

		default:
			break;
		}
	}

	/**
	 * Registers a layout listener that compares the root view's height with the visible window
	 * frame. When more than 100 pixels are covered, taken here as the soft keyboard, the footer is
	 * hidden. Example: root 1920, visible 1100, difference 820, so the footer is gone.
	 */
	public void hideFooter() {

		fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
		final View activityRootView = findViewById(R.id.headLinearLayout);
		ViewTreeObserver vto = activityRootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				activityRootView.getWindowVisibleDisplayFrame(r);
				int heightDiff = activityRootView.getRootView().getHeight()
						- (r.bottom - r.top);
				if (heightDiff > 100) { // if more than 100 pixels, its probably
										// a keyboard...
					fotterLayout.setVisibility(View.GONE);
				} else {
					fotterLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Must run after setContentView, since every lookup here goes through the inflated layout.
	 */
	private void Initilize() {
		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		imageListView.setOnItemLongClickListener(new OnGalleryClick());
		btnVedio = (Button) findViewById(R.id.btnVedio);
		btnCapture = (Button) findViewById(R.id.btnCapture);
		btnGallery = (Button) findViewById(R.id.btnGallery);
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnSend = (Button) findViewById(R.id.btnsend);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		// Pre-fills the contact number from the shared preference "transporter_contact".
		String contactNumber = SharedPreference.getSharedPrefer(
				getApplicationContext(), "transporter_contact");
		edtContactNo.setText(String.valueOf(contactNumber));
		edtStationNameCity = (EditText) findViewById(R.id.edtStationNameCity);
		edtLastStation = (EditText) findViewById(R.id.edtLastStation);
		edtNextStation = (EditText) findViewById(R.id.edtNextStation);
		edtberthNumber = (EditText) findViewById(R.id.edtberthnumber);
		btnCoachCode = (Button) findViewById(R.id.btncoachcode);
		// Every button gets its own BtnClick; the instances share no state and dispatch on the
		// clicked view's id.
		btnCoachCode.setOnClickListener(new BtnClick());
		edtcoachNumber = (EditText) findViewById(R.id.edtcoachNumber);
		edtCountryNumber = (EditText) findViewById(R.id.edtCountryNo);
		edtemailAddress = (EditText) findViewById(R.id.edtemailaddress);
		edttrainNumber = (EditText) findViewById(R.id.edttrainnumber);
		edttraninName = (EditText) findViewById(R.id.edttrainname);
		edtname = (EditText) findViewById(R.id.edtFullName);
		btnselectCrime = (Button) findViewById(R.id.btncrimeType);
		btnVedio.setOnClickListener(new BtnClick());
		btnCapture.setOnClickListener(new BtnClick());
		btnGallery.setOnClickListener(new BtnClick());
		btnSend.setOnClickListener(new BtnClick());
		btnRecord.setOnClickListener(new BtnClick());
		btnselectCrime.setOnClickListener(new BtnClick());

		txttitle = (TextView) findViewById(R.id.txtpagetitle);

		// The launching intent must carry extras. getExtras returns null when there are none, and
		// this call would then throw.
		CateHead = getIntent().getExtras().getString("pagetitle");
		CateID = getIntent().getExtras().getString("categoryID");

		radioDay = (RadioButton) findViewById(R.id.radioday);
		radioNight = (RadioButton) findViewById(R.id.radionight);
		dayNightGroup = (RadioGroup) findViewById(R.id.radioGroupDayNight);
		// The day/night pair switches between positive and negative observations. radioGroup below
		// switches between station fields and running-train fields.
		dayNightGroup.setOnCheckedChangeListener(new OnRadioChange());

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new OnRadioChangeClick());

		radioFromStation = (RadioButton) findViewById(R.id.radioFromStation);
		radioFromRunungTrain = (RadioButton) findViewById(R.id.radioFromRuningTrain);
		radioGRP = (RadioButton) findViewById(R.id.radiogrp);
		radioRPF = (RadioButton) findViewById(R.id.radiorpf);
		radioOther = (RadioButton) findViewById(R.id.radioOther);
		radioRunningStaff = (RadioButton) findViewById(R.id.radioRunning);

		// Each of the four "feedback for" handlers checks its own button, unchecks the other three
		// and swaps the check drawables, so exactly one stays selected after a click. The send
		// step reads which one is checked.
		radioGRP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				radioGRP.setChecked(true);
				radioRPF.setChecked(false);
				radioOther.setChecked(false);
				radioRunningStaff.setChecked(false);
				radioGRP.setButtonDrawable(R.drawable.radio_check);
				radioRPF.setButtonDrawable(R.drawable.radio_uncheck);
				radioOther.setButtonDrawable(R.drawable.radio_uncheck);
				radioRunningStaff.setButtonDrawable(R.drawable.radio_uncheck);
			}
		});

		radioRPF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radioRPF.setChecked(true);
				radioGRP.setChecked(false);
				radioOther.setChecked(false);
				radioRunningStaff.setChecked(false);
				radioGRP.setButtonDrawable(R.drawable.radio_uncheck);
				radioRPF.setButtonDrawable(R.drawable.radio_check);
				radioOther.setButtonDrawable(R.drawable.radio_uncheck);
				radioRunningStaff.setButtonDrawable(R.drawable.radio_uncheck);

			}
		});

		radioOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radioOther.setChecked(true);
				radioGRP.setChecked(false);
				radioRPF.setChecked(false);
				radioRunningStaff.setChecked(false);
				radioGRP.setButtonDrawable(R.drawable.radio_uncheck);
				radioRPF.setButtonDrawable(R.drawable.radio_uncheck);
				radioOther.setButtonDrawable(R.drawable.radio_check);
				radioRunningStaff.setButtonDrawable(R.drawable.radio_uncheck);

			}
		});

		radioRunningStaff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radioRunningStaff.setChecked(true);
				radioGRP.setChecked(false);
				radioOther.setChecked(false);
				radioRPF.setChecked(false);
				radioGRP.setButtonDrawable(R.drawable.radio_uncheck);
				radioRPF.setButtonDrawable(R.drawable.radio_uncheck);
				radioOther.setButtonDrawable(R.drawable.radio_uncheck);
				radioRunningStaff.setButtonDrawable(R.drawable.radio_check);

			}
		});

		Log.e("Cat eID HERE ", "" + CateID);
		// The title is always set from the feedback_new string, whatever pagetitle held.
		txttitle.setText(getResources().getString(R.string.feedback_new));

	}

	/**
	 * The new name is stored in ImageName before launch because the camera writes to that file and
	 * onActivityResult reads ImageName to find it. Lollipop and later receive a content URI from
	 * FileProvider under the com.info.grp_help.provider authority; older releases receive a plain
	 * file URI.
	 */
	public void TacPicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageName = CommanFunction.CreateImageName();
		final boolean IS_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		intent.putExtra(MediaStore.EXTRA_OUTPUT, IS_LOLLIPOP_OR_LATER ?
				FileProvider.getUriForFile(this, "com.info.grp_help.provider", CommanFunction.getFileLocation(FeedbackActivity.this, ImageName))
				: Uri.fromFile(CommanFunction.getFileLocation(FeedbackActivity.this, ImageName)));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 1 for high quality
		// The size limit extra is passed as the string of 1024 * 1024 = 1048576 bytes.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1024 * 1024));
		startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
	}

	/**
	 * The chosen video comes back under REQUEST_GALLERY_VIDEO_ACTIVITY_CODE.
	 */
	public void pickVideo() {
		Intent intent = new Intent();
		intent.setType("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_GALLERY_VIDEO_ACTIVITY_CODE);
	}

	/**
	 * vedioUri is kept in a field because the capture result is handled through that field, not
	 * through the returned intent. The extras ask for at most 60 seconds at quality 0, the low
	 * setting in MediaStore.
	 */
	private void TackVedio() {
		Intent takeVideoIntent = new Intent(
				MediaStore.ACTION_VIDEO_CAPTURE);
		VedioName = CommanFunction.CreateVedioName();
		final boolean IS_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		if (IS_LOLLIPOP_OR_LATER) {
			vedioUri = FileProvider.getUriForFile(this, "com.info.grp_help.provider", CommanFunction.getFileLocation(FeedbackActivity.this, VedioName));
		}else{
			vedioUri = Uri.fromFile(CommanFunction.getFileLocation(FeedbackActivity.this, VedioName));
		}
		takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, vedioUri);
		takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
		takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(takeVideoIntent, REQUEST_Vedio_ACTIVITY_CODE);
		Log.e("Image Url", "vedioUri in take video..." + vedioUri);

	}

	/**
	 * Reads the file the camera wrote and scales it to exactly 800 by 800, which does not keep the
	 * aspect ratio. It then deletes the file, draws the watermark over the image and saves the
	 * result under the same name. The bitmap is decoded before the delete, so the pixels survive
	 * it. Does nothing if the file does not exist.
	 */
	public void getfile(String fileName) {
		Log.e("Get File Called", fileName);
		File yourFile = CommanFunction.getFileLocation(
				getApplicationContext(), fileName);

		if (yourFile.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(yourFile.getAbsolutePath());
			Bitmap bmpResize = Bitmap.createScaledBitmap(bmp, 800, 800, true);

			yourFile.delete();
			BitmapDrawable bdrawable = new BitmapDrawable(bmpResize);
			BitmapDrawable bitmapDrawable = (BitmapDrawable) getWaterMarkImage(
					bdrawable,
					getResources().getDrawable(R.drawable.hindi));
			CommanFunction.saveBitmap(bitmapDrawable.getBitmap(), getApplicationContext(), fileName);

		}

	}

	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any exception thrown by the branches below ends result handling with a message that the
		// attachment could not be added, for example if intent is null.
		try {

			// Video from camera
			if (requestCode == REQUEST_Vedio_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {
					Log.e("vedio uri in result", "" + vedioUri);
					Log.e("" + vedioUri.getLastPathSegment(), "  Last Path");
					Toast.makeText(this, "Video is taken", Toast.LENGTH_SHORT)
							.show();
					// vedioUri is the output URI chosen in TackVedio; its path becomes VedioPATH.
					VedioPATH = vedioUri.getPath();
				} else if (resultCode == RESULT_CANCELED) {
					// Clearing the name keeps a cancelled capture out of the report.
					VedioName = "";
				}
			}

			// Video from galery
			if (requestCode == REQUEST_GALLERY_VIDEO_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {
					vedioUri = intent.getData();
					// MediaStore's DATA constant names the same file-path column for audio, image
					// and video rows, so it is used here for a video.
					String[] filePath = { MediaStore.Audio.Media.DATA };

					Cursor c = getContentResolver().query(vedioUri, filePath,
							null, null, null);
					// A provider without the DATA column throws in getString; the cursor is
					// closed all the same.
					try {
						c.moveToFirst();

						int columnIndex = c.getColumnIndex(filePath[0]);

						VedioPATH = c.getString(columnIndex);

						// The name is the last segment of the stored path, e.g.
						// "/storage/clips/clip.mp4" gives "clip.mp4".
						VedioName = Uri.parse(c.getString(columnIndex))
								.getLastPathSegment().toString();
					} finally {
						c.close();
					}
					System.out.println("picturePath +" + VedioPATH + VedioName);
				} else if (resultCode == RESULT_CANCELED) {
					VedioName = "";
				}
			}

			if (requestCode == REQUEST_AUDIO_RECORD) {
				if (resultCode == RESULT_OK) {
					// RecorderActivity returns its result in the extras "AudioString" and
					// "AudioFileName"; the send step reports AudioFileName.
					Bundle SoundDetailBundle = intent.getExtras();
					AudioString = SoundDetailBundle.getString("AudioString");
					AudioFileName = SoundDetailBundle.getString("AudioFileName");

					Toast.makeText(getApplicationContext(),
							"Audio Recorded Successfully..", Toast.LENGTH_LONG)
							.show();
				}
			}
			// pic from camera
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {

				if (resultCode == RESULT_OK) {

					Toast.makeText(this, "Picture is  taken", Toast.LENGTH_SHORT).show();

					// The name is recorded before the refresh so the new photo is part of the
					// rebuilt thumbnail list.
					tempStoreImageName.add(ImageName);
					RefreshImage();
					getfile(ImageName);
				} else if (resultCode == RESULT_CANCELED) {
					// On cancel the generated name is never added, so the refresh leaves the
					// attachments unchanged.
					RefreshImage();
				}

			} else {
				// 12345 is the request code showGpsOptions uses. On return from location settings,
				// GetLocation runs again and registers for GPS updates if permission allows.
				if (requestCode == 12345) {
					GetLocation();
				}
				if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
					if (resultCode == RESULT_OK) {
						Toast.makeText(this, "Picture is  taken from gallery",
								Toast.LENGTH_SHORT).show();

						imageUri = intent.getData();
						try {

							// decodeUri subsamples by a power of two. The watermark step then
							// draws the image onto an 800 by 800 canvas, which is saved under a
							// freshly generated name and added to the attachments.
							bitmapFromG = decodeUri(imageUri);

							String fName = CommanFunction.CreateImageName();
							BitmapDrawable bdrawable = new BitmapDrawable(
									bitmapFromG);
							BitmapDrawable bitmapDrawable = (BitmapDrawable) getWaterMarkImage(
									bdrawable,
									getResources().getDrawable(
											R.drawable.hindi));
							bitmapFromG = bitmapDrawable.getBitmap();
							CommanFunction.saveBitmap(bitmapFromG,
									getApplicationContext(), fName);
							tempStoreImageName.add(fName);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						RefreshImage();

					} else if (resultCode == RESULT_CANCELED) {
						RefreshImage();
					}
				}
			}
		} catch (Exception ex) {
			Toast.makeText(this, "Attachment could not be added", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Looks up the image DATA column through managedQuery and returns that column from the first
	 * row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int coloumId = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(coloumId);
	}

	/**
	 * Rebuilds the thumbnails from tempStoreImageName. Each file is decoded through decodeUri and
	 * scaled to 100 by 100. An unreadable file gives a null bitmap, which scaleBitmap passes
	 * through, and the entry is still added so positions stay aligned with the name list for
	 * long-press removal. Any other exception ends the rebuild with the list as built so far.
	 */
	private void RefreshImage() {
		try {
			listImg.clear();
			for (int i = 0; i < tempStoreImageName.size(); i++) {
				Bitmap bitmap = null;
				ImgDto imgDto = new ImgDto();
				try {
					Log.e("Image Name in refresh", tempStoreImageName.get(i));
					bitmap = decodeUri(Uri.fromFile(CommanFunction
							.getFileLocation(FeedbackActivity.this,
									tempStoreImageName.get(i))));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				imgDto.setImageBitMap(scaleBitmap(bitmap, 100, 100));
				tempImagList.add(tempStoreImageName.get(i));
				listImg.add(imgDto);
			}
			// With no images, a single placeholder entry is shown instead of an empty strip.
			if (listImg.size() == 0) {
				ImgDto imgDto = new ImgDto();
				imgDto.setImagedrawable(R.drawable.noimage);
				listImg.add(imgDto);
			}
			adapter = new MyListAdapter(getApplicationContext(), listImg);
			imageListView.setAdapter(adapter);
		} catch (Exception e) {
		}

	}

	/**
	 * Shows a title-less dialog with the given title and the REPORT_INCIDENT text; its close
	 * button dismisses it.
	 */
	private void ShowHelpDailog(String title) {
		helpDialog = new Dialog(FeedbackActivity.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnclsoethis = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		txtdetail.setText(R.string.REPORT_INCIDENT);

		btnclsoethis.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				helpDialog.dismiss();
			}
		});

		helpDialog.show();
	}

	/**
	 * Only the help icon id opens a dialog; any other id does nothing.
	 */
	public void BtnClick(View v) {
		switch (v.getId()) {

		case R.id.btnhelpicon:
			ShowHelpDailog(getResources().getString(
					R.string.report_an_Incident));
			break;

		default:
			break;
		}
	}

	/**
	 * The dialog title is the fixed text "Select Coach Type". A choice sets the coach button's
	 * text, which the send step reads as coachCode. It also sets isselected, the same flag the
	 * observation list sets.
	 */
	public void ShowCrimeDailogCoachtype(String title,
			final String[] coachTypeList) {

		Log.v("", "inside dialog");
		spinnerDialogCoachType = new Dialog(FeedbackActivity.this);
		spinnerDialogCoachType.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogCoachType.setContentView(R.layout.spinercustom);
		spinnerDialogCoachType.show();

		ListView lst = (ListView) spinnerDialogCoachType
				.findViewById(R.id.spinneritemlist);
		TextView txttitle = (TextView) spinnerDialogCoachType
				.findViewById(R.id.txtdialogtitle);
		txttitle.setText("Select Coach Type");
		lst.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_style, coachTypeList));
		lst.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				btnCoachCode.setText(coachTypeList[pos]);
				isselected = true;
				spinnerDialogCoachType.dismiss();
			}
		});

	}

	/**
	 * Reads the values the send handler has just copied from the form, so it must run after that
	 * copying. At the first failure it stores a message for the caller's dialog, focuses the
	 * offending field and returns false.
	 */
	public boolean checkValidation() {
		int selectedId = radioGroup.getCheckedRadioButtonId();
		Log.e("", "id.." + radioGroup.getId());

		// The running-train path requires, in order: last and next station, message, name,
		// contact, train name and number, coach type and number, and berth. Email is optional.
		if (selectedId == R.id.radioFromRuningTrain) {
			if (strLastStation == null || strLastStation.equals("")) {
				message = "Last Station Name is Required";
				edtLastStation.requestFocus();
				return false;
			}
			if (strNextStation == null || strNextStation.equals("")) {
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
			// Email is checked only when it is non-empty; for example "" passes and "abc" fails.
			if (!emailAddress.equals("") && !eMailValidation(emailAddress)) {
				message = "Invalid Email ID";
				edtemailAddress.requestFocus();
				return false;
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

			if (coachCode == null || coachCode.equals("")) {
				message = "Coach Number is Required";
				btnCoachCode.requestFocus();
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
			// The observation button still showing its placeholder text means no observation was
			// chosen from the list.
			if (crimeType.equalsIgnoreCase("--Positive Observation--")
					|| crimeType.equals("--Negative Observation--")) {
				message = "Select Observation";
				btnselectCrime.requestFocus();
				return false;
			}

			if (!isselected) {
				message = "Please " + dialogTitle;
				return false;
			}

		}
		// The station path checks only the optional email and the station name or city.
		if (selectedId == R.id.radioFromStation) {
			if (!emailAddress.equals("") && !eMailValidation(emailAddress)) {
				message = "Invalid Email ID";
				edtemailAddress.requestFocus();
				return false;
			}

			if (strStationName == null || strStationName.equals("")) {
				message = "Station Name/City is Required";
				edtStationNameCity.requestFocus();
				return false;
			}

		}

		// Applies on either path, and also when neither location radio is checked.
		if (crimeType.equals("--Positive Observation--")
				|| crimeType.equals("--Negative Observation--")) {
			message = "Select Observation";
			btnselectCrime.requestFocus();
			return false;
		}

		return true;
	}

	public static boolean eMailValidation(String emailstring) {
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher emailMatcher = emailPattern.matcher(emailstring);
		return emailMatcher.matches();
	}

	/**
	 * Lists vendorsList, which prepairView or OnRadioChange loaded to match the day/night choice.
	 * Picking an item puts its text on the observation button, which the send step reads as
	 * crimeType.
	 */
	public void ShowCrimeDailog(String title, final String[] vendorsList) {
		spinnerDialog = new Dialog(FeedbackActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();

		ListView lst = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txttitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txttitle.setText(title);
		lst.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_style, vendorsList));
		lst.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				btnselectCrime.setText(vendorsList[pos]);
				isselected = true;
				spinnerDialog.dismiss();

			}
		});

	}

	/**
	 * Fallback used at send time when there is no GPS fix. Without either location permission it
	 * returns, leaving lat and lon at the "0.0" the caller set. A null last network fix also
	 * leaves them unchanged.
	 */
	public void getLocationByNetwork() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (ActivityCompat.checkSelfPermission(FeedbackActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(FeedbackActivity.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// TODO: Consider calling
			// ActivityCompat#requestPermissions
			// here to request the missing permissions, and then overriding
			// public void onRequestPermissionsResult(int requestCode, String[] permissions,
			// int[] grantResults)
			// to handle the case where the user grants the permission. See the documentation
			// for ActivityCompat#requestPermissions for more details.
			return;
		}
		Location locationNet = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (locationNet != null) {
			lat = locationNet.getLatitude() + "";
			lon = locationNet.getLongitude() + "";

		}
	}

	/**
	 * locationManager is assigned before the permission check, so onDestroy can use it even when
	 * no updates were registered.
	 */
	private void GetLocation() {
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		if (ActivityCompat.checkSelfPermission(FeedbackActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(FeedbackActivity.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// TODO: Consider calling
			// ActivityCompat#requestPermissions
			// here to request the missing permissions, and then overriding
			// public void onRequestPermissionsResult(int requestCode, String[] permissions,
			// int[] grantResults)
			// to handle the case where the user grants the permission. See the documentation
			// for ActivityCompat#requestPermissions for more details.
			return;
		}
		// Asks for GPS fixes at least 2000 ms apart with no minimum distance. They arrive in
		// onLocationChanged and replace location.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 0, this);

		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			createGpsDisabledAlert();

		// Seeds location with the last GPS fix, which can be null until the first update arrives.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

	}

	/**
	 * A dialog that cannot be cancelled: the enable button opens the location settings screen, and
	 * the other button closes the dialog.
	 */
	private void createGpsDisabledAlert() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder
				.setMessage(getResources().getString(R.string.gps_message))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.enable_gps),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								FeedbackActivity.this.showGpsOptions();
							}
						});
		localBuilder.setNegativeButton(getResources().getString(R.string.no_thanks),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.cancel();
					}
				});
		localBuilder.create().show();
	}

	private void showGpsOptions() {

		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The result comes back to onActivityResult under 12345, which calls GetLocation again.
		startActivityForResult(intent, 12345);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Keeps only the newest fix; the send step reads it once.
		this.location = location;
	}

	@Override
	protected void onDestroy() {
		// The GPS updates asked for in GetLocation end with the screen.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * LocationListener requires these provider and status callbacks; provider changes need no
	 * handling here.
	 */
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
	 * Closes the form without saving anything.
	 */
	public void btnBackClick(View view) {
		finish();
	}

	/**
	 * A null input is returned as null, which lets RefreshImage pass through files that could not
	 * be decoded. Each axis is scaled independently: 800x600 to 100x100 uses factors 0.125 and
	 * about 0.1667, so the aspect ratio is not kept.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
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

	/**
	 * Writes a resized JPEG at quality 75 to the file for strName. createNewFile does nothing if
	 * the file exists, and the output stream truncates it. Any failure is only printed.
	 */
	private void CompressImage(Bitmap bitmap, String strName) {
		File file = CommanFunction.getFileLocation(FeedbackActivity.this,
				strName);
		File newFile = new File(file.toString());
		try {
			double x;
			double y;

			double width = Double.valueOf(bitmap.getWidth());
			double height = Double.valueOf(bitmap.getHeight());

			// the width is scaled to 1024 (landscape) or 595 (portrait), keeping the aspect ratio
			if (width > height) {
				x = 1024;
			} else {
				x = 595;
			}
			// Example: a landscape 800x600 gives x = 1024 and y = 1024 / 800 * 600 = 768. A
			// portrait 600x800 gives x = 595 and y = 793.33, truncated to 793.
			y = (x / width) * height;
			Bitmap bitmapNEw = Bitmap.createScaledBitmap(bitmap, (int) x,
					(int) y, true);
			newFile.createNewFile();

			FileOutputStream fOut = new FileOutputStream(newFile);
			bitmapNEw.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener type for every form button, switching on the clicked view's id.
	 */
	class BtnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnCapture:
				// Images are added one at a time and this check runs before each add, so the list
				// stops at five names.
				if (tempStoreImageName.size() != 5) {
					if (CommanFunction.isSdPresent())
						TacPicture();
					else
						Toast.makeText(FeedbackActivity.this,
								"SdCard Not Present", Toast.LENGTH_SHORT)
								.show();

				} else {
					Toast.makeText(FeedbackActivity.this,
							"Max number of upload image exceeded.",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btncoachcode:
				Log.v("", "inside click");
				// The coach types are reloaded on each click. The title argument passed along is
				// not shown, because the dialog uses fixed text.
				coachTypeList = getResources().getStringArray(R.array.coach_type);
				ShowCrimeDailogCoachtype(dialogTitle, coachTypeList);
				break;
			case R.id.btnGallery:
				if (tempStoreImageName.size() != 5) {

					if (CommanFunction.isSdPresent())
						pickImage();
					else
						Toast.makeText(FeedbackActivity.this,
								"SdCard Not Present", Toast.LENGTH_SHORT)
								.show();
				} else {
					Toast.makeText(FeedbackActivity.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.btnVedio:
				// Index 0 records a new video and index 1 picks one from the gallery; levelDialog
				// is dismissed after either choice.
				final CharSequence[] items = { " Capture Video ",
						" Select from Gallery " };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						FeedbackActivity.this);
				builder.setTitle("Select The Difficulty Level");
				builder.setSingleChoiceItems(items, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								switch (item) {
								case 0: {
									// start recording
									if (CommanFunction.isSdPresent())
										TackVedio();
									else
										Toast.makeText(FeedbackActivity.this,
												"SdCard Not Present",
												Toast.LENGTH_SHORT).show();
									break;
								}
								case 1: {
									if (CommanFunction.isSdPresent())
										pickVideo();
									else
										Toast.makeText(FeedbackActivity.this,
												"SdCard Not Present",
												Toast.LENGTH_SHORT).show();
									break;
								}
								}
								levelDialog.dismiss();
							}
						});
				levelDialog = builder.create();
				levelDialog.show();
				break;

			case R.id.btnRecord:
				Intent intent = new Intent(FeedbackActivity.this,
						RecorderActivity.class);
				// The recorder's result comes back under REQUEST_AUDIO_RECORD with the audio file
				// name in its extras.
				startActivityForResult(intent, REQUEST_AUDIO_RECORD);
				break;

			case R.id.btncrimeType:
				ShowCrimeDailog(dialogTitle, vendorsList);

				break;

			case R.id.btnsend:
				// Every field is copied into instance fields first, because checkValidation reads
				// those fields rather than the views.
				discription = edtDescription.getText().toString().trim();
				countryCode = edtCountryNumber.getText().toString().trim();
				contactNumber = edtContactNo.getText().toString().trim();
				emailAddress = edtemailAddress.getText().toString().trim();
				trainName = edttraninName.getText().toString().trim();
				coachNumber = edtcoachNumber.getText().toString().trim();
				coachCode = btnCoachCode.getText().toString().trim();
				berthNumber = edtberthNumber.getText().toString().trim();
				trainNumber = edttrainNumber.getText().toString().trim();
				name = edtname.getText().toString().trim();

				crimeType = btnselectCrime.getText().toString().trim();
				Log.e("", "crime type..." + crimeType);
				strStationName = edtStationNameCity.getText().toString().trim();
				strNextStation = edtNextStation.getText().toString().trim();
				strLastStation = edtLastStation.getText().toString().trim();

				if (checkValidation()) {
					Date cal = new Date();

					SimpleDateFormat formatter = new SimpleDateFormat(
							"MM/dd/yyyy");
					// HH gives a 24-hour hour followed by the AM/PM marker, e.g. "14:05:09 PM".
					// The local name time hides the field, so the field is set through
					// FeedbackActivity.this.time.
					SimpleDateFormat time = new SimpleDateFormat(
							"HH:mm:ss a");
					date = formatter.format(cal);
					FeedbackActivity.this.time = time.format(cal);

					// Prefer the GPS fix. Otherwise start from "0.0" and let getLocationByNetwork
					// replace it with the last network fix if one exists.
					if (location != null) {
						lat = location.getLatitude() + "";
						lon = location.getLongitude() + "";
					} else {
						lat = "0.0";
						lon = "0.0";
						Log.e("Lat Long Before ", lat + " " + lon);
						getLocationByNetwork();
						Log.e("Lat Long After ", lat + " " + lon);
					}

					// The placeholder coach type is reported as an empty code.
					if (coachCode.equals("--Select Coach Type--")) {
						coachCode = "";
					}

					// Names are joined with a trailing comma, e.g. ["a.jpg", "b.jpg"] gives
					// "a.jpg,b.jpg,".
					for (int i = 0; i < tempStoreImageName.size(); i++) {
						ImageNameString = ImageNameString
								+ tempStoreImageName.get(i).trim() + ",";
					}
					TrafficService trafficService = new TrafficService(
							FeedbackActivity.this);
					ComplaintDto complaintDto = new ComplaintDto();
					// Taken straight from the field, so unlike discription it is not trimmed.
					complaintDto.setDescription(edtDescription.getText()
							.toString());
					complaintDto.setCorpDate(date);
					complaintDto.setCorpTime(FeedbackActivity.this.time);
					complaintDto.setLat(lat.toString());
					complaintDto.setLongi(lon.toString());
					complaintDto.setImageName(ImageNameString);
					complaintDto.setContactInfo(contactNumber);
					complaintDto.setVedioName(VedioPATH);
					complaintDto.setBerthNumber(berthNumber);
					complaintDto.setCoachCode(coachCode);
					complaintDto.setCoachNumber(coachNumber);
					complaintDto.setCrimeType(crimeType);
					complaintDto.setEmailId(emailAddress);
					complaintDto.setTrainName(trainName);
					complaintDto.setTrainNumber(trainNumber);
					complaintDto.setVedioName(VedioName);
					complaintDto.setStateId(String.valueOf(stateId));
					complaintDto.setLastStation(strLastStation);
					complaintDto.setNextStation(strNextStation);
					complaintDto.setStationName(strStationName);

					// Each status is set only if its radio is checked; with neither checked, no
					// train status is set.
					if (radioFromRunungTrain.isChecked()) {

						complaintDto.setTrainStatus("RunningTrain");
					}
					if (radioFromStation.isChecked()) {
						complaintDto.setTrainStatus("Station");
					}
					// The four "feedback for" radios are kept mutually exclusive by their click
					// handlers, so at most one of these setters runs.
					if (radioGRP.isChecked()) {
						complaintDto.setFeedbackFor("GRP");
					}
					if (radioRPF.isChecked()) {
						complaintDto.setFeedbackFor("RPF");
					}
					if (radioOther.isChecked()) {
						complaintDto.setFeedbackFor("Other");
					}
					if (radioRunningStaff.isChecked()) {
						complaintDto.setFeedbackFor("Running Train Staff");

					}
					complaintDto.setName(name);
					complaintDto.setObservationType(observationType);

					Log.e("Video Path Nhi ", VedioPATH + "Alex HERE ");
					complaintDto.setCategory("Feedback");

					Log.e("Audio Name To Save", "" + AudioFileName);
					complaintDto.setAudioPath(AudioFileName);
					// The report is added through TrafficService before the upload service is
					// started and the screen closes.
					trafficService.Add(complaintDto);
					FeedbackActivity.this
							.startService(new Intent(FeedbackActivity.this,
									UploadComplaintService.class));

					Toast.makeText(FeedbackActivity.this,
							"Information Sending... ", Toast.LENGTH_LONG)
							.show();
					finish();

				} else {
					// Shows the reason checkValidation stored in message; the form stays open for
					// correction.
					CommanFunction.AboutBox(message, FeedbackActivity.this);
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Returns the image DATA column of the first row. getColumnIndexOrThrow throws
	 * IllegalArgumentException when the provider has no such column.
	 */
	public String getPath(Uri uri) {
		Cursor cursor = managedQuery(uri, null, null, null, null);
		for (int l = 0; l < cursor.getColumnCount(); l++) {
		}
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Same lookup as getPath, but for the video DATA column.
	 */
	public String getVideoPath(Uri uri) {
		Cursor cursor = managedQuery(uri, null, null, null, null);
		for (int l = 0; l < cursor.getColumnCount(); l++) {
		}
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * On Yes, when both name lists are non-empty, it removes the entry at
	 * IWitnessActivity.position from listImg and both name lists, then rebuilds the thumbnails. No
	 * only closes the dialog.
	 */
	protected void alertboxClearGalleary(String title, String mymessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mymessage)
				.setCancelable(false)
				.setTitle(title)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								if (tempImagList.size() > 0
										&& tempStoreImageName.size() > 0) {
									listImg.remove(IWitnessActivity.position);
									tempImagList.remove(IWitnessActivity.position);
									tempStoreImageName.remove(IWitnessActivity.position);
								}
								RefreshImage();
								dialog.cancel();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Draws the photo and the overlay into a new 800 by 800 ARGB_8888 bitmap. Layer 0 is stretched
	 * to the full bounds, so a 1000x750 input becomes 800x800.
	 */
	public Drawable getWaterMarkImage(Drawable orgImagedrawable, Drawable oldimg) {

		Drawable[] layer = new Drawable[2];
		layer[0] = orgImagedrawable;
		layer[1] = oldimg;
		LayerDrawable layerdrawable = new LayerDrawable(layer);
		// The insets of 640 left, 750 top and 10 right and bottom place the overlay in the box
		// from x 640 to 790 and y 750 to 790, which is 150 by 40 pixels in the bottom-right
		// corner.
		layerdrawable.setLayerInset(1, 640, 750, 10, 10);
		Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		layerdrawable.setBounds(0, 0, 800, 800);
		layerdrawable.draw(canvas);

		BitmapDrawable bmd = new BitmapDrawable(getApplication().getResources(),
				bitmap);
		bmd.setBounds(0, 0, 800, 800);
		return bmd;
	}

	/**
	 * Opens the URI twice. The first pass reads only the dimensions, and the second decodes with
	 * the sample size found here. Missing content throws FileNotFoundException to the caller.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(
				getContentResolver().openInputStream(selectedImage), null, o);
		final int REQUIRED_SIZE = 800;
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		// Doubles the sample size while both halved sides stay at least 800. Example: 4000x3000
		// halves to 2000x1500 (scale 2); the next halving would give 750 < 800, so it stops and
		// decodes about 2000x1500. Images under 1600 on either side keep scale 1.
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory
				.decodeStream(getContentResolver().openInputStream(selectedImage),
						null, o2);
	}

	/**
	 * A long press removes the thumbnail at that position along with the same index in both name
	 * lists, then rebuilds. It returns false, so the long press is reported as not consumed.
	 */
	class OnGalleryClick implements OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				int pos, long id) {

			if (listImg.size() > 0) {

				// Index alignment set up by RefreshImage is what makes removing the same position
				// from all three lists drop the same image.
				listImg.remove(pos);
				if (tempImagList.size() > 0)
					tempImagList.remove(pos);
				if (tempStoreImageName.size() > 0)
					tempStoreImageName.remove(pos);

				RefreshImage();
			}

			return false;
		}

	}

	/**
	 * Does the same job as prepairView when the day/night choice changes, and also swaps the radio
	 * drawables so the chosen one shows as checked.
	 */
	class OnRadioChange implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup radioGrp, int checkedID) {
			if (checkedID == R.id.radioday) {
				observationType = "Positive";
				btnselectCrime
						.setText(getResources().getString(R.string.positive_observation));
				dialogTitle = getResources().getString(
						R.string.selct_positive_observation);
				vendorsList = getResources().getStringArray(R.array.positive_type);
				radioDay.setButtonDrawable(R.drawable.radio_check);
				radioNight.setButtonDrawable(R.drawable.radio_uncheck);
			} else if (checkedID == R.id.radionight) {
				observationType = "Negative";
				btnselectCrime
						.setText(getResources().getString(R.string.negative_observation));
				vendorsList = getResources().getStringArray(R.array.nagative_type);
				dialogTitle = getResources().getString(
						R.string.select_nagative_observation);
				radioNight.setButtonDrawable(R.drawable.radio_check);
				radioDay.setButtonDrawable(R.drawable.radio_uncheck);
			}
		}
	}

	/**
	 * Shows the running-train fields and hides the station field, or the reverse. These are the
	 * fields checkValidation requires for the same choice. Check drawables are swapped to match.
	 */
	class OnRadioChangeClick implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup radioGrp, int checkedID) {

			switch (checkedID) {
			case R.id.radioFromRuningTrain:

				Log.v("", "under running train");
				edttrainNumber.setVisibility(View.VISIBLE);
				edttraninName.setVisibility(View.VISIBLE);
				edtcoachNumber.setVisibility(View.VISIBLE);
				btnCoachCode.setVisibility(View.VISIBLE);
				edtberthNumber.setVisibility(View.VISIBLE);
				edtLastStation.setVisibility(View.VISIBLE);
				edtNextStation.setVisibility(View.VISIBLE);
				edtStationNameCity.setVisibility(View.GONE);
				radioFromRunungTrain.setButtonDrawable(R.drawable.radio_check);
				radioFromStation.setButtonDrawable(R.drawable.radio_uncheck);

				break;

			case R.id.radioFromStation:
				Log.v("", "under from station");
				edtLastStation.setVisibility(View.GONE);
				edtNextStation.setVisibility(View.GONE);
				edtStationNameCity.setVisibility(View.VISIBLE);
				edttrainNumber.setVisibility(View.GONE);
				edttraninName.setVisibility(View.GONE);
				edtcoachNumber.setVisibility(View.GONE);
				btnCoachCode.setVisibility(View.GONE);
				edtberthNumber.setVisibility(View.GONE);
				radioFromStation.setButtonDrawable(R.drawable.radio_check);
				radioFromRunungTrain.setButtonDrawable(R.drawable.radio_uncheck);
				break;

			default:
				break;
			}

		}
	}
}
