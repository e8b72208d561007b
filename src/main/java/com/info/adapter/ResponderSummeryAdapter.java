/*
 * Supplies list rows for complaint push entries from the complaint_holder layout. getView inflates
 * a fresh row each call, shows the trimmed description and hides the message line and image. It
 * prints the summary date with its first part rewritten by CommonFunction.getConvertDate, and
 * shades odd positions #EDEDEF and even ones white.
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
import com.info.dto.GetComplaintDtoNew;
import com.info.grp_help.R;

import java.util.ArrayList;
import java.util.List;

public class ResponderSummeryAdapter extends BaseAdapter {
Context context;
	
	List<GetComplaintDtoNew.ComplaintPush> list=new ArrayList<GetComplaintDtoNew.ComplaintPush>();
	
	public ResponderSummeryAdapter(Context context, List<GetComplaintDtoNew.ComplaintPush> list)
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
		
		// The id comes from printing getGRPId and parsing the text, so a value such as 7 yields
		// 7L, while non-numeric text throws NumberFormatException.
		return Long.parseLong(String.valueOf(list.get(position).getGRPId()));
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
		
		GetComplaintDtoNew.ComplaintPush item = list.get(position); 
		// A null description throws NullPointerException at trim.
		txtTitle.setText(list.get(position).getDescription().trim());
		txtMsg.setVisibility(View.GONE);
		
		// At least three parts separated by single spaces are required; "D T P" gives date D, time
		// T and third part P, while a two-part value throws ArrayIndexOutOfBoundsException.
		String[] strchk = list.get(position).getSummaryDateTimeFormated().split(" ");
		String date1 	= strchk[0];
		String hrs 		= strchk[1];
		String divider	= strchk[2];
		
		txtMsgDate.setText(""+CommonFunction.getConvertDate(date1)+" "+hrs+" "+divider);
		
		if (position % 2 != 0) {
			convertView.setBackgroundColor(Color.parseColor("#EDEDEF"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		return convertView;
	}

}
