/*
 * Shows a notification's title and message, taken from the launching intent's
 * "notificatioin_title" and "notificatioin_message" extras, under a fixed "Notification" heading,
 * with a back button that does the same as the system back key.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationDetailsActivity extends AppCompatActivity {

    TextView txtpagetitle,txtTitle,txtMsg;
    Button btnBack;
    String Title,Message,PushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before the findViewById calls below, and it must define all four
        // ids, because each view found is used at once.
        setContentView(R.layout.activity_notification);

        txtpagetitle = (TextView) findViewById(R.id.txttitle);
        txtpagetitle.setText("Notification");
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtMsg = (TextView) findViewById(R.id.txtMsg);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        Title = getIntent().getStringExtra("notificatioin_title");
        PushType = getIntent().getStringExtra("notificatioin_type");
        Message = getIntent().getStringExtra("notificatioin_message");

        // If an extra is absent, getStringExtra gives null and the TextView simply shows nothing.
        txtTitle.setText(Title);
        txtMsg.setText(Message);


    }




}
