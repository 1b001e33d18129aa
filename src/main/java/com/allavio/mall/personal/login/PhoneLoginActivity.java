/*
 * Drives phone-number login by SMS code across two views that animate into each other: a number
 * entry with a send button, and a code entry. handledButtonStatus re-derives phoneNumber from the
 * field and enables the button only for 11 digits while no countdown runs. A send tap, gated by
 * the consent toggle, asks the presenter to send a message. View callbacks open or close the
 * human-verification dialog, start the 60-second countdown with the switch to code entry, and open
 * the main screen a second after success. A completed code calls the presenter's code login.
 */
package com.allavio.mall.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.CommonHeadView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.login.anim.LoginPhoneStartAnimation;
import com.allavio.mall.personal.login.anim.LoginPhoneSwitchAnim;
import com.allavio.mall.personal.login.listener.LoginPhoneEditTextWatcher;
import com.allavio.mall.personal.login.mvp.IPhoneLoginContract;
import com.allavio.mall.personal.login.mvp.PhoneLoginPresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.textview.CountDownTextView;
import com.allavio.widget.verifycide.VerifyCodeView;
import com.popup.util.KeyboardUtils;

/**
 * 验证码/注册/登录
 */
public class PhoneLoginActivity extends BaseMallActivity implements IPhoneLoginContract.View, CountDownTextView.OnCountDownListener, VerifyCodeView.OnInputCompleteListener, OnVerificationListener {
    private VerifyCodeView mVerifyCode;
    //手机号输入框
    private EpetEditText mPhoneEditText;
    //获取验证码的按钮
    private CountDownTextView mPostButton;
    //同意协议勾选框
    private EpetImageView mAgreeCheck;
    /**
     * Digits-only number derived by handledButtonStatus. It stays null until that method first
     * runs, which onResume does before the user can tap send.
     */
    private String phoneNumber;
    //人机验证工具类
    private DingXiangUtil mDXUtil;

    //验证码需要用到的一些切换动画
    private LoginPhoneSwitchAnim mPhoneSwitchAnim;

