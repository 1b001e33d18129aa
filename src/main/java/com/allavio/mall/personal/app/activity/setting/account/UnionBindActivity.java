/*
 * Links a third-party login, identified by the "moid" and "oauthType" intent extras, to a mall
 * account, either by phone number plus SMS code or by account name plus password. The boolean
 * mCodeMode selects the mode and decides what the two input fields mean, which checks run and
 * which parameters go into the bind request. Sending a code may first need a captcha: the first
 * send request's response can switch on the captcha dialog, and its listener callback then sends
 * the code again with a token. A successful bind hands the parsed login data to the account
 * service and closes the screen.
 */
package com.allavio.mall.personal.app.activity.setting.account;

import android.graphics.Color;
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
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;
import com.allavio.util.util.RegexUtils;
import com.allavio.util.util.password.AESUtils;
import com.allavio.widget.textview.CountDownTextView;
import com.allavio.widget.textview.StyleTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.TreeMap;

/**
 * Serves as the text watcher for both inputs and as the captcha listener, so edits and captcha
 * results come back into this activity.
 */
public class UnionBindActivity extends BaseMallActivity implements TextWatcher, OnVerificationListener {
    private TextInputLayout  mTvPhone;
    private TextInputLayout  mTvCode;
    private EpetEditText mEtPhone;
    private EpetEditText mEtCode;

    private CountDownTextView mTvSendCode;
    private EpetTextView mTvSubmit;
    private EpetTextView mTvTopTip;
    private StyleTextView mTvBottomTip;
    private EpetTextView mTvSwitchMode;

    /**
     * Sent unchanged as "moid" in the bind request; it stays null if the extra is absent.
     */
    private String moid;
    /**
     * Used only as text inside the top tip sentence.
     */
    private String oauth_type;

