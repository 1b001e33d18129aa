/*
 * Fetches a list of devices and shows them in a two-column grid, where tapping a cell opens that
 * item's target. Intent extras are copied into params before the views are built, and every
 * request sends those params through BaseDeviceModel.httpRequestDeviceList. The request callback
 * fills the adapter and stops the refresh spinner. The first load shows a loading indicator, while
 * pull-to-refresh reloads without one.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.adapter.DeviceListAdapter;
import com.allavio.bone.device.bean.BaseDeviceBean;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 设备列表
 */
public class DeviceListActivity extends BaseMallActivity {
    /**
     * A TreeMap keeps the request parameters sorted by key. It is filled once in onBeforeCreate
     * and reused by every request.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();
    private final BaseDeviceModel model = new BaseDeviceModel();
    private DeviceListAdapter deviceListAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.device_common_standard_list_activity_layout;
    }

    @Override
    public void onRightPressed(View v) {
        super.onRightPressed(v);
        ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), getContext());
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // This runs before initViews, so params already hold the intent values when the first
        // httpRequestData fires.
        JSONHelper.putParamsByIntent(params, getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        final FrameLayout frameLayout = findViewById(R.id.device_standard_list_group);
        // 8.5dp converted to pixels is used as the left and right padding of the list container,
        // with no vertical padding.
        final int dip27 = ScreenUtils.dip2px(getContext(), 8.5f);
        frameLayout.setPadding(dip27,0,dip27,0);
        final CommonPageStatusView pageStatusView = findViewById(R.id.device_standard_list_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = findViewById(R.id.device_standard_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        // Passes false so that only the spinner shows while refreshing, not the loading dialog as
        // well.
        mRefreshLayout.setOnRefreshListener(()->httpRequestData(false));
        deviceListAdapter = new DeviceListAdapter();
        // Each cell opens the target carried by its own BaseDeviceBean.
        deviceListAdapter.setOnItemClickListener((adapter, view, position) -> ViewClickUtils.goTarget(deviceListAdapter.getItem(position).getTarget(), getContext()));
        final EpetRecyclerView recyclerView = findViewById(R.id.device_standard_list);
        // Two columns, so the devices fill the grid left to right in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(deviceListAdapter);
        // The initial load passes true so the loading indicator shows while the grid is still
        // empty.
        httpRequestData(true);
    }

    /**
     * 获取数据
     */
    private void httpRequestData(boolean isLoading){
        model.httpRequestDeviceList("", params, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if(isLoading){
                    showLoading();
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                // onComplete clears the loading indicator and the spinner. onError and onSuccess
                // also stop the spinner, so every result path shown ends the refresh.
                dismissLoading();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean onError(String requestId, ReponseResultBean response) {
                mRefreshLayout.setRefreshing(false);
                return super.onError(requestId, response);
            }

            @Override
            public boolean onSuccess(String requestId, ReponseResultBean response) {
                mRefreshLayout.setRefreshing(false);
                final JSONObject jsonObject = JSON.parseObject(response.getData());
                // An empty data object leaves the grid exactly as it was, without clearing old
                // rows.
                if (JSONHelper.isEmpty(jsonObject)) {
                    return false;
                }
                final List<BaseDeviceBean> data = new ArrayList<>();
                // The "list" array is parsed into BaseDeviceBean items, and the adapter's data is
                // then swapped for them wholesale.
                JSONHelper.parseArray(data, true, jsonObject.getJSONArray("list"), BaseDeviceBean.class);
                deviceListAdapter.replaceData(data);
                return false;
            }
        });
    }
    /**
     * 是否采用统一的样式
     *
     * @return true
     */
    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
