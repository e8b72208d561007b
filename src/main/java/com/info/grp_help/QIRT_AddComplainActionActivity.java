/*
 * Collects a free-text action note for one complaint and submits it to a SOAP web service.
 * onCreate reads the complaint's GRPId from the launching intent and pre-fills the name, email and
 * contact fields from shared preferences. The submit button runs checkValidation and then
 * methodCallForCallingApi, which checks connectivity and starts AddFeedbackAsynTask. The task
 * calls CallApiForData on a background thread and, back on the UI thread, shows a confirmation
 * only when the reply text contains "True".
 */
package com.info.grp_help;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.comman.SharedPreference;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QIRT_AddComplainActionActivity extends AppCompatActivity {
    EditText edtname, edt_contactNo,edt_des, edt_email;
    Button btnBack;
    Button btnsubmit;
    TextView txttitle;
    /**
     * Holds the latest validation failure text; checkValidation sets it and the submit handler
     * shows it when validation fails.
     */
    String msg = "";
    /**
     * Taken from the "GRPId" intent extra (null if the extra is absent) and sent unchanged as the
     * request's GRPId property.
     */
    String GRPId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcomplain_action);
        // Keeps the soft keyboard hidden when the screen opens, even though a text field is
        // present.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setToolbar();
        GRPId = getIntent().getStringExtra("GRPId");
        edtname = (EditText) findViewById(R.id.edtname);
        edt_contactNo = (EditText) findViewById(R.id.edt_contactNo);
        edt_des = (EditText) findViewById(R.id.edt_des);
        edt_email = (EditText) findViewById(R.id.edt_email);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        // These prefilled values are display only: methodCallForCallingApi reads the same
        // preference keys again, so only the description field's text reaches the request.
        edtname.setText(SharedPreference.getSharedPrefer(this, "QIRT_NAME"));
        edt_email.setText(SharedPreference.getSharedPrefer(this, "QIRT_username"));
        edt_contactNo.setText(SharedPreference.getSharedPrefer(this, "QIRT_contactNo"));

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before any network check, so an empty description never starts
                // the task.
                if (checkValidation()) {
                    methodCallForCallingApi();
                } else
                    CommonFunction.AboutBox(msg, QIRT_AddComplainActionActivity.this);
            }
        });


    }


    private void setToolbar() {
        // Sets the title from a string resource; the back button routes through onBackPressed.
        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText(getResources().getString(R.string.add_action_complain));
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Only the description is required, and the test is exact emptiness: "" fails, while "  "
     * (spaces only) passes.
     */
    public boolean checkValidation() {
        if (edt_des.getText().toString().equalsIgnoreCase("")) {
            msg = "Please Enter Description.";
            return false;
        }
        return true;
    }

    private void methodCallForCallingApi() {
        String SendByName = SharedPreference.getSharedPrefer(this, "QIRT_NAME");
         String Description= edt_des.getText().toString();
         String UserName= SharedPreference.getSharedPrefer(this, "QIRT_username");
        String ContactNo= SharedPreference.getSharedPrefer(this, "QIRT_contactNo");

        boolean net = CommonFunction.haveInternet(getApplicationContext());
        if (net) {
            // The argument order must match the indexes read in doInBackground: 0 sender name, 1
            // recipient name (sent empty), 2 description, 3 type "Comment", 4 GRPId, 5 user name.
            new AddFeedbackAsynTask().execute(SendByName, "", Description, "Comment",GRPId, UserName);
        } else {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one request carrying six named properties and returns the response's string form. On
     * IOException or XmlPullParserException it logs and returns the fixed fallback text below.
     */
    public String CallApiForData(String SendByName, String SendToName,String Description,String DescriptionType,String GRPId,String UserName) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_NAME_AddComplaintReportSummary);

        PropertyInfo _SendByName = new PropertyInfo();
        _SendByName.setName("SendByName");
        _SendByName.setValue(SendByName);
        request.addProperty(_SendByName);

        PropertyInfo _SendToName = new PropertyInfo();
        _SendToName.setName("SendToName");
        _SendToName.setValue(SendToName);
        request.addProperty(_SendToName);

        PropertyInfo _Description = new PropertyInfo();
        _Description.setName("Description");
        _Description.setValue(Description);
        request.addProperty(_Description);

        PropertyInfo _DescriptionType = new PropertyInfo();
        _DescriptionType.setName("DescriptionType");
        _DescriptionType.setValue(DescriptionType);
        request.addProperty(_DescriptionType);

        PropertyInfo _GRPId = new PropertyInfo();
        _GRPId.setName("GRPId");
        _GRPId.setValue(GRPId);
        request.addProperty(_GRPId);

        PropertyInfo _UserName = new PropertyInfo();
        _UserName.setName("UserName");
        _UserName.setValue(UserName);
        request.addProperty(_UserName);

        Log.e("Request", request+"..");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets the ksoap2 envelope to serialize in the style .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_AddComplaintReportSummary, envelope);


            return ((SoapPrimitive) envelope.getResponse()).toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }


        // The fallback contains no "True", so onPostExecute takes the failure branch and only
        // closes the dialog, with no message shown.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * A new instance is created for each submit, so its progress dialog belongs to that one call.
     */
    public class AddFeedbackAsynTask extends AsyncTask<String, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            if (pd == null) {
                pd = new ProgressDialog(QIRT_AddComplainActionActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                // Non-cancelable, so the user cannot dismiss the dialog while the request is still
                // in flight.
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String SendByName = params[0];
            String SendToName = params[1];
            String Description = params[2];
            String DescriptionType = params[3];
            String GRPId = params[4];
            String UserName = params[5];

            return CallApiForData(SendByName, SendToName,Description,DescriptionType,GRPId,UserName);
        }

        @Override
        protected void onPostExecute(String result) {

            Log.e("result", result);
            // This is a case-sensitive substring test: any reply containing "True" counts as
            // success. "False" or the fallback text just closes the dialog silently.
            if (result.toString().trim().contains("True")) {
                pd.dismiss();

                CommonFunction.AlertBoxWithFinishActivity
                        ( "Your complain action has been submitted.", QIRT_AddComplainActionActivity.this);


            } else {
                pd.dismiss();
            }

        }

    }
    /**
     * Has the View-parameter signature used by layout onClick attributes; it finishes the activity
     * directly instead of going through onBackPressed.
     */
    public void btnBackClick(View view) {
        finish();
    }
}
