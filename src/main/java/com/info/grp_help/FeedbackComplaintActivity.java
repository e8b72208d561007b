/*
 * Lists the user's feedback reports, fetched from a SOAP service by device id and cached as JSON
 * in the local database. onCreate sets up the database handler and the list view. It then fetches
 * through GetFeedbackListAsyncTask when a device id was read and the network is up, and otherwise
 * falls back to setDataThroughDatabase. On a "True" result, parseFeedbackResponse replaces the
 * cached JSON and reloads from it, so the list is only ever filled from the database copy. Other
 * results produce only a toast and leave the list unchanged.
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
import com.info.adapter.FeedbackComplainAdapter;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.FeedbackComplaint;
import com.info.dto.FeedbackPushDto;
import com.info.dto.FeedbackReportDto;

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

public class FeedbackComplaintActivity extends DashBoard{

    Context context;

    ListView listViewNews;
    TextView txtpagetitle;
    Button btnBack;

    public ArrayList<FeedbackComplaint> feedbackComplaintDtoArrayList = new ArrayList<>();
    public ArrayList<FeedbackPushDto> feedbackDetailsArrayList = new ArrayList<FeedbackPushDto>();
    ArrayList<FeedbackComplaint> feedbackComplainList = new ArrayList<>();
    String imei;
    FeedbackComplainAdapter feedbackComplaintAdapter;
    MyDbHandeler myDbHandler;

    /**
     * Rows from the cached JSON; this list is replaced on each load from the database and handed
     * to the adapter.
     */
    List<FeedbackReportDto.GRPFeedbackComplaint> yourFeedbackReportList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcomplaint);
        context = FeedbackComplaintActivity.this;
        // The app's version code is passed to MyDbHandeler; it falls back to 0 if the package info
        // lookup fails.
        int versionNumber;
        try {
            versionNumber = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionNumber = 0;
        }
        myDbHandler = new MyDbHandeler(context, null, null, versionNumber);

        listViewNews = (ListView) findViewById(R.id.listViewNews);
        txtpagetitle = (TextView) findViewById(R.id.txttitle);
        txtpagetitle.setText("Your Feedback Reports");

        btnBack = (Button) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the permission is requested, the cache is shown and nothing is
        // fetched.
        if( ActivityCompat.checkSelfPermission(FeedbackComplaintActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FeedbackComplaintActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            setDataThroughDatabase();
            return;
        }
        // If getDeviceId throws, as on newer platforms, the cache is shown and nothing is fetched.
        try {
            imei= telephonyManager.getDeviceId();
        } catch (Exception exception) {
            exception.printStackTrace();
            setDataThroughDatabase();
            return;
        }
        // With no connection, the cached list is shown instead of calling the service.
        if( CommonFunction.haveInternet(FeedbackComplaintActivity.this)) {
            Log.e("imei No. is>>>>", "imei No. is " + imei);
            new GetFeedbackListAsyncTask().execute(imei);
        } else{
            setDataThroughDatabase();
        }
    }

    /**
     * Reads the cached JSON string, maps it with Gson onto FeedbackReportDto and shows its
     * GRPFeedbackComplaint list, or a "No Feedback Found" toast when that list is empty. Any
     * failure, such as a null or malformed cached string or a missing list, lands in the catch,
     * shows "Please connect to internet" and leaves the list as it was.
     */
    private void setDataThroughDatabase() {
        String fetchedWdContent;
        Gson gson = null;
        try {
            fetchedWdContent = myDbHandler.getWDContentPageData();
            gson = new Gson();
            yourFeedbackReportList = gson.fromJson(fetchedWdContent, FeedbackReportDto.class).getGRPFeedbackComplaint();
            Log.e("yourFeedbackReportList",yourFeedbackReportList.size()+"");
            if(yourFeedbackReportList.size()>0){
                feedbackComplaintAdapter=new FeedbackComplainAdapter(FeedbackComplaintActivity.this, yourFeedbackReportList);
                listViewNews.setAdapter(feedbackComplaintAdapter);
                feedbackComplaintAdapter.notifyDataSetChanged();
            }else{
                Toast.makeText(FeedbackComplaintActivity.this, "No Feedback Found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(FeedbackComplaintActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    public void btnBackClick(View view) {
        finish();
    }

    /**
     * Runs the service call with the device id as its only parameter and shows a progress dialog
     * that can't be cancelled meanwhile; the result string is never null, so onPostExecute can
     * test it directly.
     */
    public class GetFeedbackListAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute; pd starts null for each new task, so each task gets its own
         * dialog.
         */
        ProgressDialog pd=null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(pd==null){
                pd=new ProgressDialog(FeedbackComplaintActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String imeiNo= params[0];
            Log.e("imeirowid",""+imeiNo);
            return CallApiForFeedbackComplaintServer(imeiNo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("result ",result);
            // The dialog is dismissed before the result is examined, so it closes on both success
            // and failure.
            pd.dismiss();
            // A response whose Result starts with "fail" is dropped without a message, and the
            // list stays as it was. A feedback text holding the word does not count.
            if(!result.toString().trim().contains("\"Result\":\"fail")){
                pd.dismiss();
                parseFeedbackResponse(result);
            }

        }

        /**
         * Sends one SOAP 1.1 request carrying ImeiNo, with the envelope in .NET mode, and returns
         * the response text. On an IO or XML parsing error the response stays null and is replaced
         * by a JSON body whose Result is "No Record Found", which parseFeedbackResponse turns into
         * a toast.
         */
        public String CallApiForFeedbackComplaintServer(String imeiNo){
            String response = null;
            SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_GRPFEEDBACKCOMPLAINT);
            PropertyInfo imeiNoProperty = new PropertyInfo();
            imeiNoProperty.setName("ImeiNo");
            imeiNoProperty.setValue(imeiNo);
            request.addProperty(imeiNoProperty);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
            try {
                androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_GRPFEEDBACKCOMPLAINT,
                        envelope);
                SoapPrimitive resultString =(SoapPrimitive) envelope.getResponse();
                response = resultString.toString();
            } catch (IOException exception)
            {
                Log.e("IOException",exception.toString());

            } catch (XmlPullParserException exception)
            {
                Log.e("Exception",exception.toString());
            }
            if(response==null)
            {
                response="{\"Result\":\"No Record Found\"}";
            }
            return response;
        }

        /**
         * Reads the Result field. "True" in any case replaces the cached your_feedback_report data
         * with the whole response JSON and reloads the list from the database; "False", "No Record
         * Found" and any other value show a "No Record Found" toast. A body that is not JSON or
         * has no Result field is caught, and only its stack trace is printed.
         */
        public void parseFeedbackResponse(String result){
            try {
                feedbackComplainList.clear();
                JSONObject jsonFeedbackReportObj = new JSONObject(result);
                String finalResult=jsonFeedbackReportObj.getString("Result");
                if(finalResult.equalsIgnoreCase("True")){
                    String json = jsonFeedbackReportObj.toString();
                    // Clearing comes before adding, so the reload that follows reads this
                    // response.
                    myDbHandler.deleteAllTableData("your_feedback_report");
                    myDbHandler.addWDContentPageData(json);
                    setDataThroughDatabase();
                }
                else if (finalResult.equalsIgnoreCase("False")) {
                    Toast.makeText(FeedbackComplaintActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                }
                else if (finalResult.equalsIgnoreCase("No Record Found")) {
                    Toast.makeText(FeedbackComplaintActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FeedbackComplaintActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
