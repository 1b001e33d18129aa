/*
 * Runs the login screen for password login or SMS-code login, depending on `mLoginWay`. The screen
 * lays out the fields, keeps the login button enabled while both trimmed inputs have text, and
 * passes each login or SMS request to `LoginAccountPresenter`. The presenter answers through the
 * contract methods: it opens or closes the human-verification dialog, starts the code countdown,
 * or reports a successful login. When the dialog finishes, `afterVerification` repeats the pending
 * request with the returned token. `handleUiByLoginWay`, `login` and `afterVerification` all
 * branch on the same mode field, so each mode keeps its own labels and requests.
 */
package com.allavio.mall.personal.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public class AccountActivity extends BaseMallActivity implements IAccountLoginContract.View, TextWatcher, OnVerificationListener, CountDownTextView.OnCountDownListener {


    private static final String LOGIN_WAY_ACCOUNT = "account";
    /**
     * Created with the activity so that `createPresenter` and every click handler use this one
     * instance.
     */
    private final LoginAccountPresenter mLoginPresenter = new LoginAccountPresenter();


    private EpetTextView mTitleView;
    private TextInputLayout mAccountInputLayout;
    private EpetEditText mAccountEditText;
    private TextInputLayout mPasswordInputLayout;
    private EpetEditText mPasswordEditText;
    private CountDownTextView mGetCodeView;
    private EpetTextView mForgetPassword;
    private View mLoginButton;
    private EpetTextView unRegisterView;

    /**
     * Only the value `LOGIN_WAY_ACCOUNT` selects password login. Any other value switches the
     * screen, `login` and `afterVerification` to SMS-code mode.
     */
    private String mLoginWay = LOGIN_WAY_ACCOUNT;
    /**
     * Built with this activity as it is constructed. Its result listener is attached in
     * `initViews`, and it is released in `onDestroy`.
     */
    private DingXiangUtil dingXiangUtil = new DingXiangUtil(this);

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public IMvpPresenter<IAccountLoginContract.View> createPresenter() {
        // Returns the field rather than a new presenter, so the base class binds the same object
        // that the click handlers call.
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

        EpetTextView textView = findViewById(R.id.personal_login_account_agreement);
        // Both fields share this activity as their watcher, so an edit to either one re-checks
        // both in `afterTextChanged`.
        mAccountEditText.addTextChangedListener(this);
        mPasswordEditText.addTextChangedListener(this);

        // Shows the agreement text with the named agreement title drawn in the given red.
        textView.setTextAssColor(getString(R.string.personal_login_agreement), "《E宠商城用户协议》", Color.parseColor("#FF5757"));

        // Configures the code button before the mode-specific hints, input types and visibilities
        // are applied.
        initSendCodeButton();
        handleUiByLoginWay();
        // Lets the countdown view follow the activity lifecycle as an observer.
        getLifecycle().addObserver(mGetCodeView);

        dingXiangUtil.setVerificationListener(this);
    }

    private void initSendCodeButton() {
        // The timer runs 60000 ms in 1000 ms ticks, which is 60 ticks, and it can't be clicked
        // while running. A click only asks the presenter to send a code, with no token, to the
        // trimmed account text. The countdown starts later, when the presenter calls
        // `startCountTime`.
        mGetCodeView.setBeforeText(getString(R.string.resource_get_msg_code))
                .setIntervalTime(1000L)
                .setCountDownTime(60000L)
                .setEnableClickBeforeFinish(false)
                .setClickListener(view -> mLoginPresenter.sendMessage(getUserName()));
        mGetCodeView.setCountDownListener(this);
    }

    private void handleUiByLoginWay() {
        if (mLoginPresenter == null) {
            return;
        }
        // In password mode the second field masks its text with a show/hide toggle, the code
        // button is hidden and "forget password" is shown.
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
     * 跳转用户协议页面
     */
    public void goAgreement(View view) {
        EpetRouter.goWeb(getContext(), "https://www.shop.example/terms/userAgreement.html");
    }

    /**
     * The second field holds either a password or an SMS code, and the mode decides which
     * presenter call receives it.
     */
    public void login(View view) {
        if (LOGIN_WAY_ACCOUNT.equals(mLoginWay)) {
            mLoginPresenter.login(getUserName(), getPassWord());
            return;
        }
        mLoginPresenter.codeLogin(getUserName(), getPassWord());
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(View view) {
        EpetRouter.goModifyLoginPassword(AccountActivity.this,null);
    }

    @Override
    public void showVerificationDialog() {
        // The dialog is shown at the presenter's request, and its token comes back through
        // `afterVerification`.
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


    //region 文字改变监听

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //ignore
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both values are trimmed, so a field holding only spaces, such as "   ", still counts as
        // empty and keeps the button disabled.
        if (TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPassWord())) {
            mLoginButton.setEnabled(false);
        } else {
            mLoginButton.setEnabled(true);
        }
    }
    //endregion

    @Override
    public void afterVerification(String token) {
        // After verification, password mode retries the login with the token, while SMS mode
        // resends the code request with the token.
        if (LOGIN_WAY_ACCOUNT.equals(mLoginWay)) {
            mLoginPresenter.login(getUserName(), getPassWord(),token);
            return;
        }
        mLoginPresenter.sendMessage(getUserName(),token);
    }

    private String getUserName() {
        // Leading and trailing whitespace is trimmed, so stray spaces never reach the presenter.
        return mAccountEditText.getText().toString().trim();
    }

    private String getPassWord() {
        return mPasswordEditText.getText().toString().trim();
    }

    @Override
    public void onCountDowning(long overMills) {
        // Integer division drops the remainder, so 59500 ms left shows as "59" in the seconds
        // format string.
        mGetCodeView.setText(String.format(getString(R.string.personal_second), String.valueOf(overMills / 1000L)));
    }

    @Override
    public void onComplete() {
        // Puts back the original button label once the countdown ends.
        mGetCodeView.setText(R.string.resource_get_msg_code);
    }

    @Override
    public void loginSucceed(String userInfoJson) {
        // Finishes after 1000 ms on the main looper rather than at once.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper after the base class teardown.
        dingXiangUtil.destroy();
    }
}
