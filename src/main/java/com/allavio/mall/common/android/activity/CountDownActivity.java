/*
 * Adds a countdown to an SMS-sending screen. The subclass must assign mCountDownView in
 * initCountDownView; initEvent then shows the remaining seconds, restores the default text on
 * completion, and registers the view as a lifecycle observer. sendSMSSuccess starts the countdown,
 * and failure does nothing. Every use of the view is guarded by a null check, so a subclass that
 * never assigns it just gets no countdown.
 */
package com.allavio.mall.common.android.activity;

import android.os.Bundle;

import com.allavio.mall.common.R;
import com.allavio.widget.textview.CountDownTextView;

/**
 * 倒计时，需要在initViews初始化倒计时布局
 */
public abstract class CountDownActivity extends SendSMSActivity  {
    protected CountDownTextView mCountDownView;

    @Override
    public void sendSMSFail() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Must run before initEvent, because initEvent only wires the view if it has been assigned
        // by then.
        initCountDownView();
        initEvent();
    }
    /**
     * 初始化倒计时的按钮
     * 注意：必须要给mCountDownView赋值
     */
    protected abstract void initCountDownView();

    private void initEvent() {
        if (countDownNoNull()) {
            mCountDownView.setCountDownListener(new CountDownTextView.OnCountDownListener() {
                @Override
                public void onCountDowning(long mills) {
                    // Integer division drops the remainder, so 59999 ms shows as 59.
                    mCountDownView.setText(String.format(getString(R.string.common_countdown_timing_text),
                            String.valueOf(mills / 1000)));
                }

                @Override
                public void onComplete() {
                    mCountDownView.setText(R.string.common_countdown_default_text);
                }
            });
            getLifecycle().addObserver(mCountDownView);
        }
    }

    @Override
    public void sendSMSSuccess() {
        startCountTime();
    }

    /**
     * 开启倒计时
     */
    public void startCountTime() {
        if (countDownNoNull()) {
            mCountDownView.start();
        }
    }

    /**
     * 倒计时控件非空
     *
     * @return true:已经设置
     */
    private boolean countDownNoNull() {
        return null != mCountDownView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownNoNull()) {
            // Stops the countdown when the activity is destroyed.
            mCountDownView.cancel();
        }
    }
}
