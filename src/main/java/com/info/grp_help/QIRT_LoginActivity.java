/*
 * Login screen that checks the email and password fields and then sends them to a SOAP login
 * service on a background AsyncTask. The raw reply string decides the outcome. On success,
 * parseResponse maps the JSON with Gson into QIRT_LoginDto, saves the first login record's name,
 * email and contact number to shared preferences, and opens QIRT_ComplainListActivity with the
 * DTO. One progress dialog, pd, is built on the first attempt and reused by later attempts.
 */
package com.info.grp_help;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.UrlUtil;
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

public class QIRT_LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_username, edt_password;
    CheckBox checkbox;
    Button Login_btn;
    EditText edt_text1, edt_text2, edt_text3, edt_text4;
    Toolbar toolbar;

    String strPrefMobileNo = "";
    String strPrefName = "";
    private ProgressDialog pg = null;
    /**
     * Created lazily in onPreExecute and kept, so repeated login attempts show the same dialog
     * instance.
     */
    private ProgressDialog pd;
    String email_address = "", msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qirt_login);
        // Keeps the soft keyboard hidden when the screen first opens, even though the layout
        // starts with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setToolbar();
        init();
    }

    private void setToolbar() {
        TextView txtTitle = findViewById(R.id.txttitle);
        txtTitle.setText(getResources().getString(R.string.qirt_login));

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toolbar back button goes through onBackPressed, so it behaves exactly like
                // the system back key.
                onBackPressed();
            }
        });

    }

    public void init() {

        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        Login_btn = (Button) findViewById(R.id.Login_btn);
        Login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked before validation, so an offline user gets the toast
                // even when the fields are blank.
                boolean isInternet = CommonFunction.haveInternet(getApplicationContext());
                if (isInternet) {
                    if (checkValidation()) {
                        // Argument order matters: doInBackground reads the username from
                        // strings[0] and the password from strings[1].
                        new LoginAsynTask().execute(edt_username.getText().toString(), edt_password.getText().toString());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public class LoginAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Only the first run builds the dialog. Making it non-cancelable keeps it on screen
            // until onPostExecute dismisses it in one of its three branches.
            if (pd == null) {
                pd = new ProgressDialog(QIRT_LoginActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String username = strings[0];
            String password = strings[1];
            Log.e("username......", username + "...");
            return CallApiForData(username, password);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.e("LOGIN post response from server", result);
            // This is a substring test on the whole reply, so "True" anywhere routes to parsing.
            // The fallback reply "No Record Found" contains neither word, so it reaches the last
            // branch.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Invaild Email Id and Password. ", QIRT_LoginActivity.this);

            } else {
                // Any other reply, including the fallback after a network or parse failure, just
                // closes the dialog and shows the user nothing.
                pd.dismiss();
            }

        }
    }

    public void parseResponse(String json_string) {

        JSONObject jsonObject = null;
        String Result = "";

        try {

            Log.e("login result", json_string + "");
            jsonObject = new JSONObject(json_string);
            // This check is stricter than the substring test above. A missing Result key throws
            // and is caught below.
            Result = jsonObject.getString("Result");

            if (Result.equalsIgnoreCase("True")) {


                String dtoString = jsonObject.toString();
                // The whole reply is mapped by Gson, so the JSON field names must match
                // QIRT_LoginDto.
                QIRT_LoginDto dto = new Gson().fromJson(dtoString, QIRT_LoginDto.class);
                List<QIRT_LoginDto.QIRTLogin> qirtLogin = new ArrayList<>();

                qirtLogin = dto.getQIRTLogin();

                // Only the first login record is used. An empty list throws here, the catch
                // swallows it, and no navigation happens.
                String name = qirtLogin.get(0).getFirstName() + " " + qirtLogin.get(0).getLastName();
                String username = qirtLogin.get(0).getEmail();
                String contact_num = qirtLogin.get(0).getContactNo();

                SharedPreference.setSharedPrefer(QIRT_LoginActivity.this, "QIRT_NAME", name);
                SharedPreference.setSharedPrefer(QIRT_LoginActivity.this, "QIRT_username", username);
                SharedPreference.setSharedPrefer(QIRT_LoginActivity.this, "QIRT_contactNo", contact_num);

                Intent intentLogin = new Intent(QIRT_LoginActivity.this, QIRT_ComplainListActivity.class);
                // The login activity is not finished, so pressing back from the complaint list
                // returns here.
                intentLogin.putExtra("data", dto);
                startActivity(intentLogin);


            }


        } catch (Exception e) {
            // Parse failures are only printed. The dialog is already dismissed, so the screen just
            // stays as it was.
            e.printStackTrace();
        }


    }

    private boolean checkValidation() {
        // Input is trimmed before the test, so a username made only of spaces counts as empty.
        if (edt_username.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox(getResources().getString(R.string.emailid_requires), QIRT_LoginActivity.this);

            edt_username.requestFocus();
            return false;
        } else if (!edt_username.getText().toString().trim().equals("")) {
            // The email format check runs only once the field is known to be non-blank.
            if (!CommanFunction.eMailValidation(edt_username.getText().toString().trim())) {
                CommanFunction.AboutBox("Email ID is Invalid", QIRT_LoginActivity.this);
                edt_username.requestFocus();
                return false;
            }
        }
        // Only this emptiness check uses the trimmed password. The untrimmed text is what gets
        // sent to the service.
        if (edt_password.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Password is Required!", QIRT_LoginActivity.this);
            edt_password.requestFocus();
            return false;
        }
        return true;

    }

    //GET_QIRT_LOGIN_API

    public String CallApiForData(String username, String password) {
        // The property names EmailId and Password below must match the parameter names the service
        // method expects.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_NAME_GET_QIRT_LOGIN);

        PropertyInfo prop1 = new PropertyInfo();
        prop1.setName("EmailId");
        prop1.setValue(username);
        request.addProperty(prop1);

        PropertyInfo prop2 = new PropertyInfo();
        prop2.setName("Password");
        prop2.setValue(password);
        request.addProperty(prop2);

        // VER11 is ksoap2's SOAP 1.1 envelope version. dotNet makes the parameters
        // namespace-qualified the way .NET services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL1);
        try {
            // This is a blocking network call. It runs from doInBackground so it stays off the
            // main thread.
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_QIRT_LOGIN, envelope);
            // The cast assumes the service returns a single primitive value. Its text is the JSON
            // that parseResponse reads.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            return response.toString();
        } catch (IOException e) {
            // Transport and XML errors are logged and then fall through to the fallback reply
            // below.
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Fallback reply when the service call fails
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Clicks are handled by the anonymous listeners set in init and setToolbar. This interface
     * method has an empty body.
     */
    @Override
    public void onClick(View view) {

    }
}
