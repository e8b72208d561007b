/*
 * Shows a grid of categories and opens RailwayMainActivity when one is tapped, passing a "key"
 * extra chosen from the tapped category's id. The list and host activity come only through the
 * three-argument constructor. onCreateView inflates the grid and sets its click listener, and
 * onActivityCreated, which runs afterward, attaches a GridAdapter over that same list, so click
 * positions index the list the grid shows.
 */
package com.info.grp_help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.info.adapter.GridAdapter;
import com.info.dto.CategoryNameDto;

import java.util.List;

public class GridFragment extends Fragment {
    private GridView mGridView;
    private GridAdapter mGridAdapter;
    public List<CategoryNameDto> gridList;
    Context mContext;
    Activity activity;

    /**
     * When the fragment is created through this constructor, as on system recreation, gridList and
     * activity are null, so no adapter is attached and the grid stays empty.
     */
    public GridFragment() {
        // Empty constructor required for fragment subclasses
    }
    /**
     * The values are kept only in fields, not in the arguments Bundle, so they do not survive
     * recreation.
     */
    public GridFragment(Context mContext,List<CategoryNameDto> mList, Activity mActivity){
        gridList = mList;
        activity = mActivity;
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.grid, container, false);
        mGridView = (GridView) rootView.findViewById(R.id.grid_view);
        mGridView.setOnItemClickListener(new OnGridItemClick());
        return rootView;
    }
    class OnGridItemClick implements GridView.OnItemClickListener {

        /**
         * Uses the tapped category's id rather than its position: a category with id 5 at position
         * 2 opens key "5".
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            int pos = gridList.get(i).getId();
            setSwitchCaseForGrid(pos);
        }
    }
    /**
     * Ids 0 to 7 send their own number as the key; id 8 sends "0", the same as id 0; any other id
     * matches no case and nothing opens.
     */
    private void setSwitchCaseForGrid(int pos) {
        Log.e("pos",""+pos);
        switch (pos) {
            case 0:
                Intent intent = new Intent(getActivity(), RailwayMainActivity.class);
                intent.putExtra("key", "0");
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), RailwayMainActivity.class);
                intent1.putExtra("key", "1");
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), RailwayMainActivity.class);
                intent2.putExtra("key", "2");
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), RailwayMainActivity.class);
                intent3.putExtra("key", "3");
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(getActivity(), RailwayMainActivity.class);
                intent4.putExtra("key", "4");
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(getActivity(), RailwayMainActivity.class);
                intent5.putExtra("key", "5");
                startActivity(intent5);
                break;
            case 6:
                Intent grpIntent = new Intent(getActivity(), RailwayMainActivity.class);
                grpIntent.putExtra("key", "6");
                startActivity(grpIntent);
                break;
            case 7:
                Intent intent6 = new Intent(getActivity(), RailwayMainActivity.class);
                intent6.putExtra("key", "7");
                startActivity(intent6);
                break;
            case 8:
                Intent intent7 = new Intent(getActivity(), RailwayMainActivity.class);
                intent7.putExtra("key", "0");
                startActivity(intent7);
                break;

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs both the host activity from the constructor and the grid view from onCreateView;
        // if either is missing, no adapter is set.
        if (activity != null) {
            mGridAdapter = new GridAdapter(activity, gridList);
            if (mGridView != null) {
                mGridView.setAdapter(mGridAdapter);
            }
        }
    }
}
