/*
 * Shows a pet's CP matching screen in one of two states: a searching state with an endlessly
 * rotating radar and random tag labels, or a no-match state with the pet's avatar. Both states
 * share up to two bottom buttons. The presenter receives params from the launching intent, a new
 * intent, a refreshPage map or a pet picked in the bottom list dialog. Data is requested on every
 * resume and target callback, and the presenter answers through handlerInfo, which binds all
 * views. While matching is open, handlerInfo schedules a one-shot request for the system match
 * result 3 seconds later, and handledMatchSucceed closes the screen with a fade-out.
 */
package com.allavio.pet.life.cp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.cp.MyPetBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.RandomLabelView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.loading.CPSwitchLoadingView;
import com.allavio.mall.common.widget.pet.PetSelectView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPMatchBean;
import com.allavio.pet.life.cp.mvp.UnmatchedPresenter;
import com.allavio.pet.life.cp.mvp.iview.IUnmatchedView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;
import java.util.Set;

public class CPUnmatchedActivity extends BaseMallActivity implements IUnmatchedView {
    /**
     * Created at field initialisation, so the instance already exists when onBeforeCreate hands it
     * the intent and when createPresenter returns it.
     */
    private final UnmatchedPresenter mPresenter = new UnmatchedPresenter();
    private PetSelectView mPetSelectView;
    private EpetImageView mQuestionMark;
    private EpetTextView mTitleView;
    private EpetTextView mSubTitleView;
    /**
     * buttonView1 and buttonView2 show the first and second entries of the buttons list sent to
     * handlerInfo.
     */
    private ButtonView buttonView1;
    private ButtonView buttonView2;
    private CPSwitchLoadingView mLoadingView;

    //CP型匹配时的各种视图
    private View mMatchingGroupView;
    private EpetImageView mMatchingAnimView;
    private RandomLabelView mRandomMatchingView;
    /**
     * Kept so onDestroy can cancel the infinitely repeating rotation.
     */
    private ObjectAnimator mRadarAnimator;

    //CP型匹配失败的视图
    private View mNoMatchGroupView;
    private EpetImageView mPetAvatar;

    //CP型匹配信息
    private CPMatchBean mCPMatchBean;

