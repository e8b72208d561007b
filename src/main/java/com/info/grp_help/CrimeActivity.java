/*
 * Screen for filing an incident report: the user picks a category item, fills in station or
 * running-train details, attaches up to five photos plus an optional video and audio clip, and
 * sends. onCreate wires the views from the launching intent's extras, starts GPS updates and
 * builds the thumbnail strip. Photos from the camera or gallery are watermarked, saved under
 * generated names and tracked in tempStoreImageName, which RefreshImage turns into thumbnails. On
 * send, checkValidation gates the form; the fields, timestamp, coordinates and comma-joined image
 * names then go into a ComplaintDto, TrafficService.Add receives it, UploadComplaintService is
 * started and the screen closes.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.gsm.SmsManager;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.google.android.material.snackbar.Snackbar;
import com.info.adapter.MyListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.dto.ComplaintDto;
import com.info.dto.ImgDto;
import com.info.service.SosService;
import com.info.service.TrafficService;
import com.info.service.UmcContactService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrimeActivity extends DashBoard implements LocationListener
{

	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 200;

	Uri imageUri;
	HorizontalListView imageListView;

	String[] coachTypeList;
	/**
	 * Request codes that onActivityResult uses to tell apart the camera, video capture, image
	 * gallery, audio recorder and video gallery results. They must stay distinct from each other
	 * and from the 12345 used for the location settings screen.
	 */
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147,
			REQUEST_Vedio_ACTIVITY_CODE = 148,
			REQUEST_Gallery_ACTIVITY_CODE = 149, REQUEST_AUDIO_RECORD = 150,
			REQUEST_GALLERY_VIDEO_ACTIVITY_CODE = 151;
	String dialogTitle, discription, crimeType, contactNumber, countryCode,
			message;
	Button btnGallery, btnCapture, btnVedio, btnSend, btnselectCrime,
			btncoachcode, btnRecord;
	EditText edtContactNo, edtDescription, edtcoachNumber, edtberthNumber,
			edtStationNameCity, edtCountryNumber,
			edtemailAddress, edttrainNumber, edttraninName, edtname,
			edtNextStation, edtLastStation;
	RadioButton radioFromStation, radioFromRunungTrain, radioImage;
	String trainName, coachNumber, coachCode, berthNumber, name, date, time,
			trainNumber, stateId;
	ComplaintDto dto;
	LinearLayout fotterLayout;
	MyListAdapter adapter;
	RadioGroup radioGroup;
	Geocoder geocoder;
	StringBuilder strReturnedAddress = new StringBuilder();
	Location location;
	boolean usingagps = false, InetCheck = false;
	/**
	 * ImageName holds the name generated for the pending camera shot, so onActivityResult can
	 * record it once the camera returns. VedioName is reset to empty when a video capture or pick
	 * is cancelled, and is sent as is with the report.
	 */
	String address = "", strDescription = "", emailAddress = "",
			ImageName, AudioString, AudioFileName, VedioName = "", mobileno = "";
	/**
	 * Coordinates as text. They stay empty until a send fills them from the live fix, from the
	 * network fallback or with "0.0".
	 */
	String lat = "", lon = "";
	LocationManager locationManager;
	/**
	 * Thumbnails shown in the strip. RefreshImage rebuilds them in the same order as
	 * tempStoreImageName, with a single placeholder entry when no image is attached.
	 */
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	/**
	 * tempStoreImageName is the ordered list of attached image file names; RefreshImage reads it
	 * and the send joins it into the report. tempImagList gets every name appended again on each
	 * refresh.
	 */
	ArrayList<String> tempImagList = new ArrayList<String>(),
			tempStoreImageName = new ArrayList<String>();
	/**
	 * Title and category id, read from the launching intent in Initilize. CateID must parse as an
	 * integer for prepairView and for the SMS task.
	 */
	String CateHead = "", CateID = "";
	public static int position;
	Bitmap bitmapFromG;
	UmcContactService umcContactService;
	boolean isselected = false;
	TextView txttitle;
	Typeface typeface;
	Dialog dialog2, progDailog, spinnerDialog, spinnerDialogCoachType, levelDialog, helpDialog;
	Spanned strDescriptions;
	String VedioPATH, strStationName, strNextStation, strLastStation,
			finalDesc, ImageNameString = "";
	String[] vendorsList;
	Uri vedioUri;
	String checkTextSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No title bar, and the keyboard stays hidden when the screen opens.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.crime_layout);

		// createFromAsset fails if the font file is not in the app's assets.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Gabriola.ttf");
		// Initilize must run before prepairView, because it reads the categoryID extra that
		// prepairView parses.
		Initilize();
		GetLocation();

		dto = new ComplaintDto();
		umcContactService = new UmcContactService(CrimeActivity.this);
		stateId = SharedPreference.getSharedPrefer(getApplicationContext(),
				"stateId");

		adapter = new MyListAdapter(CrimeActivity.this, listImg);
		imageListView.setAdapter(adapter);

		// Thumbnails are only loaded when CommanFunction reports an SD card. With an empty list,
		// RefreshImage just shows the placeholder.
		if (CommanFunction.isSdPresent()) {
			RefreshImage();
		} else {
			Toast.makeText(this, "SdCard Not Present", Toast.LENGTH_LONG).show();
		}

		// Camera, storage and audio permissions are asked for each time the screen is created; the
		// answer is checked in onRequestPermissionsResult.
		requestPermission();
		prepairView();
	}

	public void prepairView() {
		// Category ids 1 to 3 pick the chooser label, the dialog title and the item array. For 4
		// the chooser is hidden and its text set to the page title, so crimeType is not empty at
		// validation. Any other id leaves dialogTitle and vendorsList unset, and parseInt throws
		// if the extra is not numeric.
		int catId = Integer.parseInt(CateID);

		switch (catId) {

		case 1:
			btnselectCrime.setText(getResources().getString(
					R.string.select_crime_type));
			dialogTitle = getResources().getString(R.string.crime_type);
			vendorsList = getResources().getStringArray(R.array.crime_type);
			break;

		case 2:
			btnselectCrime.setText(getResources().getString(
					R.string.select_susp_per));
			vendorsList = getResources().getStringArray(R.array.suspicious_type);
			dialogTitle = getResources().getString(R.string.susp_per);

			break;

		case 3:
			btnselectCrime.setText(getResources().getString(
					R.string.select_susp_obj));
			vendorsList = getResources().getStringArray(R.array.suspicious_object);
			dialogTitle = getResources().getString(R.string.susp_obj);

			break;

		case 4:
			isselected = true;
			btnselectCrime.setVisibility(View.GONE);
			btnselectCrime.setText(CateHead);
			break;

		default:
			break;
		}

	}

	/**
	 * Shows or hides the footer as the soft keyboard appears, taking the covered part as the root
	 * view height minus the visible frame height. With a 1920 px root and a 1100 px visible frame
	 * the difference is 820, above the 100 px threshold, so the footer is hidden. With no keyboard
	 * the difference stays small and the footer shows again.
	 */
	public void hideFooter() {
		fotterLayout = (LinearLayout) this.findViewById(R.id.fotterLayout);

		final View activityRootView = findViewById(R.id.headLinearLayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = activityRootView.getRootView()
								.getHeight() - (r.bottom - r.top);
						if (heightDiff > 100) {
							fotterLayout.setVisibility(View.GONE);
						} else {
							fotterLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	private void Initilize() {
		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		// Long-pressing a thumbnail removes that attachment; see OnGalleryClick.
		imageListView.setOnItemLongClickListener(new OnGalleryClick());

		btnVedio = (Button) findViewById(R.id.btnVedio);
		btnCapture = (Button) findViewById(R.id.btnCapture);
		btnGallery = (Button) findViewById(R.id.btnGallery);
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnSend = (Button) findViewById(R.id.btnsend);

		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		// The contact field starts with the number saved in shared preferences under
		// "transporter_contact".
		String temp = SharedPreference.getSharedPrefer(getApplicationContext(),
				"transporter_contact");
		edtContactNo.setText(String.valueOf(temp));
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
		// Both extras are read through getExtras(), so the screen must be started with a bundle
		// holding "pagetitle" and "categoryID".
		CateHead = getIntent().getExtras().getString("pagetitle");

		CateID = getIntent().getExtras().getString("categoryID");
		btncoachcode = (Button) findViewById(R.id.btncoachcode);
		btncoachcode.setOnClickListener(new BtnClick());

		radioFromStation = (RadioButton) findViewById(R.id.radioFromStation);
		Log.v("", CateHead);

		// For this title the from-station option is made invisible, leaving only the running-train
		// option.
		if (CateHead.equals("Unauthorized Person")) {
			radioFromStation.setVisibility(View.INVISIBLE);
		}
		radioFromRunungTrain = (RadioButton) findViewById(R.id.radioFromRuningTrain);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

		radioGroup.setOnCheckedChangeListener(new OnRadioChange());

		Log.e("Cat eID HERE ", "" + CateID);
		txttitle.setText(CateHead);

	}

	/* ## Taking Picture ## */

	public void TacPicture() {
		// The camera writes straight to the file named by a freshly generated ImageName. On
		// Android M and later the path is handed over as a content Uri from the app's
		// FileProvider; below that it is a plain file Uri. The size limit extra is 1*1024*1024 =
		// 1048576 bytes, passed as a string.
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		ImageName = CommanFunction.CreateImageName();
		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider
						.getUriForFile(CrimeActivity.this,
								"com.info.grp_help.provider",
								CommanFunction.getFileLocation(
										CrimeActivity.this, ImageName)) : Uri
						.fromFile(CommanFunction.getFileLocation(
								CrimeActivity.this, ImageName)));

		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY,
				1);

		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));

		startActivityForResult(cameraIntent, REQUEST_Camera_ACTIVITY_CODE);

	}

	private void TackVedio() {
		// Same handoff as TacPicture with a generated video name, switching to the FileProvider
		// from Lollipop on. The Uri is kept in vedioUri because onActivityResult reads its path
		// when capture succeeds. Recording is capped at 60 seconds, and quality 0 asks for the
		// low-quality setting.
		Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

		VedioName = CommanFunction.CreateVedioName();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			vedioUri = FileProvider.getUriForFile(CrimeActivity.this,
					"com.info.grp_help.provider",
					CommanFunction.getFileLocation(CrimeActivity.this,
							VedioName));
		} else {
			vedioUri = Uri.fromFile(CommanFunction.getFileLocation(
					CrimeActivity.this, VedioName));
		}
		videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, vedioUri);

		videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);


		videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

		startActivityForResult(videoIntent, REQUEST_Vedio_ACTIVITY_CODE);

		Log.e("Image Url", "vedioUri in take video..." + vedioUri);

	}

	/* ## Setting WaterMark on images on real time ## */

	public void getfile(String image_name) {
		// Rewrites a captured photo in place. The file is decoded, stretched to 800 x 800 whatever
		// its aspect ratio, deleted, overlaid with the watermark and saved again under the same
		// name. If the file does not exist, nothing changes.
		Log.e("Get File Called", image_name);

		Bitmap image = null;
		File file = CommanFunction.getFileLocation(getApplicationContext(),
				image_name);
		if (file.exists()) {

			image = BitmapFactory.decodeFile(file.getAbsolutePath());
			image = Bitmap.createScaledBitmap(image, 800, 800, true);

			// The original is deleted before saveBitmap writes the watermarked copy, so a failure
			// in between leaves no file under this name.
			file.delete();

			Bitmap mphoto = ((BitmapDrawable) getWaterMarkImage(
					new BitmapDrawable(image),
					getResources().getDrawable(R.drawable.hindi))).getBitmap();

			CommanFunction.saveBitmap(mphoto, getApplicationContext(),
					image_name);

		}

	}

	public void pickVideo() {
		// Asks any app that can open video content to return one; the result comes back with
		// REQUEST_GALLERY_VIDEO_ACTIVITY_CODE.
		Intent intent = new Intent();
		intent.setType("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_GALLERY_VIDEO_ACTIVITY_CODE);
	}

	public void pickImage() {
		// Same as pickVideo but for images, answered with REQUEST_Gallery_ACTIVITY_CODE.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
	}

	// In here you can handle the result from activities you called with
	// startActivityForResult
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// Every result branch runs inside this try, and any exception ends in a message to the user
		// that the attachment could not be added.
		try {

			if (requestCode == REQUEST_Vedio_ACTIVITY_CODE) {

				if (resultCode == RESULT_OK) {
					Log.e("vedio uri in result", vedioUri + "");
					// Video captured and saved to the Uri given in the Intent
					Log.e("" + vedioUri.getLastPathSegment(), "  Last Path");
					Toast.makeText(this, "Video is taken", Toast.LENGTH_SHORT)
							.show();
					// Only the path is kept here; VedioName already holds the name generated in
					// TackVedio.
					VedioPATH = vedioUri.getPath();
				} // Vedio Upload End
				else if (resultCode == RESULT_CANCELED) {
					VedioName = "";
				}
			}

			// vedio gallery

			if (requestCode == REQUEST_GALLERY_VIDEO_ACTIVITY_CODE) {

				if (resultCode == RESULT_OK) {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// The picked video's file path is read from the provider's DATA column, and
					// VedioName becomes the last segment of that path, so a path ending in
					// clip.mp4 gives clip.mp4.
					vedioUri = imageReturnedIntent.getData();

					Cursor cursor = getContentResolver().query(vedioUri,
							filePathColumn, null, null, null);
					// A provider without the DATA column throws in getString; the cursor is
					// closed all the same.
					try {
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						VedioPATH = cursor.getString(columnIndex);
						VedioName = Uri
								.parse(cursor.getString(columnIndex))
								.getLastPathSegment().toString();

						Toast.makeText(CrimeActivity.this, "Video is Added",
								Toast.LENGTH_SHORT).show();
					} finally {
						cursor.close();
					}
					System.out.println("picturePath +" + VedioPATH + VedioName);

				} // vedio resultcode if end
				else if (resultCode == RESULT_CANCELED) {
					VedioName = "";
				}
			} // vedio gallery

			if (requestCode == REQUEST_AUDIO_RECORD) {
				if (resultCode == RESULT_OK) {
					// RecorderActivity returns the recording in the extras "AudioString" and
					// "AudioFileName"; only the file name goes into the report.
					Bundle bundle = imageReturnedIntent.getExtras();
					AudioString = bundle.getString("AudioString");
					AudioFileName = bundle.getString("AudioFileName");
					Toast.makeText(getApplicationContext(),
							"Audio Recorded Successfully..", Toast.LENGTH_LONG)
							.show();

				}

			}

			// if captured image
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {
					Toast.makeText(this, "Picture is  taken", Toast.LENGTH_SHORT).show();
					// The name is recorded before RefreshImage so the new photo appears in the
					// strip. getfile then replaces the file with the watermarked 800 x 800 copy
					// under the same name.
					tempStoreImageName.add(ImageName);
					RefreshImage();
					getfile(ImageName);

				} else if (resultCode == RESULT_CANCELED) {
					RefreshImage();
				}
			} else if (requestCode == 12345) {
				GetLocation();
			}

			if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {
					Toast.makeText(this, "Picture is  taken from gallery", Toast.LENGTH_SHORT).show();
					imageUri = imageReturnedIntent.getData();

					try {
						// The picked image is downsampled by decodeUri, stamped with the watermark
						// on an 800 x 800 canvas and saved under a new generated name. Only that
						// saved copy is listed in tempStoreImageName, not the gallery original.
						bitmapFromG = decodeUri(imageUri);

						String ImageName = CommanFunction.CreateImageName();
						Bitmap mphoto = ((BitmapDrawable) getWaterMarkImage(
								new BitmapDrawable(bitmapFromG),
								getResources().getDrawable(R.drawable.hindi)))
								.getBitmap();

						bitmapFromG = mphoto;

						CommanFunction.saveBitmap(mphoto, getApplicationContext(),
								ImageName);

						tempStoreImageName.add(ImageName);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					RefreshImage();

				} else if (resultCode == RESULT_CANCELED) {
					RefreshImage();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "Attachment could not be added", Toast.LENGTH_SHORT).show();
		}
	}

	/* ## Rebuilds the thumbnail list from the stored image names ## */

	private void RefreshImage() {
		try {

			// Each call recreates every thumbnail from disk, so the strip follows
			// tempStoreImageName in order and length.
			listImg.clear();

			ImgDto dto;

			for (int i = 0; i < tempStoreImageName.size(); i++) {
				Bitmap image = null;
				dto = new ImgDto();
				try {

					Log.e("Image Name in refresh", tempStoreImageName.get(i));

					// Each file is decoded through decodeUri and then scaled to 100 x 100. A
					// missing file leaves image null, scaleBitmap returns null, and the entry is
					// still added so positions stay aligned with the name list.
					image = decodeUri(Uri.fromFile(CommanFunction.getFileLocation(
							CrimeActivity.this, tempStoreImageName.get(i))));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				dto.setImageBitMap(scaleBitmap(image, 100, 100));

				tempImagList.contains(tempStoreImageName.get(i));
				tempImagList.add(tempStoreImageName.get(i));
				listImg.add(dto);
			}

			// An empty list gets one placeholder entry so the strip is never blank.
			if (listImg.size() == 0) {
				dto = new ImgDto();
				dto.setImagedrawable(R.drawable.noimage);
				listImg.add(dto);
			}
			// A new adapter is set each time instead of notifying the old one. Any exception
			// during the rebuild is swallowed.
			adapter = new MyListAdapter(getApplicationContext(), listImg);
			imageListView.setAdapter(adapter);
		} catch (Exception e) {
		}
	}

	private void ShowHelpDailog(String title) {
		// Shows the reporting help text in a custom dialog. helpDialog is kept in a field so the
		// close listener can dismiss it.
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);

		Button btnClose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txtTitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtDetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

		txtTitle.setText(title);
		txtDetail.setText(R.string.REPORT_INCIDENT);

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	public void BtnClick(View v) {
		// Reacts only to the help icon's id; clicks from any other view passed here are ignored.
		if (v.getId() == R.id.btnhelpicon) {
			ShowHelpDailog(getResources().getString(R.string.report_an_Incident));
		}
	}

	/**
	 * Removes the long-pressed attachment from listImg, tempImagList and tempStoreImageName at the
	 * same position, then rebuilds the strip. Returning false leaves the event unconsumed.
	 */
	class OnGalleryClick implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int itemPosition,
				long id) {
			if (listImg.size() > 0) {
				listImg.remove(itemPosition);
				if (tempImagList.size() > 0)
					tempImagList.remove(itemPosition);
				if (tempStoreImageName.size() > 0)
					tempStoreImageName.remove(itemPosition);
				RefreshImage();
			}
			return false;
		}

	}

	/**
	 * One listener class serves every button on the screen, dispatching on the view id. Each
	 * button gets its own instance, but none holds state.
	 */
	class BtnClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.btnVedio:

				// Offers capture or a gallery pick. Either choice dismisses the dialog through
				// levelDialog, which is assigned below before the dialog is shown.
				CharSequence[] vedio = new CharSequence[] { " Capture Video ",
						" Select from Gallery " };

				final AlertDialog.Builder dv = new AlertDialog.Builder(
						CrimeActivity.this);
				dv.setTitle("Select The Difficulty Level");

				dv.setSingleChoiceItems(vedio, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int item) {

								switch (item) {
								case 0:

									if (CommanFunction.isSdPresent()) {
										TackVedio();
									} else {
										Toast.makeText(CrimeActivity.this,
												"SdCard Not Present", Toast.LENGTH_SHORT)
												.show();
									}

									break;

								case 1:

									if (CommanFunction.isSdPresent()) {
										pickVideo();

									} else {
										Toast.makeText(CrimeActivity.this,
												"SdCard Not Present", Toast.LENGTH_SHORT)
												.show();
									}

									break;

								default:
									break;
								}
								levelDialog.dismiss();

							}

						});

				levelDialog = dv.create();
				levelDialog.show();

				break;

			case R.id.btnCapture:

				// Five attached images is the cap for both camera and gallery. Once
				// tempStoreImageName holds five names, this branch shows a message instead of
				// starting a new pick.
				if (tempStoreImageName.size() != 5) {
					if (CommanFunction.isSdPresent()) {
						TacPicture();
					} else {
						Toast.makeText(CrimeActivity.this, "SdCard Not Present",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(CrimeActivity.this,
							"Max number of upload image exceeded.",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.btnGallery:
				if (tempStoreImageName.size() != 5) {
					if (CommanFunction.isSdPresent()) {
						pickImage();
					} else {
						Toast.makeText(CrimeActivity.this, "SdCard Not Present",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CrimeActivity.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.btnsend:

				// All form values are read fresh on each send and trimmed, except the coach type
				// button text.
				discription = edtDescription.getText().toString().trim();
				countryCode = edtCountryNumber.getText().toString().trim();
				contactNumber = edtContactNo.getText().toString().trim();
				emailAddress = edtemailAddress.getText().toString().trim();

				trainName = edttraninName.getText().toString().trim();
				coachNumber = edtcoachNumber.getText().toString().trim();
				coachCode = btncoachcode.getText().toString();
				berthNumber = edtberthNumber.getText().toString().trim();
				trainNumber = edttrainNumber.getText().toString().trim();
				name = edtname.getText().toString().trim();

				crimeType = btnselectCrime.getText().toString().trim();

				strStationName = edtStationNameCity.getText().toString().trim();
				strNextStation = edtNextStation.getText().toString().trim();
				strLastStation = edtLastStation.getText().toString().trim();

				// The chooser buttons' placeholder labels count as no selection, so they become
				// empty strings before checkValidation sees them.
				if (crimeType.equals("--Select Crime Type--")
						|| crimeType.equals("--Select Suspicious Person--")
						|| crimeType.equals("--Select Suspicious Object--")) {
					crimeType = "";
				}

				if (coachCode.equals("--Select Coach Type--"))
					coachCode = "";

				if (checkValidation()) {

					// The report is stamped at send time as two-digit month/day/four-digit year,
					// and as 24-hour time followed by the AM/PM marker.
					Date currDate = new Date();
					SimpleDateFormat dateFor = new SimpleDateFormat("MM/dd/yyyy");
					SimpleDateFormat dateForTime = new SimpleDateFormat(
							"HH:mm:ss a");

					date = dateFor.format(currDate);
					time = dateForTime.format(currDate);
					// Without a live GPS fix the coordinates default to "0.0". They are then
					// replaced by the last known network location when one exists and permission
					// is held.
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

					int i;
					// Image names are joined with a trailing comma, so a.jpg and b.jpg give
					// "a.jpg,b.jpg,".
					for (i = 0; i < tempStoreImageName.size(); i++) {
						ImageNameString = ImageNameString
								+ tempStoreImageName.get(i).trim() + ",";
					}

					TrafficService trafficService = new TrafficService(
							CrimeActivity.this);
					// The description is read again from the field untrimmed, while validation
					// used the trimmed copy.
					dto.setDescription(edtDescription.getText().toString());
					dto.setCorpDate(date);
					dto.setCorpTime(time);
					dto.setLat(lat.toString());
					dto.setLongi(lon.toString());
					dto.setImageName(ImageNameString);
					dto.setContactInfo(contactNumber);
					dto.setVedioName(VedioName);
					dto.setBerthNumber(berthNumber);
					dto.setCoachCode(coachCode);
					dto.setCoachNumber(coachNumber);
					dto.setCrimeType(crimeType);
					dto.setEmailId(emailAddress);
					dto.setTrainName(trainName);
					dto.setTrainNumber(trainNumber);
					dto.setName(name);
					dto.setStateId(String.valueOf(stateId));
					dto.setLastStation(strLastStation);
					dto.setNextStation(strNextStation);
					dto.setStationName(strStationName);
					// If neither radio button is checked, no train status is set on the dto.
					if (radioFromRunungTrain.isChecked()) {
						dto.setTrainStatus("RunningTrain");
					}
					if (radioFromStation.isChecked()) {
						dto.setTrainStatus("Station");
					}

					dto.setCategory(CateHead);
					dto.setAudioPath(AudioFileName);
					// The report is handed to TrafficService and then UploadComplaintService is
					// started. The screen finishes right after, so any later delivery happens
					// outside this activity.
					trafficService.Add(dto);
					Log.e("", "...crime type" + dto.getCrimeType());

					startService(new Intent(getApplicationContext(),
							UploadComplaintService.class));
					Toast.makeText(CrimeActivity.this, "Information Sending... ",
							Toast.LENGTH_LONG).show();

					finish();

				} else {
					// message holds the text of the first check that failed in checkValidation.
					CommanFunction.AboutBox(message, CrimeActivity.this);
				}
				break;

			case R.id.btnRecord:
				// The recorder's result comes back under REQUEST_AUDIO_RECORD.
				Intent audio = new Intent(CrimeActivity.this, RecorderActivity.class);
				startActivityForResult(audio, REQUEST_AUDIO_RECORD);
				
				break;


			case R.id.btncrimeType:
				
				ShowCrimeDailog(dialogTitle, vendorsList);
				break;

			case R.id.btncoachcode:
				Log.v("", "inside click");
				// Coach types come from a fixed resource array; ShowCrimeDailogCoachtype does not
				// use the title argument.
				coachTypeList = getResources().getStringArray(R.array.coach_type);
				ShowCrimeDailogCoachtype(dialogTitle, coachTypeList);
				break;
			default:
				break;
			}
		}

		/**
		 * Resolves coordinates and, when online, an address through GetAddress, then starts
		 * sendmsgtono. With no GPS fix it falls back to "0.0" and the last known network location,
		 * and sets usingagps.
		 */
		private void send_message() {
			if (location != null) {
				lat = location.getLatitude() + "";
				lon = location.getLongitude() + "";
				usingagps = false;
				InetCheck = DashBoard.haveInternet(CrimeActivity.this);
				if (InetCheck) {
					try {
						address = GetAddress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.e("Lat Long Before ", lat + " " + lon);
				lat = "0.0";
				lon = "0.0";
				usingagps = true;
				getLocationByNetwork();
				Log.e("Lat Long After ", lat + " " + lon);
			}
	
			new sendmsgtono().execute("yes");
		}

	}

	/**
	 * Reverse-geocodes the location field into a comma-separated string from the first result
	 * only, appending the address lines below getMaxAddressLineIndex, each followed by a comma.
	 * Any failure, including an empty result list or a null location, is caught and the text built
	 * so far, possibly empty, is returned.
	 */
	private String GetAddress() {
		try {
			geocoder = new Geocoder(this);
			strReturnedAddress = new StringBuilder();

			List<Address> addresses = null;
			addresses = geocoder.getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);

			if (addresses != null) {

				for (int index = 0; index < 1; index++) {
					Address returnedAddress = addresses.get(index);

					for (int i = 0; i < returnedAddress.getMaxAddressLineIndex(); i++) {
						strReturnedAddress.append(
								returnedAddress.getAddressLine(i)).append(",");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strReturnedAddress.toString();
	}

	/**
	 * Sends one SMS with a broadcast PendingIntent for the "SMS_SENT" action, waits three seconds
	 * on the calling thread and then cancels that PendingIntent; errors are only logged. Because
	 * it blocks, it is called from sendmsgtono's background work.
	 */
	public void senSMS(String phone, String message) {

		// ----sending SMS----
		String SENT = "SMS_SENT";

		PendingIntent sentPI = PendingIntent.getBroadcast(CrimeActivity.this, 0,
				new Intent(SENT), 0);

		SmsManager smsManager = SmsManager.getDefault();

		try {
			smsManager.sendTextMessage(phone, null, message, sentPI, null);
			Thread.sleep(3000);
			sentPI.cancel();
		} catch (Exception ex) {
			Log.e("", "error in sms.." + ex);
		}
	}

	/**
	 * Runs the SMS alert off the main thread: it picks the contact number by category, builds a
	 * short text from the dto and sends it, then shows a toast on the main thread when done.
	 */
	class sendmsgtono extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			new SosService(CrimeActivity.this);
			getSharedPreferences("prefs_help", Context.MODE_APPEND);
			// Category 1 uses the "Crime" contact; every other category uses the "Suspicious
			// Person/Object" one.
			if (Integer.valueOf(CateID) == 1) {

				mobileno = umcContactService.getMobileNo("Crime");

			} else {
				mobileno = umcContactService.getMobileNo(
						"Suspicious Person/Object").trim();
			}

			// The running-train text lists name, contact, train, coach, berth and category.
			// Otherwise the station name replaces the train details. Both end with the fixed
			// request to contact and report back.
			if (radioFromRunungTrain.isChecked()) {
				strDescription = dto.getName() + ", " + dto.getContactInfo() + ", "
						+ dto.getTrainNumber() + ", " + dto.getCoachNumber() + ", "
						+ dto.getBerthNumber() + ", " + dto.getCategory()
						+ ".Contact him and report back.";
			} else {
				strDescription = dto.getName() + ", " + dto.getContactInfo() + ", "
						+ dto.getStationName() + ", " + dto.getCategory()
						+ ".Contact him and report back.";
			}

			// A null or "0" number means no contact is set, and no SMS is sent.
			if (mobileno != null && !mobileno.equals("0")) {
				Log.e("number", mobileno);
				senSMS(mobileno, strDescription.trim());

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The toast shows whether or not an SMS actually went out.
			Toast.makeText(CrimeActivity.this, "Message sent successfully !",
					Toast.LENGTH_LONG).show();

		}

	}

	public boolean checkValidation() {
		radioGroup.getCheckedRadioButtonId();
		Log.e("", "id.." + radioGroup.getId());

		// Checks run in order and only the first failure sets message. Train number is required in
		// running-train mode only, and focus always goes to the description field.
		if ((crimeType == null) || crimeType.equals("")) {
			message = "Select Crime Type";
			edtDescription.requestFocus();
		} else if ((discription == null) || discription.equals("")) {
			message = "Message is Required";
			edtDescription.requestFocus();
		} else if (radioFromRunungTrain.isChecked() && (edttrainNumber.getText().toString() == null
				|| edttrainNumber.getText().toString().equals(""))) {
			message = "Train Number is Required";
			edtDescription.requestFocus();
		} else {
			return true;
		}

		return false;
	}

	public static boolean eMailValidation(String emailstring) {
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher emailMatcher = emailPattern.matcher(emailstring);
		return emailMatcher.matches();
	}

	/**
	 * Shows the coach types in a title-less list dialog. Tapping an item copies it onto
	 * btncoachcode, sets isselected and closes the dialog. The Title parameter is ignored in
	 * favour of the fixed "Select Coach Type".
	 */
	public void ShowCrimeDailogCoachtype(String Title, final String[] vendorsList) {
		Log.v("", "inside dialog");
		spinnerDialogCoachType = new Dialog(CrimeActivity.this);
		// Remove the pretty title from the dialog
		spinnerDialogCoachType.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialogCoachType.setContentView(R.layout.spinercustom);

		spinnerDialogCoachType.show();

		ListView lst_items;

		lst_items = (ListView) spinnerDialogCoachType
				.findViewById(R.id.spinneritemlist);

		TextView dialogtitle = (TextView) spinnerDialogCoachType
				.findViewById(R.id.txtdialogtitle);

		dialogtitle.setText("Select Coach Type");

		ArrayAdapter<String> vendorNameAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, vendorsList);

		lst_items.setAdapter(vendorNameAdapter);

		lst_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				btncoachcode.setText(vendorsList[position]);
				isselected = true;
				spinnerDialogCoachType.dismiss();

			}
		});

	}

	/**
	 * Same list dialog for the category items, writing the choice onto btnselectCrime, whose text
	 * becomes crimeType on send.
	 */
	public void ShowCrimeDailog(String Title, final String[] vendorsList) {
		spinnerDialog = new Dialog(CrimeActivity.this);

		// Remove the pretty title from the dialog
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinnerDialog.setContentView(R.layout.spinercustom);

		spinnerDialog.show();

		ListView lst_items;

		lst_items = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);

		TextView dialogtitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);

		dialogtitle.setText(Title);

		ArrayAdapter<String> vendorNameAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, vendorsList);

		lst_items.setAdapter(vendorNameAdapter);

		lst_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				btnselectCrime.setText(vendorsList[position]);
				isselected = true;
				spinnerDialog.dismiss();
			}
		});

	}

	@Override
	public void onLocationChanged(Location location) {
		// Each GPS update replaces location, which the send handler reads at click time.
		this.location = location;
		usingagps = false;
	}

	@Override
	protected void onDestroy() {
		// The GPS updates asked for in GetLocation end with the screen.
		locationManager.removeUpdates(this);
		super.onDestroy();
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
	 * Switches the form between station mode, which shows only the station field, and
	 * running-train mode, which shows the train, coach, berth and last and next station fields.
	 * The radio icons are swapped by hand to mark the checked one.
	 */
	class OnRadioChange implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.radioFromStation:
				Log.v("", "under from station");
				edtLastStation.setVisibility(View.GONE);
				edtNextStation.setVisibility(View.GONE);
				edtStationNameCity.setVisibility(View.VISIBLE);
				edttrainNumber.setVisibility(View.GONE);
				edttraninName.setVisibility(View.GONE);
				edtcoachNumber.setVisibility(View.GONE);
				btncoachcode.setVisibility(View.GONE);
				edtberthNumber.setVisibility(View.GONE);
				radioFromStation.setButtonDrawable(R.drawable.radio_selected);
				radioFromRunungTrain.setButtonDrawable(R.drawable.radio);

				break;

			case R.id.radioFromRuningTrain:
				Log.v("", "under running train");
				edttrainNumber.setVisibility(View.VISIBLE);
				edttraninName.setVisibility(View.VISIBLE);
				edtcoachNumber.setVisibility(View.VISIBLE);
				btncoachcode.setVisibility(View.VISIBLE);

				edtberthNumber.setVisibility(View.VISIBLE);
				edtLastStation.setVisibility(View.VISIBLE);
				edtNextStation.setVisibility(View.VISIBLE);
				edtStationNameCity.setVisibility(View.GONE);
				radioFromRunungTrain
						.setButtonDrawable(R.drawable.radio_selected);
				radioFromStation.setButtonDrawable(R.drawable.radio);

				break;

			default:
				break;
			}

		}

	}

	public void getLocationByNetwork() {
		// Falls back to the network provider's last known fix without requesting updates. lat and
		// lon keep their previous values when permission is missing or no fix exists.
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (loc != null) {
			lat = loc.getLatitude() + "";
			lon = loc.getLongitude() + "";
		}
	}

	private void GetLocation() {
		// Without either location permission it returns before requesting anything, leaving
		// location null. Otherwise GPS updates are requested every 2000 ms with no minimum
		// distance, the user is prompted if GPS is off, and location is seeded with the last known
		// GPS fix, which may be null.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000l, 0, this);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			createGpsDisabledAlert();
		}
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	private void createGpsDisabledAlert() {
		// Non-cancelable prompt: the enable button opens the location settings, and declining sets
		// usingagps.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.gps_message))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.enable_gps),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								showGpsOptions();

							}
						});
		builder.setNegativeButton(getResources().getString(R.string.no_thanks),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						usingagps = true;
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// onActivityResult handles code 12345 by calling GetLocation again.
		startActivityForResult(gpsOptionsIntent, 12345);

	}

	public void btnBackClick(View v) {
		finish();
	}

	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		// Scales to the exact target size, ignoring aspect ratio: 800 x 800 to 100 x 100 applies
		// 0.125 on both axes. Null input returns null, which RefreshImage relies on.
		if (bitmapToScale == null)
			return null;
		// Get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		matrix.postScale(newWidth / width, newHeight / height);
		// Create a new bitmap and convert it to a format understood by the
		// ImageView
		return Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
	}

	private void CompressImage(Bitmap bitmap, String fileName) {
		// Writes a JPEG at quality 75, scaled to 1024 px wide for landscape images or 595 px wide
		// otherwise, keeping the aspect ratio. So 2048 x 1536 becomes 1024 x 768, and 1200 x 1600
		// becomes 595 x 793. Errors are printed and ignored.
		String path = CommanFunction.getFileLocation(CrimeActivity.this, fileName)
				.toString();
		File sendFile = new File(path);
		try {
			double ratio = 0;
			Bitmap BitImage1;
			double widthX = 0;
			double hieghtY = 0;
			widthX = Double.valueOf(bitmap.getWidth());
			hieghtY = Double.valueOf(bitmap.getHeight());
			double targetWidth = (widthX > hieghtY) ? 1024.0 : 595.0;
			ratio = targetWidth / widthX;

			BitImage1 = Bitmap.createScaledBitmap(bitmap, (int) (widthX * ratio),
					(int) (hieghtY * ratio), true);

			sendFile.createNewFile();

			FileOutputStream fOut = new FileOutputStream(sendFile);

			BitImage1.compress(Bitmap.CompressFormat.JPEG, 75, fOut);

			fOut.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getPath(Uri uri) {
		// Looks up the DATA column of a content Uri with the activity-managed managedQuery and
		// returns the first row's value. getColumnIndexOrThrow throws when that column is absent.
		Cursor cursor = managedQuery(uri, null, null, null, null);

		for (int i = 0; i < cursor.getColumnCount(); i++) {
		}

		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public String getVideoPath(Uri uri) {
		// Same lookup as getPath, under the image DATA column name.
		Cursor cursor = managedQuery(uri, null, null, null, null);

		for (int i = 0; i < cursor.getColumnCount(); i++) {
		}

		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	protected void alertboxClearGalleary(final String title, final String mymessage) {
		// Confirmation dialog. On Yes it removes the attachment at IWitnessActivity.position from
		// all three lists, provided tempImagList and tempStoreImageName are non-empty, and
		// rebuilds the strip.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mymessage).setCancelable(false)
				.setTitle(title)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						if ((tempImagList.size() > 0)
								&& (tempStoreImageName.size() > 0)) {
							listImg.remove(IWitnessActivity.position);
							tempImagList.remove(IWitnessActivity.position);
							tempStoreImageName.remove(IWitnessActivity.position);
						}
						RefreshImage();
						dialog.cancel();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	public Drawable getWaterMarkImage(Drawable photo_data, Drawable ic_watermark) {
		// Composites the watermark over the photo on an 800 x 800 ARGB canvas. The photo layer
		// fills the canvas. The watermark layer is inset 640 left, 750 top and 10 right and
		// bottom, so it fills a 150 x 40 box in the bottom-right corner.
		Drawable[] layers = new Drawable[2];
		layers[0] = photo_data;
		layers[1] = ic_watermark;

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(1, 640, 750, 10, 10);
		Bitmap bmOverlay = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);

		layerDrawable.setBounds(0, 0, 800, 800);
		layerDrawable.draw(canvas);
		Drawable final_file = new BitmapDrawable(getApplication().getResources(),
				bmOverlay);
		final_file.setBounds(0, 0, 800, 800);
		return final_file;
	}

	// Decodes image and scales it to reduce memory consumption
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {

		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight; the stream is opened a second time
		// below for the real decode.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(getContentResolver().openInputStream(
				selectedImage), null, o);

		// The new size we want to scale to
		final int REQUIRED_SIZE = 800;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		// Halves while both halved sides stay at least 800, so the decoded image keeps both sides
		// at 800 or more unless the source is smaller. A 3264 x 2448 photo halves once to 1632 x
		// 1224 and stops because 1224 / 2 = 612 < 800, giving inSampleSize 2.
		int scale = 1;
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeStream(getContentResolver().openInputStream(
				selectedImage), null, options);
	}

	// Permissions
	private void requestPermission() {
		// The four permissions are requested in this order, which onRequestPermissionsResult
		// relies on when it reads grantResults by index.
		ActivityCompat
				.requestPermissions(
						CrimeActivity.this,
						new String[] { Manifest.permission.CAMERA,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.RECORD_AUDIO }, PERMISSION_REQUEST_CODE);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				if (grantResults.length > 0) {

					// Indices 0, 1 and 2 are camera, read storage and write storage. Audio, at
					// index 3, is not checked here.
					boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean readStorageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
					boolean writeStorageAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

					if (!cameraAccepted || !readStorageAccepted
							|| !writeStorageAccepted) {

						errorMessageSnackBar("Please allow the permissions to access the app.");

					}
				}
				break;
		}
	}

	public void errorMessageSnackBar(String errorMessages) {
		hideKeyboard(this);
		// Anchored to btnVedio and shown for 50000 ms, which overrides LENGTH_LONG. The OK action
		// does nothing beyond dismissing the bar.
		Snackbar snackbar = Snackbar.make(btnVedio, errorMessages,
				Snackbar.LENGTH_LONG).setDuration(50000)
				.setAction("OK", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});
		snackbar.setActionTextColor(Color.BLACK);
		View sbView = snackbar.getView();
		TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.BLACK);
		sbView.setBackgroundColor(Color.parseColor("#ebebeb"));
		snackbar.show();
	}

	/* Hide Keyboard */
	public static void hideKeyboard(Activity activity) {

		// Nothing happens if no view in the activity has focus.
		View view = activity.getCurrentFocus();
		if (view != null) {

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

}
