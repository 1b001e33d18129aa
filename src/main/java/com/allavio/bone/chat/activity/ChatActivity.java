/*
 * Private chat screen built on BaseChatActivity. initViews binds the layout, adapter and events
 * and starts loading. getChatListResult sets up the header from the first page and, when the chat
 * carries CP parameters, requests CP detail through ChatPresent. getCpDetailResult then fills the
 * CP bar, the add button, the pet selector and an optional guide page. Request parameters live in
 * two presenters, and intents, page refreshes and pet switches copy keys into them. mCpParamBean
 * acts as the gate: CP detail is requested on resume, on countdown end or on refresh only after a
 * chat list result has set it.
 */
package com.allavio.bone.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Space;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.BaseChatActivity;
import com.allavio.bone.base.mvp.bean.CanReplyBean;
import com.allavio.bone.base.mvp.bean.ChatCpParamBean;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.bone.base.mvp.bean.ChatOrderRemindBean;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.bone.chat.mvp.contract.IChatContract;
import com.allavio.bone.chat.mvp.present.ChatPresent;
import com.allavio.bone.guide.cp.CPGuideHelper;
import com.allavio.bone.utils.ChatPanelSwitchUtils;
import com.allavio.bone.widget.ChatAddBtnView;
import com.allavio.bone.widget.ChatOrderBarView;
import com.allavio.bone.widget.cp.ChatCpBarNewView;
import com.allavio.mall.common.android.bean.ChatMoreBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.cp.MyPetBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.loading.CPSwitchLoadingView;
import com.allavio.mall.common.widget.pet.PetSelectView;
import com.allavio.mvp.root.IMvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私聊页面
 */
public class ChatActivity extends BaseChatActivity implements IChatContract.ChatView, TextWatcher {

