/*
 * Signs the user in with account and password, and also has an SMS-code mode wired into the same
 * screen. initViews caches the views, registers this activity as the text watcher on both fields,
 * configures the countdown button and then lays out the UI according to mLoginWay. Login presses
 * and code requests go to the presenter, which reports back through the contract methods:
 * showVerificationDialog opens the verification dialog, afterVerification repeats the pending
 * request with the verification value, startCountTime starts the countdown, and loginSucceed
 * closes the screen. The verification helper is released in onDestroy.
 */
package com.allavio.mall.personal.app.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.contract.IAccountLoginContract;
import com.allavio.mall.personal.app.mvp.presenter.account.LoginAccountPresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;
import com.allavio.widget.textview.CountDownTextView;
import com.google.android.material.textfield.TextInputLayout;

public class AccountActivity extends BaseMallActivity
        implements IAccountLoginContract.View,
        TextWatcher,//用于监听输入框
        OnVerificationListener,//用于监听验证结果
        CountDownTextView.OnCountDownListener//用于监听倒计时
{

    /**
     * Created eagerly, so createPresenter and the click lambdas all use this one instance.
     */
    private LoginAccountPresenter mLoginPresenter = new LoginAccountPresenter();
    private EpetEditText mAccountEditText;
    private EpetEditText mPasswordEditText;
    private EpetTextView mTitleView;
    private TextInputLayout mAccountInputLayout;
    private TextInputLayout mPasswordInputLayout;
    private CountDownTextView mGetCodeView;
    private EpetTextView mForgetPassword;
    private EpetTextView unRegisterView;
    private View mLoginButton;

    //登录方式
    private String mLoginWay = LOGIN_WAY_ACCOUNT;
    /**
     * mLoginWay starts as this value. It decides the title, hints, input types and visible
     * buttons, and which presenter call login and afterVerification make.
     */
    private static final String LOGIN_WAY_ACCOUNT = "account";//账号
    /**
     * Built with this activity at field initialization. Its result listener is attached in
     * initViews and it is destroyed in onDestroy.
     */
    private DingXiangUtil dingXiangUtil = new DingXiangUtil(this);

    @Override
    public IMvpPresenter<IAccountLoginContract.View> createPresenter() {
        return mLoginPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_login_account_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleView = findViewById(R.id.personal_login_account_title);
        mAccountInputLayout = findViewById(R.id.personal_login_account_account);
        mPasswordInputLayout = findViewById(R.id.personal_login_account_password);
        mAccountEditText = findViewById(R.id.personal_login_account_account_edit);
        mPasswordEditText = findViewById(R.id.personal_login_account_password_edit);
        mGetCodeView = findViewById(R.id.personal_login_account_get_code_button);
        mForgetPassword = findViewById(R.id.personal_login_account_forget_password_button);
        mLoginButton = findViewById(R.id.personal_login_account_login_button);
        unRegisterView = findViewById(R.id.personal_login_account_unregister_tip);
        EpetTextView agreement = findViewById(R.id.personal_login_account_agreement);

        // Colors the agreement title inside the agreement sentence red.
        agreement.setTextAssColor(getString(R.string.personal_login_agreement), "《示例商城用户协议》", Color.parseColor("#FF5757"));
        // Both fields share one watcher, so afterTextChanged rechecks both values whichever field
        // changed.
        mAccountEditText.addTextChangedListener(this);
        mPasswordEditText.addTextChangedListener(this);

        initSendCodeButton();
        handleUiByLoginWay();
        getLifecycle().addObserver(mGetCodeView);

        dingXiangUtil.setVerificationListener(this);
    }

    private void initSendCodeButton() {
        // Counts down 60000 ms in 1000 ms steps, which is 60 ticks, and blocks clicks until it
        // finishes. Each click asks the presenter to send a code to the trimmed account text.
        // Ticks and the finish are reported to onCountDowning and onComplete.
        mGetCodeView
                .setBeforeText(getString(R.string.resource_get_msg_code))
                .setIntervalTime(1000)//每隔1s倒计时
                .setCountDownTime(60 * 1000)//总共的倒计时一分钟
                .setEnableClickBeforeFinish(false)//结束前禁止点击
                .setClickListener(view -> mLoginPresenter.sendMessage(getUserName()))
                .setCountDownListener(this);
    }

    private void handleUiByLoginWay() {
        if (mLoginPresenter == null) {
            return;
        }
        // Account mode shows a masked password field with a visibility toggle and the
        // forgot-password link, and hides the code button and unregister tip. Here the account
        // field keeps its input type from the layout.
        if (LOGIN_WAY_ACCOUNT.equals(mLoginWay)) {
            mTitleView.setText(R.string.personal_login_account_login);
            mAccountInputLayout.setHint(getString(R.string.personal_login_input_tip));
            mPasswordInputLayout.setHint(getString(R.string.personal_input_code));
            mPasswordInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            mGetCodeView.setVisibility(View.GONE);
            mForgetPassword.setVisibility(View.VISIBLE);
            unRegisterView.setVisibility(View.GONE);
        } else {
            // Code mode switches the account field to a phone keypad and the second field to
            // digits, removes the toggle, and shows the code button and unregister tip.
            mTitleView.setText(R.string.personal_login_msg_login);
            mAccountInputLayout.setHint(getString(R.string.personal_input_phone_number));
            mPasswordInputLayout.setHint(getString(R.string.personal_input_verification_code));
            mPasswordInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
            mAccountEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            mGetCodeView.setVisibility(View.VISIBLE);
            mForgetPassword.setVisibility(View.GONE);
            unRegisterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转用户协议
     */
    public void goAgreement(View view) {
        EpetRouter.goWeb(getContext(), "https://agreement.example/user/userAgreement.html");
    }

    /**
     * 登录
     */
    public void login(View view) {
        // In account mode the second field is the password. In the other mode it is sent as the
        // SMS code.
        if (LOGIN_WAY_ACCOUNT.equals(mLoginWay)) {
            mLoginPresenter.login(getUserName(), getPassWord());
        } else {
            mLoginPresenter.codeLogin(getUserName(), getPassWord());
        }
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(View view) {
        EpetRouter.goModifyLoginPassword(this, null);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void showVerificationDialog() {
        dingXiangUtil.showDialog();
    }

    @Override
    public void closeVerificationDialog() {
        dingXiangUtil.dismissDialog();
    }

    @Override
    public void startCountTime() {
        mGetCodeView.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both trimmed values must be non-empty. For example, a password of only spaces trims to
        // "" and keeps the button disabled.
        if (!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getPassWord())) {
            mLoginButton.setEnabled(true);
        } else {
            mLoginButton.setEnabled(false);
        }
    }

    @Override
    public void afterVerification(String verifyValue) {
        // Uses the same mode split as login but adds the verification value. Account mode retries
        // the login; code mode retries sending the SMS.
        if (LOGIN_WAY_ACCOUNT.equals(mLoginWay)) {
            mLoginPresenter.login(getUserName(), getPassWord(), verifyValue);
        } else {
            mLoginPresenter.sendMessage(getUserName(), verifyValue);
        }
    }

    //获取输入的用户名
    private String getUserName() {
        // Trimmed, so surrounding spaces neither enable the login button nor reach the presenter.
        return mAccountEditText.getText().toString().trim();
    }

    //获取密码
    private String getPassWord() {
        return mPasswordEditText.getText().toString().trim();
    }

    @Override
    public void onCountDowning(long millisUntilFinished) {
        // Integer division floors the seconds: 59999 ms remaining shows 59, and 999 ms shows 0.
        mGetCodeView.setText(String.format(getString(R.string.personal_second), String.valueOf(millisUntilFinished / 1000)));
    }

    @Override
    public void onComplete() {
        // Restores the original label once the 60 seconds run out.
        mGetCodeView.setText(R.string.resource_get_msg_code);
    }

    @Override
    public void loginSucceed(String rst_token) {
        // Finishes the activity 1000 ms later through a Handler bound to the current thread's
        // looper.
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper after the base class has done its own teardown.
        dingXiangUtil.destroy();
    }

}