    /**
     * Single presenter instance, also returned from createPresenter, so the base class and this
     * activity work with the same object.
     */
    private final PhoneLoginPresenter mPresenter = new PhoneLoginPresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.personal_login_phone_activity_layout;
    }

    @Override
    public IMvpPresenter<IPhoneLoginContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The header is hidden here and handed to the start animation along with the number row
        // and send button, which also start out INVISIBLE.
        CommonHeadView headView = mHeadHelper.getCommonHeadView();

        if (null != headView) {
            headView.setVisibility(View.INVISIBLE);
        }

        View phoneRoot = findViewById(R.id.personal_login_phone_activity_phone_num_root);
        phoneRoot.setVisibility(View.INVISIBLE);

        mPhoneEditText = findViewById(R.id.personal_login_phone_activity_phone_num_edit);
        mPhoneEditText.addTextChangedListener(new LoginPhoneEditTextWatcher(this));
        mPhoneEditText.setEnabled(true);

        //勾选按钮
        mAgreeCheck = findViewById(R.id.personal_login_phone_agreement_checkbox);

        mPostButton = findViewById(R.id.personal_login_phone_button);

        // The countdown lasts 60,000 ms in 1,000 ms ticks. The button stays disabled until
        // onComplete clears isCountDownIng.
        mPostButton.setIntervalTime(1000);
        mPostButton.setCountDownTime(60 * 1000);
        //发送验证码后的时间内是否可以点击再次发送验证码
        mPostButton.setEnableClickBeforeFinish(false);

        mPostButton.setCountDownListener(this);
        mPostButton.setVisibility(View.INVISIBLE);
        mPostButton.setOnClickListener(this::onClickPostButton);

        //验证码输入框
        mVerifyCode = findViewById(R.id.personal_phone_login_verify_code);
        mVerifyCode.setOnInputCompleteListener(this);
        mVerifyCode.builder();

        //初始化验证码管理类
        mDXUtil = new DingXiangUtil(this);
        mDXUtil.setVerificationListener(this);

        //切换动画
        mPhoneSwitchAnim = new LoginPhoneSwitchAnim(mVerifyCode, phoneRoot);
        //开始动画
        LoginPhoneStartAnimation startAnimation = new LoginPhoneStartAnimation(getContext());
        startAnimation.setHeadView(headView);
        startAnimation.addView(phoneRoot);
        startAnimation.addView(mPostButton);
        startAnimation.start();

        // A login_way value of isAuth shows a toast asking for SMS-code login and opens the
        // keyboard with a delay of 500 instead of 200.
        if ("isAuth".equals(getIntent().getStringExtra("login_way"))) {
            EpetToast.getInstance().show("当前网络环境不支持认证,请用手机号验证码登录");
            KeyboardUtils.open(mPhoneEditText, 500);
        } else {
            KeyboardUtils.open(mPhoneEditText, 200);
        }

        findViewById(R.id.personal_login_phone_user_agreement).setOnClickListener(v ->
                EpetRouter.goWeb(this, "https://www.app.example/jmd/userAgreement.html"));

        findViewById(R.id.personal_login_phone_privacy_agreement).setOnClickListener(v ->
                EpetRouter.goWeb(this, "https://www.app.example/jmd/privacy.html"));

        setAgreementCheckListener();
    }

    private void onClickPostButton(View view) {
        if (!mAgreeCheck.isSelected()) {
            super.showToast("请先勾选同意后再登录");
            return;
        }
        // Length is checked again at tap time; a number of any other length sends nothing and
        // shows no message.
        if (phoneNumber.length() == 11) {
            mPresenter.sendMessage(phoneNumber);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            KeyboardUtils.open(mPhoneEditText, 500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that first
        // launched the activity.
        super.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handledButtonStatus();
    }

    @Override
    public void editContentChange(CharSequence result, int startSelection) {
        mPhoneEditText.setText(result);
        // The cursor is clamped to the new text length: with a result of length 8 and a
        // startSelection of 10, setSelection receives 8, avoiding an out-of-range index.
        int cursor = result.length();
        int min = Math.min(startSelection, cursor);
        mPhoneEditText.setSelection(min);
    }

    @Override
    public void showVerificationDialog() {
        mDXUtil.showDialog();
    }

    @Override
    public void closeVerificationDialog() {
        mDXUtil.dismissDialog();
    }

    @Override
    public void startCountTime() {
        super.setTitle("填写收到的短信验证码");
        // Removes the consent toggle's listener so it cannot change while the code view shows;
        // onBackPressed reinstates it before switching back.
        mAgreeCheck.setOnClickListener(null);
        switchCodeView();
    }

    private void setAgreementCheckListener() {
        mAgreeCheck.setOnClickListener(v -> mAgreeCheck.setSelected(!mAgreeCheck.isSelected()));
    }


    /**
     * 切换到验证码界面
     */
    private void switchCodeView() {
        //启动按钮倒计时
        mPostButton.start();
        //手机号不在编辑
        mPhoneEditText.setEnabled(false);
        //开始切换动画
        mPhoneSwitchAnim.switchToCode(new OnAnimListener() {
            @Override
            public void animEnd() {
                // Focus and the soft keyboard move to the code field only after the switch
                // animation ends.
                mVerifyCode.requestFocus_(true);
                InputMethodUtils.showSoftInputWindow(mVerifyCode.getEditView());
            }

            @Override
            public void animStart() {
            }
        });

    }

    /**
     * 切换到手机号码界面
     */
    private void switchToPhone() {
        super.setTitle("手机号注册/登录");
        mPhoneEditText.setEnabled(true);
        mPhoneEditText.requestFocus();
        //开始切换动画
        mPhoneSwitchAnim.switchToPhone(new OnAnimListener() {
            @Override
            public void animEnd() {
                InputMethodUtils.showSoftInputWindow(mPhoneEditText);
            }

            @Override
            public void animStart() {
            }
        });
    }

    @Override
    public void loginSucceed(String message) {
        //登录成功后延迟一秒进入首页
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            EpetRouter.goMainActivity(PhoneLoginActivity.this, "");
            finish();
        }, 1000);
    }

    private boolean isCountDownIng = false;

    @Override
    public void onCountDowning(long time) {
        isCountDownIng = true;
        // Remaining milliseconds become whole seconds by integer division, so 45,900 ms shows 45s.
        // Each tick re-evaluates the button so it stays disabled.
        mPostButton.setText(String.format("重新获取(%ss)", String.valueOf(time / 1000)));
        handledButtonStatus();
    }

    @Override
    public void onComplete() {
        isCountDownIng = false;
        mPostButton.setText(R.string.resource_get_msg_code);
        handledButtonStatus();
    }

    @Override
    public void handledButtonStatus() {
        // Trims, then strips all spaces: "123 4567 8901" becomes "12345678901", which has 11
        // characters and enables the button unless a countdown is running.
        phoneNumber = mPhoneEditText.getText().toString().trim();
        phoneNumber = phoneNumber.replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            mPostButton.setEnabled(false);
        } else {
            mPostButton.setEnabled(!isCountDownIng);
        }
    }

    /**
     * This second sendMessage overload carries the value returned by the verification dialog along
     * with the number.
     */
    @Override
    public void afterVerification(String once) {
        //验证成功后获取验证码
        mPresenter.sendMessage(phoneNumber, once);
    }

    /**
     * A completed code triggers codeLogin only if the consent toggle is selected; otherwise a
     * toast appears and the code is not sent.
     */
    @Override
    public void onInputComplete(String result) {
        //验证码输入完成后会直接启动登录请求
        if (!mAgreeCheck.isSelected()) {
            EpetToast.getInstance().show("请先勾选同意后再登录");
            return;
        }
        mPresenter.codeLogin(phoneNumber, result);
    }

    @Override
    public void onBackPressed(View view) {
        // The header back button follows the same path as the system back key.
        onBackPressed();
    }

    /**
     * From code entry, back restores the consent listener and animates to number entry; only from
     * number entry does it finish the activity.
     */
    @Override
    public void onBackPressed() {
        //当前为验证码界面时返回手机号输入界面
        if (null != mPhoneSwitchAnim && mPhoneSwitchAnim.isCode()) {
            //切换到手机输入界面
            setAgreementCheckListener();
            switchToPhone();
            return;
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        // Falls back to a window-level keyboard hide when the number field was never bound; either
        // hide runs before super.onPause().
        if (mPhoneEditText == null) {
            InputMethodUtils.hideSoftInputFromWindow(this);
        } else {
            super.hideSoftKeyboard(mPhoneEditText);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper created in initViews.
        mDXUtil.destroy();
    }
}
