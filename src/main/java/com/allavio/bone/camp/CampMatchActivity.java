/*
 * Runs camp matching through CampMatchPresenter: initViews asks for page config, handledInitData
 * shows it and immediately starts matching, and handledStartMatching opens a CampMatchingDialog
 * for the returned user data. While that dialog is showing, a global once-per-second tick asks for
 * the match result every fifth second. A true result dismisses the dialog and closes the page, and
 * cancelling from the dialog asks the presenter to cancel. The tick listener is registered in
 * initViews and removed in onDestroy.
 */
package com.allavio.bone.camp;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.CampMatchBean;
import com.allavio.bone.camp.dialog.CampInvitationCodeDialog;
import com.allavio.bone.camp.dialog.CampMatchingDialog;
import com.allavio.bone.camp.mvp.CampMatchPresenter;
import com.allavio.bone.camp.mvp.contract.ICampMatchView;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.camp.CampMatchMaskView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 功能描述：匹配页面
 */
public class CampMatchActivity extends BaseMallActivity implements ICampMatchView, OnGlobalSecondListener {
    //数据处理者
    private final CampMatchPresenter presenter = new CampMatchPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_camp_match_layout;
    }

    @Override
    public CampMatchPresenter createPresenter() {
        // Returns the same instance held in presenter, so the object handed out here is the one
        // this activity calls directly.
        return presenter;
    }

    //标题栏
    private EpetTextView mTitleView;
    //显示的内容
    private CampMatchMaskView mMaskView;
    //疑问图标
    private EpetImageView mQuestionMark;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleView = findViewById(R.id.chat_camp_match_dialog_title);
        mMaskView = findViewById(R.id.chat_camp_match_mask_layout);
        mQuestionMark = findViewById(R.id.chat_camp_match_dialog_question_mark);
        // The help icon's target is stored later as its tag in handledInitData.
        mQuestionMark.setOnClickListener(ViewClickUtils::viewClickEvent);

        // The match button restarts matching without reloading the page config.
        mMaskView.setOnClickMatchListener(view -> {
            presenter.httpStartMatching();
        });
        mMaskView.setOnClickInvitationListener( view -> {
            // A fresh invitation dialog is built on every click.
            CampInvitationCodeDialog invitationCodeDialog = new CampInvitationCodeDialog(getContext());
            invitationCodeDialog.show();
        });
        // From here until onDestroy, globalSecondChanged advances its counter on every tick.
        BaseApplication.addOnSecondListener(this);
        //数据出始化
        presenter.httpInitCampMatchData();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.removeOnSecondListener(this);
        super.onDestroy();
    }

    /**
     * 数据出始化回调
     */
    @Override
    public void handledInitData(CampMatchBean bean) {
        // A null bean leaves the page unfilled and matching is never started.
        if(null != bean){
            //匹配页面配置数据展示
            mTitleView.setText(bean.title);
            mQuestionMark.setTag(bean.helpTarget);
            //展示通用匹配页面信息
            mMaskView.bindData(bean);
            //开始匹配
            presenter.httpStartMatching();
        }
    }

    //弹框
    private CampMatchingDialog mMatchingDialog;

    /**
     * 开始匹配
     *
     * @param userData
     */
    @Override
    public void handledStartMatching(JSONObject userData) {
        // A new dialog is created on each call, and the field then points at it, so polling and
        // dismissal only see the latest one.
        mMatchingDialog = new CampMatchingDialog(getContext());
        mMatchingDialog.setOnClickCancelListener(view -> {
            //取消
            presenter.httpCancelMatch();
        });
        mMatchingDialog.show(userData);
    }


    //当前页面展示的时间
    private int mPageShowTime = 0;

    @Override
    public void globalSecondChanged() {
        // Requests go out on ticks 5, 10, 15 and so on, but only while the dialog is showing.
        // Ticks before it appears still advance the count.
        mPageShowTime++;
        //5秒请求一次匹配结果
        if(mPageShowTime >= 5 && (mPageShowTime % 5 == 0)){
            //请求匹配结果
            if(null != mMatchingDialog && mMatchingDialog.isShowing() && null != presenter) {
                presenter.httpRequestMatchResult();
            }
        }
    }

    /**
     * 是否通过请求结果
     *
     * @param result
     */
    @Override
    public void handledMatchResult(boolean result) {
        // false changes nothing, so the dialog stays up and polling continues.
        if(result){//匹配成功则关闭页面
            if(null != mMatchingDialog){
                //关闭弹框
                mMatchingDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * 取消匹配
     */
    @Override
    public void handledCancelMatch() {
        if(null != mMatchingDialog){
            //关闭弹框
            mMatchingDialog.dismiss();
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the revealed screen; this page fades out over 300 ms.
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }

    /**
     * 返回是否设置沉浸式状态栏
     *
     * @return 返回false则不设置
     */
    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    /**
     * 返回是否开启滑动返回
     *
     * @return 返回false则不开启
     */
    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }
    @Override
    public boolean isUseCommonStyle() {
        return false;
    }


    /**
     * 是否使用透明背景
     *
     * @return
     */
    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }
}
