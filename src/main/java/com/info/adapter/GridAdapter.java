/*
 * Fills a grid with category tiles. getView inflates a custom cell and hands the item's name and
 * image id to setCatImages. setCatImages sets the label and loads the image through Picasso, using
 * the app icon as both placeholder and error image. Counts and items come from the list passed to
 * the constructor. The two size helpers derive pixel sizes from a third of the screen width.
 */
package com.info.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dto.CategoryNameDto;
import com.info.grp_help.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<CategoryNameDto> arraylist;
    private List<CategoryNameDto> itemList;
    Context context;


    public GridAdapter(Context c, List<CategoryNameDto> itemList) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.itemList = itemList;
        // arraylist holds a copy of the items as they were at construction, while itemList still
        // refers to the caller's list.
        this.arraylist = new ArrayList<CategoryNameDto>();
        this.arraylist.addAll(itemList);
        Log.e(">>>>size", ">>>>" + itemList.size());
    }

    public int getCount() {
        return itemList.size();
    }

    public Object getItem(int position) {
        return itemList.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Passing parent with false applies the grid's layout params without attaching the view.
        // The new ViewHolder is not stored on the view, so each call still inflates and looks up
        // afresh.
        View view = mInflater.inflate(R.layout.custom, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.imageView = (ImageView) view.findViewById(R.id.grid_item_image);
        holder.textTitle = (TextView) view.findViewById(R.id.grid_item_label);


        CategoryNameDto dto = itemList.get(position);

        setCatImages(position, holder, dto.getName() ,dto.getImage() );


          return view;
    }
    private void setCatImages(int position, final ViewHolder holder, String catName,int catImage) {
        holder.textTitle.setText(catName);
        // catImage is an int, so Picasso treats it as a drawable resource id.
        Picasso.get()
                .load( catImage)
                .placeholder(R.drawable.grp_app_icon)
                .error(R.drawable.grp_app_icon)
                .into(holder.imageView);
    }

    public static class ViewHolder {
        ImageView imageView;
        TextView textTitle;
        LinearLayout layout_background;
    }


    /**
     * Returns half of a third of the screen width, in pixels. For a width of 1080, integer
     * division gives 360, and 360 / 100 × 50 gives 180.
     */
    public int getDeviceSize(Context mContext) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int col=3;
        return (int) (((width) / col) / 100.0f * 50.0f);
    }
    /**
     * Same as getDeviceSize but at 90 percent: a width of 1080 gives 360, then 324.
     */
    public int getDeviceSizelayout(Context mContext) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int col=3;
        return (int) (((width) / col) / 100.0f * 90.0f);
    }

}
