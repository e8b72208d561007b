/*
 * Lists the feedback push entries of one feedback complaint. The complaint object arrives
 * serialized in the intent extras under "feedbackPushDtoDto", and its feedback push list is handed
 * to a list adapter on a screen with a fixed title. The back button forwards to normal back
 * handling.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.adapter.ResponderSummeryFeedbackAdapter;
import com.info.dto.FeedbackReportDto;

import java.util.ArrayList;
import java.util.List;

public class ResponderSummaryFeedbackActivity extends AppCompatActivity {
    ListView listViewNews;
    Button btnBack;
    TextView txtpagetitle;
    FeedbackReportDto.GRPFeedbackComplaint dto;
    List<FeedbackReportDto.FeedbackPush> feedbackPushDtoDto = new ArrayList<>();
    ResponderSummeryFeedbackAdapter responderSummeryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcomplaint);
        Bundle bd = getIntent().getExtras();
        // The extras must be present and hold a GRPFeedbackComplaint under this key, since the
        // result is cast and then dereferenced straight away.
        dto = (FeedbackReportDto.GRPFeedbackComplaint) bd.getSerializable("feedbackPushDtoDto");
        Log.e("feedbackPushDtoDto", "" + dto);
        feedbackPushDtoDto = dto.getFeedbackPush();
        Log.e("feedbackPushDtoDto in activity", "" + feedbackPushDtoDto.toString());

        listViewNews = (ListView) findViewById(R.id.listViewNews);
        txtpagetitle = (TextView) findViewById(R.id.txttitle);
        // The leading space is part of the displayed title text.
        txtpagetitle.setText(" Responder Summary");
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        responderSummeryAdapter = new ResponderSummeryFeedbackAdapter(ResponderSummaryFeedbackActivity.this, feedbackPushDtoDto);
        listViewNews.setAdapter(responderSummeryAdapter);
        responderSummeryAdapter.notifyDataSetChanged();
    }
}
