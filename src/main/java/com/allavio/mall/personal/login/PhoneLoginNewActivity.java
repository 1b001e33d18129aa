/*
 * Runs a two-step phone login screen. The user types a number, taps the countdown button to
 * request an SMS code, then types the code into the code view, which triggers login. The activity
 * is the view side of PhoneLoginPresenter: it forwards sendMessage and codeLogin calls, and the
 * presenter calls back startCountTime to switch to code mode and loginSucceed to leave.
 * LoginPhoneSwitchAnim holds whether the screen is in code mode, isCountDownIng tracks the resend
 * timer, and changeButtonStyle reads both to style the button.
 */
package com.allavio.mall.personal.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.listener.imple.PhoneNumberTextWatcher;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.MyVerifyCodeView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.login.anim.LoginPhoneStartAnimation;
import com.allavio.mall.personal.login.anim.LoginPhoneSwitchAnim;
import com.allavio.mall.personal.login.mvp.IPhoneLoginContract;
import com.allavio.mall.personal.login.mvp.PhoneLoginPresenter;
import com.allavio.mall.personal.utils.AnimationUtils;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.network.utils.NetworkUtils;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;
import com.allavio.third.jiguang.login.JiGuangVerificationUtils;
import com.allavio.util.util.RegexUtils;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.textview.CountDownTextView;
import com.allavio.widget.verifycide.VerifyCodeView;
import com.popup.util.KeyboardUtils;

public class PhoneLoginNewActivity extends BaseMallActivity implements IPhoneLoginContract.View, CountDownTextView.OnCountDownListener, VerifyCodeView.OnInputCompleteListener, OnVerificationListener, PhoneNumberTextWatcher.TextWatcherListener {
    private final static String userAgreementUrl = "https://www.shop.example/docs/userAgreement.html";
    private final static String privacyUrl = "https://www.shop.example/docs/privacy.html";

    /**
     * Created eagerly so createPresenter returns the same instance that the callbacks below call
     * directly.
     */
    private final PhoneLoginPresenter mPresenter = new PhoneLoginPresenter();

    private LinearLayout mAgreementLayout;
    private EpetImageView mAgreementCheckbox;
    private EpetTextView mLabel;
    private EpetEditText mPhoneNum;
    private CountDownTextView mButton;
    private MyVerifyCodeView mVerifyCode;
    private View mLine;
    private EpetTextView mTip;
    private EpetTextView mBackBtn;
    private LoginPhoneSwitchAnim mPhoneSwitchAnim;
    private DingXiangUtil mDXUtil;
    /**
     * Set true on every countdown tick and false on completion or cancellation. changeButtonStyle
     * keeps the button deselected only while this is true and the screen is in code mode.
     */
    private boolean isCountDownIng = false;