    /**
     * True means SMS-code binding: mEtPhone holds a phone number and mEtCode a code. False means
     * password binding: mEtPhone holds a user name, phone or email and mEtCode a password.
     */
    private boolean mCodeMode = true;
    private DingXiangUtil mDingXiangUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_reset_password_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Intent extras are read before the views exist, so initViews can build the top tip from
        // oauth_type.
        moid = getIntent().getStringExtra("moid");
        oauth_type = getIntent().getStringExtra("oauthType");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvPhone = findViewById(R.id.personal_reset_password_phone_number);
        mTvCode = findViewById(R.id.personal_reset_password);
        mEtPhone = findViewById(R.id.personal_reset_password_phone_number_edit);
        mEtCode = findViewById(R.id.personal_reset_password_msg_code);
        mTvSendCode = findViewById(R.id.personal_login_account_get_code_button);
        mTvSubmit = findViewById(R.id.personal_reset_password_button);
        mTvTopTip = findViewById(R.id.personal_reset_top_tip);
        mTvBottomTip = findViewById(R.id.personal_bottom_tip);
        mTvSwitchMode = findViewById(R.id.personal_tv_switch_bind);
        // Both fields share one watcher, so an edit to either one re-checks whether submit can be
        // enabled.
        mEtCode.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);

        mDingXiangUtil = new DingXiangUtil(this);
        mDingXiangUtil.setVerificationListener(this);

        // The agreement title is colored red inside the bottom tip text.
        mTvBottomTip.setOriginText("若您输入的手机号尚未注册，将为您直接注册\n注册即视为同意《示例商城用户协议》")
                .changeColor("《示例商城用户协议》", Color.parseColor("#F03E3E"))
                .doChange();

        setTopTip(oauth_type,mCodeMode?"手机号":"账号");

        initCountDownTime();
    }

    private void initCountDownTime() {
        // Runs a 60 second countdown with a 1 second tick and does not accept clicks again until
        // it has finished.
        mTvSendCode.setBeforeText(getString(R.string.resource_get_msg_code))
                .setIntervalTime(1000L)
                .setCountDownTime(60 * 1000L)
                .setEnableClickBeforeFinish(false)
                .setClickListener(v -> {
                    // Validation runs first, so no request goes out for an empty or badly formed
                    // phone number.
                    if (judgeCodeInput()) {
                        sendCode();
                    }
                })
                .setCountDownListener(new CountDownTextView.OnCountDownListener() {
                    @Override
                    public void onCountDowning(long countDownTime) {
                        // The remaining milliseconds become whole seconds for the label; for
                        // example 45000 ms shows as 45.
                        mTvSendCode.setText(String.format(getString(R.string.personal_second), String.valueOf(countDownTime / 1000L)));
                    }

                    @Override
                    public void onComplete() {
                        mTvSendCode.setText(R.string.resource_get_msg_code);
                    }
                });
    }

    /**
     * Checks only the first field. In code mode it must be non-empty and pass the mobile number
     * pattern; in password mode it only has to be non-empty.
     */
    private boolean judgeCodeInput() {
        if (mCodeMode) {
            if (getPhone().isEmpty()) {
                showToast(R.string.personal_have_not_phone);
                return false;
            }

            if (!RegexUtils.isMobile(getPhone())) {
                showToast(R.string.personal_phone_format_error);
                return false;
            }
        } else {
            if (getPhone().isEmpty()) {
                showToast("请输入账号");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same first-field rules as judgeCodeInput and also requires the second field,
     * whose toast says code or password depending on the mode. The first failure shows a toast and
     * stops the check.
     */
    private boolean judgeSubmitInput() {
        if (mCodeMode) {
            if (getPhone().isEmpty()) {
                showToast(R.string.personal_have_not_phone);
                return false;
            }

            if (!RegexUtils.isMobile(getPhone())) {
                showToast(R.string.personal_phone_format_error);
                return false;
            }

            if (getMsgCode().isEmpty()) {
                showToast("请输入验证码");
                return false;
            }
        } else {
            if (getPhone().isEmpty()) {
                showToast("请输入账号");
                return false;
            }

            if (getMsgCode().isEmpty()) {
                showToast("请输入密码");
                return false;
            }
        }
        return true;
    }

    /**
     * First send attempt, with no captcha token. If the server asks for a captcha, no countdown
     * starts here, and the send is repeated by sendCode(String) once verification succeeds.
     */
    private void sendCode() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestMessage, ReponseResultBean bean) {
                        JSONObject jsonObject = JSON.parseObject(bean.getData());
                        // When setToggles returns true the captcha dialog is open, so success is
                        // not reported yet.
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
                        put("code_type", "OTHER");
                    }
                })
                .setUrl("member/verify.html?do=sendCode")
                .builder()
                .httpPost();
    }

    /**
     * Repeat send after the captcha. It starts the countdown without checking toggles again, and
     * adds top_token only when the token is non-empty.
     */
    private void sendCode(String top_token) {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestMessage, ReponseResultBean bean) {
                        showToast(R.string.personal_msg_send_success);
                        startCountTime();
                        return false;
                    }
                })
                .setParameters(new TreeMap<String, Object>() {
                    {
                        put("phone", getPhone());
                        put("code_type", "OTHER");
                        if (!TextUtils.isEmpty(top_token)) {
                            put("top_token", top_token);
                        }
                    }
                })
                .setUrl("member/verify.html?do=sendCode")
                .builder()
                .httpPost();
    }

    public void clickBottomTip(View view) {
        EpetRouter.goWeb(getContext(), "https://www.shop.example/userAgreement.html");
    }

    public void clickSwitchMode(View view) {
        switchMode();
    }

    /**
     * Input is checked again on submit, because the enabled state of the button only guarantees
     * that both fields are non-empty.
     */
    public void clickSubmit(View view) {
        if (!judgeSubmitInput()) {
            return;
        }
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestMessage, ReponseResultBean bean) {
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.parse(JSON.parseObject(bean.getData()));
                        // Login data from the bind response is parsed and passed to the account
                        // service before the screen is closed.
                        AccountServiceImpl.getInstance().loginSucceedInit(loginResponse);
                        finishView();
                        return false;
                    }
                })
                .setParameters(new TreeMap<String, Object>() {
                    {
                        // Every bind request carries moid and type "bind", plus the mode-specific
                        // credentials below.
                        put("moid", moid);
                        put("type", "bind");
                        if (mCodeMode) {
                            put("bdphone", getPhone());
                            put("code", getMsgCode());
                        } else {
                            put("username", getPhone());
                            // The password is AES-encrypted before sending; the SMS code in the
                            // other mode is sent as typed.
                            put("password", AESUtils.encrypt(getMsgCode()));
                        }
                    }
                })
                .setUrl("member/phone.html?do=BindPhone")
                .builder()
                .httpPost();
    }

    private void setTopTip(String oauthType,String modeName){
        String tip = "依《网络安全法》相关要求以及为了您的帐号安全，请您将当前"+oauthType+"号和"+modeName+"关联";
        mTvTopTip.setText(tip);
    }

    /**
     * Shows the captcha dialog when the server asks for it.
     *
     * @return true if the captcha dialog was shown
     */
    private boolean setToggles(JSONObject toggles) {
        if (toggles == null) {
            mDingXiangUtil.dismissDialog();
            return false;
        }

        if (1 == toggles.getIntValue("top_switch")) {
            mDingXiangUtil.showDialog();
            return true;
        }

        mDingXiangUtil.dismissDialog();
        return false;
    }

    public void startCountTime() {
        mTvSendCode.start();
    }

    public String getPhone() {
        // Both getters trim their text, so input made only of spaces counts as empty in every
        // check.
        return mEtPhone.getText().toString().trim();
    }

    public String getMsgCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only while both trimmed fields are non-empty.
        if (TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getMsgCode())) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
    }

    /**
     * Toggling the mode rewrites the tip, the hints, the send-code button visibility and the
     * password eye icon, so the screen always matches mCodeMode.
     */
    private void switchMode(){
        mCodeMode = !mCodeMode;
        setTopTip(oauth_type,mCodeMode?"手机号":"账号");
        mTvPhone.setHint(mCodeMode?"手机号":"用户名/手机号/邮箱号");
        mTvCode.setHint(mCodeMode?"请输入验证码":"请输入密码");
        mTvSendCode.setVisibility(mCodeMode?View.VISIBLE:View.GONE);
        mTvCode.setEndIconMode(mCodeMode?TextInputLayout.END_ICON_NONE:TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        mTvSwitchMode.setText(mCodeMode?"短信验证码绑定":"账号密码绑定");
        // Clearing the second field fires onTextChanged, which disables submit until a new code or
        // password is entered.
        mEtCode.setText("");
    }

    @Override
    public void afterVerification(String token) {
        // Called with the captcha token after verification; it sends the code again with that
        // token.
        sendCode(token);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
