/*
 * Lets the user pick a feeder capacity value from a list and save it. The presenter loads the
 * values on each resume and each refreshPage push and delivers them to handledData, which rebinds
 * the adapter. Tapping a row hands the position to the adapter, which keeps the selection. Save
 * reads the selected value, shows a confirmation dialog with its label and, on confirm, sends it
 * through httpSetCapacity. The right action-bar button also calls onClickCustom.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.adapter.CapacityAdapter;
import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.feed.dialog.CapacitySettingDialog;
import com.allavio.bone.device.feed.mvp.LSettingPresenter;
import com.allavio.bone.device.feed.mvp.contract.ILSettingView;

import java.util.List;

public class FeedCapacityActivity extends BaseFeedActivity implements ILSettingView {
    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_capacity_activity_layout;
    }

    /**
     * One instance serves both createPresenter and the direct calls in this class.
     */
    private final LSettingPresenter presenter = new LSettingPresenter();

    @Override
    public LSettingPresenter createPresenter() {
        return presenter;
    }

    private CapacityAdapter feedLSettingAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        //条目的列表
        RecyclerView valueListView = findViewById(R.id.device_feed_l_setting_list);
        valueListView.setLayoutManager(new LinearLayoutManager(getContext()));
        feedLSettingAdapter = new CapacityAdapter();
        // The adapter owns the selection state; the listener only forwards the tapped position.
        feedLSettingAdapter.setOnItemClickListener((adapter, view, position) -> feedLSettingAdapter.onClickItemView(position));
        valueListView.setAdapter(feedLSettingAdapter);
        View saveButton = findViewById(R.id.device_feed_l_setting_button);
        saveButton.setOnClickListener(this::onClickSave);
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }//end of onRightPressed

    @Override
    protected void onResume() {
        super.onResume();
        if(null != presenter){
            presenter.httpRequestData();
        }
    }

    @Override
    public void refreshPage(JSONObject data) {
        super.refreshPage(data);
        if(null != presenter){
            presenter.httpRequestData();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * 点击保存的按钮
     * @param v 被点击的按钮
     */
    private void onClickSave(View v) {
        // Null means nothing is selected yet, so a toast is shown and no dialog opens.
        DeviceValueBean deviceValueBean = feedLSettingAdapter.getSelected();
        if(null == deviceValueBean){
            super.showToast("请选择要设置的容量 ~ ");
            return;
        }
        CapacitySettingDialog dialog = new CapacitySettingDialog(getContext());
        // The dialog shows the value's label, not its raw value.
        dialog.setValue(deviceValueBean.getLabel());
        dialog.setOnButtonClickListener((dialog1, which) -> {
            // Sends the bean captured when Save was tapped.
            presenter.httpSetCapacity(deviceValueBean);
            return true;
        });
        dialog.show();

    }

    @Override
    public void handledData(List<DeviceValueBean> values) {
        // Replaces the list with the values the presenter loaded.
        feedLSettingAdapter.bindData(values);
    }
}
