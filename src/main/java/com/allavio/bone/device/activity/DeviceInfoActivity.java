/*
 * Shows a device's information as a refreshable list and runs the firmware upgrade (OTA) flow from
 * its button row. Loading goes through the presenter, which calls back handledListData with the
 * rows and, when asked, triggers an OTA status request whose result arrives in handledOTAData.
 * handledOTAData then updates the button row and opens or updates a dialog chosen by the OTA
 * state. The presenter is registered with BaseApplication.addOnSecondListener from initViews until
 * onDestroy. The in-progress dialog field is shared: showOTADialog2 creates it, updateOTADialog2
 * feeds it progress, and the success and failure dialogs close it.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.bone.device.R;
import com.allavio.bone.device.adapter.DeviceInfoAdapter;
import com.allavio.bone.device.bean.info.DeviceInfoButtonBean;
import com.allavio.bone.device.bean.info.DeviceInfoItemBean;
import com.allavio.bone.device.bean.info.DeviceVersionBuilder;
import com.allavio.bone.device.bean.info.OTABean;
import com.allavio.bone.device.dialog.CommonBottomDialog;
import com.allavio.bone.device.dialog.DeviceOTADownDialog;
import com.allavio.bone.device.feed.BaseFeedActivity;
import com.allavio.bone.device.mvp.DeviceInfoPresenter;
import com.allavio.bone.device.mvp.contract.IDeviceInfoView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.util.StringUtils;

import java.util.List;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends BaseFeedActivity implements IDeviceInfoView {
    private DeviceInfoAdapter deviceInfoAdapter;
    /**
     * Created once and final, so createPresenter, the refresh listener, the application listener
     * and the dialog buttons all use the same instance.
     */
    private final DeviceInfoPresenter presenter = new DeviceInfoPresenter();
    private SwipeRefreshLayout mRefreshLayout;//下拉刷新布局
    /**
     * Non-null only while a downloading dialog exists; its dismiss listener clears it, which stops
     * updateOTADialog2 from pushing progress into a closed dialog.
     */
    private DeviceOTADownDialog mOTADowningDialog;//升级中
    /**
     * Kept so that a later failure can close an earlier failure dialog that is still showing,
     * instead of stacking two.
     */
    private CommonBottomDialog mErrorDialog;//升级失败


    @Override
    protected int getLayoutId() {
        return R.layout.device_common_standard_list_activity_layout;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), getContext());
    }

    @Override
    public DeviceInfoPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        final CommonPageStatusView pageStatusView = findViewById(R.id.device_standard_list_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = findViewById(R.id.device_standard_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        // Pull-to-refresh sends the same request as onResume, with true.
        mRefreshLayout.setOnRefreshListener(()->presenter.httpRequestData(true));
        deviceInfoAdapter = new DeviceInfoAdapter();
        deviceInfoAdapter.setOnItemClickListener(this::onItemClick);
        final EpetRecyclerView recyclerView = findViewById(R.id.device_standard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(deviceInfoAdapter);
        // Paired with removeOnSecondListener in onDestroy, so the presenter is registered only
        // while this activity exists.
        BaseApplication.addOnSecondListener(presenter);
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows the first initViews, so this is the first load as well as the
        // reload each time the user returns to the screen.
        presenter.httpRequestData(true);
    }

    @Override
    public void refreshPage(JSONObject pageData) {
        super.refreshPage(pageData);
    }

    /**
     * 销毁监听定时器
     */
    @Override
    protected void onDestroy() {
        BaseApplication.removeOnSecondListener(presenter);
        super.onDestroy();
    }

    /**
     * 加载完成--关闭刷新
     */
    @Override
    public void loadComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 已处理列表数据
     * @param data 数据列表
     * @param isRequestOTA 是否要去请求升级状态
     */
    @Override
    public void handledListData(List<BaseBean> data, boolean isRequestOTA) {
        // The whole list is replaced. When the flag is set, OTA status is then requested so that
        // handledOTAData can refresh the button row.
        deviceInfoAdapter.replaceData(data);
        if(isRequestOTA){
            presenter.httpRequestOTAData(true);
        }
    }

    /**
     * 已处理OTA返回的信息
     * @param otaBean 升级信息
     * @param position 入口位置
     * @param isTip 是否提示
     */
    @Override
    public void handledOTAData(OTABean otaBean, int position, boolean isTip) {
        //全部返回的时候，都要更新按钮的状态
        //需要考虑的业务  升级的过程中，需要传递进度参数，更新进度条
        // 1 在列表中更新按钮的状态
        deviceInfoAdapter.notifyButton(position, otaBean);
        // 2 弹窗的显示以及更新
        if (otaBean.getState() == 2){
            //下载中
            updateOTADialog2(otaBean);
        }else if (otaBean.getState() == 3){
            //下载成功
            showOTADialog3(otaBean);
        }else if (otaBean.getState() == 4 && !isTip){
            //下载失败
            showOTADialog4(otaBean);
        }
        // States 3 (download succeeded) and 4 (failed) are final outcomes, so the list is
        // reloaded, passing false. State 2 only updates the open dialog. Above, the failure dialog
        // appears only when isTip is false, but the reload here happens for state 4 either way.
        if(otaBean.getState() == 3 || otaBean.getState() == 4){
            //下载成功/失败后重新请求列表数据
            presenter.httpRequestData(false);
        }
    }

    /**
     * 开始升级
     */
    @Override
    public void startOtaSucceed() {
        //开始请求升级命令成功--显示弹框
        showOTADialog2(presenter.getOTABean());
        //再请求一次升级信息
        presenter.httpRequestOTAData(false);
    }

    /**
     * 点击事件
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final BaseBean bean = deviceInfoAdapter.getItem(position);
        // Item type 0 is an information row and type 1 is the OTA button row. Clicks on any other
        // type do nothing.
        if (bean.getItemType() == 0) {
            DeviceInfoItemBean itemBean = (DeviceInfoItemBean)bean;
            // Only rows whose type is "copy" react: their content goes to the clipboard and a
            // toast confirms it.
            if ("copy".equals(itemBean.getType())) {
                StringUtils.copyText(getContext(), itemBean.getContent());
                super.showToast("复制成功 ~ ");
            }
        }else if(bean.getItemType() == 1){
           // The cast relies on every type-1 row being a DeviceInfoButtonBean. Its state picks the
           // dialog: 1 offers the update, 2 reopens the progress dialog, 3 shows success, 4 shows
           // failure.
           final OTABean otaBean =  ((DeviceInfoButtonBean)bean).getData();
            //根据不同的状态，显示不同的OTA弹窗
            switch (otaBean.getState()) {
                case 1://待升级
                    showOTADialog1(otaBean);
                    break;
                case 2://下载中
                    showOTADialog2(otaBean);
                    break;
                case 3://下载成功
                    showOTADialog3(otaBean);
                    break;
                case 4://下载失败
                    showOTADialog4(otaBean);
                    break;
                // State 0 and any value outside 1 to 4, including negative ones, end up here.
                default://其他状态-当前固件已是最新版本
                    showOTADialog0();
                    break;
            }
        }
    }

    /**
     * 显示升级弹窗0 -- 已是最新版本
     */
    public void showOTADialog0() {
     // Built fresh on each click, with a single button and no listener.
     new CommonBottomDialog.Builder()
                .setTitle("当前固件已是最新版本")
                .setIconRes(R.drawable.device_icon_succeed)
                .setButtonNames("知道了")
                .build(getContext())
                .show();
    }

    /**
     * 显示升级弹窗1
     */
    public void showOTADialog1(OTABean otaBean) {
        // The version and description fill the dialog body through
        // DeviceVersionBuilder.getBuilder().
        final DeviceVersionBuilder builder = new DeviceVersionBuilder(otaBean.getOtaVersion(),
                otaBean.getOtaDesc());
        //显示版本号
        new CommonBottomDialog.Builder()
                .setTitle("发现可更新的固件版本")
                .setContent(builder.getBuilder())
                .setButtonNames("取消", "立即更新")
                .setOnClickSureListener((dialog, view) -> {
                    //开始请求升级命令
                    presenter.httpStartOTA();
                    // This only sends the start command. The progress dialog opens later, in
                    // startOtaSucceed, once the presenter reports that the command succeeded.
                    return true;
                }).build(getContext())
                .show();
    }

    /**
     * 显示升级弹窗2
     */
    public void showOTADialog2(OTABean otaBean){
        // The device id comes from the base class getDeviceId_2(). The starting progress is taken
        // from the bean, and later values come through updateOTADialog2.
        mOTADowningDialog = new DeviceOTADownDialog(getContext(),getDeviceId_2());
        // Clearing the field on dismiss means the update, success and failure paths all see null
        // once the user closes the dialog.
        mOTADowningDialog.setOnDismissListener(dialog->{
            this.mOTADowningDialog = null;
        });
        mOTADowningDialog.setProgress(otaBean.getOtaProcess());
        mOTADowningDialog.show();
    }

    /**
     * 更新升级状态2信息
     */
    public void updateOTADialog2(OTABean otaBean){
        //mOTADowningDialog进度数据更新
        //弹窗已经存在，并且还正在显示接口状态为下载中
        if (mOTADowningDialog!=null&&mOTADowningDialog.isShowing()) {
                // Progress is applied only to an open dialog. After the user closes it, updates
                // are dropped until the dialog is reopened from the list row.
                mOTADowningDialog.bindData(otaBean);
        }
    }

    /**
     * 显示升级弹窗3
     */
    public void showOTADialog3(OTABean otaBean){
        // The progress dialog is closed first so that it and the result dialog are never shown
        // together.
        if(mOTADowningDialog!=null && mOTADowningDialog.isShowing()){
            mOTADowningDialog.dismiss();
            mOTADowningDialog = null;
        }
        final DeviceVersionBuilder builder = new DeviceVersionBuilder(otaBean.getOtaVersion(),
                otaBean.getOtaDesc());
        //显示版本号
        new CommonBottomDialog.Builder()
                .setTitle("固件已成功更新")
                .setIconRes(R.drawable.device_icon_succeed)
                .setContent(builder.getBuilder())
                .setButtonNames("知道了")
                .build(getContext())
                .show();
    }

    /**
     * 显示升级弹窗4
     */
    public void showOTADialog4(OTABean otaBean){

        // Same cleanup as for success: a download that is still showing is closed before the
        // failure is reported.
        if(mOTADowningDialog!=null && mOTADowningDialog.isShowing()){
            mOTADowningDialog.dismiss();
            mOTADowningDialog = null;
        }

        //如果mErrorDialog正在显示，就先关闭之前的mErrorDialog
        if (mErrorDialog!=null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        final DeviceVersionBuilder builder = new DeviceVersionBuilder(otaBean.getOtaVersion(),
                otaBean.getOtaDesc());
        // Stored so that the next call can dismiss this dialog if it is still showing.
        mErrorDialog = new CommonBottomDialog.Builder()
                .setTitle("固件更新失败")
                .setIconRes(R.drawable.device_icon_error)
                .setContent(builder.getBuilder())
                .setButtonNames("取消", "重新更新")
                .setOnClickSureListener((dialog, view) -> {
                    //开始请求升级命令
                    presenter.httpStartOTA();
                    // Retrying sends the same start command as the update dialog, and again leads
                    // to startOtaSucceed on success.
                    return true;
                }) .build(getContext());
        mErrorDialog.show();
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
