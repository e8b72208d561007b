/*
 * Feeds a RecyclerView with complaints. onCreateViewHolder inflates qirt_complain_list, and the
 * ViewHolder caches its four views. onBindViewHolder fills in the description, status and send
 * time, and wires a click that opens QIRTComplainDetailActivity. The complaint at the tapped
 * position is passed to that activity as the "data" extra.
 */
package com.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.commonFunction.CommonFunction;
import com.info.dto.QIRT_ComplainListDto;
import com.info.grp_help.QIRTComplainDetailActivity;
import com.info.grp_help.R;

import java.util.List;

public class QIRT_ComplainAdapter  extends RecyclerView.Adapter<QIRT_ComplainAdapter.ViewHolder> {
    List<QIRT_ComplainListDto.GRPComplaint> complaintList;
    private Context context;



    public  QIRT_ComplainAdapter(Context context, List<QIRT_ComplainListDto.GRPComplaint> complaintList) {
        this.context = context;
        this.complaintList = complaintList;

    }
    @Override
    public QIRT_ComplainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.qirt_complain_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QIRT_ComplainAdapter.ViewHolder holder, final int position) {

        // A null description throws here; the status is not checked, so a null status shows as
        // "Status : null".
        holder.txtDes.setText(complaintList.get(position).getDescription().trim());
        holder.txt_status.setText("Status : "+complaintList.get(position).getStatus());

        String sendTime = complaintList.get(position).getSendTime();
        // A send time that is null or has fewer than three space-separated parts is caught and its
        // stack trace printed. In that case txt_date keeps its previous text instead of the bind
        // crashing.
        try{
            String[] strchk = sendTime.split(" ");
            String date 	= strchk[0];
            String hrs 		= strchk[1];
            String divider	= strchk[2];
            String convertDate=CommonFunction.getConvertDate(date);
            holder.txt_date.setText(""+convertDate+" "+hrs+" "+divider);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The listener keeps the position from bind time. If the list changes without the item
        // being rebound, a tap opens whatever item now sits at that index.
        holder.linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QIRTComplainDetailActivity.class);
                intent.putExtra("data", complaintList.get(position));
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return complaintList.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // fifty items mean fifty view types and no sharing of holders between rows.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_status,txt_date,txtDes;
        LinearLayout linearLayout1;
        public ViewHolder(View itemView) {
            super(itemView);
            txtDes=(TextView)itemView.findViewById(R.id.txtDes);
            txt_date=(TextView)itemView.findViewById(R.id.txt_date);
            txt_status=(TextView)itemView.findViewById(R.id.txt_status);
            linearLayout1=(LinearLayout)itemView.findViewById(R.id.linearLayout1);
        }
    }
}
