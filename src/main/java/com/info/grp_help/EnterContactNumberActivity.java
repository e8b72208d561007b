/*
 * Collects the user's contact number and tracks location on the same screen. onCreate wires the
 * back and continue buttons, reads the "from" extra, calls TimerMethod, hides the help button and
 * calls GetLocation, which registers this activity for GPS updates and reads a last known fix.
 * When GPS is off, a dialog offers two paths: it either opens the location settings, whose return
 * reruns GetLocation, or falls back to a network fix stored as text in lat and longi. The continue
 * button checks the number, saves it under two preference keys and moves on to language selection,
 * and onDestroy removes the update registration.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;

public class EnterContactNumberActivity extends DashBoard implements LocationListener {

	EditText edtphoneNumber;
	Button btncontinue, btnBack;
	String phoneNumber;
	Location location;
	/**
	 * Set to true when the user declines to enable GPS and the network fix is used, and set back
	 * to false on each GPS update.
	 */
	boolean usingagps = false;
	Dialog progDailog;
	/**
	 * lat and longi hold coordinates as text; getLocationByNetwork sets them, to "0.0" each when
	 * no network fix exists.
	 */
	String lat, longi,city,country;
	String from;

	String SMSmobileno;

	LocationManager locationManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.registration);

		btnBack = (Button) findViewById(R.id.btnBack);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EnterContactNumberActivity.this.finish();
				
			}
		});
		
		Bundle b = getIntent().getExtras();

		from=b.getString("from");


		initialize();


		TimerMethod();



		Button btnhelpicon = (Button) findViewById(R.id.btnhelpicon);

		btnhelpicon.setVisibility(View.INVISIBLE);




		GetLocation();


	}



	public void initialize()
	{
		edtphoneNumber=findViewById(R.id.edtphoneNumber);

		btncontinue=findViewById(R.id.btncountinue);

		btncontinue.setOnClickListener(new OnButtonClick());




	}

	/**
	 * Registers for GPS updates every 2000 ms with no minimum distance and asks the user to enable
	 * GPS when it is off. It keeps the last GPS fix in location, falling back to the last network
	 * fix when no GPS fix exists. With neither location permission granted it returns before
	 * registering, so no updates arrive and location keeps its earlier value.
	 */
	private void GetLocation() {
         

            locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
			// Proceeds when either the fine or the coarse location permission is held.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    2000,
                    0, this);

            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!isGPSEnabled) {
                createGpsDisabledAlert();


            }
			// The last known fix can be null, and so can the network fallback.
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location==null)
			{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		
	}
	/**
	 * The dialog can't be cancelled, so the user must choose: "Enable GPS" opens the system
	 * location settings, and "No Thanks" reads the network fix into lat and longi and sets
	 * usingagps.
	 */
	private void createGpsDisabledAlert() {

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder
                .setMessage(
                        "GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    @SuppressWarnings("unused") final DialogInterface dialog,
                                    @SuppressWarnings("unused") final int id) {
                                showGpsOptions();
                                dialog.dismiss();
                            }
                        }
                );
        localBuilder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getLocationByNetwork();
                usingagps = true;
            }
        });
        localBuilder.create().show();
    }
	/**
	 * Reads only the last network fix, without registering for updates, and writes it as text; for
	 * example, a fix at 28.6, 77.2 gives lat "28.6" and longi "77.2". Without a location
	 * permission it returns and leaves lat and longi unchanged.
	 */
	public void getLocationByNetwork() {
		LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		Location location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			lat=latitude+"";
			longi=longitude+"";
			
		} else {
			
			lat="0.0";
			longi="0.0";
		}
	}

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 12345 is matched in onActivityResult to rerun GetLocation once the user
        // leaves the settings screen.
        startActivityForResult(gpsOptionsIntent, 12345);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// returning from the location settings screen
		if(requestCode==12345)
		{
			GetLocation();
		}
	}


	@Override
	protected void onDestroy() {
		// GetLocation registered this screen for GPS updates; a closed screen takes none.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each GPS update replaces the stored fix and clears usingagps, since a GPS fix is now in
		// hand.
		this.location = location;
		usingagps = false;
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
	public void onBackClick(View view) {
		finish();
	}

	/**
	 * Checks run in order: an empty trimmed number shows "Phone Number is Required", one shorter
	 * than 10 characters shows "Invalid Phone Number", and any other text passes, since only
	 * emptiness and length are checked. For example, " 98765 43210 " trims to 11 characters and
	 * passes.
	 */
	class OnButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btncountinue) {
				phoneNumber=edtphoneNumber.getText().toString().trim();
				if (!phoneNumber.equals("")) {
					if (phoneNumber.length() >= 10) {
						// The same number is written under both keys before the screen moves on.
						SharedPreference.setSharedPrefer(getApplicationContext(), "transporter_contact", phoneNumber);
						SharedPreference.setSharedPrefer(getApplicationContext(), "TRANSPORTER_CONTACT_SOS", phoneNumber);
						Intent in=new Intent(getApplicationContext(), SelectLanguageActivity.class);
						in.putExtra("from","start");

						startActivity(in);
						// The screen finishes after starting language selection with "from" set to
						// "start", so going back does not return here.
						finish();

					} else {
						CommanFunction.AboutBox("Invalid Phone Number",
								EnterContactNumberActivity.this);
					}

				} else {
					CommanFunction.AboutBox("Phone Number is Required",
							EnterContactNumberActivity.this);

				}

			}
		}
	}

}
