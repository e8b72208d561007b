/*
 * Feeds complaint feedback entries to a ListView, inflating a complaint_view_holder row on each
 * getView call. Each row shows the description as title, the suggestion block only when a
 * suggestion exists, the satisfaction, quality-of-response and description-type texts, and the
 * formatted summary date, with the message text and video icon hidden. Rows alternate between grey
 * and white backgrounds by position.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.commonFunction.CommonFunction;
import com.info.dto.GetComplaintDtoNew;
import com.info.grp_help.R;

import java.util.ArrayList;
import java.util.List;

public class ViewFeedbackAdapter extends BaseAdapter {
	Context context;
	List<GetComplaintDtoNew.ComplaintFeedback> list = new ArrayList<GetComplaintDtoNew.ComplaintFeedback>();

	public ViewFeedbackAdapter(Context context, List<GetComplaintDtoNew.ComplaintFeedback> list) {
		super();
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
		// The id is the entry's GRP id turned into text and parsed back as a long, so its text
		// form must be a valid long or NumberFormatException is thrown.
		return Long.parseLong(String.valueOf(list.get(position).getGRPId()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is replaced, so no row
		// view is recycled.
		convertView = LayoutInflater.from(context).inflate(R.layout.complaint_view_holder, null);
		LinearLayout ll_text_title = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
		LinearLayout ll_suggestiom = (LinearLayout) convertView.findViewById(R.id.layout3);

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		TextView txtmsg = (TextView) convertView.findViewById(R.id.txtMsg);
		ImageView imgNews = (ImageView) convertView.findViewById(R.id.imgNews);
		TextView txt_date = (TextView) convertView.findViewById(R.id.txtMsgDate);

		TextView txtSuggesion = (TextView)convertView.findViewById(R.id.txtSuggesion);
		TextView txtSatisfaction = (TextView)convertView.findViewById(R.id.txtSatisfaction);
		TextView txtQualityOfResponse = (TextView)convertView.findViewById(R.id.txtQualityOfResponse);
		TextView txtDescriptionType = (TextView)convertView.findViewById(R.id.txtDescriptionType);

		ImageView viVedio = (ImageView) convertView.findViewById(R.id.imageView1);
		viVedio.setVisibility(View.GONE);

		GetComplaintDtoNew.ComplaintFeedback dto = list.get(position);

		txtTitle.setText(list.get(position).getDescription().trim());
		txtmsg.setVisibility(View.GONE);

		String suggestion = list.get(position).getSuggesion();
		// A null or empty suggestion collapses the whole suggestion layout with GONE instead of
		// showing a blank line.
		if(suggestion != null && !suggestion.equalsIgnoreCase("")){
			ll_suggestiom.setVisibility(View.VISIBLE);
			txtSuggesion.setText(suggestion);
		}else{
			ll_suggestiom.setVisibility(View.GONE);
		}
		txtSatisfaction.setText(list.get(position).getSatisfaction());
		txtQualityOfResponse.setText(list.get(position).getQualityOfResponse());
		txtDescriptionType.setText(list.get(position).getDescriptionType());

		String dteStr = list.get(position).getSummaryDateTimeFormated();
		// The date text must hold at least two spaces; fewer than three space-separated parts
		// makes dateArr[1] or dateArr[2] throw ArrayIndexOutOfBoundsException, even though the
		// full string is what gets displayed.
		String[] dateArr = dteStr.split(" ");
		String date = dateArr[0];
		String time = dateArr[1];
		String zone = dateArr[2];
		Log.e("date...", date);
		CommonFunction.getConvertDate(date);
		txt_date.setText(dteStr);

		// Odd positions get grey and even ones white, so position 3 is grey and position 4 white.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(Color.parseColor("#EDEDEF"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		return convertView;
	}
}
