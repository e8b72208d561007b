/*
 * Shows the action entries recorded against one complaint, without any network call. The complaint
 * arrives as the "data" serializable extra, and its getComplaintPush() list is handed straight to
 * QIRT_ViewActionComplainAdapter.
 */
package com.info.grp_help;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.adapter.QIRT_ViewActionComplainAdapter;
import com.info.dto.QIRT_ComplainListDto;

import java.util.ArrayList;
import java.util.List;

public class QIRT_Complain_ViewActionActivity extends AppCompatActivity {
    RecyclerView recycler_view_1;
    QIRT_ViewActionComplainAdapter adapter;
    List<QIRT_ComplainListDto.GRPComplaint> complaintList = new ArrayList<>();
    QIRT_ComplainListDto.GRPComplaint complainData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qirt_view_action);
        // Precondition: the extra must hold a GRPComplaint. If it is absent, complainData is null
        // and the adapter setup below throws.
        complainData = (QIRT_ComplainListDto.GRPComplaint) getIntent().getSerializableExtra("data");

        setToolbar();
        recycler_view_1 = (RecyclerView) findViewById(R.id.recycler_view_1);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycler_view_1.setLayoutManager(linearLayoutManager1);
        // The adapter receives the complaint's own action list directly, so what it shows is
        // exactly the data carried in the intent.
        adapter = new QIRT_ViewActionComplainAdapter(this, complainData.getComplaintPush());
        recycler_view_1.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    /**
     * Sets this screen's title; the back button routes through onBackPressed.
     */
    private void setToolbar() {
        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText(getResources().getString(R.string.view_action_complain));
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
