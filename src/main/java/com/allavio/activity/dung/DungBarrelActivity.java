/*
 * Shows one user's fermentation barrel page. onBeforeCreate binds the viewed uid to the presenter,
 * either from the "uid" extra or from the logged-in account. initViews wires the views and
 * requests the full pick record list, and every onResume asks the presenter to refresh. The
 * presenter answers through the IDungBarrelView callbacks, which fill the toolbar, bucket,
 * fertilizer count and record list and open the ferment, upgrade-confirm and upgrade-result
 * dialogs. An application-wide per-second listener drives the bucket countdown, for the own user
 * only, and requests a refresh when a running countdown reaches zero.
 */
package com.allavio.activity.dung;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.HungBarrelFriendRecordAdapter;
import com.allavio.activity.dung.bean.main.HungBarrelBagBean;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.bean.main.HungBarrelFermentDialogBean;
import com.allavio.activity.dung.bean.main.HungBarrelPowerBean;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.activity.dung.bean.main.HungBarrelUpdateBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdatedBean;
import com.allavio.activity.dung.dialog.DungFermentDialog;
import com.allavio.activity.dung.dialog.DungFermentEmptyDialog;
import com.allavio.activity.dung.dialog.DungUpdateConfirmDialog;
import com.allavio.activity.dung.dialog.DungUpdateDialog;
import com.allavio.activity.dung.mvp.DungBarrelPresenter;
import com.allavio.activity.dung.mvp.IDungBarrelView;
import com.allavio.activity.dung.view.ActivityToolbarView;
import com.allavio.activity.dung.view.DungTabView;
import com.allavio.activity.dung.view.FertilizererView;
import com.allavio.activity.widget.BucketInfoView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.system.AppBroadcatUtils;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.DateUtils;

import java.util.List;

/**
 * 肥料桶主页面：
 * 1、展示工具条、发酵桶和肥料；
 * 2、展示全部或者我的拾取记录；
 */
public class DungBarrelActivity extends BaseMallActivity implements IDungBarrelView, OnGlobalSecondListener {
    // 顶部工具条
    private ActivityToolbarView mToolbarView;
    /**
     * Bucket view filled by handledUserFerment; its clicks go to onClickBucket, and the activity
     * forwards onResume, onPause and onDestroy to it.
     */
    private BucketInfoView mBucketInfoView;
    /**
     * Fertilizer view; clicking it asks the presenter to pick manure, and handledProp hides it
     * whenever the count is zero or less.
     */
    private FertilizererView fertilizererView;
    // 切换显示全部列表和我的列表
    private DungTabView dungTabView;
    // 提示内容
    private TextView dungListTipView;
    // 底部拾取记录列表
    private RecyclerView bottomListView;
    /**
     * Adapter for the bottom record list; it is created in initEvent, so handledRecordBeans
     * depends on initViews having run first.
     */
    private HungBarrelFriendRecordAdapter friendRecordAdapter;

