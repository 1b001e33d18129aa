/*
 * Drives account deletion by SMS code: on start it fetches the bound phone number, a countdown
 * button requests a code, and the submit button sends that code to close the account. initViews
 * binds the views, wires listeners in initEvent, then loads data in initData. Each request shows
 * the loading indicator and dismisses it in both its success and error callbacks, so a finished
 * request never leaves it spinning. The submit button is enabled only while the code field has
 * text, and a successful log-off clears the local session, broadcasts it, opens login and finishes
 * this screen.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.AccountBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.R;
import com.allavio.widget.textview.CountDownTextView;

import java.util.TreeMap;

/**
 * 注销账号主页
 */
public class LogOffActivity extends BaseMallActivity implements TextWatcher {

    private EpetTextView mPhoneView;

    private EpetEditText mCodeView;

    private EpetTextView mSubmitBtn;

    private CountDownTextView mCountDownView;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_log_off_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPhoneView = findViewById(R.id.personal_log_off_phone);
        mCodeView = findViewById(R.id.personal_log_off_phone_msg_code);
        mSubmitBtn = findViewById(R.id.personal_log_off_submit_btn);
        mCountDownView = findViewById(R.id.personal_log_off_phone_get_code_button);
        initEvent();
        initData();
    }

    private void initEvent() {
        mSubmitBtn.setOnClickListener(v -> logOff());
        mCodeView.addTextChangedListener(this);

        // Remaining time is shown in whole seconds by integer division, e.g. 59999 ms left shows
        // 59; on completion the default label returns.
        mCountDownView.setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long millisUntilFinished) {
                mCountDownView.setText(String.format(getString(R.string.common_countdown_timing_text), String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onComplete() {
                mCountDownView.setText(R.string.common_countdown_default_text);
            }
        });
        // Registered as a lifecycle observer so the countdown view receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(mCountDownView);
        // Tapping the countdown button only sends the request; the countdown starts in getCode's
        // success callback, so a failed request leaves the button ready for another try.
        mCountDownView.setClickListener(view -> {
            getCode();
        });
    }

    private void initData() {
        showLoading();
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean resultBean) {
                        dismissLoading();
                        // The data string is parsed as a JSON object and its mobile field is shown
                        // behind a +86 prefix; with empty data the phone label keeps its layout
                        // text.
                        String data = resultBean.getData();
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject object = JSON.parseObject(data);
                            mPhoneView.setText(String.format("+86 %s", object.getString("mobile")));

                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String message, ReponseResultBean resultBean) {
                        dismissLoading();
                        return super.onError(message, resultBean);
                    }
                })
                .setParameters(null)
                .setUrl("member/logout.html")
                .builder()
                .httpGet();
    }

    private void getCode() {
        showLoading();
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean resultBean) {
                        // No parameters are sent, so this request carries no phone number from
                        // this screen.
                        mCountDownView.start();
                        dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onError(String message, ReponseResultBean resultBean) {
                        dismissLoading();
                        return super.onError(message, resultBean);
                    }
                })
                .setParameters(null)
                .setUrl("member/logout.html?do=SendCloseCode")
                .builder()
                .httpPost();
    }

    private void logOff() {
        // Loading is shown before validation, so the empty-code branch has to dismiss it again
        // before returning.
        showLoading();
        String code = mCodeView.getText().toString();
        // The code is not trimmed, so a field holding only spaces passes this check and is sent.
        if (TextUtils.isEmpty(code)) {
            dismissLoading();
            EpetToast.getInstance().show("请输入验证码");
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("code", code);
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean resultBean) {

                        // The local session is cleared and the logout broadcast sent before
                        // routing to login; finish then removes this screen from the back stack.
                        AccountServiceImpl.getInstance().loginOut();
                        AccountBroadcastReceiver.sendLoginOutReceiver(LogOffActivity.this);
                        dismissLoading();
                        EpetRouter.goLogin(LogOffActivity.this);
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onError(String message, ReponseResultBean resultBean) {
                        dismissLoading();
                        return super.onError(message, resultBean);
                    }
                })
                .setParameters(map)
                .setUrl("member/logout.html?do=logOff")
                .builder()
                .httpPost();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        mSubmitBtn.setEnabled(!TextUtils.isEmpty(s));
    }

}
