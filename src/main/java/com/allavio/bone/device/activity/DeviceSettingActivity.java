/*
 * Shows a device's settings as a refreshable list and lets the user unbind the device. The
 * presenter loads the rows on every resume and on pull-to-refresh, then delivers them through
 * handledListData and stops the spinner through loadComplete. A row of type 2 opens a confirmation
 * dialog whose confirm button calls presenter.httpUnbindDevice. On success,
 * handledDeleteDeviceSucceed closes the screen named "FeedDetailActivity" as well as this one.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.DeviceConfirmDialog;
import com.allavio.bone.device.feed.BaseFeedActivity;
import com.allavio.bone.device.feed.adapter.FeedSettingAdapter;
import com.allavio.bone.device.feed.bean.setting.FeedSettingBean;
import com.allavio.bone.device.mvp.DeviceSettingPresenter;
import com.allavio.bone.device.mvp.contract.IDeviceSettingView;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;

import java.util.List;

/**
 * 设备设置
 */
public class DeviceSettingActivity extends BaseFeedActivity implements IDeviceSettingView {
    private final DeviceSettingPresenter presenter = new DeviceSettingPresenter();
    private FeedSettingAdapter feedSettingAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.device_common_standard_list_activity_layout;
    }

    @Override
    public DeviceSettingPresenter createPresenter() {
        return presenter;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final CommonPageStatusView pageStatusView = findViewById(R.id.device_standard_list_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = findViewById(R.id.device_standard_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        // The method reference calls the same no-argument request as onResume.
        mRefreshLayout.setOnRefreshListener(presenter::httpRequestData);
        feedSettingAdapter = new FeedSettingAdapter();
        feedSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            final FeedSettingBean bean = feedSettingAdapter.getItem(position);
            // A null item, for example a position outside the data, is ignored.
            if(bean == null){
                return;
            }
            // Type 2 is the delete row and opens the confirmation instead of navigating. Every
            // other row opens its own target.
            if(bean.getItemType() == 2){
                onClickDeleteDevice(view);
                return;
            }
            ViewClickUtils.goTarget(bean.getTarget(), getContext());
        });
        final EpetRecyclerView recyclerView = findViewById(R.id.device_standard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(feedSettingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews starts no request, so this call performs the first load as well as the reload
        // after returning from a target screen.
        presenter.httpRequestData();
    }

    /**
     * 加载完成--关闭刷新
     */
    @Override
    public void loadComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledListData(List<FeedSettingBean> data) {
        feedSettingAdapter.replaceData(data);
    }



    /**
     *  删除设备按钮
     * @param view 指向
     */
    private void onClickDeleteDevice(final View view) {
        final DeviceConfirmDialog dialog = new DeviceConfirmDialog(getContext());
        dialog.setIcon(R.drawable.device_icon_unbind);
        dialog.setTitle("删除设备");
        dialog.setContent("设备即将从用具页移除并和当前账号解除绑定关系，设备的数据将会一并清空，确定删除吗？");
        dialog.setSureButton("确定删除");
        dialog.setCancelButton("我再想想");
        // Confirming only sends the unbind request. The screen closes later, in
        // handledDeleteDeviceSucceed, once the presenter reports success.
        dialog.setOnButtonClickListener((dialog1, view1) -> {
            presenter.httpUnbindDevice();
            return true;
        });
        dialog.show();
    }

    /**
     * 已处理了解绑设备的返回事件
     */
    @Override
    public void handledDeleteDeviceSucceed() {
        // The screen named "FeedDetailActivity" is closed as well, so going back does not return
        // to a screen for the removed device.
        AppManager.newInstance().finish("FeedDetailActivity");
        finish();
    }

}
