/*
 * Shows the detail screen of another camp, with a presenter doing the loading. Before the layout
 * is built, every intent extra is copied into the presenter as a common request parameter.
 * initViews then finds the views, attaches a horizontal member list, asks the presenter for camp
 * detail and registers for the application's one-second tick. The presenter's answer arrives in
 * campDetailResult, which fills the title, members, fire icon, camp value widget and the optional
 * recovery, hatch-speed and join-button sections. Each tick is forwarded to the camp value widget
 * until onDestroy unregisters the listener.
 */
package com.allavio.bone.camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.bone.camp.adapter.MemberAdapter;
import com.allavio.bone.camp.bean.detail.CampDetailBean;
import com.allavio.bone.camp.bean.detail.CampDetailComfortBean;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.bone.camp.mvp.CampDetailPresent;
import com.allavio.bone.camp.mvp.ICampDetailContract;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.camp.CampValueView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class OtherCampActivity extends BaseMallActivity implements ICampDetailContract.ICampDetailView, OnGlobalSecondListener {
    /**
     * Created with the activity so that onBeforeCreate can load parameters into it;
     * createPresenter returns this same instance, so the parameters and the presenter the base
     * class uses are one object.
     */
    private final CampDetailPresent mCampDetailPresent=new CampDetailPresent();

    private EpetTextView mTvTitle;

    private EpetRecyclerView mMemberList;
    private EpetImageView mFireIcon;
    private CampValueView mCampValue;
    private ButtonView mJoinCampBtn;
    private MixTextView mPhysicalRecovery;
    private MixTextView mHatchSpeed;

    /**
     * Built in initViews; the click handler and campDetailResult both use it, so it must exist
     * before detail data arrives.
     */
    private MemberAdapter mMemberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_other_camp_layout;
    }

    @Override
    public CampDetailPresent createPresenter() {
        return mCampDetailPresent;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final Intent intent = getIntent();
        Bundle bundle = intent == null ? null : intent.getExtras();
        // With no intent or empty extras nothing is added; otherwise each key is passed on with
        // its raw value object, whatever its type.
        if (bundle != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                mCampDetailPresent.addCommonParam(key, bundle.get(key));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle = findViewById(R.id.title);
        mMemberList = findViewById(R.id.member_list);
        mFireIcon = findViewById(R.id.fire_icon);
        mCampValue = findViewById(R.id.camp_value);
        mJoinCampBtn = findViewById(R.id.join_camp_btn);
        mPhysicalRecovery = findViewById(R.id.physical_recovery);
        mHatchSpeed = findViewById(R.id.call_beast_egg_hatch_speed);
        //配置成员列表
        mMemberAdapter = new MemberAdapter(this);
        // Horizontal and not reversed, so members sit in one row that scrolls sideways.
        mMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMemberList.setAdapter(mMemberAdapter);
        //加载数据
        mCampDetailPresent.getCampDetail();
        //设置RecyclerView高度
        mMemberList.getLayoutParams().height = mMemberAdapter.getItemWidth() + ScreenUtils.dip2px(this, 40);
        //初始化事件
        initEvent();
    }

    /**
     * Registers for the global one-second tick and sets the member click handling; onDestroy
     * removes the same listener, so the two calls must stay paired.
     */
    private void initEvent() {
        BaseApplication.addOnSecondListener(this);
        //点击会员项跳转
        mMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            CampDetailMemberBean item = mMemberAdapter.getItem(position);
            final EpetTargetBean targetBean = item.getTarget();
            // A member without a target does nothing on tap, and its red-dot flag is left as it
            // was.
            if (targetBean == null)
                return;
            targetBean.go(view.getContext());
            // After navigating, a shown red dot is cleared on the bean and only that row is
            // rebound; for example tapping position 2 redraws just item 2.
            if (!item.isHasRedHot())
                return;
            item.setHasRedHot(false);
            mMemberAdapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later ticks from reaching the widgets of a destroyed activity.
        BaseApplication.removeOnSecondListener(this);
    }

    @Override
    public void campDetailResult(CampDetailBean campDetailBean) {
        mTvTitle.setTextGone(campDetailBean.getCampName());
        mMemberAdapter.setNewData(campDetailBean.getMemberList());
        final CampDetailComfortBean campComfort = campDetailBean.getComfort();
        mFireIcon.setImageBean(campComfort.getFireImage());
        // The camp value widget gets comfort data, percent and aura target together, and it is
        // also the view that receives the per-second ticks.
        mCampValue.bindData(campComfort, campDetailBean.getPercent(), campDetailBean.getAuraTarget());
        //体力恢复
        JSONArray recoverArray = campDetailBean.getPowerRecoverDesc();
        // The recovery line is made visible only when the description array is non-null and has
        // entries.
        if (recoverArray != null && !recoverArray.isEmpty()) {
            mPhysicalRecovery.setVisibility(View.VISIBLE);
            mPhysicalRecovery.setText(recoverArray);
        }
        //孵蛋速度
        JSONArray hatchSpeedDesc = campDetailBean.getIncubationSpeedDesc();
        // Hatch speed is shown for a non-empty array and set to GONE for a null or empty one.
        if (hatchSpeedDesc != null && !hatchSpeedDesc.isEmpty()) {
            mHatchSpeed.setVisibility(View.VISIBLE);
            mHatchSpeed.setText(hatchSpeedDesc);
        } else {
            mHatchSpeed.setVisibility(View.GONE);
        }
        //加入营地按钮
        final ButtonBean joinButtonBean = campDetailBean.getJoinButton();
        if (joinButtonBean != null) {
            mJoinCampBtn.setVisibility(View.VISIBLE);
            // Horizontal padding of 70dp and vertical padding of 10dp, in left, top, right, bottom
            // order; at density 2 this is {140, 20, 140, 20} pixels.
            final int hp = ScreenUtils.dip2px(this, 70);
            final int vp = ScreenUtils.dip2px(this, 10);
            int[] padding = new int[]{hp, vp, hp, vp};
            mJoinCampBtn.applyStyle(joinButtonBean, true);
            mJoinCampBtn.buttonPadding(padding);
        }
    }

    @Override
    public void globalSecondChanged() {
        // Passes the application-wide tick on so the camp value view can update on its own.
        mCampValue.globalSecondChanged();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void sendChatResult(String chat_key, boolean isSuccess, ChatBean chatBean) {

    }

    @Override
    public void getChatListResult(ChatDetailBean chatResultBean) {

    }

    @Override
    public void delChatResult(int row_id, String chat_key) {

    }

    @Override
    public void onReceiveChatMessageResult(List<ChatBean> chat_bean) {

    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        // The base handling always runs first; a null callback then ends here.
        super.handlerTargetCallback(callBackBean);
        if (callBackBean == null)
            return;
        // Only the used-prop callback string sends the user to the home route; any other callback
        // value is ignored here.
        if ("used_prop_succeed".equals(callBackBean.getCallBack())) {
            //使用道具完成，返回首页
            EpetRouter.goHome(null);
        }
    }
}
