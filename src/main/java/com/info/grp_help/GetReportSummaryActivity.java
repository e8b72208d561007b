/*
 * Shows this device's complaint reports in a list, preferring a fresh server copy and falling back
 * to a locally cached one. onCreate resets the "grp_id" preference. If the device is online,
 * READ_PHONE_STATE is granted and a device ID can be read, it runs GetComplaintListAsyncTask;
 * being offline, lacking the permission or getDeviceId throwing all render the cache instead. The
 * task sends the ID in a SOAP call, screens the JSON reply and hands it to
 * parseComplaintListResponse. On a "True" result that method replaces the cached report and
 * redisplays through setDataThroughDAtabase, so online and offline results share one rendering
 * path.
 */
package com.info.grp_help;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.commonFunction.UrlUtil;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.GetComplaintDtoNew;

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

public class GetReportSummaryActivity extends DashBoard {
    /**
     * Rows for the list adapter; each cache read assigns a fresh list parsed by Gson, and each
     * server parse first clears whatever list is held here.
     */
    List<GetComplaintDtoNew.GRPComplaint> getcomplaintDtoList = new ArrayList<>();
    /**
     * Stays empty unless getDeviceId succeeds; it is the only value sent to the server.
     */
    String imei = "";
    Context context;
    TextView txtpagetitle;
    ListView listViewNews;
    Button btnBack;
    MygetComplaintAdapter mygetComplaintAdapter;
    MyDbHandeler myDbHandeler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcomplaint);
        context = this;
        // The package version code is passed to MyDbHandeler as its database version; it stays 0
        // if the lookup fails.
        int version = 0;
        try {
            version = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myDbHandeler = new MyDbHandeler(context, null, null, version);
        listViewNews = findViewById(R.id.listViewNews);
        txtpagetitle = findViewById(R.id.txttitle);
        txtpagetitle.setText(getResources().getString(R.string.your_report_new));
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs on every creation, before the online check, so "grp_id" is "0" whichever path
        // follows.
        SharedPreference.setSharedPrefer(GetReportSummaryActivity.this, "grp_id", "0");
        if (haveInternet(getApplicationContext())) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the permission is requested, and the cached copy is shown
            // instead of the network fetch.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // onCreate still returns below, so even if the user grants the permission, this
                // instance shows only the cached copy.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                setDataThroughDAtabase();
                return;
            }
            // getDeviceId can throw, as on newer platforms. If it does, the cached copy is shown
            // and no request is sent.
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                setDataThroughDAtabase();
                return;
            }
            Log.e("imei No. is", "imei No. is " + imei);
            GetComplaintListAsyncTask getComplaintListAsyncTask = new GetComplaintListAsyncTask();
            // The device ID arrives in doInBackground as strings[0].
            getComplaintListAsyncTask.execute(new String[]{imei});
        } else {
            setDataThroughDAtabase();
        }
    }

    /**
     * Reads the cached JSON, parses it with Gson into GetComplaintDtoNew and lists its
     * GRPComplaint entries; an empty list shows a "No record found" dialog. If nothing usable is
     * cached, such as a null string (Gson returns null for null input) or a null GRPComplaint
     * list, the dereference throws and the catch shows the "Please connect to internet" toast.
     */
    private void setDataThroughDAtabase() {
        try {
            String reportDataString = myDbHandeler.getReportData();
            Gson gson = new Gson();
            GetComplaintDtoNew getComplaintDto = gson.fromJson(reportDataString, GetComplaintDtoNew.class);
            getcomplaintDtoList = getComplaintDto.getGRPComplaint();
            if (getcomplaintDtoList.size() > 0) {
                mygetComplaintAdapter = new MygetComplaintAdapter(this, getcomplaintDtoList);
                listViewNews.setAdapter(mygetComplaintAdapter);
                mygetComplaintAdapter.notifyDataSetChanged();
            } else {
                CommanFunction.AboutBox("No record found", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the screen with finish(), whereas the btnBack listener set in onCreate goes through
     * onBackPressed().
     */
    public void btnBackClick(View view) {
        finish();
    }

    /**
     * Takes the device ID and yields the raw reply string, or a fallback JSON after a transport or
     * parse error.
     */
    public class GetComplaintListAsyncTask extends AsyncTask<String, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so it blocks the screen until onPostExecute dismisses
            // it.
            if (pd == null) {
                pd = new ProgressDialog(GetReportSummaryActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String imeiNo = strings[0];
            return CallApiForGetComplaintServer(imeiNo);
        }

        @Override
        protected void onPostExecute(String received) {
            super.onPostExecute(received);
            Log.e("result get complaint", received);
            pd.dismiss();
            // Only the Result is matched, so a report text holding "fail" is listed. The match is
            // case-sensitive: {"Result":"Fail"} reaches the parser, which handles "Fail" itself.
            if (!received.toString().trim().contains("\"Result\":\"fail")) {
                pd.dismiss();
                parseComplaintListResponse(received);
            } else {
                CommanFunction.AboutBox("No record found", GetReportSummaryActivity.this);
            }
        }

        /**
         * Builds a SOAP 1.1 request with one "ImeiNo" property, posts it to UrlUtil.URL and
         * returns the response as text. An IOException or XmlPullParserException yields the
         * fallback {"Result":"No Record Found"}, which passes the "fail" screen in onPostExecute
         * and makes the parser show "No record found". A reply that is not a SoapPrimitive makes
         * the cast throw ClassCastException, which is not caught here.
         */
        public String CallApiForGetComplaintServer(String imeiNo) {
            String SOAP_ACTION = UrlUtil.SOAP_ACTION_GET_GRPCOMPLAINT;
            String METHOD_NAME = UrlUtil.METHOD_NAME_GET_GRPCOMPLAINT;

            SoapObject request = new SoapObject(UrlUtil.NAMESPACE, METHOD_NAME);
            PropertyInfo imeiNoProperty = new PropertyInfo();

            imeiNoProperty.setName("ImeiNo");// Define the variable name in the web service method
            imeiNoProperty.setValue(imeiNo);
            request.addProperty(imeiNoProperty);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Marks the envelope for a .NET-style service, which affects how the parameters are
            // namespaced in the body.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    UrlUtil.URL);

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive sa = (SoapPrimitive) envelope
                        .getResponse();
                String result = sa.toString();
                Log.e("Respons", result + "");
                Log.e("test>> ", "test");
                return result;
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
            return "{\"Result\":\"No Record Found\"}";
        }

        /**
         * Clears the shared list, reads "Result" and branches case-insensitively. "True" caches
         * the reply and redisplays it, "Fail" shows a toast, and "False", "No Record Found" or any
         * other value shows the "No record found" dialog. A missing "Result" or other JSON error
         * is caught and only printed, so the user sees nothing.
         */
        public void parseComplaintListResponse(String response) {
            try {
                getcomplaintDtoList.clear();
                JSONObject jObject = new JSONObject(response);
                String Resultstring = jObject.getString("Result");

                if (Resultstring.equalsIgnoreCase("True")) {
                    // Ensures the complaint array is present before caching the response
                    jObject.getJSONArray("GRPComplaint");
                    String reportString = jObject.toString();
                    // Clearing get_report before inserting replaces the stored copy instead of
                    // adding another; if getJSONArray above threw, neither step runs and the old
                    // cache survives.
                    myDbHandeler.deleteAllTableData("get_report");
                    myDbHandeler.addReportData(reportString);
                    setDataThroughDAtabase();
                } else if (Resultstring.equalsIgnoreCase("False")) {
                    CommanFunction.AboutBox("No record found", GetReportSummaryActivity.this);
                } else if (Resultstring.equalsIgnoreCase("Fail")) {
                    Toast.makeText(GetReportSummaryActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                } else if (Resultstring.equalsIgnoreCase("No Record Found")) {
                    CommanFunction.AboutBox("No record found", GetReportSummaryActivity.this);
                } else {
                    CommanFunction.AboutBox("No record found", GetReportSummaryActivity.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
