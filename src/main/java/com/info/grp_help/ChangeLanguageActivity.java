/*
 * Lets the user pick English or Hindi and applies that choice to the app's resources. initialize
 * reads the saved index "last_language" from the "ContactFile" preferences. When one is saved, it
 * applies it, and if "from" is "start" it opens RailwayMainActivity and finishes at once.
 * Otherwise the spinner records the chosen position in selectedlanguage, and onClick passes it to
 * setLanguage before opening the main screen.
 */
package com.info.grp_help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

public class ChangeLanguageActivity extends Activity{

	/**
	 * Holds 0, meaning English, until the spinner reports a selection.
	 */
	int selectedlanguage;
	int lastlanguage;
	SharedPreferences preferences;
	private String [] languages={"English","Hindi"};
	String from;
	Dialog helpDialog;
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	
	    	
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      setContentView(R.layout.change_language);
	      from=this.getIntent().getExtras().getString("from");
		 initialize();
	      Spinner spinner=(Spinner)findViewById(R.id.spinner1);
	      spinner.setPrompt("Select Language");
	      ArrayAdapter aa = new ArrayAdapter(this,R.layout.spinner_style_dropdown,languages);
	      aa.setDropDownViewResource(R.layout.spinner_style);
	      spinner.setAdapter(aa);
	      spinner.setOnItemSelectedListener(new OnItemSelectedListener() 
	      {
	          @Override
	          public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) 
	          {
	             selectedlanguage= position;
	          }
	          @Override
	          public void onNothingSelected(AdapterView<?> arg0) {
	          }
	      });	

	  }
	  
	    	

	     public void btnBackClick(View v)
	     {
	    	 
	    	 finish();
	    	 
	     }
	
	
	/**
	 * Index 0 maps to English and 1 to Hindi, and any other index falls back to English. The raw
	 * index is saved as given, so 5 would be stored as 5 but shown in English.
	 */
	public  void setLanguage(int selectedlanguage2) 
	 {
	  Configuration config = new Configuration();
	  switch (selectedlanguage2) 
	  {
	   case 0:
	    config.locale = Locale.ENGLISH;
	    break;
	   case 1:
	    config.locale = new Locale("hi");
	    break;
	   default:
	    config.locale = Locale.ENGLISH;
	    break;
	  }
	 
	  // commit writes the preference synchronously, before the configuration changes.
	  preferences.edit().putInt("last_language", selectedlanguage2).commit();
	 
	  // Views already showing text here keep it. Activities started afterwards load their
	  // resources in the new locale.
	  getResources().updateConfiguration(config, null);
	 };
	 
	 
	public void initialize()
	{
		 TextView txtpagetitle = (TextView) findViewById(R.id.txtpagetitle);
		 txtpagetitle.setText(getResources().getString(R.string.change_language));
		 
		preferences = getSharedPreferences("ContactFile", Activity.MODE_PRIVATE); 
		// 2 is used as the "nothing saved" default because the valid indices are only 0 and 1.
		lastlanguage=preferences.getInt("last_language",2);
		 if(lastlanguage!=2)
		 {
			 setLanguage(lastlanguage);
			 // When "from" is "start", a saved choice skips this screen. onCreate still runs its
			 // remaining spinner setup after finish has been called.
			 if(from.equals("start"))
			 {
				 Intent intent=new Intent(getBaseContext(),RailwayMainActivity.class);
				 startActivity(intent);
				 finish();

			 }
		 }
	}
	
	public void onClick(View v)
	{
		if(from.equals("start"))
		{
			 setLanguage(selectedlanguage);
				Intent intent=new Intent(getBaseContext(),RailwayMainActivity.class);
				startActivity(intent);
				finish();

		}
		else
		{
			setLanguage(selectedlanguage);
			Intent intent=new Intent(getApplicationContext(),RailwayMainActivity.class);
			// If RailwayMainActivity is already in the task, the activities above it are cleared.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		
	}
	
	/**
	 * Reacts only to the help icon; clicks on other views do nothing.
	 */
	public void BtnClick(View v)
	{
		if (v.getId() == R.id.btnhelpicon) 
		{
			ShowHelpDailog(getResources().getString(R.string.change_language));

		}
	}
		
	private void ShowHelpDailog(String messages) 
	{
		// Kept in a field so the close button's listener can dismiss it.
		helpDialog = new Dialog(ChangeLanguageActivity.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);

		Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

		txttitle.setText(messages);
		txtdetail.setText(R.string.change_languate_help);
		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				helpDialog.dismiss();
			}
		});

		helpDialog.show();


	}
	 }
