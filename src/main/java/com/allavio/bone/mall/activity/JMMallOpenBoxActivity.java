/*
 * Drives the blind-box opening page; the presenter gets the launch intent in onBeforeCreate, and
 * the first request for box data (flag false) is sent once the views are bound. Results arrive in
 * getHandlerOpenResult, which fills every view and keeps the bean in mOpenResultBean and the trade
 * id in pageParam. Opening goes through either the ticket dialog or the paid confirm dialog, then
 * openBox and the presenter. handlerOpenResult stores the jump target, requests data again with
 * the flag true and broadcasts the opening. That second result starts the wheel animation, and
 * when the wheel stops the opened title and countdown appear before the page jumps to the target.
 */
package com.allavio.bone.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.openbox.OpenBoxParam;
import com.allavio.bone.mall.bean.openbox.OpenResultBean;
import com.allavio.bone.mall.broadcast.OpenBoxBroadcastReceiver;
import com.allavio.bone.mall.dialog.OnlineOpenBoxHandlerDialog;
import com.allavio.bone.mall.dialog.OpenBoxEnterDialog;
import com.allavio.bone.mall.dialog.OpenBoxTipsDialog;
import com.allavio.bone.mall.dialog.OpenBoxUseTicketDialog;
import com.allavio.bone.mall.interfase.WheelViewScrollingListener;
import com.allavio.bone.mall.mvp.BoxOpenPresenter;
import com.allavio.bone.mall.mvp.IBoxOpenView;
import com.allavio.bone.mall.view.BDCountDownTextView;
import com.allavio.bone.mall.view.BoxListBuyButtonView;
import com.allavio.bone.mall.view.openbox.OpenBoxEffectView;
import com.allavio.bone.mall.view.openbox.OpenBoxNumberProgressView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.tigermachine.widget.WheelView;

import java.util.HashMap;

/**
 * 开箱子页面
 */
