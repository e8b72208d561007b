/*
 * Shows a list of help images, with each ImgDto becoming a single ImageView row. A row shows the
 * record's bitmap when one is present and its drawable resource otherwise.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.dto.ImgDto;
import com.info.grp_help.R;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
    Context context;
    ArrayList<ImgDto> list = new ArrayList<ImgDto>();
    LayoutInflater inflater;
    int which = 0;

    public MyListAdapter(Context context, ArrayList<ImgDto> list) {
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched again and stored on every call. A new helpimage row is inflated
        // each time and convertView is ignored.
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.helpimage, null);

        ImageView imgView = (ImageView) v.findViewById(R.id.imgHelp);

        // Prefer a loaded bitmap; fall back to the bundled drawable
        if (list.get(position).getImageBitMap() == null) {
            imgView.setImageResource(list.get(position).getImagedrawable());
        } else {
            imgView.setImageBitmap(list.get(position).getImageBitMap());
        }

        return v;
    }
}
