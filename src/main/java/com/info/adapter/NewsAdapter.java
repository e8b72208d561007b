/*
 * Builds news rows with a title, a trimmed date, a thumbnail fetched by image name through
 * Picasso, and a short HTML preview of the message in a per-row WebView. Both the row container
 * and the detail button start NewsDialogActivity with the same extras: message, date, title, image
 * name, and "where" set to "News". Nothing is reused between calls, and each row gets its own
 * WebView configuration.
 */
package com.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dto.ComplaintDto;
import com.info.grp_help.NewsDialogActivity;
import com.info.grp_help.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {


	Context context;
	ArrayList<ComplaintDto> list = new ArrayList<ComplaintDto>();

	public NewsAdapter(Context context, ArrayList<ComplaintDto> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id comes from the record's id, not from its position.
		return list.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.news_holder, null);



		TextView txtTiTle = (TextView) v.findViewById(R.id.txtTitle);
		TextView txtMsg = (TextView) v.findViewById(R.id.txtMsg);
		ImageView imgHelp = (ImageView) v.findViewById(R.id.imgNews);
		TextView txtMsgDate = (TextView) v.findViewById(R.id.txtMsgDate);

		// trim() is applied directly, so a null title or date throws while the row is being built.
		txtTiTle.setText(list.get(position).getTitle().trim());

		WebView wedview = (WebView) v.findViewById(R.id.web_view2);

		LinearLayout lnclick = (LinearLayout)v.findViewById(R.id.ll_parent);
		Button btndetailview = (Button)v.findViewById(R.id.btn_123);

		// The listeners capture only the position and read list.get(position) when tapped. If the
		// list changes before a tap, the extras come from whatever item is then at that index.
		lnclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, NewsDialogActivity.class);
				i.putExtra("where", "News");
				i.putExtra("msg", list.get(position).getMsg());
				i.putExtra("date", list.get(position).getMsgDate());
				i.putExtra("tit", list.get(position).getTitle());
				i.putExtra("img", list.get(position).getImageName());
				context.startActivity(i);
			}
		});

		btndetailview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, NewsDialogActivity.class);
				i.putExtra("where", "News");
				i.putExtra("msg", list.get(position).getMsg());
				i.putExtra("date", list.get(position).getMsgDate());
				i.putExtra("tit", list.get(position).getTitle());
				i.putExtra("img", list.get(position).getImageName());
				context.startActivity(i);

			}
		});

		// Preview shows at most the first 60 characters of the message
		String summary = list.get(position).getMsg();
		// A 100-character message becomes its first 60 characters plus "....", 64 characters in
		// all. A message of 60 characters or fewer is shown whole.
		if(list.get(position).getMsg().length() > 60 ) {
			summary = list.get(position).getMsg().substring(0,60).toString();
			summary = summary + "....";
		}

		// With JavaScript and file-URL access turned off, the preview renders only static HTML.
		wedview.getSettings().setJavaScriptEnabled(false);
		wedview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wedview.getSettings().setDomStorageEnabled(true);
		wedview.getSettings().setAllowFileAccessFromFileURLs(false);
		wedview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// Text zoom is lowered by 10 from its current value, so the default of 100 becomes 90.
		wedview.getSettings().setTextZoom(wedview.getSettings().getTextZoom() - 10);

		// This replaces the SINGLE_COLUMN set above: TEXT_AUTOSIZING on API 19 and up, NORMAL
		// below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			wedview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			wedview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}

		// The summary is loaded as UTF-8 "text/html" with no base URL and no history URL.
		wedview.loadDataWithBaseURL(null,summary,"text/html","utf-8",null);

		// The image address is a fixed prefix plus the raw image name, and noimage shows while
		// loading and when the load fails.
		Picasso.get()
		.load("https://news-images.example/" + list.get(position).getImageName())
		.placeholder(R.drawable.noimage)
		.error(R.drawable.noimage)
		.into(imgHelp);
		
		txtMsgDate.setText(list.get(position).getMsgDate().trim());

		// Both branches set white, so every row has the same background.
		if (position % 2 != 0)
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));
		else
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));

		return v;
	}
}