    @Override
    public IMvpPresenter<IPhoneLoginContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_phone_login_new_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkTheme(){//白字
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reopens the keyboard on the number field, with a 500 ms delay, every time the window
        // regains focus, for example after returning from an agreement web page.
        if (hasFocus){
            KeyboardUtils.open(mPhoneNum,500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because showBackBtn reads the "isLoadSuccessAuth"
        // extra through getIntent(). Without it, a relaunch into this instance would keep the old
        // flag.
        super.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handledButtonStatus();
    }

    @Override
    protected void onPause() {
        // If the number field was never bound, the input method is hidden for the whole window
        // instead of for one view.
        if (mPhoneNum == null) {
            InputMethodUtils.hideSoftInputFromWindow(this);
        } else {
            super.hideSoftKeyboard(mPhoneNum);
        }
        super.onPause();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EpetImageView iv_login_bg = findViewById(R.id.login_main_bg);
        mBackBtn = findViewById(R.id.back_btn);
        mLabel = findViewById(R.id.label);
        mVerifyCode = findViewById(R.id.verify_code);
        mPhoneNum = findViewById(R.id.phone_num);
        mButton = findViewById(R.id.button);
        mLine = findViewById(R.id.line);
        mTip = findViewById(R.id.tips);
        mAgreementCheckbox = findViewById(R.id.agreement_checkbox);
        mAgreementLayout = findViewById(R.id.agreement_layout);

        //设置背景动画
        AnimationUtils.loginBackgroundAnimation(iv_login_bg);
        // Ticks every 1000 ms over 60 000 ms, and clicks are refused until the timer finishes. The
        // button starts invisible and is added to the entrance animation below.
        mButton.setIntervalTime(1000);
        mButton.setCountDownTime(60 * 1000);
        mButton.setEnableClickBeforeFinish(false);
        mButton.setCountDownListener(this);
        mButton.setVisibility(View.INVISIBLE);

        //设置交互验证码监听
        mVerifyCode.setOnInputCompleteListener(this);
        mVerifyCode.builder();

        //设置顶象交互设备指纹工具类
        mDXUtil = new DingXiangUtil(this);
        mDXUtil.setVerificationListener(this);//设置监听
        //创建手机号码，验证码切换动画对象
        mPhoneSwitchAnim = new LoginPhoneSwitchAnim(mVerifyCode, mPhoneNum);
        mVerifyCode.setTextColor(Color.parseColor("#FFFFFF"));

        LoginPhoneStartAnimation animation = new LoginPhoneStartAnimation(getContext());
        animation.addView(mPhoneNum);
        animation.addView(mButton);
        animation.start();
        KeyboardUtils.open(mPhoneNum,500);

        initData();
        initEvent();
    }

    private void initData() {
        showBackBtn();
    }

    //设置返回一键登录按钮
    private void showBackBtn(){
        String isLoadSuccessAuth = getIntent().getStringExtra("isLoadSuccessAuth");
        // The button appears only when all three hold: the launcher passed "1", fast login is
        // enabled, and mobile data is connected. Otherwise GONE hides it, so it takes no layout
        // space.
        if ("1".equals(isLoadSuccessAuth) && JiGuangVerificationUtils.getInstance().enableFastLogin(this) && isOpenNetMobileNetworkSwitch()) {
            //显示返回一键登录按钮
            mBackBtn.setVisibility(View.VISIBLE);
        } else {
            //隐藏返回一键登录按钮
            mBackBtn.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // The watcher gets both the field and this activity. afterTextChanged is the only one of
        // its three callbacks here that does anything.
        mPhoneNum.addTextChangedListener(new PhoneNumberTextWatcher(mPhoneNum, this));
        //启用手机号输入框
        mPhoneNum.setEnabled(true);

        setAgreementCheckListener();

        //重发验证码倒计时按钮点击
        mButton.setClickListener(this::buttonCLickEvent);

        //返回
        mBackBtn.setOnClickListener(this::backClickEvent);
    }

    @Override//TextWatcherListener
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //空实现
    }

    @Override//TextWatcherListener
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //空实现
    }

    @Override//TextWatcherListener
    public void afterTextChanged(Editable s) {
        // Selects the button as soon as the space-stripped text matches a mobile pattern, without
        // looking at the countdown. changeButtonStyle applies the countdown rule when the mode
        // changes.
        mButton.setSelected(isPhone());
    }

    @Override//OnVerificationListener
    public void showVerificationDialog() {
        //显示弹窗
        mDXUtil.showDialog();
    }

    @Override//OnVerificationListener
    public void closeVerificationDialog() {
        //隐藏弹窗
        mDXUtil.dismissDialog();
    }

    @Override//IPhoneLoginContract.View
    public void handledButtonStatus() {
        //空实现
    }

    @Override//IPhoneLoginContract.View
    public void startCountTime() {
        //开始重发验证码倒计时，禁用协议勾选框点击
        mAgreementCheckbox.setOnClickListener(null);
        //手机号和验证码切换
        switchCodeView();
    }

    @Override//IPhoneLoginContract.View
    public void loginSucceed(String from) {
        //打开主界面
        EpetRouter.goMainActivity(this, "");
        //结束一键登录界面
        JiGuangVerificationUtils.getInstance().dismissLoginAuthActivity();
        //结束当前界面
        finish();
    }

    @Override//OnVerificationListener
    public void afterVerification(String token) {
        // A token that arrives after the number became invalid is dropped. Otherwise it is
        // forwarded with the stripped number to the two-argument sendMessage.
        if (!isPhone()) {
            return;
        }
        mPresenter.sendMessage(getPhone(), token);
    }

    @Override//CountDownTextView.OnCountDownListener
    public void onCountDowning(long millisUntilFinished) {
        isCountDownIng = true;
        // Integer division truncates, so 59 400 ms remaining displays as 59s.
        mButton.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override//CountDownTextView.OnCountDownListener
    public void onComplete() {
        isCountDownIng = false;
        mButton.setText("重新获取");
        // With isCountDownIng now false, changeButtonStyle reselects the button by number validity
        // and restores the initial label.
        changeButtonStyle();
    }

    @Override  //VerifyCodeView.OnInputCompleteListener
    public void onInputComplete(String content) {
        // Login runs only with the agreement selected. Otherwise a toast is shown and the code
        // stays entered. The keyboard is hidden before the presenter call.
        if (!mAgreementCheckbox.isSelected()) {
            EpetToast.getInstance().show("请先勾选同意后再登录");
            return;
        }
        hideSoftKeyboard(mVerifyCode.getEditView());
        mPresenter.codeLogin(getPhone(), content);
    }

    //重新获取按钮
    private void buttonCLickEvent(View view) {
        // Three guards run in order. An invalid number returns silently, an unchecked agreement
        // shows a toast, and a stripped length other than 11 also returns without sending.
        if (!isPhone()) return;
        String phone = getPhone();
        if (!mAgreementCheckbox.isSelected()) {
            super.showToast("请先勾选同意后再登录");
            return;
        }
        if (phone.length() == 11) {
            mPresenter.sendMessage(phone);
        }
    }

    //返回
    private void backClickEvent(View view) {
        // In code mode, back returns to phone entry instead of closing. The toolbar button, the
        // view-based onBackPressed and the system back key all arrive here.
        if (isCodeState()) {
            setAgreementCheckListener();
            //【去登录页面】切换从验证码->手机号
            switchToPhone();
        } else {
            finish();
        }
    }
    @Override
    public void onBackPressed(View view) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // Passes null as the view, which backClickEvent never reads.
        backClickEvent(null);
    }

    //用户协议
    public void userAgreementClickEvent(View view) {
        // The agreement layout is INVISIBLE in code mode, so these links and the checkbox ignore
        // taps there.
        if (mAgreementLayout.getVisibility()!= View.VISIBLE) return;//协议区域不可见时不跳转
        EpetRouter.goWeb(this, userAgreementUrl);
    }

    //隐私协议
    public void privacyAgreementClickEvent(View view) {
        if (mAgreementLayout.getVisibility()!= View.VISIBLE) return;//协议区域不可见时不跳转
        EpetRouter.goWeb(this, privacyUrl);
    }

    private void setAgreementCheckListener() {
        //点击切换协议勾选状态
        mAgreementCheckbox.setOnClickListener(view -> {
            if (mAgreementLayout.getVisibility()!= View.VISIBLE) return;//协议区域不可见时不处理
            mAgreementCheckbox.setSelected(!mAgreementCheckbox.isSelected());
        });
    }

    //验证码视图
    private void switchCodeView() {
        mBackBtn.setText("返回");
        mBackBtn.setVisibility(View.VISIBLE);
        mLabel.setText("输入验证码");
        mLine.setVisibility(View.INVISIBLE);
        mTip.setVisibility(View.VISIBLE);
        // Shows the stripped number, so "138 0013 8000" appears as "13800138000". The countdown
        // starts right away, before the switch animation runs.
        mTip.setText(String.format("请输入 %s 收到的4位数验证码", getPhone()));
        mButton.start();
        //禁用电话输入框
        mPhoneNum.setEnabled(false);
        //隐藏协议
        mAgreementLayout.setVisibility(View.INVISIBLE);
        //【去验证码页面】
        mPhoneSwitchAnim.switchToCode(new OnAnimListener() {
            @Override
            public void animStart() {
            }

            @Override
            public void animEnd() {
                //设置聚焦
                mVerifyCode.requestFocus_(true);
                //弹出键盘
                InputMethodUtils.showSoftInputWindow(mVerifyCode.getEditView());
                //更改获取验证码按钮状态
                changeButtonStyle();
            }
        });
    }

    //手机号视图
    private void switchToPhone() {
        // The label is set first, and showBackBtn may then hide the button entirely if its three
        // conditions no longer hold.
        mBackBtn.setText("返回一键登录");
        showBackBtn();//调用此函数刷新“返回一键登录”按钮
        mLabel.setText("手机号");
        mLine.setVisibility(View.VISIBLE);
        mTip.setVisibility(View.INVISIBLE);
        mPhoneNum.setEnabled(true);
        mPhoneNum.requestFocus();
        mAgreementLayout.setVisibility(View.VISIBLE);
        //【去手机号页面】
        mPhoneSwitchAnim.switchToPhone(new OnAnimListener() {
            @Override
            public void animStart() {
            }

            @Override
            public void animEnd() {
                //结束倒计时
                mButton.cancel();
                isCountDownIng = false;
                //弹出键盘
                InputMethodUtils.showSoftInputWindow(mPhoneNum);
                //更改获取验证码按钮状态
                changeButtonStyle();
            }
        });
    }

    //改变获取验证码按钮元素
    private void changeButtonStyle() {
        // In code mode mid-countdown, the button stays deselected and keeps its "(Ns)" text. In
        // every other case it is selected exactly when the number is valid, and the label is
        // reset.
        if (isCodeState() && isCountDownIng) {
            mButton.setSelected(false);
        } else {
            boolean phone = isPhone();
            mButton.setSelected(phone);
            mButton.setText("获取验证码");
        }
    }

    //流量是否开启
    private boolean isOpenNetMobileNetworkSwitch() {
        return NetworkUtils.isMobileConnected(this);
    }

    private boolean isPhone() {
        Editable text = mPhoneNum.getText();
        // Null or empty text counts as not a phone. Spaces inserted by the watcher are removed
        // before the regex check.
        if (text == null) return false;
        String phone = text.toString();
        if (TextUtils.isEmpty(phone)) return false;
        return RegexUtils.isMobile(phone.replace(" ", ""));
    }

    private String getPhone() {
        // Unlike isPhone, this reads getText() without a null check. Empty text yields "".
        String phone = mPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            return phone.replace(" ", "");
        }
        return "";
    }

    private boolean isCodeState() {
        // The null check covers calls made before initViews creates the switch animation.
        return mPhoneSwitchAnim != null && mPhoneSwitchAnim.isCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理顶象一键校验工具类
        mDXUtil.destroy();
    }

}
