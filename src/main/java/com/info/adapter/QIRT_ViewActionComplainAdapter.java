/*
 * Feeds a RecyclerView with complaint push entries shown in qirt_view_complain_list rows. For each
 * entry, onBindViewHolder trims three values: the description, the getToName value and the
 * formatted summary date-time. It passes each through Html.fromHtml, so markup in those strings is
 * rendered rather than shown as text.
 */
package com.info.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.QIRT_ComplainListDto;
import com.info.grp_help.R;

import java.util.List;

public class QIRT_ViewActionComplainAdapter extends RecyclerView.Adapter<QIRT_ViewActionComplainAdapter.ViewHolder> {

    List<QIRT_ComplainListDto.ComplaintPush> pushList;
    private Context context;


    public QIRT_ViewActionComplainAdapter(Context context, List<QIRT_ComplainListDto.ComplaintPush> pushList) {
        this.context = context;
        this.pushList = pushList;

    }
    @Override
    public QIRT_ViewActionComplainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.qirt_view_complain_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QIRT_ViewActionComplainAdapter.ViewHolder holder, final int position) {
        // API 24 (N) and above use the flags overload with FROM_HTML_MODE_LEGACY; older versions
        // only have the one-argument form. A null field throws NullPointerException at trim, and
        // fromHtml collapses whitespace, so "a", a line break, then "  b" displays as "a b".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtDes.setText(Html.fromHtml(pushList.get(position).getDescription().trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.txtDes.setText(Html.fromHtml(pushList.get(position).getDescription().trim()));
        }


        // The txt_date view receives the getToName value, not a date; the date-time goes to
        // txt_datetime below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txt_date.setText(Html.fromHtml(pushList.get(position).getToName().trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.txt_date.setText(Html.fromHtml(pushList.get(position).getToName().trim()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txt_datetime.setText(Html.fromHtml(pushList.get(position).getSummaryDateTimeFormated().trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.txt_datetime.setText(Html.fromHtml(pushList.get(position).getSummaryDateTimeFormated().trim()));
        }

        holder.linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return pushList.size();
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so holders are
        // never shared between positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_datetime,txt_date,txtDes;
        LinearLayout linearLayout1;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_datetime=(TextView)itemView.findViewById(R.id.txt_datetime);
            txtDes=(TextView)itemView.findViewById(R.id.txtDes);
            txt_date=(TextView)itemView.findViewById(R.id.txt_date);
            linearLayout1=(LinearLayout)itemView.findViewById(R.id.linearLayout1);
        }
    }
}
