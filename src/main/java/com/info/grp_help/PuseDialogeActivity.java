/*
 * Shows a pushed notice: a message, a title and an image downloaded over HTTP. onCreate reads the
 * "msg", "tit", "img" and "where" extras into fields, sets the text and starts DownloadImage. That
 * task shows a progress dialog, fetches the image on a background thread into the shared field
 * bitmappp, then on the main thread closes the dialog, stretches the bitmap to the screen width
 * and half the screen height, and shows it. The back button handler and the back key both finish
 * the screen, and set RESULT_OK first only when "where" equals "News", ignoring case.
 */
package com.info.grp_help;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PuseDialogeActivity extends DashBoard {

	TextView txtMsg, txtTitle;
	ImageView imgNotice;
	/**
	 * The empty defaults let msg.trim() and the text setters run even when reading the extras
	 * fails.
	 */
	String msg = "";
	String tit = "";
	String img = "";
	Bitmap bitmappp;
	Dialog progDailog;
	Dialog dialog;
	Button btnhelpicon;
	String fromwhere = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_dialog_page);
		// Initilize must run before the extras are applied, because it binds txtMsg and txtTitle.
		Initilize();

		// If the intent has no extras, the exception is caught and the fields keep their
		// empty-string defaults; a missing "msg" or "tit" also reads as an empty string.
		try {
			msg = getIntent().getExtras().getString("msg", "");
			tit = getIntent().getExtras().getString("tit", "");			
			img = getIntent().getExtras().getString("img");
		} catch (Exception e) {
			e.printStackTrace();			
		}


		// "where" is read in its own try, so a failure here can't undo the values read above. A
		// missing key gives null, and "News".equalsIgnoreCase(null) is false.
		try {
			fromwhere = getIntent().getExtras().getString("where");			
		} catch (Exception e) {
		}
			
		// This shows the trimmed text; onPostExecute later sets the untrimmed msg again.
		txtMsg.setText(msg.trim());		
		Log.e("Title",tit);
		txtTitle.setText(tit);
		// If "img" was absent, img is null and string concatenation in doInBackground turns it
		// into the path "null".
		new DownloadImage().execute(img);
	}

	private void Initilize() {
		txtMsg = (TextView) findViewById(R.id.txtMsg);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgNotice = (ImageView) findViewById(R.id.imgNotice);
		btnhelpicon=(Button)findViewById(R.id.btnhelpicon);
		// INVISIBLE hides the help icon but keeps its space in the layout.
		btnhelpicon.setVisibility(View.INVISIBLE);
	}


	public void btnBackClick(View v) {
		
		// Only the "News" caller gets RESULT_OK with an empty intent. Any other caller finishes
		// with the default result, RESULT_CANCELED.
		if("News".equalsIgnoreCase(fromwhere))
		{
			int result = RESULT_OK;
			Intent in = new Intent();
			setResult(result,in);
		}
		
		finish();
				
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back behaves like btnBackClick. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if("News".equalsIgnoreCase(fromwhere))
			{
				int result = RESULT_OK;
				Intent in = new Intent();
				setResult(result,in);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each axis is scaled on its own, so the aspect ratio can change. For example, a 400x300
	 * bitmap scaled to 1080x960 uses factors 2.7 and 3.2. The division is in float because the
	 * targets are floats. Null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
		  if (bitmap == null) {
		     return null;
		  }
		  
		  int originalWidth = bitmap.getWidth();
		  int originalHeight = bitmap.getHeight();		  
		  
		  Matrix matrix = new Matrix();
		  matrix.postScale(newWidth/originalWidth, newHeight/originalHeight);		  
		  
		  Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, 
			 bitmap.getWidth(), bitmap.getHeight(), matrix, true);		  
		  
		  return scaledBitmap;
		 }

	/**
	 * This blocks on the network, so it is only called from doInBackground. It returns null if the
	 * connection or read throws IOException, or if BitmapFactory can't decode the stream.
	 */
	Bitmap downloadFile(String fileUrl) {
		URL myFileUrl = null;
		Bitmap bmImg = null;
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmImg = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmImg;
	}

	class DownloadImage extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {

			Log.e("Image File", args[0]+ "");
			// The bitmap goes to onPostExecute through the field bitmappp; the String result is
			// always null.
			bitmappp = downloadFile("https://portal.example/" + args[0]);
			return null;
		}


		protected void onPostExecute(String args) {
			try {
				// progDailog was created in onPreExecute, which runs before this task's background
				// work.
				progDailog.dismiss();
				imgNotice.setImageBitmap(bitmappp);
				
				// If the download gave null, getWidth throws and the empty catch swallows it.
				// Everything after this line is then skipped, including the text reset and the
				// clearing of the static fields.
				Log.e("Size B change size", bitmappp.getWidth() + " " + bitmappp.getHeight() + "");
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth(); 
				int height = display.getHeight(); 

				// Fit the image to the screen width and half its height
				float newWidth= width;
				// height/2 is integer division done before the float conversion, so a height of
				// 1921 gives 960.
				float newHeight= height/2;
				
				bitmappp = scaleBitmap(bitmappp,newWidth, newHeight);

				Log.e("Size B after change size", bitmappp.getWidth() + " " + bitmappp.getHeight() + "");
				
				imgNotice.setImageBitmap(bitmappp);				
				txtMsg.setText(msg);				
				Log.e("Title",tit);
				txtTitle.setText(tit);
				// The static Msg and Tit fields of RailwayMainActivity are cleared only after the
				// image has been shown.
				RailwayMainActivity.Msg="";
				RailwayMainActivity.Tit="";
			} catch (Exception ex) {
			}
			super.onPostExecute(args);
		}
		
		@Override
		protected void onPreExecute() {			
			String Ttitle = getResources().getString(R.string.downloading);
			String Message = getResources().getString(R.string.please_wait);
			// The dialog is indeterminate. It is shown on the main thread before doInBackground
			// starts.
			progDailog = ProgressDialog.show(PuseDialogeActivity.this,Ttitle, Message, true);			
			super.onPreExecute();
		}
	}

}
