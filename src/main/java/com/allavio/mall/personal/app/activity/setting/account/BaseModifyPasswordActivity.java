/*
 * Builds the shared change-password form of phone number, SMS code and new password, and leaves
 * the submit action to a listener that a subclass installs. Every edit in the three fields
 * re-checks whether the submit button is enabled. Requesting a code sends the phone and business
 * code to the server. If the reply switches on a verification dialog, its result comes back
 * through afterVerification and the request is repeated with that token; otherwise a toast and a
 * 60-second countdown start. Subclasses set the business code and submit listener and may override
 * isShowNewPasswordView.
 */
package com.allavio.mall.personal.app.activity.setting.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;
import com.allavio.widget.textview.CountDownTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.TreeMap;

/**
 * @Description: 修改密码基类，提供完整的UI样式
 */
public class BaseModifyPasswordActivity extends BaseMallActivity implements TextWatcher, OnVerificationListener {

    private EpetEditText mEditTextPhoneNumber;
    private EpetEditText mEditTextMsgCode;
    private EpetEditText mEditTextNewPassword;
    private CountDownTextView mVerificationCode;
    private TextInputLayout mTvNewPassword;
    private TextInputLayout mTvPassword;

    private String uid;
    private String businessCode;
    private EpetTextView mTextViewSubmit;
    private OnAllClickListener onAllClickListener;
    /**
     * Built at field initialisation with this activity; its verification listener is attached
     * later, in initViews.
     */
    private DingXiangUtil dingXiangUtil = new DingXiangUtil(this);


    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_modify_password_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEditTextPhoneNumber = findViewById(R.id.personal_modify_password_phone_number_edit);
        mEditTextMsgCode = findViewById(R.id.personal_modify_password_msg_code);
        mTvPassword = findViewById(R.id.personal_modify_password);
        mTvNewPassword = findViewById(R.id.personal_modify_new_password);
        mEditTextNewPassword = findViewById(R.id.personal_modify_new_password_edit);
        mVerificationCode = findViewById(R.id.personal_login_account_get_code_button);
        mTextViewSubmit = findViewById(R.id.personal_modify_password_button);

        // The first password layout starts without an eye icon, and isOpenCodeEye can switch it on
        // later; the new password field always gets a show/hide toggle.
        mTvPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        mTvNewPassword.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

        // All three fields report to this activity, so onTextChanged recomputes the submit button
        // state after any edit.
        mEditTextPhoneNumber.addTextChangedListener(this);
        mEditTextMsgCode.addTextChangedListener(this);
        mEditTextNewPassword.addTextChangedListener(this);

        dingXiangUtil.setVerificationListener(this);
        // The countdown ticks every 1000 ms for 60000 ms and is configured with
        // setEnableClickBeforeFinish(false), so clicks are not taken before the countdown
        // finishes.
        mVerificationCode.setBeforeText(getString(R.string.resource_get_msg_code))
                .setIntervalTime(1000L).setCountDownTime(60 * 1000L)
                .setEnableClickBeforeFinish(false).setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(getPhone())) {
                            showToast(R.string.personal_have_not_phone);
                            return;
                        }
                        // The first request carries no verification token; a token is added only
                        // when afterVerification repeats the call.
                        sendMsg(null);
                    }
                })
                .setCountDownListener(new CountDownTextView.OnCountDownListener() {
                    @Override
                    public void onCountDowning(long millisUntilFinished) {
                        // Integer division drops the fraction, so 59400 ms left shows as 59.
                        mVerificationCode.setText(String.format(getString(R.string.personal_second),
                                String.valueOf(millisUntilFinished / 1000L)));
                    }

                    @Override
                    public void onComplete() {
                        mVerificationCode.setText(R.string.resource_get_msg_code);
                    }
                });

        // Read once here to show or hide the new password field; onTextChanged asks again on each
        // edit.
        if (isShowNewPasswordView()) {
            mTvNewPassword.setVisibility(View.VISIBLE);
        } else {
            mTvNewPassword.setVisibility(View.GONE);
        }

        // Registers the countdown view as an observer of this activity's lifecycle so it receives
        // the activity's lifecycle events.
        getLifecycle().addObserver(mVerificationCode);
    }

    private void sendMsg(String sessionId) {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean bean) {
                // The countdown starts only when setToggles returns false, meaning no verification
                // dialog was opened; when it returns true the user must first pass the dialog,
                // whose result sends the code request again.
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                if (!setToggles(jsonObject)) {
                    showToast(R.string.personal_msg_send_success);
                    startCountTime();
                }
                return false;
            }
        })
                .setParameters(new TreeMap<String, Object>() {
                    {
                        put("phone", getPhone());
                        put("code_type", businessCode);
                        // A null or empty session id is left out entirely rather than sent as a
                        // blank top_token.
                        if (!TextUtils.isEmpty(sessionId)) {
                            put("top_token", sessionId);
                        }
                    }
                }).setUrl("member/verify.html?do=sendCode")
                .builder().httpGet();
    }

    /**
     * 提交
     */
    public void submit(View view) {
        // The phone check is shared by every subclass; further checks such as code and password
        // are left to the listener, and with no listener set the tap does nothing more.
        if (TextUtils.isEmpty(getPhone())) {
            showToast(R.string.personal_have_not_phone);
            return;
        }

        if (onAllClickListener != null) {
            onAllClickListener.onClickSubmit();
        }
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setNewPasswordHintMessage(String message) {
        mTvNewPassword.setHint(message);
    }

    public void startCountTime() {
        mVerificationCode.start();
    }

    public String getPhone() {
        return mEditTextPhoneNumber.getText().toString().trim();
    }

    public String getMsgCode() {
        return mEditTextMsgCode.getText().toString().trim();
    }

    public String getNewPassword() {
        return mEditTextNewPassword.getText().toString().trim();
    }

    public String getUid() {
        return uid;
    }

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public void isOpenCodeEye(boolean isOpen) {
        mTvPassword.setEndIconMode(isOpen ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: phone and code filled but password empty gives false, so the button is
        // disabled; when the new password field is hidden, the button is enabled regardless of the
        // fields.
        boolean enable = !TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getMsgCode()) && !TextUtils.isEmpty(getNewPassword());

        if (!isShowNewPasswordView()) {
            enable = true;
        }

        if (enable) {
            mTextViewSubmit.setEnabled(true);
        } else {
            mTextViewSubmit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 是否展示新密码输入框
     *
     * @return true&lt;展示&gt;  false&lt;不展示&gt;
     */
    public boolean isShowNewPasswordView() {
        return true;
    }

    /**
     * Returns true only when the data holds top_switch equal to 1, after opening the verification
     * dialog; null data, a missing key or any other value closes the dialog and returns false.
     */
    private boolean setToggles(JSONObject data) {
        if (data == null) {
            closeVerificationDialog();
            return false;
        }

        if (data.containsKey("top_switch")) {
            if (1 == data.getInteger("top_switch")) {
                showVerificationDialog();
                return true;
            } else {
                closeVerificationDialog();
                return false;
            }
        } else {
            closeVerificationDialog();
            return false;
        }
    }

    @Override
    public void afterVerification(String s) {
        // Called by the verification helper with its result, which becomes the top_token of a
        // repeated code request.
        sendMsg(s);
    }

    public void showVerificationDialog() {
        dingXiangUtil.showDialog();
    }

    public void closeVerificationDialog() {
        dingXiangUtil.dismissDialog();
    }

    public interface OnAllClickListener {
        void onClickSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and releases the verification helper so neither keeps running after
        // the page is gone.
        mVerificationCode.cancel();
        dingXiangUtil.destroy();
    }
}