    //定期检索CP型匹配结果
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_cp_unmatched_layout;
    }

    @Override
    public IMvpPresenter<IUnmatchedView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Params come from the launching intent before the views exist, so the first request made
        // in onResume already carries them.
        mPresenter.initParams(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent's params replace the old ones, and the
        // onResume that follows requests data with them.
        mPresenter.initParams(intent);
        //在Act不会重建的情况下，把一些视图重置为默认状态
        if (mPetSelectView != null) {
            mPetSelectView.setEmpty();
            mPetAvatar.setDrawable(null);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPetSelectView = findViewById(R.id.pet_life_cp_ummatched_pet_layout);
        mQuestionMark = findViewById(R.id.pet_life_cp_ummatched_question_mark);
        mTitleView = findViewById(R.id.pet_life_cp_ummatched_title);
        mSubTitleView = findViewById(R.id.pet_life_cp_ummatched_sub_title);
        buttonView1 = findViewById(R.id.pet_life_cp_ummatched_cp_button_1);
        buttonView2 = findViewById(R.id.pet_life_cp_ummatched_cp_button_2);

        mLoadingView = findViewById(R.id.pet_life_cp_ummatched_switch_cp_chat_loading);

        //cp匹配中
        mMatchingGroupView = findViewById(R.id.pet_life_cp_ummatched_matching_group);
        mMatchingAnimView = findViewById(R.id.camp_matching_mask_radar_front);
        mRandomMatchingView = findViewById(R.id.camp_matching_mask_radar_random_match);
        mRandomMatchingView.setItemTextColor(0xFFFFFFFF);
        mRandomMatchingView.setItemBgColor("#FFFF7196");
        // Rotates 0 to 360 degrees every 2000 ms with infinite repeats; the linear interpolator
        // keeps the speed constant so loops join without easing. It starts here whatever the
        // state, and hiding the matching group only hides it.
        ObjectAnimator animator = EpetAnimator.rotate(mMatchingAnimView, 0, 360, 2000, ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        mRadarAnimator = animator;

        mNoMatchGroupView = findViewById(R.id.pet_life_cp_ummatched_pet_avatar_group);
        mPetAvatar = findViewById(R.id.pet_life_cp_ummatched_pet_avatar);
        // The avatar is centre-cropped first, then circled with a 5dp value and a white colour.
        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(this, 5), 0xFFFFFFFF));
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, which also covers the first load after
        // initViews.
        httpRefreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A poll runnable still pending checks this field and does nothing once it is null.
        mHandler = null;
        if (mRandomMatchingView != null) {
            mRandomMatchingView.onDestroy();
        }
        if (mRadarAnimator != null) {
            mRadarAnimator.cancel();
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean data) {
        super.handlerTargetCallback(data);
        httpRefreshData();
    }

    private void httpRefreshData() {
        if (mPresenter != null) {
            mPresenter.httpRequestMeetData();
        }
    }

    private void initEvent() {
        // The help target that handlerInfo stores in this view's tag is what the click handler
        // gets with the view.
        mQuestionMark.setOnClickListener(ViewClickUtils::viewClickEvent);
        mPetSelectView.setOnClickListener(v -> {
            // The dialog opens only after data has arrived and there are at least two pets; with
            // zero or one pet the tap is ignored.
            if (mCPMatchBean == null || mCPMatchBean.getPetList().size() <= 1) {
                return;
            }
            // clickEvent puts the picker in its open state, and the dismiss listener below
            // switches it back however the dialog closes.
            mPetSelectView.clickEvent();
            final BottomListDialog dialog = new BottomListDialog(getContext());
            dialog.bindData(mCPMatchBean.getPetList(), true, (item, view, position) -> {
                dialog.dismiss();
                // position indexes the same pet list that was bound to the dialog.
                final EpetTargetBean targetBean = mCPMatchBean.getPetList().get(position).getTarget();
                if (targetBean == null) {
                    return;
                }
                // Mode "refresh_page" reloads this screen with the chosen pet's params; any other
                // mode hands the target to the loading view to open CP chat.
                if ("refresh_page".equals(targetBean.getMode())) {//刷新页面
                    mPresenter.initParams(targetBean.getParam());
                    mPresenter.httpRequestMeetData();
                } else {//CP聊天
                    mLoadingView.handleJumpCPChatLoading(targetBean);
                }
            });
            dialog.setOnDismissListener(dialogInterface -> mPetSelectView.switchCloseStatus());
            dialog.show();
        });
    }

    @Override
    public void handlerInfo(CPMatchBean data) {
        // Kept for the picker's click handler, which builds its dialog from this bean's pet list.
        mCPMatchBean = data;
        //问号设置
        mQuestionMark.setTag(data.getHelpTarget());
        //宠物选择器
        final MyPetBean selectedPet = data.getSelectedPet();
        // Without a selected pet the picker keeps whatever it showed before.
        if (selectedPet != null) {
            mPetSelectView.bindData(selectedPet.getIcon(), selectedPet.getPetName(), data.getPetSize());
        }
        //CP配型打开状态、搜索配型中状态、底部按钮处理
        if (data.isOpenRecommend()) {//寻找CP配型中
            bindMatchingStatus(data);
        } else {//CP配型失败
            bindNoMatchStatus(data);
        }

        //绑定底部按钮
        final List<ButtonBean> buttons = data.getButtons();
        // A null list counts as zero buttons; entries after the second are ignored, so three
        // buttons show only the first two.
        final int num = buttons == null ? 0 : buttons.size();
        if (num == 0) {//不显示按钮
            buttonView1.setVisibility(View.GONE);
            buttonView2.setVisibility(View.GONE);
        } else if (num == 1) {//显示一个按钮
            buttonView1.setVisibility(View.VISIBLE);
            buttonView2.setVisibility(View.GONE);
            buttonView1.applyStyle(buttons.get(0), true);
        } else {//显示所有按钮
            buttonView1.setVisibility(View.VISIBLE);
            buttonView2.setVisibility(View.VISIBLE);
            buttonView1.applyStyle(buttons.get(0), true);
            buttonView2.applyStyle(buttons.get(1), true);
        }
        //3秒后请求一次配型结果
        if (data.isOpenRecommend()) {
            // A one-shot request posted 3000 ms ahead on the main thread, only while matching is
            // open. Its answer goes back through the presenter.
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                        mPresenter.httpRequestSystemMatchData();
                    }
                }
            }, 3000);
        }
    }

    private void bindMatchingStatus(final CPMatchBean data) {
        // INVISIBLE rather than GONE keeps each group's space reserved, so swapping states does
        // not shift the layout.
        mNoMatchGroupView.setVisibility(View.INVISIBLE);
        mMatchingGroupView.setVisibility(View.VISIBLE);
        mTitleView.setText("努力匹配中···");
        // The pet name fills the %s inside the parenthesised subtitle.
        mSubTitleView.setText(String.format("(正在为%s寻找宠爱伴侣)", data.getPetName()));
        mRandomMatchingView.bindData(data.getTags());
    }


    private void bindNoMatchStatus(final CPMatchBean data) {
        mTitleView.setText("匹配宠爱伴侣");
        mSubTitleView.setText(String.format("(为%s寻找对的TA)", data.getPetName()));
        mMatchingGroupView.setVisibility(View.INVISIBLE);
        mNoMatchGroupView.setVisibility(View.VISIBLE);
        mPetAvatar.setImageBean(data.getAvatar());
    }

    @Override
    public void refreshPage(@Nullable JSONObject param) {
        super.refreshPage(param);
        // A null or empty map adds no params, but the data is still requested again.
        if (!JSONHelper.isEmpty(param)) {
            final Set<String> keys = param.keySet();
            for (String key : keys) {
                // Every key of the map is passed to the presenter with its value.
                mPresenter.addParam(key, param.get(key));
            }
        }
        httpRefreshData();
    }

    @Override
    public void handledMatchSucceed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation (0) for the next screen, and a 300 ms fade-out for this one.
        overridePendingTransition(0, com.allavio.base.resources.R.anim.resource_fade_out_duration_300);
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
