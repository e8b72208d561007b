/*
 * Shows one of three complaint lists on a single list screen, chosen by the "title" intent extra.
 * Responder summary and status action rows arrive serialized in the intent, while feedback rows
 * are parsed from JSON held in the local database and filtered by the group id saved in shared
 * preferences. Each branch builds its own adapter over its list and attaches it to the same
 * ListView. The back button forwards to normal back handling.
 */
package com.info.grp_help;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.info.adapter.ResponderSummeryAdapter;
import com.info.adapter.StatusActionAdapter;
import com.info.adapter.ViewFeedbackAdapter;
import com.info.comman.SharedPreference;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.GetComplaintDto;
import com.info.dto.GetComplaintDtoNew;

import java.util.ArrayList;
import java.util.List;

public class ResponderSummaryActivity extends DashBoard {
    ResponderSummeryAdapter responderSummeryAdapter;
    ViewFeedbackAdapter viewFeedbackAdapter;
    StatusActionAdapter statusActionAdapter;
    Context context;
    ListView listViewNews;
    Button btnBack;
    String title;
    String grpId;
    TextView txtpagetitle;
    MyDbHandeler myDbHandeler;
    List<GetComplaintDtoNew.ComplaintPush> complaintPushDto = new ArrayList<>();
    List<GetComplaintDtoNew.ComplaintFeedback> complaintFeedbackDto = new ArrayList<>();
    List<GetComplaintDtoNew.ComplaintAction> complaintActionDto = new ArrayList<>();
    List<GetComplaintDtoNew.GRPComplaint> getcomplaintDtoArrayList = new ArrayList<>();
    ArrayList<GetComplaintDto> getcomplaintDtoListFeedback = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcomplaint);
        context = this;
        // versionCode stays 0 if the package lookup fails, and that 0 is then what the database
        // handler receives.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The app's version code is passed as the last constructor argument of the database
        // handler.
        myDbHandeler = new MyDbHandeler(context, null, null, versionCode);


        // The title picks the branch below; matching ignores case, so "status action" also
        // matches, and a title matching none of the three leaves the list without an adapter.
        title = getIntent().getStringExtra("title");

        grpId = SharedPreference.getSharedPrefer(ResponderSummaryActivity.this, "grp_id");
        Log.e("grpId in responderActivity", grpId);
        listViewNews = (ListView) findViewById(R.id.listViewNews);
        txtpagetitle = (TextView) findViewById(R.id.txttitle);
        txtpagetitle.setText(title);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Responder summary rows are read straight from the serialized intent extra, with no
        // database access.
        if (title.equalsIgnoreCase("Responder Summary")) {
            complaintPushDto = (ArrayList) getIntent().getSerializableExtra("complaintPushDto");

            Log.e("complaintPushDto in activity", "" + complaintPushDto.toString());
            responderSummeryAdapter = new ResponderSummeryAdapter(ResponderSummaryActivity.this,
                    complaintPushDto);
            listViewNews.setAdapter(responderSummeryAdapter);
            responderSummeryAdapter.notifyDataSetChanged();

        } else if (title.equalsIgnoreCase("Status Action")) {
            // Action rows are read under the same "complaintPushDto" key as the summary branch, so
            // the caller must store action rows under that key too.
            complaintActionDto = (ArrayList) getIntent().getSerializableExtra("complaintPushDto");

            Log.e("complaint StatusActionDto in activity", "" + complaintPushDto.toString());
            statusActionAdapter = new StatusActionAdapter(ResponderSummaryActivity.this, complaintActionDto);
            listViewNews.setAdapter(statusActionAdapter);
            statusActionAdapter.notifyDataSetChanged();

        } else if (title.equalsIgnoreCase("View Feedback")) {
            // getReportData supplies JSON text that Gson maps onto GetComplaintDtoNew; its GRP
            // complaint list is then scanned for entries whose group id equals the stored grp_id.
            GetComplaintDtoNew getcomplaintDto = new Gson().fromJson(myDbHandeler.getReportData(), GetComplaintDtoNew.class);
            getcomplaintDtoArrayList = getcomplaintDto.getGRPComplaint();
            // The loop never breaks, so if several entries share the group id, the feedback list
            // of the last match is kept.
            for (int i = 0; i < getcomplaintDtoArrayList.size(); i++) {
                if (getcomplaintDtoArrayList.get(i).getGRPId().equals(grpId)) {
                    complaintFeedbackDto = getcomplaintDtoArrayList.get(i).getComplaintFeedback();
                }
            }

            // When no entry matches, complaintFeedbackDto is still the empty list from its field
            // initializer, so the toast is shown instead of an adapter.
            if (complaintFeedbackDto.size() > 0) {
                viewFeedbackAdapter = new ViewFeedbackAdapter(ResponderSummaryActivity.this, complaintFeedbackDto);
                listViewNews.setAdapter(viewFeedbackAdapter);
                viewFeedbackAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(ResponderSummaryActivity.this, "No feedback found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
