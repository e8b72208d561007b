/*
 * Fetches a list of news items from a server handler and shows them in a ListView through
 * NewsAdapter. onCreate starts DownloadNews when the device is online. DownloadNews shows a
 * progress dialog, runs DownloadNewsToServer on a background thread to refill listNews from the
 * XML reply, and then dismisses the dialog and binds the adapter. CheckLastUpdate compares a
 * stored item count with the server's count to decide whether to download again. The image helpers
 * fetch pictures, attach them to list items and store their JPEG bytes through UmcContactService.
 */
package com.info.grp_help;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.adapter.NewsAdapter;
import com.info.comman.CommonUtilities;
import com.info.comman.XMLfunctions;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.ComplaintDto;
import com.info.service.UmcContactService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsActivity extends DashBoard {
    ListView listViewNews;
    /**
     * Shared by the background download, which fills it, and the adapter, which displays it. Both
     * the adapter binding and the per-item image downloads index into this list.
     */
    ArrayList<ComplaintDto> listNews = new ArrayList<ComplaintDto>();
    NewsAdapter adapter;
    Document doc;
    NodeList nodes;
    Context context;
    Button btnhelpicon;
    Dialog helpDialog;
    MyDbHandeler myDbHandeler;
    SharedPreferences sharedPreferences;
    /**
     * The last known news count, read from the ContactFile preferences under news_last_count, with
     * 0 when it is absent.
     */
    int lastcount;
    /**
     * The count parsed from the server's getMaxCount reply. It keeps its previous value, initially
     * 0, when a reply cannot be parsed.
     */
    int countfromserver;
    Dialog progDailog;

    public boolean isdownload = false;
    UmcContactService contactService;

    /**
     * A static news id that NewsDialogActivity uses as the key when it stores a main image.
     */
    public static int newsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_page);
        context = NewsActivity.this;

        // The app's version code is passed to MyDbHandeler as its database version. It stays 0 if
        // the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myDbHandeler = new MyDbHandeler(context, null, null, versionCode);

        listViewNews = (ListView) findViewById(R.id.listViewNews);
        sharedPreferences = getSharedPreferences("ContactFile", Context.MODE_PRIVATE);
        lastcount = sharedPreferences.getInt("news_last_count", 0);

        Initilize();

        setFooterBtnBackground(3);


        // The list is only downloaded when haveInternet reports a connection; otherwise it stays
        // empty and no adapter is set.
        if (haveInternet(getApplicationContext())) {

            new DownloadNews().execute("");
        }

        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }

        });

        // This touch listener only records a downward drag. It returns false so the ListView still
        // gets the event and keeps scrolling. Example: a press at y=100 and a release at y=170 is
        // logged because 100 < 170 - 60, while a release at y=150 is not.
        listViewNews.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int MIN_DISTANCE = 60;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        if (lastY < currentY - MIN_DISTANCE) {
                            Log.e("last and current y", lastY + " " + currentY);
                        }
                        break;
                }
                return false;
            }
        });
    }

    public void btnBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void reloadNews(View view) {
    }

    /**
     * The help icon is the only button handled here; any other view id is ignored.
     */
    public void BtnClick(View v) {

        switch (v.getId()) {
            case (R.id.btnhelpicon):
                String title = getResources().getString(R.string.usefultips_information);
                ShowHelpDailog(title);
                break;
            default:
                break;

        }
    }

    /**
     * Each call builds a new dialog with the given title and the fixed news help text. The close
     * button dismisses it.
     */
    private void ShowHelpDailog(String title) {

        helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.helpdialog);
        Button btnClose = (Button) helpDialog.findViewById(R.id.btnCloseD);
        TextView mytitle = (TextView) helpDialog.findViewById(R.id.txttitle);
        TextView txtDetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
        mytitle.setText(title);
        txtDetail.setText(R.string.News_Helpmsg);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                helpDialog.dismiss();
            }
        });
        helpDialog.show();
    }

    private void Initilize() {
        btnhelpicon = (Button) findViewById(R.id.btnhelpicon);

        btnhelpicon.setVisibility(View.INVISIBLE);
        listViewNews = (ListView) findViewById(R.id.listViewNews);
        TextView txttitle = (TextView) findViewById(R.id.txtpagetitle);
        // The screen title comes from the pagetitle extra, so this activity expects to be started
        // with extras present.
        String pagetitle = getIntent().getExtras().getString("pagetitle");
        txttitle.setText(pagetitle);
        contactService = new UmcContactService(getApplicationContext());
    }


    /**
     * Runs on the background thread. It empties listNews and the local news_tips table, posts
     * key=news to the handler, and turns each Table1 element of the XML reply into a ComplaintDto.
     * It returns "ok" on success and "exe" on any exception. Because the table is cleared before
     * the request, a failed request leaves it empty, and items parsed before an error stay in
     * listNews.
     */
    private String DownloadNewsToServer() {
        String chkInternetConnection = "";
        // postParameters is a static list on CommonUtilities, so the parameters set here are
        // global and are replaced again just below before use.
        CommonUtilities.postParameters = new ArrayList<>();
        try {
            listNews.clear();
            myDbHandeler.deleteAllTableData("news_tips");
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("key",
                    "news"));

            String response = CustomHttpClient.executeHttpPost(
                    CommonUtilities.GRPPoliceHandler,
                    CommonUtilities.postParameters);
            Log.e("Responce News", "" + response);
            doc = XMLfunctions.XMLfromString(response.toString());
            nodes = doc.getElementsByTagName("Table1");

            for (int i = 0; i < nodes.getLength(); i++) {

                Element e = (Element) nodes.item(i);

                ComplaintDto complaintDto = new ComplaintDto();
                // PushId must be an integer string; otherwise NumberFormatException lands in the
                // catch below and ends parsing at this element.
                int id = Integer.parseInt(XMLfunctions.getValue(e, "PushId"));

                String title = XMLfunctions.getValue(e, "title");
                String msg = XMLfunctions.getValue(e, "Message");
                String date = XMLfunctions.getValue(e, "Time");
                String str_thumb_image = XMLfunctions.getValue(e, "ThumbImage");
                String str_full_image = XMLfunctions.getValue(e, "Image");

                complaintDto.setId(id);
                complaintDto.setTitle(title);
                complaintDto.setMsg(msg);
                complaintDto.setMsgDate(date);
                Log.e("str_thumb_image>>>.", str_thumb_image);
                complaintDto.setImageNameThamb(str_thumb_image);
                complaintDto.setImageName(str_full_image);
                listNews.add(complaintDto);

            }
            chkInternetConnection = "ok";

        } catch (Exception e) {
            e.printStackTrace();
            chkInternetConnection = "exe";
        }
        return chkInternetConnection;

    }
    /*---for download image----*/
    private byte[] getByteArrayImage(String strImageUrl) {

        try {
            URL imageUrl = new URL(strImageUrl);
            URLConnection ucon = imageUrl.openConnection();
            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(500);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            bis.close();

            return baf.toByteArray();
        } catch (Exception e) {
            Log.d("ImageManager", "Error: " + e.toString());
        }

        return null;
    }

    private void setDataThroghtDatabase() {
        try {
            Log.e("listNews....", "" + listNews.size());
            // A new adapter is built over listNews each time. An exception here is only printed,
            // leaving the list without an adapter.
            adapter = new NewsAdapter(NewsActivity.this, listNews);
            listViewNews.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*---for news image----*/
    Bitmap downloadFile(String fileUrl, int idPos) {

        URL myfileUrl = null;
        Bitmap bmImg = null;
        try {
            myfileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myfileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmImg = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();


            try {
                // If idPos is outside the list, the exception is swallowed, but the thumbnail step
                // below still reads listNews.get(idPos).
                listNews.get(idPos).setImgBitMap(bmImg);

            } catch (Exception ex) {

            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();


            // decodeStream returns null for data it cannot decode, so nothing is stored in that
            // case.
            if (bmImg != null) {
                bmImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                byte[] byteArray = stream.toByteArray();
                if (listNews.size() > 0)
                    contactService.addThumbImage(byteArray, listNews.get(idPos).getId());
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmImg;

    }

    /**
     * Downloads one news image for the list item at idPos. The file name passed to execute is
     * appended to the news image base URL. After the download, notifyDataSetChanged makes the list
     * redraw with the attached bitmap.
     */
    class DownloadImage extends AsyncTask<String, String, String> {

        int idPos;

        public DownloadImage(int idPos) {
            this.idPos = idPos;
        }

        @Override
        protected String doInBackground(String... fileUrl) {

            downloadFile("https://news-images.example/" + fileUrl[0], idPos);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            adapter.notifyDataSetChanged();
            super.onPostExecute(file_url);
        }

    }

    /**
     * Shows a cancelable progress dialog, runs DownloadNewsToServer off the main thread, then
     * dismisses the dialog and binds listNews to a new adapter. The result string of the download
     * is not passed on, so the list is bound even after a failed request.
     */
    class DownloadNews extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... param) {
            DownloadNewsToServer();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progDailog.dismiss();
            setDataThroghtDatabase();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // This assignment replaces any dialog held in progDailog, so a dialog shown earlier by
            // CheckLastUpdate is no longer referenced.
            progDailog = ProgressDialog.show(NewsActivity.this, "", getResources().getString(R.string.please_wait), true);
            progDailog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Asks the server for its news count and decides whether to download again. onPreExecute shows
     * a dialog only when no count has been stored yet.
     */
    class CheckLastUpdate extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... param) {
            String res = "0";
            try {
                // CheckLastCount's raw reply is the result; if it throws, "0" is returned.
                res = CheckLastCount();
            } catch (Exception ex) {

            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // A reply such as "12" gives 12. The text "exp" from a failed request cannot be
                // parsed, so the catch runs, and it dismisses the dialog only when onPreExecute
                // showed one, which is when lastcount is 0.
                countfromserver = Integer.parseInt(result.toLowerCase().toString().trim());

            } catch (Exception exe) {


                if (lastcount == 0)
                    try {
                        progDailog.dismiss();
                    } catch (Exception ex) {

                    }
            }

            try {
                // Example: with lastcount 5 and a server count of 8, the list is downloaded again.
                // With both at 5 and no news returned by contactService.getNews(), the second
                // branch shows a dialog and downloads too.
                if (countfromserver > 0 && lastcount < countfromserver) {
                    new DownloadNews().execute("yes");
                }


                if (lastcount == countfromserver && contactService.getNews().size() == 0) {

                    String title = NewsActivity.this.getResources().getString(R.string.downloading);
                    String msg = NewsActivity.this.getResources().getString(R.string.please_wait);
                    progDailog = ProgressDialog.show(NewsActivity.this, title, msg, true);


                    new DownloadNews().execute("yes");
                }
            } catch (Exception ex) {

            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (lastcount == 0) {
                    String title = NewsActivity.this.getResources().getString(R.string.downloading);
                    String msg = NewsActivity.this.getResources().getString(R.string.please_wait);
                    progDailog = ProgressDialog.show(NewsActivity.this, title, msg, true);
                }
                super.onPreExecute();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Posts key=getMaxCount and returns the reply text as it is, or "exp" when the request throws.
     */
    private String CheckLastCount() {

        String chkInternetConnection = "";
        CommonUtilities.postParameters = new ArrayList<>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getMaxCount"));

        try {
            String response = CustomHttpClient.executeHttpPost(CommonUtilities.GRPPoliceHandler, CommonUtilities.postParameters);
            chkInternetConnection = response;

        } catch (Exception e) {
            e.printStackTrace();

            chkInternetConnection = "exp";
        }

        return chkInternetConnection;
    }

    /**
     * The y position of the last ACTION_DOWN. Both the list's touch listener and onTouchEvent
     * write and read it.
     */
    private float lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same downward-drag check as the list listener, but with a 40 pixel threshold. It
        // returns false so the event is not consumed.
        int MIN_DISTANCE = 40;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float currentY = event.getY();
                if (lastY < currentY - MIN_DISTANCE) {
                    Log.e("last and current y", lastY + " " + currentY);
                }
                break;
        }
        return false;
    }

}
