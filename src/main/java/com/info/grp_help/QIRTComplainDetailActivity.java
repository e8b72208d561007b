/*
 * Shows one complaint, received as a serialized QIRT_ComplainListDto.GRPComplaint in the "data"
 * extra. It shows header fields, reporter details, the complaint's push entries through
 * QIRTComplainPushAdapter, and a map marker at its coordinates. onCreate copies values into fields
 * and fills the list. Then setToolbar and initializeView bind the views, and last the map loads
 * asynchronously, so onMapReady reads the Latitude and Longtitude parsed earlier. One button opens
 * the action view with the whole complaint; the other opens the add-action screen with only its
 * GRPId, and it is hidden once the status is "Action Completed".
 */
package com.info.grp_help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.info.adapter.QIRTComplainPushAdapter;
import com.info.commonFunction.CommonFunction;
import com.info.dto.QIRT_ComplainListDto;

public class QIRTComplainDetailActivity extends AppCompatActivity implements
        OnMapReadyCallback , View.OnClickListener {

    TextView txtcomplaintnumber, txtdate, txttime, txtstatus, txtdescription, txtpagetitle;
    TextView textView_name, textView_email, textView_crimetype, textView_coach_code, textView_no;
    Button btnBack, btn_view_complain_action, btn_complain_action;
    ListView listViewAction;
    String ComplaintId, Description, SendTime, status;
    double Latitude, Longtitude;
    QIRT_ComplainListDto.GRPComplaint complainData;
    QIRTComplainPushAdapter adapter;
    private GoogleMap mMap;

    Button btnviewfeedback, btnsendalert, btnstatusaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qirtcomplain_detail);

        Intent intent = getIntent();
        // The "data" extra is required: the log line below already reads its push list.
        complainData = (QIRT_ComplainListDto.GRPComplaint) intent.getSerializableExtra("data");
        Log.e("complainData...", "" + complainData.getComplaintPush().size());
        // ComplaintId holds the train number, and that is what the complaint-number view shows.
        ComplaintId = complainData.getTrainNumber();
        Description = complainData.getDescription();
        SendTime = complainData.getSendTime();
        // Both coordinates arrive as strings. A null or non-numeric value throws here, and nothing
        // catches it.
        Latitude = Double.parseDouble(complainData.getLatitude());
        Longtitude = Double.parseDouble(complainData.getLongtitude());
        status = complainData.getStatus();
        listViewAction = (ListView) findViewById(R.id.listViewAction);
        // The adapter gets the complaint's push list directly, and onClick sends that same
        // complaint object on to the action view.
        adapter = new QIRTComplainPushAdapter(QIRTComplainDetailActivity.this, complainData.getComplaintPush());
        listViewAction.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // setToolbar binds views into local variables of the same names, so the txtpagetitle and
        // btnBack fields are never assigned.
        setToolbar();
        initializeView();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is set up later: onMapReady is called back once the fragment's map is ready.
        mapFragment.getMapAsync(this);

    }


    private void setToolbar() {
        TextView txtpagetitle = (TextView) findViewById(R.id.txttitle);
        txtpagetitle.setText(getResources().getString(R.string.qirt_complain_detail));

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void initializeView() {
        txtcomplaintnumber = (TextView) findViewById(R.id.txtcomplaintnumber);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txttime = (TextView) findViewById(R.id.txttime);
        txtstatus = (TextView) findViewById(R.id.txtstatus);
        txtdescription = (TextView) findViewById(R.id.txtdescription);

        btn_view_complain_action = (Button) findViewById(R.id.btn_view_complain_action);
        btn_view_complain_action.setOnClickListener(this);

        btn_complain_action = (Button)findViewById(R.id.btn_complain_action);

        // The comparison ignores case and uses the same status text that the completed-list screen
        // filters on. INVISIBLE keeps the button's space in the layout.
        if(complainData.getStatus().equalsIgnoreCase("Action Completed")) {
            btn_complain_action.setVisibility(View.INVISIBLE);
        } else {
            btn_complain_action.setVisibility(View.VISIBLE);
        }

        btn_complain_action.setOnClickListener(this);


        txtcomplaintnumber.setText(ComplaintId);

        try {
            // Send time is expected as "date time AM/PM"
            String arr[] = SendTime.split(" ");
            String date = arr[0];
            String time = arr[1];
            String type = arr[2];
            String revere = CommonFunction.getConvertDate(date);
            txtdate.setText(revere);
        }catch(Exception e) {
            e.printStackTrace();
        }
        // txttime shows the train name, not a time.
        txttime.setText(complainData.getTrainName());
        txtstatus.setText(status);
        txtdescription.setText(Description);


        textView_name = (TextView)findViewById(R.id.textView_name);
        textView_email = (TextView)findViewById(R.id.textView_email);
        textView_crimetype = (TextView)findViewById(R.id.textView_crimetype);
        textView_coach_code =(TextView)findViewById(R.id.textView_coach_code);
        textView_no = (TextView)findViewById(R.id.textView_no);

        textView_name.setText(complainData.getName());
        textView_email.setText(complainData.getEmailId());
        textView_crimetype.setText(complainData.getCrimeType());
        // The concatenation joins code and number with " - ", so B2 and 4 give "B2 - 4". A null
        // part shows as "null".
        textView_coach_code.setText(""+complainData.getCoachCode() + " - "+complainData.getCoachNumber());
        textView_no.setText(""+complainData.getBerthNumber());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng complaintLocation = new LatLng(Latitude, Longtitude);
        mMap.addMarker(new MarkerOptions().position(complaintLocation));

        // Move the camera to the location of the marker
        mMap.moveCamera(CameraUpdateFactory.newLatLng(complaintLocation));

        // For showing a move to my location button
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission, the marker still shows but the my-location layer
            // stays off. This screen does not ask for the permission.
            return;
        }
        mMap.setMyLocationEnabled(true);

    }

    @Override
    public void onClick(View v) {
        // Doing various thing depends on different button click
        if(v.getId() == R.id.btn_view_complain_action) {
            Intent intentComplainViewAction = new Intent(getApplicationContext(), QIRT_Complain_ViewActionActivity.class);
            // The whole complaint goes on under "data", the same key this screen reads.
            intentComplainViewAction.putExtra("data",complainData);
            startActivity(intentComplainViewAction);
        }

        if (v.getId() == R.id.btn_complain_action) {
            Intent intentAddAction = new Intent(getApplicationContext(), QIRT_AddComplainActionActivity.class);
            // The add-action screen receives only the complaint's GRPId.
            intentAddAction.putExtra("GRPId", complainData.getGRPId());
            startActivity(intentAddAction);
        }
    }
}
