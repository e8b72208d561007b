/*
 * Supplies list rows for complaint action entries, using the complaint_status_action layout.
 * getView inflates a new row per call and hides the image. For each action field it either hides
 * that field's layout group or fills its text view, so a row only shows the fields the entry
 * carries. The summary date is split, its date part rewritten by CommonFunction.getConvertDate,
 * and odd rows are shaded grey. The caller's list is kept without copying, so changes need
 * notifyDataSetChanged to appear.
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

public class StatusActionAdapter extends BaseAdapter {
    Context context;

    /**
     * Replaced by the constructor argument; a null argument makes every list access below throw
     * NullPointerException.
     */
    List<GetComplaintDtoNew.ComplaintAction> list=new ArrayList<GetComplaintDtoNew.ComplaintAction>();

    public StatusActionAdapter(Context context, List<GetComplaintDtoNew.ComplaintAction> list)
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

        // getGRPId is printed and then parsed as a long, e.g. 3 gives 3L. A value whose text is
        // not a whole number throws NumberFormatException, so an entry without a numeric id breaks
        // id lookup.
        return Long.parseLong(String.valueOf(list.get(position).getGRPId()));
    }

    @Override


    public View getView(int position, View convertView, ViewGroup parent)
    {
        // No recycling: the convertView argument is overwritten with a fresh inflation, so every
        // visibility and text below starts from the layout defaults.
        convertView=LayoutInflater.from(context).inflate(R.layout.complaint_status_action, null);

        LinearLayout layout1		 = (LinearLayout)convertView.findViewById(R.id.linearLayout1);
        LinearLayout layout2		 = (LinearLayout)convertView.findViewById(R.id.layout2);
        LinearLayout layout3		 = (LinearLayout)convertView.findViewById(R.id.layout3);
        LinearLayout layout4		 = (LinearLayout)convertView.findViewById(R.id.layout4);
        LinearLayout layout5		 = (LinearLayout)convertView.findViewById(R.id.layout5);
        LinearLayout layout6		 = (LinearLayout)convertView.findViewById(R.id.layout6);
        LinearLayout layout7		 = (LinearLayout)convertView.findViewById(R.id.layout7);
        LinearLayout layout8		 = (LinearLayout)convertView.findViewById(R.id.layout8);
        LinearLayout layout9		 = (LinearLayout)convertView.findViewById(R.id.layout9);
        LinearLayout layout10		 = (LinearLayout)convertView.findViewById(R.id.layout10);


        LinearLayout linearLayout1=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
        TextView txtTitle=(TextView)convertView.findViewById(R.id.txtTitle);
        TextView txtIsCrime=(TextView)convertView.findViewById(R.id.txtIsCrime);
        TextView txtMsg=(TextView)convertView.findViewById(R.id.txtMsg);
        TextView txtSection=(TextView)convertView.findViewById(R.id.txtSection);
        TextView txtThana=(TextView)convertView.findViewById(R.id.txtThana);
        TextView txtDistrict=(TextView)convertView.findViewById(R.id.txtDistrict);
        TextView txtInvestigationOfficer=(TextView)convertView.findViewById(R.id.txtInvestigationOfficer);
        TextView txtTransfferTo=(TextView)convertView.findViewById(R.id.txtTransfferTo);
        TextView txtReason=(TextView)convertView.findViewById(R.id.txtReason);
        // The FIR number view is found by the txtMsg id, so txtFIRNo and txtMsg refer to one view.
        TextView txtFIRNo=(TextView)convertView.findViewById(R.id.txtMsg);
        ImageView imgNews=(ImageView)convertView.findViewById(R.id.imgNews);
        TextView txtMsgDate=(TextView)convertView.findViewById(R.id.txtMsgDate);

        ImageView img=(ImageView)convertView.findViewById(R.id.imageView1);

        img.setVisibility(View.GONE);


        // Each group's visibility is set in both branches, so the outcome depends only on the
        // entry's values and not on what the layout declares.
        GetComplaintDtoNew.ComplaintAction complaintActionDto = list.get(position);
        // A null or empty field hides the field's row group; any other value shows it trimmed.
        if(complaintActionDto.getDescription() == null ||
                complaintActionDto.getDescription().toString().equalsIgnoreCase(""))
        {
            layout2.setVisibility(View.GONE);
        }
        else
        {
            layout2.setVisibility(View.VISIBLE);
            txtTitle.setText(complaintActionDto.getDescription().toString().trim());
        }
        // The test compares against "" only, so whitespace such as "  " counts as present and
        // shows an empty-looking group.
        if(complaintActionDto.getIsCrime() == null ||
                complaintActionDto.getIsCrime().toString().equalsIgnoreCase(""))
        {
            layout3.setVisibility(View.GONE);
        }
        else
        {
            layout3.setVisibility(View.VISIBLE);
            txtIsCrime.setText(complaintActionDto.getIsCrime().toString().trim());
        }
        // Logs the FIR number at error level with "hii" appended; a null FIR number is logged as
        // "nullhii", since string concatenation prints null as text.
        Log.e("complaintActionDto.getFIRNo()",complaintActionDto.getFIRNo()+"hii");
        if(complaintActionDto.getFIRNo() == null ||
                complaintActionDto.getFIRNo().toString().equalsIgnoreCase(""))
        {
            layout4.setVisibility(View.GONE);
        }
        else
        {
            layout4.setVisibility(View.VISIBLE);
            txtFIRNo.setText(complaintActionDto.getFIRNo().toString().trim());
        }

        // Fields from here are shown without toString or trim, so surrounding spaces stay visible.
        if(complaintActionDto.getSection() == null ||
                complaintActionDto.getSection().equalsIgnoreCase(""))
        {
            layout5.setVisibility(View.GONE);
        }
        else
        {
            layout5.setVisibility(View.VISIBLE);
            txtSection.setText(complaintActionDto.getSection());
        }
        if(complaintActionDto.getThana() == null ||
                complaintActionDto.getThana().equalsIgnoreCase(""))
        {
            layout6.setVisibility(View.GONE);
        }
        else
        {
            layout6.setVisibility(View.VISIBLE);
            txtThana.setText(complaintActionDto.getThana());
        }
        if(complaintActionDto.getDistrict() == null ||
                complaintActionDto.getDistrict().equalsIgnoreCase(""))
        {
            layout7.setVisibility(View.GONE);
        }
        else
        {
            layout7.setVisibility(View.VISIBLE);
            txtDistrict.setText(complaintActionDto.getDistrict());
        }
        if(complaintActionDto.getInvestigationOfficer() == null ||
                complaintActionDto.getInvestigationOfficer().equalsIgnoreCase(""))
        {
            layout8.setVisibility(View.GONE);
        }
        else
        {
            layout8.setVisibility(View.VISIBLE);
            txtInvestigationOfficer.setText(complaintActionDto.getInvestigationOfficer());
        }
        if(complaintActionDto.getTransfferTo() == null ||
                complaintActionDto.getTransfferTo().equalsIgnoreCase(""))
        {
            layout9.setVisibility(View.GONE);
        }
        else
        {
            layout9.setVisibility(View.VISIBLE);
            txtTransfferTo.setText(complaintActionDto.getTransfferTo());
        }
        if(complaintActionDto.getReason() == null ||
                complaintActionDto.getReason().equalsIgnoreCase(""))
        {
            layout10.setVisibility(View.GONE);
        }
        else
        {
            layout10.setVisibility(View.VISIBLE);
            txtReason.setText(complaintActionDto.getReason());
        }

        // Requires at least three parts split on single spaces. A null value throws
        // NullPointerException and fewer parts throw ArrayIndexOutOfBoundsException; "D  T P" with
        // a doubled space leaves hrs empty and divider "T".
        String[] strchk = list.get(position).getSummaryDateTimeFormated().split(" ");
        String date 	= strchk[0];
        String hrs 		= strchk[1];
        String divider	= strchk[2];


        // Only the date part is converted; the time and third part are rejoined with single
        // spaces.
        txtMsgDate.setText(""+CommonFunction.getConvertDate(date)+" "+hrs+" "+divider);




        // The parity of the position picks the colour: 0 and 2 are white, 1 and 3 are #EDEDEF.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(Color.parseColor("#EDEDEF"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return convertView;
    }

}
