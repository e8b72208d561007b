/*
 * Lets the user pick a train by number or name, then looks up and shows the police guard details
 * for that train. At start it fetches the train master list over SOAP on a background task. That
 * list fills the pick-list dialogs and the autocomplete suggestions, which keep a train's number
 * and name in step. Submit sends the entered number and name to a second SOAP call. A "True"
 * result is handed whole to the detail screen through an Intent. Both tasks run the network call
 * off the UI thread and handle the reply on it.
 */
package com.info.grp_help;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;
import com.info.dto.TrainGaurdDto;
import com.info.dto.TrainListDto;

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

public class GRP_RPF_PoliceInMyTrainActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_submit;
    AutoCompleteTextView edt_train_number, edt_train_name;
    /**
     * Filled from the guard-detail reply. The detail screen gets the whole DTO rather than this
     * list.
     */
    List<TrainGaurdDto.GuardDetail> trainGaurdDtoArrayList = new ArrayList<>();
    /**
     * Replaced as a whole by each successful train-list parse. Both pick-list dialogs index into
     * it, so a dialog's rows line up with it by position.
     */
    List<TrainListDto.TrainDetail> trainListArrayList = new ArrayList<>();
    /**
     * Autocomplete source for the number field. It is appended to on each successful train-list
     * parse and holds Hindi numbers only.
     */
    final ArrayList<String> noArrayList = new ArrayList<String>();
    /**
     * Autocomplete source for the name field. It gets two entries per train, Hindi then English.
     */
    final ArrayList<String> nameArrayList = new ArrayList<String>();
    String str_value = "";
    Dialog spinnerDialog;
    private int pos;
    String[] language = { "C", "C++", "Java", ".NET","iPhone", "Android","ASP.NET","PHP"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grp_rpf_police_in_my_train);

        // The window and its soft input mode are set before the views are looked up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initilize();

        // The train list is requested as soon as the screen opens, so the pick-list dialogs
        // usually have data by the first tap. The field clicks in onClick fetch it again if it is
        // still empty.
        new GetTrainListAsyncTask().execute();

        setToolbar();
    }

    private void initilize() {
        edt_train_number = (AutoCompleteTextView) findViewById(R.id.edt_train_number);
        edt_train_name = (AutoCompleteTextView) findViewById(R.id.edt_train_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        edt_train_number.setOnClickListener(this);
        edt_train_name.setOnClickListener(this);
    }


    private void setToolbar() {

        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText(getResources().getString(R.string.grp_rpf_police));
        Button btnBack = (Button) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Submit needs at least one field filled, for example a number with an empty name. The two
     * field taps open a pick list once trains are loaded, or trigger another fetch if they are
     * not.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String train_number = edt_train_number.getText().toString();
                String train_name = edt_train_name.getText().toString();
                Log.e("phone_number....", "" + train_number);
                if (train_number.equalsIgnoreCase("") && train_name.equalsIgnoreCase("")) {
                    CommonFunction.AlertBox(getResources().getString(R.string.enter_train_name_no), this);
                } else {
                    if (CommonFunction.haveInternet(getApplicationContext())) {
                        // Argument order matters: doInBackground reads params[0] as the number and
                        // params[1] as the name.
                        new GetFeedbackListAsyncTask().execute(train_number, train_name);
                    } else {
                        Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.edt_train_number:
                str_value = "1";

                if (trainListArrayList.size() > 0) {
                    ShowTrainNumber(getResources().getString(R.string.select_train_no));
                } else {
                    // With no trains loaded yet, tapping just re-fetches. The user must tap again
                    // after it finishes to get the dialog.
                    new GetTrainListAsyncTask().execute();
                }

                break;
            case R.id.edt_train_name:
                str_value = "2";

                if (trainListArrayList.size() > 0) {
                    ShowTrainName(getResources().getString(R.string.select_train_name));
                } else {
                    new GetTrainListAsyncTask().execute();
                }
                break;

        }
    }


    /**
     * Builds a one-column dialog of train numbers in the language stored under "language_name"
     * ("Hindi" or anything else for English). Picking a row fills both fields from the same index
     * in trainListArrayList.
     */
    private void ShowTrainNumber(String title) {
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(title);
        final String lang = CommonFunction.getPreference(this, "language_name");
        // This local list shadows the field of the same name. The click listener below reads this
        // one, so it matches the rows shown.
        ArrayList<String> noArrayList = new ArrayList<>();
        for (int i = 0; i < trainListArrayList.size(); i++) {
            if (lang.equalsIgnoreCase("Hindi")) {
                noArrayList.add(trainListArrayList.get(i).getTrainNoHindi());
            } else {

                noArrayList.add(trainListArrayList.get(i).getTrainNoEnglish());

            }


        }
        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, noArrayList));

        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog.dismiss();

                try {
                    pos = position;
                    // Position maps straight into trainListArrayList because the rows were built
                    // from it in order. For example, row 2 gives the third train's number and
                    // name.
                    edt_train_number.setText(noArrayList.get(position));
                    if (lang.equalsIgnoreCase("Hindi")) {
                        edt_train_name.setText(trainListArrayList.get(position).getTrainNameHindi());
                    } else {
                        edt_train_name.setText(trainListArrayList.get(position).getTrainNameEnglish());
                    }

                    Log.e("Employee name on edittext", noArrayList.get(position) + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Mirror of ShowTrainNumber, listing names instead. Picking a row sets the name and fills in
     * the matching number from the same index.
     */
    private void ShowTrainName(String title) {
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(title);
        final String lang = CommonFunction.getPreference(this, "language_name");
        // This local list, not the field, backs the dialog rows. It has one name per train, so
        // positions match trainListArrayList.
        ArrayList<String> nameArrayList = new ArrayList<>();
        for (int i = 0; i < trainListArrayList.size(); i++) {
            if (lang.equalsIgnoreCase("Hindi")) {
                nameArrayList.add(trainListArrayList.get(i).getTrainNameHindi());
            } else {
                nameArrayList.add(trainListArrayList.get(i).getTrainNameEnglish());
            }


        }
        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, nameArrayList));

        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog.dismiss();

                try {
                    pos = position;
                    edt_train_name.setText(nameArrayList.get(position));
                    if (lang.equalsIgnoreCase("Hindi")) {
                        edt_train_number.setText(trainListArrayList.get(position).getTrainNoHindi());
                    } else {
                        edt_train_number.setText(trainListArrayList.get(position).getTrainNoEnglish());
                    }

                    Log.e("Employee name on edittext", nameArrayList.get(position) + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Fetches the train master list. It shows a blocking progress dialog, runs the SOAP call in
     * doInBackground, then parses on the UI thread, where the views and lists can be touched.
     */
    public class GetTrainListAsyncTask extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(GRP_RPF_PoliceInMyTrainActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                // Not cancelable, so the user waits for the call to end before interacting.
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            return CallTrainListMethod();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("result ", result);
            pd.dismiss();

            // A reply containing "fail" is dropped without parsing or any message. Any other text,
            // including the fallback JSON from CallTrainListMethod, goes to the parser.
            if (result.toString().trim().contains("fail")) {

            } else {
                pd.dismiss();

                parseTrainListResponse(result);

            }
        }

        /**
         * Expects JSON with a "Result" key. Only "True" is read into TrainListDto. Every other
         * value shows the same "No Record Found" toast. Any parse error is caught and logged,
         * leaving trainListArrayList cleared.
         */
        public void parseTrainListResponse(String result) {
            try {
                trainListArrayList.clear();
                JSONObject jObj = new JSONObject(result);

                String Result = jObj.getString("Result");
                if (Result.equalsIgnoreCase("True")) {

                    String jsonInString = jObj.toString();
                    Gson gson = new Gson();
                    TrainListDto dto = gson.fromJson(jsonInString, TrainListDto.class);

                    // The list is replaced by the DTO's list, so later size checks in onClick see
                    // the new trains.
                    trainListArrayList = dto.getTrainDetail();
                    Log.e("trainListArrayList..", trainListArrayList.size() + "...");

                    CommonFunction.getPreference(GRP_RPF_PoliceInMyTrainActivity.this, "language_name");

                    for (int i = 0; i < trainListArrayList.size(); i++) {
                        // Number suggestions are always the Hindi numbers, whatever the language
                        // preference.
                        noArrayList.add(trainListArrayList.get(i).getTrainNoHindi());
                    }

                    Log.e("noArrayList..", noArrayList.size() + "...");

                    // Train names are offered in both Hindi and English
                    for (int i = 0; i < trainListArrayList.size(); i++) {
                        nameArrayList.add(trainListArrayList.get(i).getTrainNameHindi());
                        nameArrayList.add(trainListArrayList.get(i).getTrainNameEnglish());
                    }

                    // With 10 trains this logs 20 on the first load, because each train adds two
                    // names.
                    Log.e("nameArrayList..", nameArrayList.size() + "...");
                    ArrayAdapter<String> adapter = new ArrayAdapter(GRP_RPF_PoliceInMyTrainActivity.this,R.layout.spinner_style, noArrayList);
                    AutoCompleteTextView edt_train_number = (AutoCompleteTextView) findViewById(R.id.edt_train_number);
                    // On every touch it sets threshold 0, opens the dropdown and attaches the
                    // adapter, so the full list shows without typing. Returning false lets the
                    // normal touch handling (focus, click into onClick) still run.
                    edt_train_number.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            edt_train_number.setThreshold(0);
                            edt_train_number.showDropDown();
                            edt_train_number.setAdapter(adapter);
                            return false;
                        }
                    });


                    ArrayAdapter<String> adapter_name = new ArrayAdapter(GRP_RPF_PoliceInMyTrainActivity.this, R.layout.spinner_style, nameArrayList);
                    AutoCompleteTextView edt_train_name = (AutoCompleteTextView) findViewById(R.id.edt_train_name);
                    // The name field shows suggestions only after at least one character is typed,
                    // filtered from both languages.
                    edt_train_name.setThreshold(1);
                    edt_train_name.setAdapter(adapter_name);

                } else if (Result.equalsIgnoreCase("False")) {
                    Toast.makeText(GRP_RPF_PoliceInMyTrainActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                } else if (Result.equalsIgnoreCase("No Record Found")) {
                    Toast.makeText(GRP_RPF_PoliceInMyTrainActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GRP_RPF_PoliceInMyTrainActivity.this, "No Record Found", Toast.LENGTH_LONG).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String CallTrainListMethod() {
            // A parameterless SOAP 1.1 request. dotNet mode makes ksoap2 encode the call the way
            // .NET services expect.
            SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_NAME_GET_TRAIN__MASTER);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);

            try {
                androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_TRAIN_MASTER, envelope);
                // The service is expected to return a single string value, the JSON text parsed
                // later. A different response type would fail this cast.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                return result.toString();
            } catch (IOException e) {
                Log.e("IOException", e.toString());

            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());

            }
            // Network and XML errors end here. The fallback has Result "No Record Found", so
            // onPostExecute parses it and shows the "No Record Found" toast.
            return "{\"Result\":\"No Record Found\"}";

        }
    }


    /**
     * Looks up guard details for the entered train. It uses the same dialog and threading pattern
     * as GetTrainListAsyncTask, but passes the number and name in as task parameters.
     */
    public class GetFeedbackListAsyncTask extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(GRP_RPF_PoliceInMyTrainActivity.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String train_number = params[0];
            String train_name = params[1];
            Log.e("train_number", train_number + "");
            return CallTrainNumberMethod(train_number, train_name);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("result ", result);
            pd.dismiss();

            if (result.toString().trim().contains("fail")) {

            } else {
                pd.dismiss();

                parseFeedbackResponse(result);

            }
        }

        /**
         * On "True" the reply is read into TrainGaurdDto and the detail screen is opened. Any
         * other Result shows an alert and empties both fields so the user starts again. Parse
         * errors are only logged.
         */
        public void parseFeedbackResponse(String result) {
            try {
                trainGaurdDtoArrayList.clear();
                JSONObject jObj = new JSONObject(result);

                String Result = jObj.getString("Result");
                if (Result.equalsIgnoreCase("True")) {

                    String jsonInString = jObj.toString();
                    Gson gson = new Gson();
                    TrainGaurdDto dto = gson.fromJson(jsonInString, TrainGaurdDto.class);

                    trainGaurdDtoArrayList = dto.getGuardDetail();
                    Log.e("trainGaurdArrayList..", trainGaurdDtoArrayList.size() + "...");

                    Intent intent = new Intent(GRP_RPF_PoliceInMyTrainActivity.this, GRP_RPF_PoliceInMyTrainDetailActivity.class);
                    // The whole DTO travels as the "data" extra. The detail screen reads it back
                    // with getSerializableExtra, so TrainGaurdDto must stay Serializable.
                    intent.putExtra("data", dto);
                    startActivity(intent);


                } else {
                    CommonFunction.AlertBox(getResources().getString(R.string.qirt_not_data), GRP_RPF_PoliceInMyTrainActivity.this);
                    edt_train_number.setText("");
                    edt_train_name.setText("");


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends both TrainNo and TrainName, even when one is empty, because submit only needs one
         * of them filled.
         */
        public String CallTrainNumberMethod(String train_number, String train_name) {
            SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_NAME_GET_TRAIN_GUARD_DETAIL);

            PropertyInfo trainNoProp = new PropertyInfo();
            trainNoProp.setName("TrainNo");
            trainNoProp.setValue(train_number);
            request.addProperty(trainNoProp);

            PropertyInfo trainNameProp = new PropertyInfo();
            trainNameProp.setName("TrainName");
            trainNameProp.setValue(train_name);
            request.addProperty(trainNameProp);

            Log.e("request..........", request + "");


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);

            try {
                androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_TRAIN_GUARD_DETAIL, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                return result.toString();
            } catch (IOException e) {
                Log.e("IOException", e.toString());

            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());

            }
            // Same fallback as the train-list call. Its Result is not "True", so a failed call
            // ends in the alert and cleared fields.
            return "{\"Result\":\"No Record Found\"}";

        }
    }

}
