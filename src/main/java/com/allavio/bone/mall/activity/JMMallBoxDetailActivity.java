/*
 * Shows a blind-box detail screen whose content comes from BoxDetailPresenter. initViews binds the
 * views, lets the presenter read the launching intent, then requests detail data, and the
 * presenter answers through the handled* callbacks that fill the toolbar, template list, title and
 * footer. The footer bean picks between a free-box mode (single get button, no avatars, gift
 * button hidden) and a paid mode (buy button, buyer avatars, ticket marker). A countdown bubble
 * registered with the application's per-second ticker switches the open button's label and decides
 * whether a buy tap opens an online open-box dialog or follows the account target. Every buy, open
 * and gift action first checks for a VIP guide target and goes there instead when one is present.
 */
package com.allavio.bone.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.BoxDetailTemplateAdapter;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.bone.mall.bean.detail.BDFooterBean;
import com.allavio.bone.mall.bean.detail.BDTemplateFriendBean;
import com.allavio.bone.mall.bean.detail.BDTemplateTitleBean;
import com.allavio.bone.mall.bean.detail.BaseTemplateBean;
import com.allavio.bone.mall.bean.openbox.OpenBoxParam;
import com.allavio.bone.mall.broadcast.OpenBoxBroadcastReceiver;
import com.allavio.bone.mall.dialog.BuyBoxConfirmDialog;
import com.allavio.bone.mall.dialog.OnlineOpenBoxHandlerDialog;
import com.allavio.bone.mall.dialog.OpenBoxTipsDialog;
import com.allavio.bone.mall.mvp.BoxDetailPresenter;
import com.allavio.bone.mall.mvp.IBoxDetailView;
import com.allavio.bone.mall.view.BoxListBuyButtonView;
import com.allavio.bone.mall.view.detail.CountDownBubbleView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class JMMallBoxDetailActivity extends BaseMallActivity implements IBoxDetailView {
    /**
     * Created eagerly so createPresenter returns the same instance that the click handlers and
     * view callbacks use directly.
     */
    private final BoxDetailPresenter presenter = new BoxDetailPresenter();
    private EpetTextView titleView;
    private EpetImageView serviceImageView;
    private EpetImageView mGiveGift;
    private View bgView;

    private CountDownBubbleView mCountDownBubble;
    private EpetTextView mBuyNumText;
    /**
     * Three footer avatar slots, filled in order by handledFooterData; slots beyond the supplied
     * avatar list are cleared and hidden.
     */
    private EpetImageView[] footerAvatarViews;
    private EpetImageView mTicketView;
    private BoxListBuyButtonView openBoxBtn;
    private BoxListBuyButtonView mBuyBoxButton;
    private AppCompatImageView mGetButtonView;

    private BoxDetailTemplateAdapter detailTemplateAdapter;
    private View mBuyNumLayout;

    /**
     * Created in initEvent and unregistered in onDestroy; its opened-box callback triggers a full
     * reload through initData.
     */
    private OpenBoxBroadcastReceiver mOpenBoxBroadcastReceiver;


    @Override
    protected int getLayoutId() {
        return R.layout.mall_box_detail_activity_layout;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public IMvpPresenter<IBoxDetailView> createPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set when an open-box page was launched from here, so startCountDown may
        // show the bubble again.
        onPause = false;
        // The bubble comes back only with more than two seconds left; with exactly 2 seconds left
        // it stays GONE from onPause.
        if (mCountDownBubble.getLeftTime() > 2) {
            mCountDownBubble.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the bubble here also matters to onClickBuyBox and onClickOpenBox, which read its
        // visibility to tell whether a countdown is running.
        mCountDownBubble.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter must read its parameters from the intent before initData sends the detail
        // request.
        presenter.initParam(getIntent());
        mGiveGift = findViewById(R.id.mall_box_detail_top_give_gift_btn);
        bgView = findViewById(R.id.mall_box_detail_bg);
        titleView = findViewById(R.id.mall_box_detail_toolbar_title);
        serviceImageView = findViewById(R.id.mall_box_detail_toolbar_service);
        mCountDownBubble = findViewById(R.id.mall_box_detail_count_down_bubble);
        mBuyNumLayout = findViewById(R.id.mall_box_detail_footer_buy_layout);
        RecyclerView templateRv = findViewById(R.id.mall_box_detail_template_list);
        templateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        templateRv.setAdapter(detailTemplateAdapter = new BoxDetailTemplateAdapter(this));
        CenterCrop centerCrop = new CenterCrop();
        // Each avatar is centre-cropped first, then given a white rounded border built from the
        // 5dp and 2dp values converted to pixels.
        RadiusBorderTransformation transformation = new RadiusBorderTransformation(
                ScreenUtils.dip2px(getContext(), 5), ScreenUtils.dip2px(getContext(), 2), Color.WHITE);

        int[] imageViewIds = {R.id.mall_box_detail_footer_avatar1
                , R.id.mall_box_detail_footer_avatar2
                , R.id.mall_box_detail_footer_avatar3};
        mBuyNumText = findViewById(R.id.mall_box_detail_footer_buy_num);
        // The size 3 must match imageViewIds, which the loop indexes directly.
        footerAvatarViews = new EpetImageView[3];
        for (int i = 0; i < 3; i++) {
            footerAvatarViews[i] = findViewById(imageViewIds[i]);
            footerAvatarViews[i].configTransformations(centerCrop, transformation);
        }
        mTicketView = findViewById(R.id.mall_box_detail_open_box_ticket);
        openBoxBtn = findViewById(R.id.mall_goods_detail_btn_open_box);
        mBuyBoxButton = findViewById(R.id.mall_goods_detail_btn_buy);
        mGetButtonView = findViewById(R.id.mall_goods_detail_btn_get);

        openBoxBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.mall_box_button_double_top_white_bg));
        // initData must come after the view lookups because the presenter's callbacks write into
        // these fields.
        initData();
        initEvent();
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);

    }

    private void initData() {
        presenter.httpRequestDetailData();
    }

    private void initEvent() {
        // Hooks the bubble into the application-wide per-second ticker; onDestroy removes it
        // again.
        BaseApplication.addOnSecondListener(mCountDownBubble);
        //注册盲盒监听
        OpenBoxBroadcastReceiver.registerReceiver(this, mOpenBoxBroadcastReceiver = new OpenBoxBroadcastReceiver());
        //开箱完成
        mOpenBoxBroadcastReceiver.setOpenedBoxHandlerListener(uid -> initData());
        // handledFooterData stores the trade-list target as this layout's tag for the shared click
        // handler.
        mBuyNumLayout.setOnClickListener(ViewClickUtils::viewClickEvent);

        // Dispatches child clicks by view id; each branch casts the item at the position to the
        // bean type that owns that view.
        detailTemplateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.mall_box_detail_template_title_right_layout) {
                EpetTargetBean targetBean = ((BDTemplateTitleBean) detailTemplateAdapter.getItem(position)).getTarget();
                // A title row without a target ignores the tap.
                if (targetBean == null) {
                    return;
                }
                targetBean.go(view.getContext());
            } else if (viewId == R.id.mall_box_detail_template_give_gift_btn) {
                // Gift actions are blocked and redirected whenever a VIP guide target exists.
                if (isHandVipTarget()) return;
                EpetRouter.goPage(view.getContext(), "send_box_gift", presenter.params);
            } else if (viewId == R.id.mall_box_detail_template_friend_give_gift_btn) {
                if (isHandVipTarget()) return;
                //弹出 二次确认弹窗
                showGiveGiftDialog(position);
            } else if (viewId == R.id.mall_box_detail_template_banner) {
                // The banner acts like the open-box button, including its INVISIBLE check.
                onClickOpenBox(openBoxBtn);
            }

        });

    }

    /**
     * 展示 赠送确认弹窗
     *
     * @param position item 位置
     */
    private void showGiveGiftDialog(int position) {
        // Builds the confirm dialog from the friend row: the recipient's name and avatar, and a
        // box price set to the gift price.
        BDTemplateFriendBean item = (BDTemplateFriendBean) detailTemplateAdapter.getItem(position);
        BoxSettlementSendUserBean sendUserBean = new BoxSettlementSendUserBean();
        sendUserBean.setUserName(item.getNickname());
        sendUserBean.setAvatar(item.getAvatarBean());
        ConfirmDialogBean confirmDialogBean = new ConfirmDialogBean();

        BoxDataBean boxDataBean = new BoxDataBean();
        boxDataBean.setSalePrice(item.getGiftPrice());

        confirmDialogBean.setBoxData(boxDataBean);
        confirmDialogBean.setSendUserBean(sendUserBean);

        //为了不影响原始参数 值拷贝 后续拼接参数提交
        TreeMap<String, Object> dialogParam = new TreeMap<>(presenter.httpParams);
        // uid and gift_price are put on top of the presenter's request parameters, replacing any
        // same-named keys in the copy.
        dialogParam.put("uid", item.getUid());
        dialogParam.put("gift_price", item.getGiftPrice());
        confirmDialogBean.setParam(dialogParam);
        new BuyBoxConfirmDialog(getContext()).show(confirmDialogBean);
    }

    @Override
    public void handledToolbarData(JSONObject toolBarData) {
        // The toolbar JSON is parsed into an image shown on the service icon.
        ImageBean imageBean = new ImageBean().parserJson4(toolBarData);
        serviceImageView.setImageBean(imageBean);
    }

    @Override
    public void handledTemplateData(List<BaseTemplateBean> list, boolean isHideBgColor) {
        // The whole list is replaced, so a reload after an opened-box broadcast does not append
        // duplicates.
        detailTemplateAdapter.replaceData(list);
        if (!isHideBgColor) {
            bgView.setVisibility(View.VISIBLE);
        } else {
            bgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handledTitle(String title) {
        titleView.setTextGone(title);
    }

    @Override
    public void handledFooterData(BDFooterBean footerBean) {
        // trade_id goes into the shared params map that the open-box, gift and online open-box
        // routes receive, so those clicks see the latest trade.
        presenter.params.put("trade_id", footerBean.getTradeId());
        //出现赠送按钮
        if (footerBean.isFreeBox()) {
            // Free boxes hide the top gift button and drop its listener.
            mGiveGift.setVisibility(View.GONE);
            mGiveGift.setOnClickListener(null);
        } else {
            mGiveGift.setVisibility(View.VISIBLE);
            mGiveGift.setOnClickListener(this::onClickSendFriend);
        }


        //自由开箱，没有头像
        if (!footerBean.isFreeBox()) {
            // Paid mode shows the buyer count text and avatar group.
            findViewById(R.id.mall_box_detail_footer_avatar_group).setVisibility(View.VISIBLE);
            mBuyNumText.setText(footerBean.getCountNumText());
            List<ImageBean> avatarList = footerBean.getBuyAvatarList();
            // A null avatar list counts as empty; with two avatars, slots 0 and 1 are shown and
            // slot 2 is hidden.
            int count = avatarList == null ? 0 : avatarList.size();
            for (int i = 0; i < footerAvatarViews.length; i++) {
                if (i < count) {
                    footerAvatarViews[i].setVisibility(View.VISIBLE);
                    footerAvatarViews[i].setImageBean(avatarList.get(i));
                } else {
                    // Clearing the drawable keeps a hidden slot from holding an avatar from an
                    // earlier load.
                    footerAvatarViews[i].setImageDrawable(null);
                    footerAvatarViews[i].setVisibility(View.GONE);
                }
            }
        } else {
            findViewById(R.id.mall_box_detail_footer_avatar_group).setVisibility(View.GONE);
            mBuyNumText.setText("");
        }

        // The ticket marker appears only for paid boxes that report an open ticket.
        if (footerBean.isFreeBox()) {
            mTicketView.setVisibility(View.GONE);
        } else {
            //开箱券表示
            mTicketView.setVisibility(footerBean.isHasOpenTicket() ? View.VISIBLE : View.GONE);
        }

        // INVISIBLE keeps the button's space and is the exact state onClickOpenBox tests to ignore
        // taps.
        openBoxBtn.setVisibility(footerBean.isCanOpen() ? View.VISIBLE : View.INVISIBLE);
        openBoxBtn.setPriceAndText(footerBean.getOpenPrice(), "在线开箱");
        openBoxBtn.setTag(footerBean);
        //自由开箱，点击直接获得
        if (footerBean.isFreeBox()) {
            mBuyBoxButton.setVisibility(View.GONE);
            mBuyBoxButton.setOnClickListener(null);
            mGetButtonView.setVisibility(View.VISIBLE);
            // In free mode the get button runs the same onClickBuyBox path as the paid buy button.
            mGetButtonView.setOnClickListener(this::onClickBuyBox);
        } else {
            mGetButtonView.setVisibility(View.GONE);
            mGetButtonView.setOnClickListener(null);
            mBuyBoxButton.setVisibility(View.VISIBLE);
            mBuyBoxButton.setTag(footerBean);
            mBuyBoxButton.bindData(footerBean.getBuyPrice(), footerBean.getShowPrice(), footerBean.getOpenBoxTimes());
            mBuyBoxButton.setOnClickListener(this::onClickBuyBox);
        }
        mBuyNumLayout.setTag(footerBean.getTradeListTarget());
        // The countdown is restarted on every footer update, including reloads after a broadcast.
        startCountDown(footerBean.getCountdownTime());
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(int countdownTime) {
        // Zero or negative means nothing is pending: the bubble is stopped, hidden and unhooked,
        // and the button returns to the open label.
        if (countdownTime <= 0) {
            mCountDownBubble.stop();
            mCountDownBubble.setVisibility(View.GONE);
            mCountDownBubble.setCountDownListener(null);
            openBoxBtn.setText("在线开箱");
            return;
        }
        // While counting down, the open button shows the view-result label.
        openBoxBtn.setText(" 查看结果 ");
        // If an open-box page was launched from here, the bubble stays hidden until onResume
        // re-checks the remaining time.
        if (!onPause) {
            mCountDownBubble.setVisibility(View.VISIBLE);
        }
        mCountDownBubble.start(countdownTime);
        // When the countdown ends the label reverts and the bubble hides, so the next buy tap
        // follows the account target.
        mCountDownBubble.setCountDownListener(view -> {
            openBoxBtn.setText("在线开箱");
            mCountDownBubble.setVisibility(View.GONE);
        });
    }

    public void onClickBuyBox(View view) {
        if (isHandVipTarget()) return;
        BDFooterBean footerBean = presenter.getFooterBean();
        // Nothing happens until the presenter has a footer bean.
        if (footerBean == null) {
            return;
        }

        // A visible bubble means a countdown is running, so the tap opens the online open-box
        // dialog rather than buying.
        if (mCountDownBubble.getVisibility() == View.VISIBLE) {
            //开箱
            OpenBoxParam param = new OpenBoxParam();
            param.setShowResult(mCountDownBubble.getLeftTime() > 2);
            param.setPrice(footerBean.getOpenPrice());

            // The dialog gets its own copy of the shared params, so its changes do not reach
            // presenter.params.
            HashMap<String, String> dialogParams = new HashMap<>(presenter.params);

            new OnlineOpenBoxHandlerDialog(getContext(), dialogParams, mCountDownBubble.getLeftTime()).show();

        } else {
            ViewClickUtils.goTarget(footerBean.getAccountTarget(), getContext());
        }
    }

    public void onClickOpenBox(View view) {
        if (isHandVipTarget()) return;
        // Ignores taps while handledFooterData has marked opening unavailable.
        if (openBoxBtn.getVisibility() == View.INVISIBLE) {
            return;
        }

        // The tips dialog shows only when the account service asks for tips and no countdown is
        // visible; otherwise the open-box page is opened directly with 0, the code
        // onActivityResult accepts.
        if (EpetService.getAccountService().isOpenBoxTips() && mCountDownBubble.getVisibility() == View.GONE) {
            OpenBoxTipsDialog dialog = new OpenBoxTipsDialog(this, presenter.params);
            // Confirming sets onPause so the bubble stays hidden while the open-box flow is on
            // top.
            dialog.setEnterClickListener(view1 -> onPause = true);
            dialog.show();
        } else {

            EpetRouter.goPage(getContext(), "blind_open_box", 0, presenter.params);
            // Set after routing so the countdown bubble is not shown while the open-box page is in
            // front.
            onPause = true;
        }
    }

    /**
     * 跳转 赠送好友
     */
    private void onClickSendFriend(View view) {
        if (isHandVipTarget()) return;
        EpetRouter.goPage(getContext(), "send_box_gift", presenter.params);
    }

    /**
     * @return true 中断业务
     */
    private boolean isHandVipTarget() {
        // A VIP guide target on the footer overrides every guarded action; with no footer yet or
        // an empty target, the action proceeds.
        BDFooterBean footerBean = presenter.getFooterBean();
        EpetTargetBean vipTarget = footerBean == null ? null : footerBean.getVipGuideTarget();
        if (vipTarget != null && !vipTarget.isEmpty()) {
            vipTarget.go(getContext());
            return true;
        }
        return false;
    }

    /**
     * Set when an open-box page is launched from here and cleared in onResume; startCountDown
     * reads it to keep the bubble hidden in between.
     */
    private boolean onPause;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 0 with a non-zero leftTime restarts the bubble with
        // the returned time.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data == null) return;
            long lastTime = data.getLongExtra("leftTime", 0);
            if (lastTime == 0) return;
            mCountDownBubble.start(lastTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initEvent.
        BaseApplication.removeOnSecondListener(mCountDownBubble);
        OpenBoxBroadcastReceiver.unRegisterReceiver(this, mOpenBoxBroadcastReceiver);
        mCountDownBubble = null;
    }
}
