/*
 * Edits the time settings of one photography service: start time, end time, interval and upper
 * limit. The presenter owns a PostBean that holds these values. The page loads the bean by service
 * id, handlerInitPage copies it into the fields, and each edit is written back into the bean
 * before the submit button's look is updated. Start and end times come from a picker page opened
 * for a result with request codes 1 and 2. Submit calls saveTime, and the page closes only when
 * handlerSubmit reports success.
 */
package com.allavio.bone.shop.service.newservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.mvp.presenter.PhotographyServiceTimePresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.PhotographyServiceView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.HashMap;

/**
 * 类的作用: 影像服务时间设置
 */
public class PhotographyServiceTimeActivity extends BaseMallActivity implements PhotographyServiceView, View.OnClickListener {
    private PhotographyServiceTimePresenter mPresenter;
    private FrameLayout mStartTimeItem;
    private FrameLayout mEndTimeItem;
    private FrameLayout mTimeIntervalItem;
    private FrameLayout mUpperLimitItem;
    private EpetTextView mStartTime;
    private EpetTextView mEndTime;
    private EpetEditText mTimeInterval;
    private EpetEditText mUpperLimit;
    private EpetImageView mSubmitBtn;

    /**
     * 请求码 开始时间
     */
    private static final int REQUEST_CODE_START_TIME = 1;

    /**
     * 请求码 结束时间
     */
    private static final int REQUEST_CODE_END_TIME = 2;


    /**
     * Built in the constructor so it exists before the base asks createPresenter for it and before
     * initViews calls it.
     */
    public PhotographyServiceTimeActivity() {
        mPresenter = new PhotographyServiceTimePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_photography_service_time_layout;
    }

    @Override
    public IMvpPresenter<PhotographyServiceView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mStartTimeItem = findViewById(R.id.start_time_item);
        mEndTimeItem = findViewById(R.id.end_time_item);
        mTimeIntervalItem = findViewById(R.id.time_interval_item);
        mUpperLimitItem = findViewById(R.id.upper_limit_item);
        mStartTime = findViewById(R.id.start_time);
        mEndTime = findViewById(R.id.end_time);
        mTimeInterval = findViewById(R.id.time_interval);
        mUpperLimit = findViewById(R.id.upper_limit);
        mSubmitBtn = findViewById(R.id.submit_btn);

        // initData runs before initEvent, so the watchers are not yet attached if the presenter
        // answers synchronously.
        initData();

        initEvent();
    }

    private void initData() {
        final String serviceId = getIntent().getStringExtra("service_id");
        // Without an id no request is made and loading is never shown, so the fields stay empty.
        if (TextUtils.isEmpty(serviceId)) {
            EpetToast.getInstance().show("服务ID不能为空！");
            return;
        }

        showLoading();
        mPresenter.initPage(serviceId);
    }

    private void initEvent() {
        mTimeInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any setText after registration, including the one in handlerInitPage, fires this and
            // writes the text back into the bean.
            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored, so a cleared field stores an empty string; whether the
                // form can be posted is left to isPost.
                mPresenter.getPostBean().setIntervalTime(s.toString());
                changeSubmitState();
            }
        });
        mUpperLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.getPostBean().setMaxStockNum(s.toString());
                changeSubmitState();
            }
        });

        mStartTimeItem.setOnClickListener(this);
        mEndTimeItem.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    /**
     * 点击事件处理
     *
     * @param v 点击view
     */
    @Override
    public void onClick(View v) {
        // Only the three views registered in initEvent route clicks here.
        int i = v.getId();
        if (i == R.id.start_time_item) {
            final HashMap<String, String> startTimeParams = new HashMap<>();
            // The current begin time is passed so the picker can open at it; the picker splits it
            // on ":" into hour and minute.
            startTimeParams.put("time", mPresenter.getPostBean().getBeginTime());
            EpetRouter.goPage(this, "time_point", REQUEST_CODE_START_TIME, startTimeParams);
        } else if (i == R.id.end_time_item) {
            final HashMap<String, String> endTimeParams = new HashMap<>();
            endTimeParams.put("time", mPresenter.getPostBean().getEndTime());
            EpetRouter.goPage(this, "time_point", REQUEST_CODE_END_TIME, endTimeParams);
        } else if (i == R.id.submit_btn) {
            // Loading is dismissed in handlerSubmit whatever the result.
            showLoading();
            mPresenter.saveTime();
        }
    }

    /**
     * 初始化页面回调
     *
     * @param result 是否成功
     */
    @Override
    public void handlerInitPage(boolean result) {
        dismissLoading();
        final PhotographyServiceTimePresenter.PostBean postBean = mPresenter.getPostBean();
        // The result flag is ignored; the fields are filled from whatever the bean holds, even
        // after a failed load.
        getHeadHelper().setTitle(postBean.getTitle());
        mStartTime.setText(postBean.getBeginTime());
        mEndTime.setText(postBean.getEndTime());
        mTimeInterval.setText(postBean.getIntervalTime());
        mUpperLimit.setText(postBean.getMaxStockNum());
    }

    /**
     * 提交事件回调
     *
     * @param result 是否成功
     */
    @Override
    public void handlerSubmit(boolean result) {
        dismissLoading();
        if (result) {
            finish();
        }
    }


    /**
     * 改变提交状态
     */
    private void changeSubmitState() {
        // Only the selected look changes; onClick still sends saveTime when the button is not
        // selected.
        mSubmitBtn.setSelected(mPresenter.getPostBean().isPost());
    }

    /**
     * 接收到时间重新设置
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker leaves both the bean and the text unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        // The picker returns zero-padded "HH:mm", for example "09:05".
        final String time = intent.getStringExtra("time");
        final PhotographyServiceTimePresenter.PostBean postBean = mPresenter.getPostBean();
        if (requestCode == REQUEST_CODE_START_TIME) {
            postBean.setBeginTime(time);
            mStartTime.setText(postBean.getBeginTime());
        } else if (requestCode == REQUEST_CODE_END_TIME) {
            postBean.setEndTime(time);
            mEndTime.setText(postBean.getEndTime());
        }

        // Both time changes re-evaluate the submit look, as the text watchers do for the other two
        // fields.
        changeSubmitState();
    }
}
