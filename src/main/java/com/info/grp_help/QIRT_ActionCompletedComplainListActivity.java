/*
 * Lists the user's complaints whose status is "Action Completed". The login DTO arrives as the
 * "data" extra. The email and state id of its first QIRTLogin entry go through DataAsynTask to
 * CallApiForData, which makes a SOAP call off the main thread. onPostExecute sorts the raw
 * response by substring. Text containing "True" goes to parseResponse, which checks the JSON
 * "Result" field, maps the JSON with Gson, filters by status and sets a QIRT_ComplainAdapter on
 * the RecyclerView. Text containing "False" shows a no-record box; any other text only closes the
 * progress dialog. Without internet no request is made and a toast is shown.
 */
package com.info.grp_help;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.info.adapter.QIRT_ComplainAdapter;
import com.info.comman.CommanFunction;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;
import com.info.dto.QIRT_ComplainListDto;
import com.info.dto.QIRT_LoginDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QIRT_ActionCompletedComplainListActivity extends AppCompatActivity {

    QIRT_ComplainAdapter adapter;
    private ProgressDialog pd;
    QIRT_LoginDto qirt_loginData;
    RecyclerView recycler_view_1;
    List<QIRT_ComplainListDto.GRPComplaint> complaintList = new ArrayList<>();
    /**
     * parseResponse appends to this list and never clears it, while complaintList is replaced on
     * every parse.
     */
    List<QIRT_ComplainListDto.GRPComplaint> actionCompletedComplaintList = new ArrayList<>();
    Button btn_view_complain_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_complets_qirt_complain_list);

        Intent intent = getIntent();
        qirt_loginData = (QIRT_LoginDto) intent.getSerializableExtra("data");

        // At least one QIRTLogin entry is required, since get(0) throws on an empty list.
        Log.e("qirt_loginData...", "" + qirt_loginData.getQIRTLogin().get(0).getEmail());
        Log.e("qirt_login STATE...", "" + qirt_loginData.getQIRTLogin().get(0).getState_id());

        setToolbar();

        recycler_view_1 = (RecyclerView) findViewById(R.id.recycler_view_1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_1.setLayoutManager(linearLayoutManager);

        if (CommonFunction.haveInternet(getApplicationContext())) {
            // Arguments go as email, then state id. CallApiForData sends them as EmailId and
            // state_id.
            new DataAsynTask().execute(qirt_loginData.getQIRTLogin().get(0).getEmail() + "", qirt_loginData.getQIRTLogin().get(0).getState_id() + "");
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }
    }


    private void setToolbar() {
        TextView txtpagetitle = (TextView) findViewById(R.id.txttitle);
        txtpagetitle.setText(getResources().getString(R.string.action_completed_qirt_complain));

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    onBackPressed();
            }
        });


    }

    public void parseResponse(String result) {
        try {
            Log.e("login result", "" + result);

            JSONObject mainJsonObject = new JSONObject(result);

            // getString throws if "Result" is missing. The catch below logs it and the list stays
            // unchanged.
            String res = mainJsonObject.getString("Result");

            if (res.equalsIgnoreCase("True")) {

                // The object is turned back into text so Gson can map the whole response onto
                // QIRT_ComplainListDto.
                String jsonResult = mainJsonObject.toString();
                Gson gson = new Gson();
                QIRT_ComplainListDto complainsDto = gson
                        .fromJson(jsonResult, QIRT_ComplainListDto.class);

                complaintList = complainsDto.getGRPComplaint();

                // Keep only the complaints whose action is completed
                for (int i=0; i < complaintList.size();i++) {
                    // The status match ignores case. A complaint with any other status is left out
                    // of the adapter.
                    if(complaintList.get(i).getStatus().equalsIgnoreCase("Action Completed")){
                        actionCompletedComplaintList.add(complaintList.get(i));
                    }
                }
                // A new adapter is built on every successful parse, over the accumulated completed
                // list.
                adapter = new QIRT_ComplainAdapter(QIRT_ActionCompletedComplainListActivity.this, actionCompletedComplaintList);
                recycler_view_1.setAdapter(adapter);

                adapter.notifyDataSetChanged();

            } else if (res.equalsIgnoreCase("False")) {

            } else if (res.equalsIgnoreCase("No Record Found")) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class DataAsynTask extends
            AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused if the task runs again.
            if (pd == null) {
                pd = new ProgressDialog(QIRT_ActionCompletedComplainListActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... args) {

            String emailId = args[0];
            String stateId = args[1];

            Log.e("username......", "" + emailId + "...");
            Log.e("password......", "" + stateId + "..");
            // Making web request for the complaint list
            return CallApiForData(emailId, stateId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);
            // This is a substring test on the raw text, so "True" anywhere, even in a description,
            // leads to parseResponse, which then checks Result exactly. "True" is tested first, so
            // a response containing both words is parsed.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox(getResources().getString(R.string.norecordfound),
                        QIRT_ActionCompletedComplainListActivity.this);
            } else {
                pd.dismiss();
            }
        }
    }
    public String CallApiForData(String emailId, String stateId) {

        // Namespace, method, endpoint and SOAP action all come from UrlUtil. The parameters are
        // sent as state_id first, then EmailId.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE1,
                UrlUtil.METHOD_NAME_GET_QIRT_Complaint);

        PropertyInfo stateIdPI = new PropertyInfo();
        stateIdPI.setName("state_id");
        stateIdPI.setValue(stateId);
        request.addProperty(stateIdPI);

        PropertyInfo emailIdPI = new PropertyInfo();
        emailIdPI.setName("EmailId");
        emailIdPI.setValue(emailId);
        request.addProperty(emailIdPI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet = true makes ksoap2 encode the request in the form ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_QIRT_Complaint,
                    envelope);
            // The cast expects the service to return a single text value, which is the JSON parsed
            // later.
            SoapPrimitive responseObject = (SoapPrimitive) envelope.getResponse();

            return responseObject.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // After an IOException or XmlPullParserException this fallback is returned. It contains
        // neither "True" nor "False", so onPostExecute only closes the dialog.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

}
