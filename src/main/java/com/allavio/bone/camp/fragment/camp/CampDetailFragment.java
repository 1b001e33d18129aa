/*
 * Camp chat screen built on BaseChatFragment. The base class loads and sends chat messages through
 * the URLs returned here, while CampDetailPresent loads camp details: members, bonfire image,
 * charm value and its target. The constructor copies the creation bundle into the camp presenter's
 * common parameters. A first-page chat result, each resume after the first, the "refresh_camp"
 * scene and pageRefresh all lead to camp data requests. campDetailResult records camp_id for later
 * requests and notifies an optional listener. A panel switch helper created in onStart reports
 * panel states that show or hide the charm and bonfire views.
 */
package com.allavio.bone.camp.fragment.camp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.bone.camp.adapter.GroupChatAdapter;
import com.allavio.bone.camp.adapter.MemberAdapter;
import com.allavio.bone.camp.bean.detail.CampDetailBean;
import com.allavio.bone.camp.bean.detail.CampDetailComfortBean;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.bone.camp.listener.CampDetailDataCompleteListener;
import com.allavio.bone.camp.mvp.CampDetailPresent;
import com.allavio.bone.camp.mvp.ICampDetailContract;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.fragment.BaseChatFragment;
import com.allavio.bone.utils.CampDetailPanelSwitchUtils;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.NestedRecyclerView;

