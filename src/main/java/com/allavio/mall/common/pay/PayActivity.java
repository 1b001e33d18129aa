/*
 * Screen that starts a WeChat or Alipay payment and reports the outcome. The "param" extra is
 * parsed by the presenter before the views are set up. If its payType is wchat_pay, WeChat payment
 * starts at once from the prepared bean; otherwise the presenter requests payment data. The pay
 * helper calls back into this activity, which broadcasts the result with the parsed parameters and
 * finishes. finish and onDestroy both apply a slide-out-to-bottom exit animation.
 */
package com.allavio.mall.common.pay;

import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.pay.interfase.PayBroadcastReceiver;
import com.allavio.mall.common.pay.mvp.IPayContract;
import com.allavio.mall.common.pay.mvp.PayPresenter;
import com.allavio.mall.common.util.MLog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pay.Helper;
import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.bean.PayBeanUnion;
import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnPayListener;

public class PayActivity extends BaseMallActivity implements IPayContract.View, OnPayListener {

    /**
     * The same presenter is handed to the MVP base through createPresenter and is also used
     * directly by this activity.
     */
    private final PayPresenter mPresenter = new PayPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pay_layout;
    }

    @Override
    public IMvpPresenter<IPayContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Parsing happens here, before initViews reads payParamBean.payType.
        mPresenter.parse(getIntent().getStringExtra("param"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        findViewById(R.id.content_pay_wx_button).setOnClickListener(this::onClickWxPay);
        // A wchat_pay payType starts WeChat payment as soon as the screen opens, without a tap.
        if ("wchat_pay".equals(mPresenter.payParamBean.payType)) {
            onClickWxPay(findViewById(R.id.content_pay_wx_button));
        }
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    /**
     * 微信支付
     */
    public void onClickWxPay(View v) {
        // For wchat_pay, the presenter's mPayBeanWx is passed straight to the SDK; any other
        // payType first asks the presenter to request WeChat payment data.
        if ("wchat_pay".equals(mPresenter.payParamBean.payType)) {
            handledWxPayInit(mPresenter.mPayBeanWx);
        } else {
            mPresenter.httpRequestWXPay();
        }
    }

    /**
     * 支付宝支付
     */
    public void onClickAliPay(View v) {
        mPresenter.httpRequestAlipayPay();
    }

    @Override
    public void handledWxPayInit(PayBeanWx payBeanWx) {
        // The activity is passed as the listener, so the result returns to onPaySuccess, onPayFail
        // or onPayCancel.
        Helper.payByWx(this, payBeanWx, this);
    }

    @Override
    public void handledAliPayInit(PayBeanAliPay payBeanAliPay) {
        Helper.payByAliPay(this, payBeanAliPay, this);
    }

    @Override
    public void handledUnionPayInit(PayBeanUnion payBeanUnion) {

    }

    @Override
    public void onPaySuccess(AppType appType) {
        MLog.d(String.format("%s支付成功！", appType));
        // Each outcome sends a broadcast with a success flag, a message, the app type and the
        // parsed parameters, then closes the screen.
        sendBroadcast(PayBroadcastReceiver.sendPayResultReceiver(true, "支付成功！", appType, mPresenter.payParamBean));
        finish();
    }

    @Override
    public void onPayFail(AppType appType, String errCode, String errMsg) {
        MLog.d(String.format("%s支付失败：【%s】%s", appType, errCode, errMsg));
        // errMsg is put into the message as is; errCode is only logged.
        sendBroadcast(PayBroadcastReceiver.sendPayResultReceiver(false, String.format("支付失败:%s", errMsg), appType, mPresenter.payParamBean));
        finish();
    }

    @Override
    public void onPayCancel(AppType appType) {
        MLog.d(String.format("%s支付取消！", appType));
        sendBroadcast(PayBroadcastReceiver.sendPayResultReceiver(false, "支付取消！", appType, mPresenter.payParamBean));
        finish();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }


}
