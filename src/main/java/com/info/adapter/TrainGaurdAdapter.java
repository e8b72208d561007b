/*
 * Displays a list of train guard entries in a RecyclerView, one gaurd_list row per entry.
 * onCreateViewHolder inflates the row, ViewHolder looks up its eight TextViews once, and
 * onBindViewHolder then fills them from the entry at the given position. The train name column is
 * chosen on every bind from the saved "language_name" preference, so a changed preference shows up
 * when rows are rebound.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.commonFunction.CommonFunction;
import com.info.dto.TrainGaurdDto;
import com.info.grp_help.R;

import java.util.List;

public class TrainGaurdAdapter extends RecyclerView.Adapter<TrainGaurdAdapter.ViewHolder> {
    /**
     * Backing list read on every bind and count; it is held by reference, so it must stay non-null
     * and changes to it need an adapter notify call before they show.
     */
    List<TrainGaurdDto.GuardDetail> gaurdList;
    private Context context;


    public TrainGaurdAdapter(Context context, List<TrainGaurdDto.GuardDetail> gaurdList) {
        this.context = context;
        this.gaurdList = gaurdList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gaurd_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.txt_gaurd_name.setText(gaurdList.get(position).getTrainGuardName());
        holder.txt_mob_no.setText(gaurdList.get(position).getTrainGuardMobileNo());

        // Only a value equal to Hindi, ignoring case, picks the Hindi name; any other value falls
        // back to the English name.
        if(CommonFunction.getPreference(context, "language_name").equalsIgnoreCase("Hindi")){
            holder.txt_train_name.setText(gaurdList.get(position).getTrainNameHindi());
        }else {
            holder.txt_train_name.setText(gaurdList.get(position).getTrainNameEnglish());
        }

        holder.txt_train_number.setText(gaurdList.get(position).getTrainNoEnglish());
        holder.txt_station_from.setText(gaurdList.get(position).getGuardRunningFromStation());
        holder.txt_station.setText(gaurdList.get(position).getGuardRunningToStation());
        holder.txt_via.setText(gaurdList.get(position).getViaStation());
        holder.txt_type.setText(gaurdList.get(position).getType());

    }

    @Override
    public int getItemCount() {
        return gaurdList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for that same position.
        return position;
    }

    @Override
    public long getItemId(int position) { return position;}

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_gaurd_name, txt_mob_no, txt_train_number,txt_train_name, txt_station, txt_via, txt_station_from, txt_type;

        public ViewHolder(View convertView) {
            super(convertView);
            txt_gaurd_name = (TextView) convertView.findViewById(R.id.txt_gaurd_name);
            txt_mob_no = (TextView) convertView.findViewById(R.id.txt_mob_no);
            txt_train_number = (TextView) convertView.findViewById(R.id.txt_train_number);
            txt_train_name = (TextView) convertView.findViewById(R.id.txt_train_name);
            txt_station = (TextView) convertView.findViewById(R.id.txt_station);
            txt_via = (TextView) convertView.findViewById(R.id.txt_via);
            txt_station_from = (TextView) convertView.findViewById(R.id.txt_station_from);
            txt_type = (TextView) convertView.findViewById(R.id.txt_type);

        }

    }

}
