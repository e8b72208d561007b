/*
 * Lists feedback and complaint records. Each row shows the category name, an optional description,
 * a reformatted send time and a striped background. The record for the row is captured as a final
 * local, so the click listener sends that exact record to feedbackComplaintDetails along with its
 * id, description, formatted time, coordinates and status. Only the date part of the send time
 * goes through CommonFunction.getConvertDate.
 */
package com.info.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.info.dto.FeedbackReportDto;
import com.info.grp_help.R;
import com.info.grp_help.feedbackComplaintDetails;

import java.util.ArrayList;
import java.util.List;

public class FeedbackComplainAdapter extends BaseAdapter {
    Context context;
    List<FeedbackReportDto.GRPFeedbackComplaint> list = new ArrayList<>();

    public FeedbackComplainAdapter(Context context, List<FeedbackReportDto.GRPFeedbackComplaint> list) {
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
        // The feedback id is held as a string, so parseLong throws NumberFormatException if it is
        // not a whole number.
        return Long.parseLong(list.get(position).getFeedBackId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.complaint_holder, null);

        LinearLayout layout=(LinearLayout)v.findViewById(R.id.linearLayout1);
        TextView txtTiTle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtMsg = (TextView) v.findViewById(R.id.txtMsg);
        ImageView imgHelp = (ImageView) v.findViewById(R.id.imgNews);
        TextView txtMsgDate = (TextView) v.findViewById(R.id.txtMsgDate);

        final FeedbackReportDto.GRPFeedbackComplaint feedbackComplaintDto = list.get(position);
        // trim() is called directly on the category name, so a null name throws here.
        txtTiTle.setText(list.get(position).getCategoryName().trim());

        // A null or empty description hides the message view rather than leaving a blank line.
        if(list.get(position).getDescription() == null || list.get(position).getDescription().equalsIgnoreCase(""))
            txtMsg.setVisibility(View.GONE);
        else {
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(list.get(position).getDescription().trim());
        }
        // Send time is "date time meridiem"; only the date part is converted
        String date = list.get(position).getSendTime();
        try {
            // A send time with three space-separated parts, such as "d t AM", keeps the last two
            // parts as they are and rejoins all three with single spaces. With fewer than three
            // parts, or a null time, an exception is caught, and txtMsgDate keeps its layout text.
            String NEW[] = date.split(" ");
            String date1 = NEW[0];
            String date2 = NEW[1];
            String date3 = NEW[2];
            String orgDate = CommonFunction.getConvertDate(date1);
            txtMsgDate.setText(orgDate + " " + date2 + " " + date3);
       }
        catch (Exception e){
            e.printStackTrace();
        }
        // Odd positions get light grey and even positions get white, which stripes the list.
        if (position % 2 != 0)
            v.setBackgroundColor(Color.parseColor("#EDEDEF"));
        else
            v.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // Only taps on the inner linearLayout1 open the details screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, feedbackComplaintDetails.class);
                i.putExtra("ComplaintIdFeedback", feedbackComplaintDto.getFeedBackId());
                i.putExtra("DescriptionFeedback", feedbackComplaintDto.getDescription());
                i.putExtra("SendTimeFeedback", feedbackComplaintDto.getSendTimeFormated());
                i.putExtra("LatitudeFeedback", feedbackComplaintDto.getLatitude());
                i.putExtra("LongtitudeFeedback", feedbackComplaintDto.getLongtitude());
                i.putExtra("statusFeedback", feedbackComplaintDto.getStatus());
                // The whole record is passed as well, so putExtra accepts it as a Serializable or
                // Parcelable.
                i.putExtra("responderSummaryFeedback", feedbackComplaintDto);

                // getFeedbackPush() is dereferenced before startActivity, so a null push list
                // stops the activity from opening.
                Log.e("data.........",""+feedbackComplaintDto.getFeedbackPush().size());
                context.startActivity(i);
            }
        });
        return v;
    }
}