public class JMMallOpenBoxActivity extends BaseMallActivity implements IBoxOpenView {
    /**
     * 开箱子业务逻辑处理者
     */
    private final BoxOpenPresenter mBoxOpenPresenter = new BoxOpenPresenter();
    /**
     * 跳转打开盲盒开箱中的页面，
     */
    private EpetTargetBean mOpenBoxedTarget;
    /**
     * Latest result bean, replaced on every non-null result; the wheel listener, onClickBuyBox and
     * setOpenBoxedUi read its tip, price and countdown.
     */
    private OpenResultBean mOpenResultBean;
    private MixTextView mTitle;
    private LinearLayout mCountDownLayout;
    private BDCountDownTextView mCountDownTextView;
    private OpenBoxEffectView mOpenBoxEffect;
    private EpetTextView mDeductionBones;
    private EpetTextView mCurrentBones;
    private OpenBoxNumberProgressView mOpenBoxNumberProgress;
    /**
     * Clicking this image opens the opening-count tips dialog.
     */
    private EpetImageView mOpenBoxNumTipsView;
    private BoxListBuyButtonView mOpenBoxBtn;
    private BoxListBuyButtonView mBuyBtn;
    /**
     * 界面数据显示框
     */
    private View mRootView;
    /**
     * Its visibility also serves as the flag for an available opening ticket: the open-button
     * click checks it, and handlerOpenResult hides it once a ticket is spent.
     */
    private EpetImageView mOpenBoxTicketView;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_box_open_box_activity_layout;
    }

    @Override
    public IMvpPresenter createPresenter() {
        return mBoxOpenPresenter;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Page parameters that hold service_id from the launch intent and the trade_id of the latest
     * result; they are handed to the account page route and copied for the online-open dialog.
     */
    private HashMap<String, String> pageParam = new HashMap<>();

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        // service_id is stored before the presenter reads the same intent, so it is in pageParam
        // for every later route or dialog.
        pageParam.put("service_id", intent.getStringExtra("service_id"));
        mBoxOpenPresenter.initParam(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitle = findViewById(R.id.mall_box_open_box_title);
        mCountDownLayout = findViewById(R.id.mall_box_open_box_count_down_layout);
        mCountDownTextView = findViewById(R.id.mall_box_open_box_count_down_text);
        mOpenBoxEffect = findViewById(R.id.mall_box_open_box_effect);
        mDeductionBones = findViewById(R.id.mall_box_open_box_deduction_bones);
        mCurrentBones = findViewById(R.id.mall_box_open_box_current_bones);
        mOpenBoxNumberProgress = findViewById(R.id.mall_box_open_box_num_progress);
        mOpenBoxNumTipsView = findViewById(R.id.mall_box_open_box_num_tips);
        mOpenBoxBtn = findViewById(R.id.mall_box_open_box_open_btn);
        mBuyBtn = findViewById(R.id.mall_box_open_box_buy_btn);
        mRootView = findViewById(R.id.mall_box_open_box_root);
        mOpenBoxTicketView = findViewById(R.id.mall_box_open_box_ticket);
        mOpenBoxBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.mall_box_button_double_top_white_bg));
        // Listeners are wired before the first data request goes out, so the wheel and countdown
        // callbacks exist before any result can bind data.
        initEvent();
        initData();
    }

    private void initEvent() {
        //倒计时增加秒回调
        BaseApplication.addOnSecondListener(mCountDownTextView);
        //开箱点击
        mOpenBoxBtn.setOnClickListener(v -> {
            // With a ticket shown, the ticket dialog comes first: confirming opens with the
            // ticket, and cancelling falls back to the paid confirm dialog.
            if (mOpenBoxTicketView.getVisibility() == View.VISIBLE) {
                //执行开箱券开箱
                OpenBoxUseTicketDialog dialog = new OpenBoxUseTicketDialog(JMMallOpenBoxActivity.this);
                dialog.setCancelClickListener(v1 -> {
                    dialog.dismiss();
                    showOpenBoxEnterDialog();
                });
                dialog.setEnterClickListener(v1 -> {
                    dialog.dismiss();
                    openBox(true);
                });
                dialog.show();
            } else {
                showOpenBoxEnterDialog();
            }
        });
        // When the countdown ends its layout is hidden, which also changes what onClickBuyBox and
        // finish do, since both test this layout's visibility.
        mCountDownTextView.setCountDownListener(v -> mCountDownLayout.setVisibility(View.GONE));
        mOpenBoxNumTipsView.setOnClickListener(v -> {
            OpenBoxTipsDialog dialog = new OpenBoxTipsDialog(JMMallOpenBoxActivity.this, null);
            dialog.show();
        });
        mOpenBoxEffect.setWheelViewScrollingListener(new WheelViewScrollingListener() {
            @Override
            public void onScrollingStarted(WheelView wheel, boolean isScrolling) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel, boolean isScrolling) {
                // The rest runs only when the listener reports isScrolling as true.
                if (!isScrolling) {
                    return;
                }
                // Swaps the "opening" title for the result tip and starts the countdown if the
                // result has one.
                setOpenBoxedUi(mOpenResultBean.getResultTip());
                // Without a target from handlerOpenResult the page stays open after the animation.
                if (mOpenBoxedTarget == null) {
                    return;
                }
                //直接跳转到打开盲盒的页面
                mOpenBoxedTarget.go(wheel.getContext());
            }
        });
    }

    private void initData() {
        //获取开箱结果详情
        mBoxOpenPresenter.getOpenBoxResult(false);
    }

    /**
     * 点击购买盲盒，如果是倒计时中就弹出在线开箱处理弹窗，否则跳转到盲盒账户页面
     */
    public void onClickBuyBox(View view) {
        // While the countdown is visible, the online-open dialog gets the remaining time instead
        // of routing to the account page.
        if (mCountDownLayout.getVisibility() == View.VISIBLE) {
            OpenBoxParam param = new OpenBoxParam();
            param.setShowResult(mCountDownTextView.getLeftTime() > 2);
            param.setPrice(mOpenResultBean.getOpenPrice());
            HashMap<String, String> map = new HashMap<>();
            // A copy is handed over, so the dialog's map is separate from pageParam, which later
            // results update.
            map.putAll(pageParam);
            new OnlineOpenBoxHandlerDialog(getContext(),  map,
                    mCountDownTextView.getLeftTime()).show();
            return;
        }
        // Without a running countdown the user goes to the "blind_box_account" page with
        // service_id and trade_id.
        EpetRouter.goPage(getContext(), "blind_box_account", pageParam);
    }

    /**
     * 发送开箱请求数据，根据服务端返回结果显示
     *
     * @param isUseTicket 是否使用开箱券
     */
    private void openBox(boolean isUseTicket) {
        mBoxOpenPresenter.openBox(isUseTicket);
    }

    /**
     * 显示开箱子确认弹窗
     */
    private void showOpenBoxEnterDialog() {
        // The confirm dialog shows the bone price set on the open button by the last result;
        // confirming opens without a ticket.
        OpenBoxEnterDialog dialog = new OpenBoxEnterDialog(JMMallOpenBoxActivity.this, mOpenBoxBtn.getBonesNum());
        dialog.setEnterClickListener(v -> {
            dialog.dismiss();
            openBox(false);
        });
        dialog.show();
    }

    /**
     * 获取开箱子结果回调
     *
     * @param isOpenRequest 是否是开箱子请求，否则是初始化数据
     * @param bean          解析错误的话，bean==null
     */
    @Override
    public void getHandlerOpenResult(boolean isOpenRequest, final OpenResultBean bean) {
        // A null bean closes the page at once; finish then checks the countdown layout, which is
        // still hidden at that point.
        if (bean == null) {
            finish();
            return;
        }
        mOpenResultBean = bean;
        pageParam.put("trade_id", bean.getTradeId());
        //服务端告诉我们是否已经是开过箱子的,来显示不同标题
        if (!bean.isOpenBoxed()) {
            mTitle.setText(bean.getResultTip());
        } else if (isOpenRequest) {
            mTitle.setText("开箱中...");
            // INVISIBLE rather than GONE, so the countdown row keeps its space while the wheel
            // runs.
            mCountDownLayout.setVisibility(View.INVISIBLE);
        } else {
            setOpenBoxedUi(bean.getResultTip());
        }
        final String showPrice = bean.getShowPrice();
        mDeductionBones.setText(bean.getDeductMoney());
        mCurrentBones.setText(showPrice);

        mOpenBoxBtn.setPriceAndText(bean.getOpenPrice(), "开箱一次");
        mBuyBtn.bindData(bean.getBuyPrice(), bean.getShowPrice(), bean.getOpenBoxTimes());
        //是否需要显示开箱券
        mOpenBoxTicketView.setVisibility(bean.isHasOpenTicket() ? View.VISIBLE : View.GONE);
        //开箱子效果数据
        mOpenBoxEffect.bindData(bean.getGoodsList(), bean.getBoxSeries());
        //底部扣点进度的滚动条数据加入
        mOpenBoxNumberProgress.bindData(bean.getDeductList());
        // Only a result that follows an open request starts the wheel, whose finish triggers the
        // jump to mOpenBoxedTarget.
        if (isOpenRequest) {
            mOpenBoxEffect.openBox();
        }
        //加入完毕数据再显示
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * 处理开箱子点击按钮连接，滚动条滚动结束之后跳转
     *
     * @param mOpenBoxedTarget 滚动结束之后跳转的目标
     */
    @Override
    public void handlerOpenResult(EpetTargetBean mOpenBoxedTarget, boolean usedTicket) {
        // The target is stored before the refresh request, so the wheel listener finds it when the
        // animation started by that refresh ends.
        this.mOpenBoxedTarget = mOpenBoxedTarget;
        //获取开箱子结果详情
        mBoxOpenPresenter.getOpenBoxResult(true);
        // A spent ticket hides the ticket image, so the next open click goes straight to the paid
        // confirm dialog.
        if (usedTicket) {
            mOpenBoxTicketView.setVisibility(View.GONE);
        }
        //发送开箱广播，通知界面刷新
        sendBroadcast(OpenBoxBroadcastReceiver.sendOpenedBoxBroadcast(getIntent().getStringExtra("service_id")));
    }

    /**
     * 设置开箱子之后的UI
     */
    private void setOpenBoxedUi(JSONArray tipArray) {
        mTitle.setText(tipArray);
        int countdownTime = mOpenResultBean.getCountdownTime();
        // A countdown of 0 leaves the layout as it was, so no timer is started.
        if (countdownTime != 0) {
            mCountDownLayout.setVisibility(View.VISIBLE);
            mCountDownTextView.start(countdownTime);
        }
    }

    @Override
    public void finish() {
        // With the countdown still visible, the caller gets RESULT_OK and the remaining seconds
        // under "leftTime"; otherwise no result is set.
        if (mCountDownLayout.getVisibility() == View.VISIBLE) {
            //倒计时中，返回剩余的倒计时时间
            Intent intent = new Intent();
            intent.putExtra("leftTime", mCountDownTextView.getLeftTime());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
        // Replaces the default exit animation with a slide out to the bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the per-second listener and drops the view reference after the base
        // teardown.
        BaseApplication.removeOnSecondListener(mCountDownTextView);
        mCountDownTextView = null;
    }

}
