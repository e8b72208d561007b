/*
 * Builds a paged dashboard grid. onCreate inflates the layout and finds the pager, then
 * prepareCategoryData fills a list of nine category entries from string resources. setGridData
 * splits that list into pages of up to nine, wraps each non-empty page in a GridFragment and gives
 * the fragments to the inner Pageradapter, which is set on the pager. With nine entries, the pager
 * shows a single grid page that holds all of them.
 */
package com.info.grp_help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.info.dto.CategoryNameDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DemoActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    private Activity activity;

    int currentPage = 0;
    Timer timer;
    Intent in;
    /**
     * Category entries in display order; prepareCategoryData appends to this list and passes the
     * whole list to setGridData.
     */
    private ArrayList<CategoryNameDto> categoryDtoArrayList = new ArrayList<>();

    LinearLayout text_newsupdates,expertcontribution,text_articles, text_smartfaq, gst_rates, tutorialvideo, calculator, rules, modellaw_lin,
            askourexpert;
    ViewPager mViewPager;

    private ViewPager mPager;
    /**
     * Built by setGridData and replaced on each call; it holds the fragment list it was given.
     */
    private Pageradapter pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard_official);
        context = DemoActivity.this;
        activity = DemoActivity.this;
        // Must be found before prepareCategoryData runs, because setGridData ends by setting the
        // adapter on this pager.
        mPager = (ViewPager) findViewById(R.id.pager);
        prepareCategoryData();
    }

    /**
     * Creates entries with ids 0 through 8 in display order, each with its own title string and
     * the same drawable, then builds the pages from them; with nine entries, all of them land on
     * the first page.
     */
    private void prepareCategoryData() {
        CategoryNameDto categoryDto = new CategoryNameDto(0, getResources().getString(R.string.criminal_activity_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(1, getResources().getString(R.string.unauthorized_person_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(2, getResources().getString(R.string.suspicious_person_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(3, getResources().getString(R.string.suspicious_object_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(4, getResources().getString(R.string.feedback_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(5, getResources().getString(R.string.your_report_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(6, getResources().getString(R.string.contact_us_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(7, getResources().getString(R.string.feedback_reports_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);
        categoryDto = new CategoryNameDto(8, getResources().getString(R.string.useful_tips_new), R.drawable.video_new_gst);
        categoryDtoArrayList.add(categoryDto);

        setGridData(categoryDtoArrayList);
    }

    /**
     * Entries at index 0 to 8 go to the first page and index 9 to 17 go to the second; entries
     * from index 18 on are not placed on any page. For example, 12 entries give a first page of 9
     * and a second page of 3, so two fragments, while an empty list gives no fragments and an
     * adapter with a count of 0.
     */
    public void setGridData(ArrayList<CategoryNameDto> categoryDtoArrayList) {
        List<GridFragment> fragments = new ArrayList<>();
        ArrayList<CategoryNameDto> listRecords = new ArrayList<>();
        ArrayList<CategoryNameDto> listRecordsPageTwo = new ArrayList<>();
        ArrayList<CategoryNameDto> listRecordsPageThree = new ArrayList<>();
        ArrayList<CategoryNameDto> listRecordsPageFour = new ArrayList<>();
        // nine categories per grid page
        for (int i = 0; i < categoryDtoArrayList.size(); i++) {
            if (i >= 0 && i < 9) {
                listRecords.add(categoryDtoArrayList.get(i));
            }
            if (i >= 9 && i < 18) {
                listRecordsPageTwo.add(categoryDtoArrayList.get(i));
            }

        }

        // A page becomes a fragment only when it has at least one entry, so the pager's page count
        // equals the number of non-empty pages.
        if (listRecords.size() > 0)

        {
            fragments.add(new GridFragment(activity, listRecords, activity));
        }
        if (listRecordsPageTwo.size() > 0)

        {
            fragments.add(new GridFragment(activity, listRecordsPageTwo, activity));
        }

        Log.e("size in home", fragments.size() + "");

        // Uses the activity's support fragment manager; the adapter serves fragments straight from
        // the list by position.
        pm = new Pageradapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pm);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns the prebuilt fragment at each position and reports the list's size as the page
     * count, so positions run from 0 to size minus 1.
     */
    private class Pageradapter extends FragmentStatePagerAdapter {

        private List<GridFragment> fragments;

        public Pageradapter(FragmentManager fm, List<GridFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
