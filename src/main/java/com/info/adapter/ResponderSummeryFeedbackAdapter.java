/*
 * Supplies list rows for feedback entries, reusing the complaint_holder layout. Each call inflates
 * a new row, shows the trimmed feedback description and hides the message line and image. It
 * formats the summary date via CommonFunction.getConvertDate and alternates grey and white
 * backgrounds by position.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.commonFunction.CommonFunction;
import com.info.dto.FeedbackReportDto;
import com.info.grp_help.R;

import java.util.ArrayList;
import java.util.List;

public class ResponderSummeryFeedbackAdapter extends BaseAdapter {
Context context;
	
	List<FeedbackReportDto.FeedbackPush> list=new ArrayList<>();
	
	public ResponderSummeryFeedbackAdapter(Context context, List<FeedbackReportDto.FeedbackPush> list)
	{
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
		
		// Row ids come from getFeedBackId printed and parsed as a long, e.g. 15 gives 15L;
		// non-numeric text throws NumberFormatException.
		return Long.parseLong(String.valueOf(list.get(position).getFeedBackId()));
	}

	@Override
	

	public View getView(int position, View convertView, ViewGroup parent)
	{
		convertView=LayoutInflater.from(context).inflate(R.layout.complaint_holder, null);
		
		LinearLayout linearLayout1=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
		TextView txtTitle=(TextView)convertView.findViewById(R.id.txtTitle);
		TextView txtMsg=(TextView)convertView.findViewById(R.id.txtMsg);
		ImageView imgNews=(ImageView)convertView.findViewById(R.id.imgNews);
		TextView txtMsgDate=(TextView)convertView.findViewById(R.id.txtMsgDate);
		
		ImageView img=(ImageView)convertView.findViewById(R.id.imageView1);
		
		img.setVisibility(View.GONE);
		
		txtTitle.setText(list.get(position).getDescription().trim());
		txtMsg.setVisibility(View.GONE);
		
		// The value must split on single spaces into at least three parts. Only the first part is
		// converted; the second and third are appended as they are, and any further parts are
		// lost.
		String[] strchk = list.get(position).getSummaryDateTimeFormated().split(" ");
		String date1 	= strchk[0];
		String hrs 		= strchk[1];
		String divider	= strchk[2];
		
		
		txtMsgDate.setText(""+CommonFunction.getConvertDate(date1)+" "+hrs+" "+divider);
		
		// Odd positions get #EDEDEF, even ones white.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(Color.parseColor("#EDEDEF"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		return convertView;
	}

}
