/*
 * Checks the access code sent to a phone number and activates the account. onCreate reads the
 * "from" and "phoneNumber" extras, then stores the number under "customer_contact" or
 * "transporter_contact" depending on "from". The activate button starts ActivateAccoundAsync. Its
 * onPreExecute shows a non-cancelable progress dialog, doInBackground calls varifyCode to post the
 * code to the handler URL, and onPostExecute dismisses the dialog and hands the response to
 * parseResult. While the screen is resumed, a receiver for the "sms_received" action fills the
 * code field from incoming messages.
 */
package com.info.grp_help;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.SharedPreference;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActiviateAccountActivity extends DashBoard
{
	EditText edtaccessCode;
	Button btnactivate;
	
	ProgressDialog pg;
TextView txtreenter;
	String from;
	String phoneNumber;
	 IntentFilter intentFilter;
	 private BroadcastReceiver intentReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activate_account_layout);
		from=this.getIntent().getExtras().getString("from");
		phoneNumber=this.getIntent().getExtras().getString("phoneNumber");
		
		Log.e("number", phoneNumber);
		initialize();
		Button btnhelp = (Button) findViewById(R.id.btnhelpicon);
		btnhelp.setVisibility(View.INVISIBLE);
		TimerMethod();
		// Any value other than "customer" is treated as a transporter.
		if(from.equals("customer"))
		{
			SharedPreference.setSharedPrefer(getApplicationContext(), "customer_contact", phoneNumber);

		}
		else
		{
			SharedPreference.setSharedPrefer(getApplicationContext(), "transporter_contact", phoneNumber);

		}
		

	}
	
	public void btnBackClick(View v)
	{
		finish();
		
	}
	
	public void initialize()
	{
		edtaccessCode = (EditText) findViewById(R.id.edtaccesscode);
		
		btnactivate = (Button) findViewById(R.id.btnactivate);

		btnactivate.setOnClickListener(new OnButtonClick());
		txtreenter = (TextView) findViewById(R.id.txtreentercontact);
		txtreenter.setOnClickListener(new OnButtonClick());

	}
	
	class OnButtonClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) 
			{
				case R.id.btnactivate:
					// The string argument is not read by doInBackground.
					new ActivateAccoundAsync().execute("");
					break;
					
				case R.id.txtreentercontact:
					
					// Clears the saved transporter contact before returning to number entry,
					// passing the same "from" on.
					SharedPreference.setSharedPrefer(getApplicationContext(), "transporter_contact", "0");
					Intent intent=new Intent(getApplicationContext(),EnterContactNumberActivity.class);
					intent.putExtra("from", from);
					startActivity(intent);
					finish();
					
				default:
					break;
			}
			
		}
	}
	
	/**
	 * Expects a JSON array whose first object has a "Result" key. An "ok" result in any case, such
	 * as "OK", opens the main screen and records activation. Any other value shows an invalid-code
	 * box and is returned unchanged. An empty array shows a toast and returns "Fail". A parse
	 * error, or a missing "Result" key, is logged and returns "fail".
	 */
	public String parseResult(String res)
	{
		try
		{
			JSONArray jArray = new JSONArray(res);
			if(jArray.length()>0)
			{
				JSONObject jObj = jArray.getJSONObject(0);
				  
					String result = jObj.getString("Result");
					
					if(result.toLowerCase().equals("ok"))
					{
						Intent intent=new Intent(getApplicationContext(),RailwayMainActivity.class);
						startActivity(intent);
						// This preference is written after the main activity has been started but
						// before this screen finishes.
						SharedPreference.setSharedPrefer(getApplicationContext(), "activation_id", "10");
					
						finish();
					
					}
					
					else
					{
						CommanFunction.AboutBox("Invalid Code..", ActiviateAccountActivity.this);
					}
				return result;	

			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please try Again..", Toast.LENGTH_LONG).show();
			
				return "Fail";
			}
			
		}
		catch(Exception ex)
		{
			Log.e("parsing error",ex.toString());
			return "fail";
		}
	}
	
	public String varifyCode()
	{
		// If the post throws, "[]" is returned. That is an empty array, so parseResult asks the
		// user to try again and returns "Fail".
		String response="[]";
		// The list is a shared static in CommonUtilities and is replaced on every call. prepairURL
		// reads this same list, so it must run after the list is filled here.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("contactNumber",String.valueOf(phoneNumber)));
		CommonUtilities.postParameters.add(new BasicNameValuePair("accessCode",edtaccessCode.getText().toString()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("key","varifyContactNumber"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("VerificationId","0"));
		try 
		{
			response = CustomHttpClient.
					executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
			Log.e("response", response);
	      	prepairURL();
		} catch (Exception e) 
		{
			Log.e("Exception", ""+e);
		}
		return response;
	}
	
	/**
	 * Joins the current post parameters into a query string on the handler URL. For example,
	 * parameters a=1 and b=2 give "a=1&b=2&", which is trimmed to "a=1&b=2" and returned as the
	 * handler URL plus "?a=1&b=2". With no parameters, the result is the handler URL followed by
	 * "?".
	 */
	public String prepairURL()
	{
	    String url = "";
	    Log.e("POST PARAMETERS", "" + CommonUtilities.postParameters.size());
	    for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
	    
	            url += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue()+ "&";
	    }
	    if(url.length() > 0)
	        url = url.substring(0, url.length()-1);
	    
	    url = CommonUtilities.GRPPoliceHandler+"?"+url;
	    return url;
	}
	
	class ActivateAccoundAsync extends AsyncTask<String, String,String>
	{
		@Override
		protected String doInBackground(String... params) 
		{
			return varifyCode();
		}
		@Override
		protected void onPostExecute(String result) 
		{
			// pg is the dialog created in onPreExecute, so it exists by the time this runs.
			pg.dismiss();
			parseResult(result);
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() 
		{
			pg = new ProgressDialog(ActiviateAccountActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage(getResources().getString(R.string.activating_account));
			super.onPreExecute();
		}
		
	}

	@Override
	protected void onResume()
	{
	    intentFilter =new IntentFilter();
		
		intentFilter.addAction("sms_received");
		
		Log.e("=======", "===recieve sms=before===@@@");
		// A new receiver is created on every resume and kept in intentReceiver, so onPause can
		// unregister that same instance. The registration here and the unregister call in onPause
		// must stay paired.
		this.registerReceiver(intentReceiver = new BroadcastReceiver()
		{
		    @Override
		    public void onReceive(Context context, Intent intent)
		    {
		    	
		    EditText edt=(EditText)findViewById(R.id.edtaccesscode);
			String a = intent.getExtras().getString("sms").toString();
			Log.e("=======", "===recieve sms=before===");
			// Removes the fixed prefix, leaving only the code. For example, "Your verification
			// Code is 4821" becomes "4821". Text without the prefix is copied into the field
			// unchanged.
			a=a.replace("Your verification Code is ", "");
			Log.e("=======", "===recieve sms= after===");
			edt.setText(a);
		    }
		}, intentFilter);
		super.onResume();
	}
	
	@Override
    protected void onPause() 
    {
		super.onPause();
		unregisterReceiver(intentReceiver);
    }
	
	@Override
	protected void onDestroy() 
	{
		
		super.onDestroy();

	}

}
