/*
 * Lists every key-value pair in the app's preference store on a debug screen, and opens an edit
 * dialog for whichever entry is tapped. The list is rebuilt from the store on each resume, so the
 * RecyclerView set up in initViews must exist before initData runs.
 */
package com.allavio.mall.common.debug.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.debug.adapter.DebugAppConfigAdapter;
import com.allavio.mall.common.debug.bean.DebugAppConfigBean;
import com.allavio.mall.common.debug.dialog.DebugChangeConfigDialog;
import com.allavio.mall.common.util.EpetPrePreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebugAppConfigActivity extends BaseMallActivity {
    /**
     * Snapshot of the preference entries. It is cleared before each rebuild so removed keys don't
     * linger, and the click handler indexes it by adapter position.
     */
    private final List<DebugAppConfigBean> beans = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_application_config_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.common_debug_application_config_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData(){
        beans.clear();
        Map<String, ?> maps = EpetPrePreferences.newInstance().getAll();
        // A null or empty store detaches the adapter, so the list shows nothing instead of the
        // previous entries.
        if(null == maps || maps.isEmpty()){
            recyclerView.setAdapter(null);
            return;
        }
        for (String key : maps.keySet()){
            beans.add(new DebugAppConfigBean(key, maps.get(key)));
        }
        DebugAppConfigAdapter adapter = new DebugAppConfigAdapter(beans);
        // A position maps straight into beans because the adapter was built from this same list.
        adapter.setOnItemClickListener((view, position) -> showChangedConfigDialog(position, beans.get(position)));
        recyclerView.setAdapter(adapter);
    }

    private void showChangedConfigDialog(int position, DebugAppConfigBean bean){
        new DebugChangeConfigDialog(getContext(), bean).show();
    }
}
