/*
 * Shows one news item passed in through extras: its title, date and HTML message, rendered both in
 * a TextView and a WebView, plus an image loaded by Picasso from the news image base URL. The
 * where extra set to "News" makes the back button and back key return RESULT_OK before finishing.
 * DownloadImage and downloadFile offer a separate path that downloads the image, scales it to the
 * screen and stores its JPEG bytes under NewsActivity.newsid.
 */
package com.info.grp_help;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.service.UmcContactService;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewsDialogActivity extends DashBoard {
    TextView txtMsg, txtTitle, txtdate;
    ImageView imgNotice;
    /**
     * Holds the bitmap written by DownloadImage on the background thread and read in its
     * onPostExecute.
     */
    Bitmap bitmappp;
    UmcContactService contactService;
    Dialog progDailog;
    /**
     * These defaults stay empty when an extra cannot be read, because the exceptions below are
     * only logged or ignored.
     */
    String msg = "", tit = "", img = "", date = "";
    Button btnhelpicon;

    String fromwhere = "";

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_dialog_acitivity);
        contactService = new UmcContactService(getApplicationContext());
        Initilize();
        TextView txttitle = (TextView) findViewById(R.id.txtpagetitle);
        txttitle.setText(getResources().getString(R.string.usefultips_information));


        imgNotice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        try {
            msg = getIntent().getExtras().getString("msg");
            tit = getIntent().getExtras().getString("tit");
            // The two-argument getString returns "" when the img key is absent, so the URL below
            // becomes just the base path.
            img = getIntent().getExtras().getString("img", "");
            Log.e("img...", img);
            date = getIntent().getExtras().getString("date");
        } catch (Exception ex) {
            Log.e("Exception...", "Exception..." + ex);
        }


        try {
            fromwhere = getIntent().getExtras().getString("where");
        } catch (Exception ex) {

        }


        // FROM_HTML_MODE_LEGACY is only available from API 24 (Android N); older versions use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtMsg.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtMsg.setText(Html.fromHtml(msg));
        }
        txtdate.setText(date);
        txtTitle.setText(tit);
        WebView webview2 = (WebView) findViewById(R.id.web_view2);
        webview2.getSettings().setJavaScriptEnabled(true);
        webview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview2.getSettings().setDomStorageEnabled(true);
        // File access and file-URL access are turned off for the WebView, which only renders the
        // msg string.
        webview2.getSettings().setAllowFileAccess(false);
        webview2.getSettings().setAllowFileAccessFromFileURLs(false);
        webview2.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The text zoom is reduced by 10 points from its current value, for example 100 percent
        // becomes 90.
        webview2.getSettings().setTextZoom(webview2.getSettings().getTextZoom() - 10);
        // This setting replaces the SINGLE_COLUMN set above. API 19 and later get TEXT_AUTOSIZING,
        // and earlier versions get NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }


        // With a null base URL, the message HTML is rendered with no origin, so relative links or
        // images in it have nothing to resolve against.
        webview2.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);


        Log.e("getImageName()", "https://news-images.example/" + img);

        // Picasso loads the image off the main thread and shows noimage both while loading and
        // when loading fails.
        Picasso.get()
                .load("https://news-images.example/" + img)
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(imgNotice);
    }

    private void Initilize() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtdate = (TextView) findViewById(R.id.txtdate);
        imgNotice = (ImageView) findViewById(R.id.imgNotice);
        imgNotice = (ImageView) findViewById(R.id.imgNotice);
        btnhelpicon = (Button) findViewById(R.id.btnhelpicon);

        btnhelpicon.setVisibility(View.INVISIBLE);
    }

    public void btnBackClick(View view) {
        if ("News".equalsIgnoreCase(fromwhere)) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }


    /**
     * The back key behaves like btnBackClick, and returning true stops the default back handling.
     * All other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("News".equalsIgnoreCase(fromwhere)) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. Example: a 1000x500 bitmap
     * asked for 720x640 gets factors 0.72 and 1.28 and becomes 720x640. A null input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float newWidth, float newHeight) {

        if (bm == null) {
            return null;
        }

        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = (newWidth) / width;
        float scaleHeight = (newHeight) / height;


        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP

        matrix.postScale(scaleWidth, scaleHeight);


        // "RECREATE" THE NEW BITMAP

        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        return resizedBitmap;

    }

    /**
     * Shows a cancelable progress dialog, downloads the image named by the first argument, then
     * scales it to the full screen width and half the screen height and stores it. It also sets
     * the title and message and clears RailwayMainActivity.Msg and Tit.
     */
    class DownloadImage extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... fileUrl) {
            Log.e("Image File", "" + fileUrl[0]);
            bitmappp = downloadFile("https://news-images.example/" + fileUrl[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {


                progDailog.dismiss();
                // With no bitmap, the placeholder is shown, and the next line's getWidth call
                // throws into the empty catch. That skips the scaling, storing and text updates.
                if (bitmappp == null) {
                    imgNotice.setImageResource(R.drawable.noimage);

                }


                Log.e("Size B change size", bitmappp.getWidth() + " " + bitmappp.getHeight());

                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // The size comes from the default display. A 1080x1920 screen, for example, gives
                // a target of 1080x960.
                bitmappp = scaleBitmap(bitmappp, width, (height) / 2);
                Log.e("Size", bitmappp.getWidth() + " " + bitmappp.getHeight());

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                bitmappp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                byte[] byteArray = stream.toByteArray();
                // This scaled copy is stored under the same NewsActivity.newsid as the full-size
                // copy that downloadFile already saved.
                contactService.addMainImage(byteArray, NewsActivity.newsid);

                if (bitmappp == null) {
                    imgNotice.setImageResource(R.drawable.noimage);
                }

                txtMsg.setText(Html.fromHtml(msg));
                Log.e("msg..", msg);
                txtTitle.setText(tit);
                RailwayMainActivity.Msg = "";
                RailwayMainActivity.Tit = "";
            } catch (Exception ex) {

            }

            super.onPostExecute(file_url);

        }

        @Override
        protected void onPreExecute() {
            String title = NewsDialogActivity.this.getResources().getString(R.string.downloading);
            String msg = NewsDialogActivity.this.getResources().getString(R.string.please_wait);
            progDailog = ProgressDialog.show(NewsDialogActivity.this, title, msg, true);
            progDailog.setCancelable(true);
            super.onPreExecute();
        }

    }

    /**
     * Fetches and decodes the image and stores it as JPEG at quality 100 under
     * NewsActivity.newsid. It returns the decoded bitmap, which is null if nothing was decoded
     * before an IOException.
     */
    Bitmap downloadFile(String fileUrl) {
        URL myfileUrl = null;
        Bitmap bmImg = null;
        try {
            myfileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myfileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmImg = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bmImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            byte[] byteArray = stream.toByteArray();

            contactService.addMainImage(byteArray, NewsActivity.newsid);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmImg;

    }
}
