/*
 * Builds the list rows for complaints. Each row shows the category name, an optional description
 * and a reformatted send time, and rows alternate between two background colors. Tapping a row
 * stores the complaint's GRP id in shared preferences and opens GetComplaintDetails with the
 * complaint's fields and its push, feedback and action data as extras. The list given to the
 * constructor is the adapter's only data source.
 */
package com.info.grp_help;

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

import com.info.comman.SharedPreference;
import com.info.commonFunction.CommonFunction;
import com.info.dto.GetComplaintDtoNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MygetComplaintAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * later changes to that list are what the adapter reads.
     */
    List<GetComplaintDtoNew.GRPComplaint> list= new ArrayList<GetComplaintDtoNew.GRPComplaint>();

    public MygetComplaintAdapter(Context c,List<GetComplaintDtoNew.GRPComplaint> list)
    {
        context = c;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row id is the GRP id parsed as a long, so a non-numeric id throws
        // NumberFormatException.
        return Long.parseLong((list.get(position).getGRPId()));
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View vi =mInflater.inflate(R.layout.complaint_holder, null);
        LinearLayout LinearLayout1 = (LinearLayout)vi.findViewById(R.id.linearLayout1);
        TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
        TextView txtMsg = (TextView)  vi.findViewById(R.id.txtMsg);
        ImageView imgNews = (ImageView)  vi.findViewById(R.id.imgNews);
        TextView txtMsgDate = (TextView)  vi.findViewById(R.id.txtMsgDate);
        // Kept as a final local so the click listener below opens the complaint of this row, not
        // whatever position is drawn later.
        final  GetComplaintDtoNew.GRPComplaint getComplaintDto  = list.get(position);
        txtTitle.setText(list.get(position).getCategoryName().trim());
        // A null or empty description sets the message view to GONE, which also frees the space it
        // would take, so the row shrinks to title and date.
        if(list.get(position).getDescription() != null && !list.get(position).getDescription().equalsIgnoreCase("") )
        {
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(list.get(position).getDescription().trim());
        }
        else
        {
            txtMsg.setVisibility(View.GONE);
        }
        // SendTime must hold at least three space-separated parts, or reading index 2 throws
        // ArrayIndexOutOfBoundsException. Only the first part goes through
        // CommonFunction.getConvertDate; the second and third are appended unchanged.
        String[] datearr = list.get(position).getSendTime().split(" ");
        String date = datearr[0];
        String time = datearr[1];
        String time2 = datearr[2];
        txtMsgDate.setText(CommonFunction.getConvertDate(date)+" "+ time+" "+ time2);

        // Odd positions get light grey and even ones white, which stripes the list: position 3 is
        // grey and position 4 is white.
        if(position%2!= 0){
            vi.setBackgroundColor(Color.parseColor("#EDEDEF"));
        }
        else
        {
            vi.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        LinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(context,GetComplaintDetails.class);
                // The id is saved both in shared preferences under grp_id and as the ComplaintId
                // extra, so the next screen can read it either way.
                SharedPreference.setSharedPrefer(context, "grp_id", getComplaintDto.getGRPId());
                nextScreen.putExtra("ComplaintId", getComplaintDto.getGRPId());
                nextScreen.putExtra("Description", getComplaintDto.getDescription());
                nextScreen.putExtra("SendTime", getComplaintDto.getSendTime());
                nextScreen.putExtra("Latitude", getComplaintDto.getLatitude());
                nextScreen.putExtra("Longtitude", getComplaintDto.getLongtitude());
                nextScreen.putExtra("status", getComplaintDto.getStatus());
                // These three values are cast to Serializable so they can travel in the Intent; if
                // the runtime objects are not serializable, the cast throws ClassCastException.
                nextScreen.putExtra("responderSummary",(Serializable) getComplaintDto.getComplaintPush());
                nextScreen.putExtra("viewFeedback", (Serializable) getComplaintDto.getComplaintFeedback());
                nextScreen.putExtra("statusAction",(Serializable) getComplaintDto.getComplaintAction());
                Log.e("data.........",getComplaintDto.getComplaintFeedback()+"");

                context.startActivity(nextScreen);

            }


        });
        return vi;
    }
}