    /**
     * Returned together with the base presenter from getPresenterArray.
     */
    private final ChatPresent chatPresent = new ChatPresent();
    /**
     * Partly filled from the first chat page and partly on each click of the more button, then
     * handed to the more dialog.
     */
    private final ChatMoreBean mMoreBean = new ChatMoreBean();
    private EpetImageView mMoreBtn;
    private EpetImageView mOnlineImage;
    private ChatOrderBarView mOrderBarView;
    private ChatPanelSwitchUtils mPanelSwitchUtils;
    private EpetImageView mCpTargetBtn;
    protected PetSelectView mPetSelectView;
    protected CPSwitchLoadingView mSwitchCpLoadingView;
    protected ChatCpBarNewView mCpBarView;
    /**
     * Stays null until a first-page result carries CP params; initCpData does nothing while it is
     * null.
     */
    private ChatCpParamBean mCpParamBean;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_chat;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mBaseChatPresenter, chatPresent};
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built once, on the first onStart after initViews has found the chat list, the adapter
        // and the buttons. Later starts reuse it, and onBackPressed and onDestroy rely on it
        // existing.
        if (mPanelSwitchUtils == null) {
            mPanelSwitchUtils = new ChatPanelSwitchUtils(mRvChat, mChatAdapter, mEmotionBtn);
            mPanelSwitchUtils.setChatAddBtnView(mAddBtn);
            mPanelSwitchUtils.initPanelSwitchHelper(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                // Here extras are copied into chatPresent only and no reload is started;
                // CPChatActivity adds the common params and the reload.
                chatPresent.addParam(key, bundle.get(key));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mSwitchCpLoadingView = findViewById(R.id.chat_switch_cp_loading);
        mPetSelectView = findViewById(R.id.chat_top_pet_layout);
        mTvTitle = findViewById(R.id.common_head_right_text_title);
        mCpBarView = findViewById(R.id.cp_bar);
        mRvChat = findViewById(R.id.chat_rv);
        mRefreshLayout = findViewById(R.id.chat_refresh);
        mSendBtn = findViewById(R.id.chat_send);
        mChatEdit = findViewById(R.id.chat_edit_text);
        mEmotionBtn = findViewById(R.id.chat_emotion_btn);
        mAddBtn = findViewById(R.id.chat_add_btn);
        mOnlineImage = findViewById(R.id.common_head_online_icon);
        mShieldView = findViewById(R.id.chat_shield_view);
        mMoreBtn = findViewById(R.id.more_btn);
        mOrderBarView = findViewById(R.id.order_bar);
        mAddBtn = findViewById(R.id.chat_add_btn);
        mCpTargetBtn = findViewById(R.id.chat_target_btn);
        mRvChat.setLayoutManager(linearLayoutManager);
        mChatAdapter = new ChatAdapter("chat");
        mRvChat.setAdapter(mChatAdapter);

        // The adapter, the footer and the listeners are all in place before initData starts the
        // first load.
        mChatAdapter.addFooterView(footerView());

        initEvent();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes CP detail on every resume. Before the first chat page arrives this does
        // nothing, because mCpParamBean is still null.
        initCpData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mMoreBtn.setOnClickListener(v -> {
            mMoreBean.setType("private_msg");
            // chat_id is read from the base presenter at click time, so a chat_id changed by a pet
            // switch is picked up.
            mMoreBean.setRelationId((String) mBaseChatPresenter.getParamValueByParamKey("chat_id"));
            EpetDialog.showChatMoreDialog(this, mMoreBean);
        });
        mCpTargetBtn.setOnClickListener(ViewClickUtils::viewClickEvent);
        // When the CP bar countdown ends, the CP detail is fetched again.
        mCpBarView.setOnCountDownListener(this::initCpData);
        mPetSelectView.setOnClickListener(this::petSelectViewClickEvent);
    }


    private void initCpData() {
        if (mCpParamBean == null) {
            return;
        }
        chatPresent.getCpDetail(mCpParamBean.getUid(), mCpParamBean.getPid(), mCpParamBean.getCpPid());
    }

    @Override
    public void getChatListResult(ChatDetailBean detailBean) {
        super.getChatListResult(detailBean);
        // Header, shield and CP setup run only for the first page; later pages skip them.
        if (!isFirstPage()) {
            return;
        }
        mMoreBean.setInBlackList(detailBean.isInBlackList());
        mMoreBean.setRelationUid(detailBean.getRelationUid());
        mMoreBtn.setVisibility(detailBean.isShowMore() ? View.VISIBLE : View.GONE);
        String title = detailBean.getTitle();
        ImageBean onLine = detailBean.getOnLine();
        CanReplyBean replyBean = detailBean.getCanReplyBean();
        // A chat that cannot be replied to is shielded: canReply false shows the shield view with
        // the reply text.
        setShieldStatus(!replyBean.isCanReply(), replyBean.getCanReplyText());

        mCpParamBean = detailBean.getCpParam();
        // With CP params, the title and online icon stay as they are until getCpDetailResult hides
        // them. Without CP params, the plain header is shown, the pet selector is hidden and the
        // add button is shown.
        if (mCpParamBean != null) {
            mCpBarView.setVisibility(View.VISIBLE);
            initCpData();
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mOnlineImage.setVisibility(View.VISIBLE);
            mPetSelectView.setVisibility(View.GONE);
            mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            if (onLine != null) {
                mOnlineImage.setImageBean(onLine);
            }
            mAddBtn.setVisibility(View.VISIBLE);
        }

        ChatOrderRemindBean remindBean = detailBean.getOrderRemind();
        // The order bar is bound only when a reminder exists; otherwise it keeps its previous
        // content.
        if (remindBean != null) {
            mOrderBarView.bindData(remindBean);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetBean) {
        if (targetBean == null) {
            return;
        }
        Object data = targetBean.getData();
        String callBack = targetBean.getCallBack();
        // Callbacks without data are matched here by name, and unknown names are ignored. Only
        // callbacks that carry data go to the base handler.
        if (data == null) {
            if ("handler_in_black_list".equals(callBack)) {
                setShieldStatus(true, "你已将对方加入黑名单，暂时无法聊天");
            }
            if ("handler_out_black_list".equals(callBack)) {
                setShieldStatus(false, "");
            }
            if ("page_refresh".equals(callBack)) {
                initData();
            }
            if ("refresh_cp".equals(callBack)) {
                initCpData();
            }
            return;
        }
        super.handlerTargetCallback(targetBean);
    }

    @Override
    public void getCpDetailResult(CPDetailBean cpDetailBean) {
        mAddBtn.setVisibility(View.VISIBLE);
        mCpBarView.bindData(cpDetailBean);
        mAddBtn.bindData(cpDetailBean);
        panelAddFragment.addPanelData(cpDetailBean.getInteractData());

        ImageBean feedBean = cpDetailBean.getCpFeed();
        // The target button is made visible only here, so an empty or missing feed leaves it as it
        // was.
        if (feedBean != null && !feedBean.isEmpty()) {
            mCpTargetBtn.setVisibility(View.VISIBLE);
            mCpTargetBtn.setImageUrl(feedBean.getUrl());
            mCpTargetBtn.setTag(feedBean.getTarget());
        }

        List<MyPetBean> list = cpDetailBean.getPetBeans();
        if (list != null && !list.isEmpty()) {
            // The whole pet list is stored as the tag, and petSelectViewClickEvent reads it back
            // to build the switch dialog.
            mPetSelectView.setTag(list);
            mTvTitle.setVisibility(View.GONE);
            mOnlineImage.setVisibility(View.GONE);
            int size = list.size();
            // Only the first checked pet is shown, together with the list size. If no pet is
            // checked, the selector is not rebound.
            for (MyPetBean item : list) {
                if (item.isChecked()) {
                    mPetSelectView.bindData(item.getIcon(), item.getPetName(), size);
                    break;
                }
            }
        }

        JSONObject guideDialog = cpDetailBean.getGuideDialog();
        // The guide page opens only when the JSON is non-empty and its show flag is true, and it
        // is given the JSON's target string.
        if (!JSONHelper.isEmpty(guideDialog)) {
            if (guideDialog.getBooleanValue("show")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("target", guideDialog.getString("target"));
                EpetRouter.goPage(getContext(), "cp_interact_imprint_guide", params);
            }
        }
    }

    @Override
    protected void handlerRefreshScene(String refresh) {
        super.handlerRefreshScene(refresh);
        if ("refresh_cp".equals(refresh)) {
            initCpData();
        }
    }

    private void setShieldStatus(boolean isShield, String tip) {
        if (isShield) {
            mShieldView.setVisibility(View.VISIBLE);
            mShieldView.setTextGone(tip);
        } else {
            mShieldView.setVisibility(View.GONE);
        }
    }

    private void petSelectViewClickEvent(View v) {
        // Nothing happens until CP detail has stored a pet list, or when the list has one pet or
        // fewer to switch between.
        if (v.getTag() == null) {
            return;
        }
        List<MyPetBean> list = (List<MyPetBean>) v.getTag();
        if (list.size() <= 1) {
            return;
        }
        mPetSelectView.clickEvent();
        BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.bindData(list, true, (dialog1, view, position) -> {
            dialog.dismiss();
            EpetTargetBean targetBean = list.get(position).getTarget();
            if (targetBean == null) {
                return;
            }
            // A private_detail target stays in this activity: the new chat_id goes into both
            // presenters, and the loaded flag and the list are reset before reloading. Any other
            // mode hands the target to the loading view.
            if ("private_detail".equals(targetBean.getMode())) {
                String chatID = targetBean.getParamStr();
                mBaseChatPresenter.addCommonParam("chat_id", chatID);
                chatPresent.addParam("chat_id", chatID);
                super.isLoadedChatList = false;
                mChatAdapter.setNewData(new ArrayList<>());
                initData();
            } else {
                mSwitchCpLoadingView.handleJumpCPChatLoading(targetBean);
            }
        });
        // The selector's closed state is restored however the dialog is dismissed, including after
        // a selection.
        dialog.setOnDismissListener(dialog1 -> mPetSelectView.switchCloseStatus());
        dialog.show();
    }

    @Override
    public void refreshPage(JSONObject params) {
        super.refreshPage(params);
        // Each key goes into both presenters, and the page reloads only when params is non-empty.
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                chatPresent.addParam(key, params.get(key));
                mBaseChatPresenter.addCommonParam(key, params.get(key));
            }
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // The chat panels are reset before the default back handling runs.
        mPanelSwitchUtils.resetState();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPanelSwitchUtils.onDestroy();
        mCpBarView.onDestroy();
    }

    @Override
    public void handledCPBarGuideView(CPDetailBean cpDetailBean) {
        if (mCpBarView == null) {
            return;
        }
        Space space = mCpBarView.getEggGuideView();
        // The guide is built from the CP breed and anchored to the egg guide space of the CP bar.
        new CPGuideHelper(cpDetailBean.getCpBreed())
                .showGuide(this, space);
    }

    @Override
    protected String getChatListUrl() {
        return "member/notify/main.html?do=privateDetail";
    }

    @Override
    protected String getSendMessageUrl() {
        return "member/notify/main.html?do=sendPrivate";
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