public class CampDetailFragment extends BaseChatFragment implements ICampDetailContract.ICampDetailView
        , TextWatcher, CampDetailPanelSwitchUtils.PanelSwitchListener {

    /**
     * 营地相关的业务数据提供
     */
    private final CampDetailPresent mCampDetailPresent = new CampDetailPresent();
    /**
     * 当前Fragment的生命周期
     */
    private int mOnResumeCount;
    private EpetImageView mGoldIcon;
    /**
     * 成员列表展示
     */
    private NestedRecyclerView mMemberList;
    /**
     * 成员列表生成适配
     */
    private MemberAdapter mMemberAdapter;
    /**
     * 营地的ID
     */
    private String mCampId;
    /**
     * 篝火提交点击按钮
     */
    private EpetImageView mBonfireClick;
    /**
     * 魅力值控件
     */
    private View mCharmView;
    /**
     * 篝火信息
     */
    private EpetImageView mBonfire;
    /**
     * 魅力值内容
     */
    private EpetTextView mCharmValueView;
    /**
     * 营地处理面板切换
     */
    private CampDetailPanelSwitchUtils mPanelSwitchUtils;
    /**
     * 聊天消息列表底部的占位控件，交给面板切换工具使用
     */
    private View mRecyclerViewBottomMarginView;
    /**
     * 当前营地的信息获取以及操作
     */
    private CampDetailDataCompleteListener mCampDetailDataCompleteListener;

    public CampDetailFragment(Bundle mCampParam) {
        super(mCampParam);

        // Every bundle key becomes a common parameter of the camp presenter, with its value passed
        // as the raw Object from Bundle.get.
        if (mCampParam != null && !mCampParam.isEmpty()) {
            for (String key : mCampParam.keySet()) {
                mCampDetailPresent.addCommonParam(key, mCampParam.get(key));
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_camp_detail_layout;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mBaseChatPresenter, mCampDetailPresent};
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built once, on the first onStart, after initViews has found mRvChat, mEmotionBtn and the
        // bottom margin view. onBackPressed and onDestroy use it without a null check, so they
        // rely on onStart having run.
        if (null == mPanelSwitchUtils) {
            mPanelSwitchUtils = new CampDetailPanelSwitchUtils(mRvChat
                    , mChatAdapter
                    , mEmotionBtn
                    , mRecyclerViewBottomMarginView);
            // The helper is bound to the activity AppManager reports as current at this moment.
            mPanelSwitchUtils.initPanelSwitchHelper(AppManager.newInstance()
                    .currentActivity());
            mPanelSwitchUtils.setPanelSwitchListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes after the first one refetch, for example when returning to this screen from
        // another page.
        if (mOnResumeCount > 0) {
            mCampDetailPresent.getCampDetail();
        }
        mOnResumeCount++;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.camp_detail_refresh);
        mRvChat = rootView.findViewById(R.id.camp_detail_chat_rv);
        mMemberList = rootView.findViewById(R.id.member_list);
        mSendBtn = rootView.findViewById(R.id.camp_detail_send);
        mChatEdit = rootView.findViewById(R.id.camp_detail_edit_text);
        mEmotionBtn = rootView.findViewById(R.id.camp_detail_emotion_btn);
        mAddBtn = rootView.findViewById(R.id.camp_detail_add_btn);
        mGoldIcon = rootView.findViewById(R.id.gold_icon);
        mBonfire = rootView.findViewById(R.id.bonfire);
        mBonfireClick = rootView.findViewById(R.id.bonfire_click);
        mCharmView = rootView.findViewById(R.id.chat_camp_detail_comfort_value_);
        mCharmValueView = rootView.findViewById(R.id.chat_camp_detail_comfort_value);
        mRecyclerViewBottomMarginView = rootView.findViewById(R.id.empty);

        final Context context = getContext();
        mMemberAdapter = new MemberAdapter(context);
        mMemberList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mMemberList.setAdapter(mMemberAdapter);
        // linearLayoutManager is the base class's manager and is reused for the camp chat list.
        mRvChat.setLayoutManager(linearLayoutManager);
        mChatAdapter = new GroupChatAdapter("camp");
        mChatAdapter.setChatTimeColor("#999999");
        mRvChat.setAdapter(mChatAdapter);
        // The member strip height is one item width plus 40dp in pixels; for example, a 150px item
        // on a density-3 screen gives 150 + 120 = 270px.
        mMemberList.getLayoutParams().height = mMemberAdapter.getItemWidth() + ScreenUtils.dip2px(context, 40);
        // Runs after every findViewById and adapter above, because initEvent sets listeners on
        // mMemberAdapter and the charm and bonfire views.
        initEvent();
        initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mMemberAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            final CampDetailMemberBean bean = mMemberAdapter.getItem(pos);
            //如果需要跳转，那么做跳转使用，反正，不做任何的操作
            final EpetTargetBean epetTargetBean = bean.getTarget();
            // Members without a target ignore the tap, and their red dot stays.
            if (null == epetTargetBean) {
                return;
            }
            epetTargetBean.go(view.getContext());
            // The red dot is cleared only locally and only after navigation, and just that row is
            // redrawn.
            if (!bean.isHasRedHot()) {
                return;
            }
            bean.setHasRedHot(false);
            mMemberAdapter.notifyItemChanged(pos);
        });
        // All four views share one click handler that works from the view's tag. campDetailResult
        // sets those tags on three of them (mBonfire keeps no tag from that method), so before the
        // first result and when comfort is null the tags are unset or stale.
        mCharmView.setOnClickListener(ViewClickUtils::viewClickEvent);
        mCharmValueView.setOnClickListener(ViewClickUtils::viewClickEvent);
        mBonfire.setOnClickListener(ViewClickUtils::viewClickEvent);
        mBonfireClick.setOnClickListener(ViewClickUtils::viewClickEvent);
    }

    @Override
    public void getChatListResult(ChatDetailBean bean) {
        super.getChatListResult(bean);
        final String chatId = bean.getChatId();
        // The chat id goes into both presenters so later camp detail and chat requests carry it.
        if (!TextUtils.isEmpty(chatId)) {
            mCampDetailPresent.addCommonParam("chat_id", chatId);
            mBaseChatPresenter.addCommonParam("chat_id", chatId);
        }
        // Camp details are fetched only for a first-page chat result, so loading older messages
        // does not refetch them.
        if (isFirstPage()) {
            mCampDetailPresent.getCampDetail();
        }

    }

    @Override
    protected void handlerRefreshScene(String refreshScene) {
        super.handlerRefreshScene(refreshScene);
        if ("refresh_camp".equals(refreshScene)) {
            mCampDetailPresent.getCampDetail();
        }
    }

    @Override
    public void campDetailResult(CampDetailBean bean) {
        // No camp id stored yet means this is the first detail result since creation; the listener
        // is told so, and the chat list scrolls to the bottom just once.
        final boolean first = TextUtils.isEmpty(mCampId);
        if (null != mCampDetailDataCompleteListener) {
            mCampDetailDataCompleteListener.campDetailLoadCompleteCallback(bean, first);
        }
        if (first) {
            onScrollListBottom();
        }
        mCampId = bean.getCampId();
        // Later detail requests carry the camp_id from this result.
        mCampDetailPresent.addCommonParam("camp_id", mCampId);
        //设置营地的界面数据
        mGoldIcon.setVisibility(bean.isHasBoneIcon() ? View.VISIBLE : View.INVISIBLE);
        mMemberAdapter.replaceData(bean.getMemberList());
        final CampDetailComfortBean comfort = bean.getComfort();
        // When comfort is null, the bonfire image and the click tags keep their previous values.
        if (null != comfort) {
            mBonfire.setImageBean(comfort.getFireImage());
            mBonfireClick.setTag(comfort.getTarget());
            mCharmView.setTag(comfort.getTarget());
            mCharmValueView.setTag(comfort.getTarget());
        }
        // For example, a percent of 12 is shown as "+12 " with a trailing space.
        mCharmValueView.setText(String.format("+%s ", bean.getPercent()));
    }

    @Override
    public void panelState(int state) {
        // State 1 hides the charm and bonfire views, state 2 shows them, and any other state
        // leaves them as they are.
        switch (state) {
            case 1:
                switchViewVisibility(false);
                break;
            case 2:
                switchViewVisibility(true);
                break;
            default:
        }
    }

    /**
     * @return 营地详情界面数据的获取地址
     */
    @Override
    protected String getChatListUrl() {
        return "member/notify/group.html?do=groupDetail";
    }


    /**
     * @return 营地发送消息请求服务器的接口地址
     */
    @Override
    protected String getSendMessageUrl() {
        return "member/notify/group.html?do=sendGroup";
    }

    /**
     * A true isOff makes the three views VISIBLE; false makes them GONE.
     */
    private void switchViewVisibility(boolean isOff) {
        mCharmView.setVisibility(isOff ? View.VISIBLE : View.GONE);
        mBonfire.setVisibility(isOff ? View.VISIBLE : View.GONE);
        mBonfireClick.setVisibility(isOff ? View.VISIBLE : View.GONE);
    }

    public void setCampDetailDataCompleteListener(CampDetailDataCompleteListener campDetailDataCompleteListener) {
        mCampDetailDataCompleteListener = campDetailDataCompleteListener;
    }

    @Override
    public void onBackPressed(View view) {
        super.onBackPressed(view);
        mPanelSwitchUtils.resetState();
    }

    public void onSendMessageSucceed(JSONObject addItem, String message) {
        // Nothing is added unless the reply is a non-empty object that has an "items" key.
        if (JSONHelper.isEmpty(addItem) || !addItem.containsKey("items")) {
            return;
        }
        sendMessageByOther(message, addItem.getJSONArray("items"));
    }

    /**
     * 页面主动刷新的时候会触发该函数
     *
     * @param params 页面刷新时携带的参数
     */
    public void pageRefresh(JSONObject params) {
        // New parameters are merged into the camp presenter's common parameters before the base
        // initData reloads the page.
        JSONHelper.putParamByJson(mCampDetailPresent.getCommonParam(), params);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPanelSwitchUtils.onDestroy();
    }
}