    /**
     * 数据提供类，负责数据请求，不操作任何UI
     */
    private final DungBarrelPresenter mPresenter = new DungBarrelPresenter();
    // 是否强制弹出升级窗口
    private boolean showUpdateDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_barrel_activity_layout;
    }

    @Override
    public IMvpPresenter<IDungBarrelView> createPresenter() {
        return mPresenter;
    }

    /**
     * 使用当前的uid绑定数据，同时记录是否是本人查看。
     */
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // 查看指定的用户信息，如果没有指定，直接作为当前的用户
        String useUid = getIntent().getStringExtra("uid");
        // A missing or empty extra falls back to the logged-in uid, so the page then shows the
        // user's own data.
        if (TextUtils.isEmpty(useUid)) {
            useUid = AccountServiceImpl.getInstance().getUid();
        }
        // Read once here and consumed in handledRefreshComplete, so the upgrade data is fetched
        // after a completed refresh rather than on every resume.
        showUpdateDialog = "1".equals(getIntent().getStringExtra("show_upgrade_dialog"));// 是否显示等级提升的弹窗，外面传入"1"之后弹出
        // Binds the uid and the self flag before any request is made; onClickBucket,
        // handledUserFerment and globalSecondChanged read mPresenter.isSelf later.
        mPresenter.bindUserData(useUid, AccountServiceImpl.getInstance().isSelf(useUid));
    }

    /**
     * mToolbarView 顶部的Toolbar布局；
     * mBucketInfoView 发酵桶的展示
     * fertilizererView 当前肥料的展示
     * dungTabView 切换展示不同数据的按钮
     * dungListTipView 提示信息文字
     * bottomListView 底部拾取记录列表
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mToolbarView = findViewById(R.id.activity_hung_top_toolbar);
        mBucketInfoView = findViewById(R.id.activity_hung_barrel_view_1);// 发酵桶展示view类
        fertilizererView = findViewById(R.id.activity_hung_barrel_fertilizer_3);// 肥料的展示
        dungTabView = findViewById(R.id.activity_hung_bottom_record_list_tab);// 切换选项的按钮展示
        dungListTipView = findViewById(R.id.activity_hung_bottom_record_list_empty);// 列表为空时的提示
        bottomListView = findViewById(R.id.activity_hung_bottom_record_list);// 列表的展示
        // The record list is a plain vertical list.
        bottomListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after all findViewById calls because it attaches listeners to those views and
        // builds the list adapter.
        initEvent();
        // 默认展示全部的肥料拾取记录数据
        mPresenter.httpUserDungRecordData(true, true);
    }

    private void initEvent() {
        // 添加回调，让当前的Activity能够感知到秒级改变的通知
        BaseApplication.addOnSecondListener(this);
        // 点击工具条的玩法按钮之后打开指定的目标
        mToolbarView.setOnClickPlayListener(v -> {
            // The play target stays null until the presenter's model has one, and in that case a
            // click does nothing.
            final EpetTargetBean targetBean = mPresenter.model.getPlayTarget();
            if (targetBean != null) {
                targetBean.go(getContext());
            }
        });
        // 点击肥料之后执行拾取肥料的请求
        fertilizererView.setOnClickListener(v -> mPresenter.httpPickManure());
        // 点击发酵桶
        mBucketInfoView.setOnClickBucketListener(this::onClickBucket);
        // 修复之后刷新数据
        mBucketInfoView.setOnRepairDialogRepairListener(() -> mPresenter.httpRefreshData(false));
        // 固定两个选项卡
        dungTabView.setTabTitle("全部拾取记录", "我的拾取记录");
        // 全部数据和我的数据之间的切换，切换的时候需要重新获取数据之后进行显示
        dungTabView.setOnSelectedListener(index -> {
            // Tab 0 reloads all pick records and tab 1 reloads only the user's own records; any
            // other index is ignored.
            if (index == 0) {
                mPresenter.httpUserDungRecordData(true, true);// 全部记录
            } else if (index == 1) {
                mPresenter.httpUserDungRecordData(true, false);// 我的记录
            }
        });
        // 底部列表的点击操作跳转到指定的目标页面；
        friendRecordAdapter = new HungBarrelFriendRecordAdapter();
        friendRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            HungBarrelRecordBeanNew record = friendRecordAdapter.getItem(position);
            // Records whose target is null or empty are not clickable.
            if (record.getTarget() != null && !record.getTarget().isEmpty()) {
                record.getTarget().go(getContext());
            }
        });
        bottomListView.setAdapter(friendRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the bucket view, matching onPause and onDestroy below.
        mBucketInfoView.onResume();
        // 检测当前的通知栏是否已经支持
        boolean notificationEnable = AppBroadcatUtils.isNotificationEnable(this);
        // The authorization hint is shown only while notifications are disabled; checking on every
        // resume updates it after the user returns from system settings.
        mToolbarView.showAuthorize(!notificationEnable);
        // 刷新当前的所有数据
        mPresenter.httpRefreshData(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBucketInfoView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBucketInfoView.onDestroy();
        // 移除秒级监听器；
        BaseApplication.removeOnSecondListener(this);
    }


    /**
     * 绑定背包数据到工具条
     */
    @Override
    public void handledBagData(HungBarrelBagBean data) {
        // The null check covers callbacks that arrive before initViews has assigned the toolbar.
        if (mToolbarView != null) {
            mToolbarView.bindBagData(data);
        }
    }

    /**
     * 处理当前用户的行动力数据；
     */
    @Override
    public void handledPowerData(HungBarrelPowerBean data) {
        if (mToolbarView != null) {
            // Unlike the toolbar, data is not null-checked here, so the presenter must pass a
            // power bean.
            mToolbarView.setPowerDesc(data.getRestoreContent());
            mToolbarView.bindPowerData(data);
        }
    }


    /**
     * 点击发酵桶之后执行的内容处理
     */
    private void onClickBucket(View view) {
        // The bucket view carries its ferment bean as the tag; clicks on another user's page, or
        // with a tag of another type, are ignored.
        Object tagObj = view.getTag();
        // 只有自己的点击才进行响应
        if (mPresenter.isSelf) {
            if (tagObj instanceof HungBarrelFermentBean) {
                HungBarrelFermentBean barrelBean = (HungBarrelFermentBean) tagObj;
                // For example, capacity 0 opens the empty dialog with no request, while any
                // positive value asks the presenter for the ferment status.
                if (barrelBean.getCapacityProcess() > 0) {// 桶里有容量
                    mPresenter.httpGetFermentStatus();// 获取发酵状态
                } else {// 直接弹出空容量的窗口即可；
                    new DungFermentEmptyDialog(getContext()).show();
                }
            }
        }
    }

    /**
     * 绑定用户的发酵数据
     */
    @Override
    public void handledUserFerment(HungBarrelFermentBean data) {
        if (mBucketInfoView != null) {
            // Passes the self flag so the bucket view can render the own and third-person variants
            // differently.
            mBucketInfoView.bindData(mPresenter.isSelf, data);
        }
    }

    @Override
    public void globalSecondChanged() {
        // The per-second callback can fire before the presenter's model exists, so every tick
        // checks for it first.
        if (mPresenter != null && mPresenter.model != null && mBucketInfoView != null) {
            if (!mPresenter.isSelf) {
                MLog.d("三人称不执行发酵倒计时！");
                return;// 三人称情况下，不需要处理秒级的回调数据
            }

            // The model returns the remaining seconds; for example, 125 becomes 125000 ms, which
            // the mm:ss pattern shows as 02:05.
            int scoundChanged = mPresenter.model.globalSecondChanged();
            if (scoundChanged > 0) {
                // 更新倒计时数据
                String dateText = DateUtils.getDateByTimeMill(scoundChanged * 1000L, "mm:ss");
                mBucketInfoView.setCountDownText(dateText);
            } else {
                mBucketInfoView.setCountDownText("");
                // 之前正在倒计时的情况下，倒计时结束后重新刷新数据
                if (mPresenter.model.isBucketCounting()) {
                    mPresenter.model.setBucketCounting(false);
                    mPresenter.httpRefreshData(false);
                }
            }
        }
    }


    /**
     * 设置当前肥料的显示；数量不大于0时隐藏
     */
    @Override
    public void handledProp(int prop) {
        // Zero or negative counts hide the view; positive counts show it with the number.
        if (prop <= 0) {
            fertilizererView.setVisibility(View.GONE);
        } else {
            fertilizererView.setVisibility(View.VISIBLE);
            fertilizererView.setNumber(prop);
        }
    }


    /**
     * 刷新完成的回调操作，需要时获取升级数据
     */
    @Override
    public void handledRefreshComplete() {
        // The flag is cleared before the request, so later refresh completions do not fetch the
        // upgrade data again.
        if (showUpdateDialog) {
            showUpdateDialog = false;
            mPresenter.httpGetUpdateData();// 直接获取更新数据
        }
    }


    /**
     * 展示底部的拾取记录数据
     */
    @Override
    public void handledRecordBeans(List<HungBarrelRecordBeanNew> beans, PaginationBean pagination) {
        // The adapter is given the list even when it is null or empty, and the tip text appears in
        // that case.
        friendRecordAdapter.replaceData(beans);
        if (beans == null || beans.isEmpty()) {
            dungListTipView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space in the layout, so the list does not shift when it
            // toggles.
            dungListTipView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 展示发酵结果的弹窗
     */
    @Override
    public void showFermentDialog(HungBarrelFermentDialogBean data) {
        // A null result shows no dialog.
        if (data != null) {
            DungFermentDialog dialog = new DungFermentDialog(getContext());
            // 点击按钮之后获取升级数据
            dialog.setOnButtonClickListener((dialog1, view) -> {
                mPresenter.httpGetUpdateData();
                return true;
            });
            dialog.bindBean(data);
            dialog.show();
        }
    }

    @Override
    public void showUpdateSucceedDialog(HungBarrelUpdatedBean data) {
        // The success dialog appears only when the bean has a non-empty title.
        if (data != null && !TextUtils.isEmpty(data.getTitle())) {
            DungUpdateDialog dialog = new DungUpdateDialog(getContext());
            dialog.bindBean(data);
            dialog.show();
        }
    }

    /**
     * 当前用户需要升级的时候：进行弹窗提示
     */
    @Override
    public void showUpdateDialog(HungBarrelUpdateBean data) {
        // Unlike the other dialogs, this one is built without checking data for null.
        DungUpdateConfirmDialog dialog = new DungUpdateConfirmDialog(getContext());
        // 点击确认按钮之后提交升级
        dialog.setOnButtonClickListener((dialog1, view) -> {
            // Confirming posts the upgrade through the presenter.
            mPresenter.httpPostUpdate();
            return true;
        });
        dialog.bindBean(data);
        dialog.show();
    }


    /**
     * 展示获取肥料的提示动画，动画结束后刷新数据
     */
    @Override
    public void showManureTipAnim(String manureTips) {
        if (fertilizererView != null) {
            // The refresh waits until the animation ends, so the new values appear after the tip
            // has played.
            fertilizererView.showManureTipAnim(manureTips, new OnAnimListener() {
                @Override
                public void animStart() {

                }

                @Override
                public void animEnd() {
                    // 动画结束之后刷新一下当前的所有数据
                    mPresenter.httpRefreshData(false);
                }
            });
        }
    }

    /**
     * 目标回调之后重新刷新数据
     */
    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        // Data can change on the target page, so returning from it triggers a refresh.
        mPresenter.httpRefreshData(false);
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
