/*
 * Shows one on/off mode switch for the feeder. Each resume or refreshPage fetches the current
 * state through TravelPresenter, which answers in handledInit to set the switch. Tapping the
 * switch asks the presenter to change the status, and a reported change triggers a fresh fetch so
 * the switch shows the server's value.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.mvp.TravelPresenter;
import com.allavio.bone.device.feed.mvp.contract.ITravelView;
import com.allavio.bone.device.view.mode.ModeHeaderView;

public class FeedTravelActivity extends BaseFeedActivity implements ITravelView {
    private final TravelPresenter presenter = new TravelPresenter();
    private ModeHeaderView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_trave_activity_layout;
    }

    @Override
    public TravelPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        headerView = findViewById(R.id.device_feed_travel_header);
        headerView.setTitle("模式开关");
        headerView.setOnClickSwitcherListener(v -> {
            // This code sets the switch only from handledInit, after the change has been reported
            // and refetched.
            presenter.httpSetStatus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.httpRequestData();
        }
    }

    @Override
    public void refreshPage(JSONObject object) {
        super.refreshPage(object);
        if (presenter != null) {
            presenter.httpRequestData();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void handledInit(boolean travel) {
        headerView.setCheck(travel);
    }

    @Override
    public void handledChangedStatus(boolean changed) {
        // A false result triggers no refetch, so the switch keeps the value last set by
        // handledInit.
        if (changed) {
            presenter.httpRequestData();
        }
    }
}
