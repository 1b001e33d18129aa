/*
 * Feeder device detail screen: each resume asks DeviceFeedPresenter for the feeder main data, and
 * the presenter calls back handledFeederData, which fills the header, toolbar and bottom controls
 * and, for the user's own device, a statistics fragment. Header icons and bottom buttons open
 * dialogs or call presenter requests such as play audio, feed out, long-life on/off and clear
 * exception. An OutFoodMessageSupport is registered as a per-second listener in initViews and
 * removed in onDestroy. Incoming device messages pass through it, and feed-out loading prompts go
 * to it instead of the base dialog. Several click handlers read presenter.feederBean without a
 * null check, so they depend on a feeder load having set it before the click.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.common.DeviceConstants;
import com.allavio.bone.device.dialog.CommonBottomDialog;
import com.allavio.bone.device.feed.bean.main.FeederBarBean;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.bone.device.feed.dialog.DFirstCallPetDialog;
import com.allavio.bone.device.feed.dialog.LongGuideDialog;
import com.allavio.bone.device.feed.dialog.PreFeedDialog;
import com.allavio.bone.device.feed.fragment.FeedStatisticsFragment;
import com.allavio.bone.device.feed.mvp.DeviceFeedPresenter;
import com.allavio.bone.device.feed.mvp.contract.IDeviceFeedView;
import com.allavio.bone.device.feed.view.FeedDetailBottomView;
import com.allavio.bone.device.feed.view.FeedDetailHeaderView;
import com.allavio.bone.device.feed.view.FeedDetailToolBar;
import com.allavio.bone.device.support.OutFoodMessageSupport;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.TreeMap;

public class FeedDetailActivity extends BaseFeedActivity implements IDeviceFeedView {
    // Contract相关
    private final DeviceFeedPresenter presenter = new DeviceFeedPresenter();
    // 界面
    protected FeedDetailBottomView mDetailBottomView;
    private FeedDetailToolBar mDetailToolBar;
    // 头部界面
    private FeedDetailHeaderView mDetailHeaderView;
    private AppBarLayout appBarLayout;
    private FeedStatisticsFragment statisticsFragment;
    private OutFoodMessageSupport mOutFeedMessageSupport;
    /**
     * Copied from feederBean.isSelf() on every load and checked in onRightPressed. It stays false
     * until the first data arrives, so the settings page cannot open before then.
     */
    protected boolean mIsSelf = false;
    // onResume 次数
    private int onResumeCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_activity_layout;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Built with the base class's device id and bound to this activity before any message or
        // loading prompt is routed to it.
        mOutFeedMessageSupport = new OutFoodMessageSupport(getDeviceId_2());
        mOutFeedMessageSupport.bindActivity(this);
        // Paired with removeOnSecondListener in onDestroy; without that removal the support would
        // stay registered after the activity is gone.
        BaseApplication.addOnSecondListener(mOutFeedMessageSupport);
        ((CollapsingToolbarLayout) findViewById(R.id.df_detail_collapsing)).setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext())+ScreenUtils.dip2px(getContext(),50));
        mDetailToolBar = findViewById(R.id.df_detail_toolbar);
        mDetailHeaderView = findViewById(R.id.df_detail_header);
        mDetailBottomView = findViewById(R.id.df_detail_bottom_include);
        // Must run after the toolbar, header and bottom views are found, because it attaches
        // listeners to each of them.
        initEvent();
    }

    @Override
    public IMvpPresenter<IDeviceFeedView> createPresenter() {
        return presenter;
    }


    protected void initEvent() {
        mDetailToolBar.setOnClickBackListener(this::onBackPressed);
        mDetailToolBar.setOnClickSettingListener(this::onRightPressed);
        // 状态栏监听
        appBarLayout = findViewById(R.id.df_detail_appbar_layout);
        // The vertical offset is 0 while the app bar is fully expanded and grows more negative as
        // it collapses, so the toolbar's option button colour follows the scroll position.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> mDetailToolBar.changeOptionBtnColor(verticalOffset));
        // 头部的两个异常
        mDetailHeaderView.setTodayClickViewClick(this::exceptionIconClick);
        // Both exception icons share one handler, which takes its request parameters from the
        // clicked view's tag.
        mDetailHeaderView.setLeftClickViewClick(this::exceptionIconClick);
        // 头部的弹窗按钮点击
        mDetailHeaderView.setOnClickBarDialogButtonListener(this::onClickDialogButton);
        // 拨打猫猫
        mDetailBottomView.setOnClickCallPetListener(v -> applyCallPet());
        // 喂食
        mDetailBottomView.setOnClickFeedListener(view->{
            // The dialog caps the amount at the current feeder's maximum, and the presenter is the
            // feed-out listener, so a confirmed amount goes straight to the presenter.
            PreFeedDialog feedDialog = new PreFeedDialog(getContext());
            feedDialog.setMaxOutNumber(presenter.feederBean.getMaxOutNum());
            feedDialog.setOnFeedOutListener(presenter);
            feedDialog.show();
        });
        // 今日喂食方案
        mDetailBottomView.setOnClickDayPlantListener(view -> {
            goPage("feeder_plant_today");
        });

        // 关闭长续航
        mDetailBottomView.setOnClickCloseLongLifeListener(view -> {
            // Only the confirm button sends httpOFFLongLife; cancelling leaves the mode as it is.
            CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder()
                    .setTitle("确认要关闭长续航模式吗？")
                    .setButtonNames("取消", "确认")
                    .setOnClickSureListener((dialog, rootView) -> {
                        presenter.httpOFFLongLife();
                        return true;
                    });
            builder.build(getContext()).show();
        });
    }

    @Override
    public void onRightPressed(View view) {
        // 如果当前设备不是自己的，则不需要跳转到设置页面
        super.onRightPressed(view);
        // super.onRightPressed always runs first, but the settings page opens only for the user's
        // own device.
        if (mIsSelf) {
            super.goPage("feeder_setting");
        }
    }

    /**
     * 点击了异常感叹号
     */
    private void exceptionIconClick(View view) {
        Object tag = view.getTag();
        // An icon without a tag has no target, so no clear request is sent.
        if (tag == null) {
            return;
        }
        // The tag must be an EpetTargetBean, otherwise this cast throws.
        EpetTargetBean targetBean = (EpetTargetBean) tag;
        TreeMap<String, Object> params = new TreeMap<>();
        // Only the nested "params" object of the target's parameters is copied into the sorted map
        // that is sent to presenter.clearException.
        JSONObject targetOption = targetBean.getParam().getJSONObject("params");
        JSONHelper.putParamByJson(params, targetOption);
        httpClearException(params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The toolbar is null until initViews assigns it, so a title set earlier reaches only the
        // base class.
        if (mDetailToolBar != null) {
            mDetailToolBar.setTitle(title.toString());
        }
    }

    /**
     * 应用了拨打猫猫的操作
     */
    @Override
    protected void applyCallPet() {
        super.applyCallPet();
        String showGuideDate = EpetPrePreferences.newInstance().getStringDate("show_call_guide_date", "");
        // The first-call guide appears once: only while no guide date is stored and the feeder has
        // no recorded audio. Storing the current millis marks it shown, so later calls go straight
        // to httpPlayAudio.
        if (TextUtils.isEmpty(showGuideDate) && !presenter.feederBean.isAddedAudio()) {
            // 设置一下展示的时间
            EpetPrePreferences.newInstance().putStringDate("show_call_guide_date", String.valueOf(System.currentTimeMillis()));
            DFirstCallPetDialog bottomDialog = new DFirstCallPetDialog(getContext());
            // The first button opens the audio page, and the second plays the audio anyway, the
            // same as a call made without the guide.
            bottomDialog.setOnButtonClick1Listener((dialog, rootView) -> {
                goPage("device_feeder_audio");
                return true;
            });
            bottomDialog.setOnButtonClick2Listener((dialog, rootView) -> {
                presenter.httpPlayAudio();
                return true;
            });
            bottomDialog.show();
        } else {
            presenter.httpPlayAudio();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pre-increment makes only the first resume a forced load. For example, on opening the
        // count becomes 1 and isForce is true; after returning from the settings page it becomes 2
        // and isForce is false.
        boolean isForce = ++onResumeCount == 1;
        if (presenter != null) {
            presenter.httpRequestFeedMain(isForce);
        }
    }

    @Override
    public void refreshPage(JSONObject targetParam) {
        super.refreshPage(targetParam);
        if (presenter != null) {
            // A refresh triggered by a target always loads without forcing.
            presenter.httpRequestFeedMain(false);
        }
    }


    /**
     * 喂食主页 相关数据
     */
    @Override
    public void handledFeederData(FeederBean feederBean) {
        // A null result is ignored, so the previous screen state stays on display.
        if (feederBean == null) {
            return;
        }
        mIsSelf = feederBean.isSelf();
        // Header Icon状态
        mDetailHeaderView.bindData(feederBean);
        // 头部设置是否显示设置图标
        mDetailToolBar.showSetting(feederBean.isSelf());
        // 设置是否显示小红点
        mDetailToolBar.showBadge(feederBean.isSettingRedDot());
        // 设置底部控制器的显示情况
        int statisticsMarginBottom = mDetailBottomView.bindData(feederBean);
        // 如果是自己的设备，才显示统计
        if (feederBean.isSelf()) {
            // The statistics fragment is created only once. super.removeFragment is first given
            // the same tag later used in add, so any fragment already under that tag is cleared
            // before a new one goes into the container.
            if (statisticsFragment == null) {
                FragmentManager manager = getSupportFragmentManager();
                super.removeFragment(manager, "fragment_device_feed_main_statistics");
                statisticsFragment = FeedStatisticsFragment.newInstance(getDeviceId_2(), statisticsMarginBottom);
                // commitAllowingStateLoss lets the add go through even when the data arrives after
                // the activity state was saved, where a plain commit would throw.
                manager.beginTransaction()
                        .add(R.id.df_detail_statistics, statisticsFragment, "fragment_device_feed_main_statistics")
                        .commitAllowingStateLoss();
            } else {
                // Later loads reuse the fragment: they update its device id, reload it, then apply
                // the margin that the bottom view's bindData just returned.
                statisticsFragment.setDeviceId(getDeviceId_2());
                statisticsFragment.refreshData();
                statisticsFragment.setMarginBottom(statisticsMarginBottom);
            }
        } else {
            // 不是自己的
            if (appBarLayout.getChildCount() > 0) {
                View childView = appBarLayout.getChildAt(0);
                final AppBarLayout.LayoutParams childLayoutParams = (AppBarLayout.LayoutParams) childView.getLayoutParams();
                // For a device that is not the user's, the app bar's first child gets no scroll
                // flags, so the header no longer collapses on scroll.
                childLayoutParams.setScrollFlags(0);
            }
        }
    }

    /**
     * 拦截 出粮相关的 提示内容
     */
    @Override
    public void showSynchronizationDataDialog(BaseLoadingBean loadingBean) {
        // Only loading beans of type "feed_out" go to the out-food support; every other type uses
        // the base dialog.
        if ("feed_out".equals(loadingBean.getType())) {
            mOutFeedMessageSupport.showLoading(loadingBean);
        } else {
            super.showSynchronizationDataDialog(loadingBean);
        }
    }

    /**
     * 处理 收到消息
     */
    @Override
    public void onMessageReceive(String message) {
        Log.d("DeviceMessageSupport", "message:" + message);
        BaseMessageBean messageBean = handleReceiveMessage(message);
        // Messages that handleReceiveMessage cannot turn into a bean are dropped.
        if (messageBean == null) {
            return;
        }
        // 出粮成功的消息不在此处理
        if (messageBean.getMode().equals(DeviceConstants.TARGET_FEEDER_OUT_FOOD_SUCCESS)) {
            return;
        }
        // The key is checked before receiveMessage hands the message over, so common handling runs
        // only for message ids the support already held beforehand.
        boolean containsKey = mOutFeedMessageSupport.containsKey(messageBean.getMsgId());
        mOutFeedMessageSupport.receiveMessage(messageBean);
        if (containsKey) {
            // 处理 通用消息
            handledDeviceMessageCommon(messageBean);
        }
    }


    /**
     * 异常清除
     */
    private void httpClearException(TreeMap<String, Object> params) {
        presenter.clearException(params);
    }


    // 同步超时后重新请求数据
    @Override
    public void synchronizationDataTimeOut(BaseLoadingBean loadingBean) {
        super.synchronizationDataTimeOut(loadingBean);
        // After a sync timeout, the main data is reloaded without forcing so the screen shows the
        // device's current state.
        presenter.httpRequestFeedMain(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews before the support releases its own state.
        BaseApplication.removeOnSecondListener(mOutFeedMessageSupport);
        if (mOutFeedMessageSupport != null) {
            mOutFeedMessageSupport.onDestroy();
        }
    }

    /**
     * 点击了 头部弹窗按钮（长续航开启 / 重新配网）
     */
    private void onClickDialogButton(View view, FeederBarBean feederBarBean, String dialogMode) {
        // The two modes are distinct strings, so at most one branch runs. The long-life guide
        // opens only when the bar data allows the button, and it shows the expected days.
        if ("long_life".equals(dialogMode) && feederBarBean.showLongLifeButton()) {
            LongGuideDialog guideDialog = new LongGuideDialog(getContext());
            guideDialog.setLeftDay(presenter.feederBean.getExceptDays());
            guideDialog.setOnClickSureListener(view1 -> {
                presenter.httpOpenLongLife();
                guideDialog.dismiss();
            });
            guideDialog.show();
        }
        if ("config_net".equals(dialogMode) && feederBarBean.isShowDistNetwork()) {
            // Builds the target {"mode":"redist_network","param":{"device_sn":sn}} from the
            // current feeder and navigates to it.
            JSONObject paramJson = new JSONObject();
            paramJson.put("device_sn", presenter.feederBean.getDeviceSn());
            JSONObject pageJson = new JSONObject();
            pageJson.put("mode", "redist_network");
            pageJson.put("param", paramJson);
            EpetTargetBean targetBean = new EpetTargetBean(pageJson);
            ViewClickUtils.goTarget(targetBean, getContext());
        }
    }


    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
