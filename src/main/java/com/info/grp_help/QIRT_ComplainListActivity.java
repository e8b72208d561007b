/*
 * Fetches the signed-in user's complaints from a SOAP service and lists only those whose status is
 * "Action Initiated". The login DTO arrives as the "data" serializable extra, and its first login
 * entry supplies the email and state id. DataAsynTask passes these to CallApiForData off the UI
 * thread. Replies containing "True" go to parseResponse, which maps the JSON with Gson, filters it
 * and binds a QIRT_ComplainAdapter. A separate button opens
 * QIRT_ActionCompletedComplainListActivity with the same login data.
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

public class QIRT_ComplainListActivity extends AppCompatActivity {
    RecyclerView recycler_view_1;
    QIRT_ComplainAdapter adapter;
    /**
     * Holds the full list from the last parse; it is replaced by the parsed list, not merged into.
     */
    List<QIRT_ComplainListDto.GRPComplaint> complaintList = new ArrayList<>();
    List<QIRT_ComplainListDto.GRPComplaint> actionInitiatedComplaintList = new ArrayList<>();
    /**
     * An activity-level dialog, created once and reused by every task run, so later runs skip the
     * setup.
     */
    private ProgressDialog pd;
    QIRT_LoginDto qirt_loginData;
    Button btn_view_complain_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qirt_complain_list);

        // Precondition: the extra must be present and hold at least one login entry, otherwise
        // get(0) throws here in onCreate.
        qirt_loginData = (QIRT_LoginDto) getIntent().getSerializableExtra("data");
        Log.e("qirt_loginData...",""+qirt_loginData.getQIRTLogin().get(0).getEmail());
        Log.e("qirt_login STATE...",""+qirt_loginData.getQIRTLogin().get(0).getState_id());
        btn_view_complain_action= (Button) findViewById(R.id.btn_view_complain_action);
        btn_view_complain_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent success = new Intent(QIRT_ComplainListActivity.this, QIRT_ActionCompletedComplainListActivity.class);
                success.putExtra("data",qirt_loginData);
                startActivity(success);
            }
        });

        setToolbar();
        recycler_view_1 = (RecyclerView) findViewById(R.id.recycler_view_1);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycler_view_1.setLayoutManager(linearLayoutManager1);

        boolean check = CommonFunction.haveInternet(getApplicationContext());
        if (check) {
            // Email goes first and state id second.
            new DataAsynTask().execute("" + qirt_loginData.getQIRTLogin().get(0).getEmail(), "" + qirt_loginData.getQIRTLogin().get(0).getState_id());


        } else {

            // When offline nothing is fetched, so the list stays without an adapter until the
            // activity is recreated.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }

    }


    private void setToolbar() {
        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText(getResources().getString(R.string.qirt_complain));
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void parseResponse(String result) {

        try {
            Log.e("login result", "" + result);
            JSONObject jsonObj = new JSONObject(result);
            // A missing "Result" key throws JSONException, which the catch below only logs.
            String resultdata = jsonObj.getString("Result");
            // Only "True" (in any case) builds the list; the "False" and "No Record Found"
            // branches leave the screen unchanged.
            if (resultdata.equalsIgnoreCase("True")) {
            String  r=jsonObj.toString();
                Gson g=new Gson();
                // Gson maps the whole response object, so the complaint array must sit in the
                // field QIRT_ComplainListDto maps to getGRPComplaint.
                QIRT_ComplainListDto complaintListDto = g.fromJson(r, QIRT_ComplainListDto.class);

                complaintList=complaintListDto.getGRPComplaint();
                // The filtered list is only appended to, never cleared. It starts empty because
                // one fetch runs per onCreate. An entry with a null status is left out; a null
                // complaint list throws, and the catch leaves the screen with no adapter.
                for(int i=0;i<complaintList.size();i++)
                {
                    // The comparison ignores case, so "ACTION INITIATED" matches while "Action
                    // Completed" does not.
                    if("Action Initiated".equalsIgnoreCase(complaintList.get(i).getStatus()))
                    {
                        actionInitiatedComplaintList.add(complaintList.get(i));
                    }
                }
                // A fresh adapter is bound over the filtered list on each successful parse.
                adapter = new QIRT_ComplainAdapter(this, actionInitiatedComplaintList);
                recycler_view_1.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (resultdata.equalsIgnoreCase("False")) {

            } else if (resultdata.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The parameters come in as email then state id, but the properties are added as state_id then
     * EmailId. Failures return the same fallback text as the submit screen.
     */
    public String CallApiForData(String emailId, String stateId) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_NAME_GET_QIRT_Complaint);

        PropertyInfo _StateId = new PropertyInfo();
        _StateId.setName("state_id");
        _StateId.setValue(stateId);
        request.addProperty(_StateId);

        PropertyInfo _EmailId = new PropertyInfo();
        _EmailId.setName("EmailId");
        _EmailId.setValue(emailId);
        request.addProperty(_EmailId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_QIRT_Complaint, envelope);


            return ((SoapPrimitive) envelope.getResponse()).toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }


        // Contains neither "True" nor "False", so onPostExecute only closes the dialog and shows
        // no message.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    public class DataAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(QIRT_ComplainListActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String emailId = params[0];
            String stateId = params[1];

            Log.e("username......", emailId + "...");
            Log.e("password......", stateId + "..");

            return CallApiForData(emailId, stateId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);

            // "True" is tested before "False", so a reply containing both counts as success.
            // parseResponse then decides using the exact Result value.
            if (result.trim().contains("True")) {
                pd.dismiss();

                parseResponse(result);

            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                // A reply containing "False" closes the dialog and shows the no-record message
                // through CommanFunction.
                CommanFunction.AboutBox(getResources().getString(R.string.norecordfound), QIRT_ComplainListActivity.this);


            } else {
                pd.dismiss();
            }
        }

    }
}
