/*
 * Shows a list of railway police contacts and lets the user call or text any of them. On start,
 * DownLoadContact posts a request to the GRP handler in the background, parses each "Table1" XML
 * row into a ThanaContactDto in thanaContact, and binds that list to the ListView when done. The
 * help icon opens a state dialog: picking a state saves its name and id in shared preferences
 * right away, and OK reloads the list from UmcContactService for the saved id. CheckLastUpdate
 * fetches a server count and starts the same download when that count exceeds lastCount. Tapping a
 * row opens a dialog that hands the contact's number to the dialer or a messaging app.
 */
package com.info.grp_help;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.adapter.ContactAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.SharedPreference;
import com.info.comman.XMLfunctions;
import com.info.dto.StatesDto;
import com.info.dto.ThanaContactDto;
import com.info.service.UmcContactService;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RailwayContactActivity extends DashBoard {

/**
 * Supplies the state list (getState) and contacts for a state id (ListContact); created in
 * onCreate before any dialog can use it.
 */
UmcContactService service;
	
	ListView listViewContact;
	
	Dialog stateDialog;
	Dialog spinnerDialogStateType;
	/**
	 * Number of the last tapped contact; the dial and SMS listeners read it at click time, not
	 * when the dialog is built.
	 */
	String number;
	/**
	 * Parallel to stateIdlist: the name at index i belongs to the id at index i, so a picker
	 * position can look up the id.
	 */
	ArrayList<String> stateNamelist = new ArrayList<String>();
	ArrayList<Integer> stateIdlist = new ArrayList<Integer>();
	/**
	 * Contacts for the chosen state, replaced by the service result each time OK is pressed.
	 */
	ArrayList<ThanaContactDto>list =new ArrayList<ThanaContactDto>();
	
	 String stateId_value;
	 /**
	  * Static, so shared by all instances of this activity; holds the preference values read when
	  * the state dialog opens, so Close can put them back.
	  */
	 static String stateId_initial;
	 static String channel;
	 
	 Button btnState;
	Dialog helpDialog;
	boolean isselected = false;
	ContactAdapter adapter;
	
	/**
	 * Filled on the background thread by DownloadContactToServer and bound to the list in
	 * onPostExecute.
	 */
	ArrayList<ThanaContactDto> thanaContact =new ArrayList<ThanaContactDto>();
	/**
	 * Both tasks assign progDailog in onPreExecute, so a second running task overwrites the first
	 * one's dialog reference.
	 */
	Dialog progDailog,progDailogContact;
	
	SharedPreferences preferences;
	 Document doc;
	 
	 /**
	  * Static ints start at 0; CheckLastUpdate compares the server count resNewCount against
	  * lastCount.
	  */
	 static int lastCount,resNewCount;
		/**
		 * Starts as "0" so onPostExecute has a parsable number if CheckLastCount throws before
		 * assigning it.
		 */
		String res1 ="0";
		NodeList nodes;
		boolean InterNet;
		Dialog intentdialog;
	
	 ArrayList<StatesDto> stateList = new ArrayList<StatesDto>();
	
	/**
	 * setContentView must run before Initilize, which looks up views in that layout.
	 */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contact);
			Initilize();
			
			PreferenceManager.getDefaultSharedPreferences(this);
        	
			stateList.clear();
			stateNamelist.clear();
			stateIdlist.clear();
	        list.clear();
			setFooterBtnBackground(4);
			 service = new UmcContactService(this);
			 InterNet = haveInternet(this);
			 
			 // The download runs off the UI thread; the result is bound in onPostExecute.
			 new DownLoadContact().execute("yes");
			 
		
		}
	
	 /**
	  * Saves the number in a field first, because the button listeners read
	  * RailwayContactActivity.this.number when clicked; any exception while building the dialog is
	  * swallowed and no dialog appears.
	  */
	 public void ShowMyDailog(String number)
	  {
	  	 try
	  	 {	
	  		 this.number=number;
	  		 intentdialog = new Dialog(RailwayContactActivity.this);
	  		 
	  		 intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  		 intentdialog.setContentView(R.layout.intentdialog);
	  		
	  		 intentdialog.show();
		 		
	  		 ImageButton btncall = (ImageButton)intentdialog.findViewById(R.id.btncall);
	  		 ImageButton btnsendmessage = (ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
	  		
	  		 btncall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call; for example "100" becomes "tel:100".
					callIntent.setData(Uri.parse("tel:"+RailwayContactActivity.this.number));
					startActivityForResult(callIntent,102);
					
				}
			});
	  		
	  		 btnsendmessage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 Intent sendIntent = new Intent();
                         sendIntent.setAction(Intent.ACTION_VIEW);
                         // ACTION_VIEW with an smsto: URI opens a messaging app addressed to the
                         // number.
                         sendIntent.setData(Uri.parse("smsto:"+RailwayContactActivity.this.number));
                         startActivityForResult(sendIntent,110);
					}
				});
	  		 
	  	 }
	  	 catch(Exception ex)
	  	 {
		 
	  	 }
	  }
	
	/**
	 * The launching intent must carry a "pagetitle" extra; if it carries no extras bundle,
	 * getExtras() returns null and this method throws.
	 */
	private void Initilize() {
		 
		listViewContact =(ListView)findViewById(R.id.listViewNews);
		listViewContact.setOnItemClickListener(new OnClickListItem());
		
		((TextView)findViewById(R.id.txtpagetitle)).setText(getIntent().getExtras().getString("pagetitle"));
	}
	
	 public void btnBackClick(View v)
	 {
		 finish();
	 }
	
	 public void BtnClick(View v)  
	 {
		
			// Only the help icon is handled; clicks from any other view with this handler do
			// nothing.
			if(v.getId()== R.id.btnhelpicon )
			{
				ShowStateDailog(getResources().getString(R.string.contact_list));
			}
		
	 }
	
	  

	 /**
	  * Builds the state dialog; its button text starts as the saved state name, or the placeholder
	  * when none is saved.
	  */
	 private void ShowStateDailog(String Message)
		{
			
			 stateDialog = new Dialog(RailwayContactActivity.this);
			stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			stateDialog.setContentView(R.layout.selectstate_dailog);
			btnState =(Button)stateDialog.findViewById(R.id.btnSelectState);
			Button CloseD =(Button)stateDialog.findViewById(R.id.btnCloseD);
			Button Ok =(Button)stateDialog.findViewById(R.id.btnOk);
			
			channel=SharedPreference.getDataSharedPrefer(getApplicationContext(), "stateName");
			stateId_initial=SharedPreference.getSharedPrefer(getApplicationContext(), "stateId");
			
			if(!channel.equals(""))
			{
				btnState.setText(channel);
			}
			else
			{
				// OK compares against this exact placeholder text to decide whether a state has
				// been chosen.
				btnState.setText("--Select State--");
			
			}
			btnState.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					
					 // Cleared before refilling so repeated clicks do not stack duplicate states.
					 stateList.clear();
					 stateNamelist.clear();
					 stateIdlist.clear();
					 
					 stateList = service.getState();
						for(int i=0;i<stateList.size();i++)
						{
							stateNamelist.add(stateList.get(i).getStateName());
							stateIdlist.add(stateList.get(i).getStateId());
							
						}
					
						// Converted to an array for ArrayAdapter, in the same order as
						// stateIdlist.
						String[] dlgstateType = stateNamelist.toArray(new String[stateNamelist.size()]);
						
						ShowDailogStateype("Select State", dlgstateType);
				}
			});
			
			CloseD.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Restores the name and id captured when the dialog opened, undoing prefs
					// written by the picker; if no name was saved, the button text and saved name
					// both become empty.
					btnState.setText(channel);
					 SharedPreference.setSharedPrefer(getApplicationContext(), "stateId", stateId_initial);
					 SharedPreference.setSharedPrefer(getApplicationContext(), "stateName", btnState.getText().toString());
					 
					 stateDialog.dismiss();
					
				}
			});
			
			Ok.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					if(btnState.getText().toString().equals("--Select State--"))
					{
						 CommanFunction.AboutBox("Please Select State", RailwayContactActivity.this);
					}
					
				else
				{
					list.clear();
					
					// Reads the id from preferences, which the picker writes at selection time.
					list = service.ListContact(SharedPreference.getSharedPrefer(getApplicationContext(), "stateId"));
					// Both branches bind an adapter, so an empty result clears rows left from an
					// earlier state as well as showing the toast.
					if(!(list.size()==0))
					{
						Log.e("", "inside if in ok button..."+list.size());
						adapter = new ContactAdapter(RailwayContactActivity.this, list);
						listViewContact.setAdapter(adapter);
					}
					else
					{
						Toast.makeText(getApplicationContext(), "No Contacts available.",
								Toast.LENGTH_LONG).show();
						adapter = new ContactAdapter(RailwayContactActivity.this, list);
		                listViewContact.setAdapter(adapter);
					}
					
					stateDialog.dismiss();
					Log.e("", "after dismiss...");
				}
					
				}
				});
			 stateDialog.show();
		}
	
	 /**
	  * Shows ary as a tappable list; a tap at position p sets the button to ary[p], takes
	  * stateIdlist.get(p) as the id, and saves both to preferences before OK is pressed.
	  */
	 public void ShowDailogStateype(String Title, final String ary[])
	  {
	  	
		Log.v("", "inside dialog");
	  	spinnerDialogStateType = new Dialog(RailwayContactActivity.this);
	  	spinnerDialogStateType.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  	spinnerDialogStateType.setContentView(R.layout.spinercustom);
	  	spinnerDialogStateType.show();
	  			  	
	  	ListView list_SpinnerList =(ListView)spinnerDialogStateType.findViewById(R.id.spinneritemlist);
	  	
	  	TextView txtdialogtitle =(TextView)spinnerDialogStateType.findViewById(R.id.txtdialogtitle);
	  	txtdialogtitle.setText("Select State");
	  	ArrayAdapter<String> adapterstateType = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_style,ary);
	  	list_SpinnerList.setAdapter(adapterstateType);
	  	
	  	
	  	list_SpinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				
				btnState.setText(ary[position]);
				stateId_value =String.valueOf(stateIdlist.get(position));
				Log.v("", "inside stateId_initial...1"+stateId_initial);
				
				isselected =true;
		    	spinnerDialogStateType.dismiss();
					
				 SharedPreference.setSharedPrefer(getApplicationContext(), "stateName", btnState.getText().toString());
				 SharedPreference.setSharedPrefer(getApplicationContext(), "stateId", ""+stateId_value);
					
			}
		});
	  }
	 /**
	  * Title comes from Message; the body is always the fixed help string.
	  */
	 private void ShowHelpDailog(String Message)
		{
			 helpDialog = new Dialog(RailwayContactActivity.this);
			helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			helpDialog.setContentView(R.layout.helpdialog);
			Button CloseD =(Button)helpDialog.findViewById(R.id.btnCloseD);
			TextView txttitle =(TextView)helpDialog.findViewById(R.id.txttitle);
			TextView Txtdetail =(TextView)helpDialog.findViewById(R.id.txtdetail);
			
			txttitle.setText(Message);
			Txtdetail.setText(R.string.Police_Directory_Helpms);
			
			CloseD.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 helpDialog.dismiss();
					
				}
			});
			 helpDialog.show();
			
		}
	 /**
	  * Returns false when there is no active network, when it is not connected, or when it is
	  * roaming, and true otherwise; getActiveNetworkInfo returns null when no default network
	  * exists.
	  */
	 public static boolean haveInternet(Context ctx) {
			
	        NetworkInfo info = ((ConnectivityManager) ctx
	                .getSystemService(Context.CONNECTIVITY_SERVICE))
	                .getActiveNetworkInfo();
	 
	        if (info == null || !info.isConnected()) {
	            return false;
	        }
	        if (info.isRoaming()) {
	            // no internet use while roaming
	            return false;
	        }
	        return true;
	    }
	 
	 
	 class DownLoadContact  extends AsyncTask<String, String, String>
		{
			
			 @Override
					protected void onPreExecute() {
					
							String strDialogBody =getResources().getString(R.string.please_wait);
							progDailog=ProgressDialog.show(RailwayContactActivity.this, "", strDialogBody, true);
												super.onPreExecute();
									}
			 
			 @Override
				protected String doInBackground(String... params) {

				 String reconnt ="";
						try
						{
							Log.e("", "inside download do in..."+"");
							
						 // Any exception is swallowed, leaving "" as the result, which
						 // onPostExecute treats as not "ok".
						 reconnt = DownloadContactToServer();
						}
					 catch(Exception ee){}
						
					return reconnt;
				}
			 
			 protected void onPostExecute(String result)
			 {
				 // The progress dialog is dismissed before any branch, so it closes whether or not
				 // the download succeeded.
				 progDailog.dismiss();
				 Log.e("", "inside download post in..."+stateId_initial+SharedPreference.getSharedPrefer(getApplicationContext(), "stateId"));
					try{
						// Every branch binds thanaContact; after a failed parse it may still hold
						// rows added before the failure.
						if(result.toLowerCase().contains("ok"))
						 {
							if(thanaContact.size() == 0)
						     {
								adapter = new ContactAdapter(RailwayContactActivity.this, thanaContact);
			                    listViewContact.setAdapter(adapter);
						     }
						    else
						    {
						    adapter = new ContactAdapter(RailwayContactActivity.this, thanaContact);
		                    listViewContact.setAdapter(adapter);
						    }
						 }
						else
						{
							
							adapter = new ContactAdapter(RailwayContactActivity.this, thanaContact);
		                    listViewContact.setAdapter(adapter);
						}
						}
						catch (Exception e) {
						
							Log.e("", "inside download post in..exception."+e);
						}
				 
					 super.onPostExecute(result);
			 }
			 
		
		 }
	 
	 /**
	  * Posts key GetStateContactList with the stateid "6" as written here, not the stored
	  * preference, and returns "ok" only if parsing finishes.
	  */
	 private String DownloadContactToServer()
		{
			String resultNews="";
			
			thanaContact.clear();
			// postParameters is a static list that CheckLastCount also replaces, so each request
			// builds a fresh list just before posting.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();

		    CommonUtilities.postParameters.add(new BasicNameValuePair("key", "GetStateContactList"));
		    CommonUtilities.postParameters.add(new BasicNameValuePair("stateid","6"));
		    String strrelt ="";
			try
			{
				
				 strrelt= CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler,CommonUtilities.postParameters);
				 
				 doc = XMLfunctions.XMLfromString(strrelt.toString());
				 Log.e("res..........", ""+strrelt);
				 
				 // Each Table1 element is one contact; its fields are read by child tag name.
				 nodes = doc.getElementsByTagName("Table1");
				 
				 
					
				 for (int i = 0; i < nodes.getLength(); i++) {
                    
					 Element e = (Element) nodes.item(i);
					 ThanaContactDto objnews = new ThanaContactDto();
					
					 objnews.setDesignation(XMLfunctions.getValue(e,"Designation"));
					 objnews.setCategory(XMLfunctions.getValue(e,"Category"));
					 objnews.setContactNo(XMLfunctions.getValue(e,"ContactNo"));
					 objnews.setName(XMLfunctions.getValue(e,"Nameof_Contact"));
					 objnews.setStateid(XMLfunctions.getValue(e,"StateId"));
					 objnews.setEmailAddress(XMLfunctions.getValue(e,"EmailId"));
					 objnews.setNameof_Contact_Hindi(XMLfunctions.getValue(e,"Nameof_Contact_Hindi"));
					 // A non-numeric Contactid throws NumberFormatException, which the catch below
					 // absorbs, leaving resultNews empty.
					 objnews.setId(Integer.parseInt(XMLfunctions.getValue(e,"Contactid")));
						 
					 thanaContact.add(objnews);
					}
				 
				 // Set only after every row has been parsed.
				 resultNews="ok";
				
			}
			catch(Exception ex)
			{
			}
			
			return resultNews;
		}
	 
	 /**
	  * Fetches the server count, stores it under "contact_count_statewise", then decides whether
	  * to download again.
	  */
	 class CheckLastUpdate  extends AsyncTask<String, String, String>
		{
		 @Override
		protected void onPreExecute() {
		
					String strDialogTitle= getResources().getString(R.string.downloading);
					String strDialogBody =getResources().getString(R.string.please_wait);

					progDailog=ProgressDialog.show(RailwayContactActivity.this, strDialogTitle, strDialogBody, true);
				
				super.onPreExecute();
			}
		 
		 @Override
			protected String doInBackground(String... params) {

				
					res1="0";
					try
					{
						res1 =CheckLastCount();
						
						SharedPreference.setSharedPrefer(getApplicationContext(), "contact_count_statewise", res1);
					}
					catch(Exception e)
					{
						
					}
				return res1;
			}
		 
		 protected void onPostExecute(String result)
		 {
			 

			 if(progDailog!=null)
			 {
			     progDailog.dismiss();
			 }
			 // Example: a server reply of "12" with lastCount 0 gives 12 > 0 and 0 < 12, so a new
			 // download starts; a reply of "0" starts none.
			 resNewCount= Integer.valueOf(res1.trim());	
			 Log.e("if value of two ",""+resNewCount+"----"+lastCount);
				try{
					
				
				if((resNewCount >0  && lastCount < resNewCount ))
				 {
					 new DownLoadContact().execute("yes");
				 }
				
				}
				catch(Exception e)
				{
				
				}		 
				
				super.onPostExecute(result);
		 }
		}

	 /**
	  * On a failed request it returns lastCount as text, so the comparison lastCount < resNewCount
	  * is false and no download starts.
	  */
	 private String CheckLastCount()
		{
			 String res="";
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();

		    CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getMaxCount"));
		    
			try
			{
				res = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler,CommonUtilities.postParameters);
			}
			catch(Exception e)
			{
				res =String.valueOf(lastCount);
				 Log.e("exception",e.toString());
			}
			
			return res;
		}
   
	 public void showHelpDialog(View v)
		{
			ShowHelpDailog("Contact List");
		}
	/**
	 * Results for request codes 102 (dial) and 110 (SMS) arrive here and get no handling beyond
	 * super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity, and the key event is still passed to super afterwards.
		if (KeyEvent.KEYCODE_BACK == keyCode)
			finish();

		return super.onKeyDown(keyCode, event);
	}
	class OnClickListItem implements android.widget.AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Rows come from ContactAdapter, so each item is cast to ThanaContactDto and its
			// number is passed to the call/SMS dialog.
			ThanaContactDto obj=(ThanaContactDto) parent.getItemAtPosition(position);
		    ShowMyDailog(obj.getContactNo());
		}
		
	}

}
