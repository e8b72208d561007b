/*
 * Shows the guard details passed in by the search screen as a vertical RecyclerView list. onCreate
 * reads the DTO from the "data" extra, takes its guard list, and gives that list to
 * TrainGaurdAdapter. The toolbar sets the title and a back button that closes the screen.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.adapter.TrainGaurdAdapter;
import com.info.dto.TrainGaurdDto;

import java.util.ArrayList;
import java.util.List;

public class GRP_RPF_PoliceInMyTrainDetailActivity extends AppCompatActivity{

    List<TrainGaurdDto.GuardDetail> trainGaurdDtoArrayList = new ArrayList<>();
    RecyclerView recycler_view_1;
    TrainGaurdDto trainGaurdDto;
    TrainGaurdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grp_rpf_police_in_my_train_detail);
        // The screen relies on the sender always putting this extra; opening it without "data"
        // leaves trainGaurdDto null.
        trainGaurdDto = (TrainGaurdDto) getIntent().getSerializableExtra("data");
        trainGaurdDtoArrayList = trainGaurdDto.getGuardDetail();
        Log.e("trainGaurdArrayList..", trainGaurdDtoArrayList.size() + "...");

        setToolbar();



        recycler_view_1 = (RecyclerView) findViewById(R.id.recycler_view_1);
        // LinearLayoutManager lays rows out in a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view_1.setLayoutManager(mLayoutManager);
        // The adapter is built from the list taken out of the intent DTO, so the rows follow that
        // list's order.
        adapter = new TrainGaurdAdapter(GRP_RPF_PoliceInMyTrainDetailActivity.this, trainGaurdDtoArrayList);
        recycler_view_1.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void setToolbar() {

        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText(getResources().getString(R.string.grp_rpf_police));
        Button btnBack = (Button) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
