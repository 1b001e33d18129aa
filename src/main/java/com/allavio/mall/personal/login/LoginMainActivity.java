/*
 * Shows the main login screen, which offers one-key login through JiGuangLogin or a route to
 * phone-number login, plus the agreement links and a consent toggle. initViews binds the views,
 * registers click handlers and sets this activity as the one-key listener, then pre-logs in. A
 * handler reposts a runnable every second that refreshes the mobile-network tip. A one-key tap
 * needs the consent toggle selected, shows a spinner and requests a token. The listener callbacks
 * then either post that token to the login endpoint, store the account and open the main screen,
 * or fall back to phone login.
 */
package com.allavio.mall.personal.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.utils.AnimationUtils;
import com.allavio.network.utils.NetworkUtils;
import com.allavio.third.jiguang.login.JiGuangLogin;
import com.allavio.third.jiguang.login.OnOneKeyLoginListener;
import com.allavio.widget.image.transformation.BlurTransformation;
import com.microquation.linkedme.android.LinkedME;

import java.util.TreeMap;

public class LoginMainActivity extends BaseMallActivity implements View.OnClickListener, OnOneKeyLoginListener {

    private FrameLayout mCurrentMobilPhoneLoginBtn;
    private EpetTextView mOtherMobilPhoneLoginBtn;
    private EpetTextView mUserAgreement;
    private EpetTextView mPrivacyAgreement;
    /**
     * Consent state is kept as this view's selected flag, which onClick flips and checks before
     * one-key login.
     */
    private EpetImageView mAgreeCheckBox;
    /**
     * Tip shown while no mobile data connection is detected; its visibility is refreshed on
     * resume, every second, and on network-change status 0.
     */
    private EpetTextView mNetTip;

    // 一键登录都有关的控件
    private EpetImageView mLoginBackground;
    /**
     * Instance returned by JiGuangLogin.getInstance(); this activity registers itself as its
     * listener in initView and destroys it in onDestroy.
     */
    private JiGuangLogin mJiGuangLogin;
    private EpetImageView mOneKeyAuthLoading;

    private BlurTransformation mBlurTransformation;
    /**
     * Handler on the looper of the thread running initView; it drives the one-second MyRunnable
     * loop, which onDestroy cancels.
     */
    private Handler mHandler;
    private MyRunnable mMyRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_login_main_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initView must run before initEvent, since initEvent attaches listeners to views that
        // initView looks up.
        initView();
        initEvent();
        JiGuangLogin.getInstance().preLogin(this);
    }

    private void initView(){
        mBlurTransformation = new BlurTransformation(this);
        mLoginBackground = findViewById(R.id.login_main_bg);
        mCurrentMobilPhoneLoginBtn = findViewById(R.id.login_main_current_mobile_login_btn);
        mOtherMobilPhoneLoginBtn = findViewById(R.id.login_main_other_mobile_login_btn);
        mUserAgreement = findViewById(R.id.login_main_user_agreement);
        mPrivacyAgreement = findViewById(R.id.login_main_privacy_agreement);
        mAgreeCheckBox = findViewById(R.id.login_main_user_agreement_checkbox);
        mNetTip = findViewById(R.id.login_main_current_mobile_net_tip);
        mOneKeyAuthLoading = findViewById(R.id.login_main_current_mobile_loading);

        ViewGroup.LayoutParams lp = mLoginBackground.getLayoutParams();
        // Height is derived from screen width with integer math, multiplying before dividing: a
        // 1080-pixel width gives 1080 * 16 / 3 = 5760 pixels.
        lp.height = EpetService.getDeviceService().getScreenWidth() * 16 / 3;

        mJiGuangLogin = JiGuangLogin.getInstance();
        // Results of requestToken arrive through the OnOneKeyLoginListener methods below, so the
        // listener is registered before any token request.
        mJiGuangLogin.setOnOneKeyLoginListener(this);

        mHandler = new Handler(Looper.myLooper());

        AnimationUtils.loginBackgroundAnimation(mLoginBackground);
        mMyRunnable = new MyRunnable();
        // Starts the self-reposting network check one second after setup.
        mHandler.postDelayed(mMyRunnable, 1000);
    }

    private void initEvent(){
        mCurrentMobilPhoneLoginBtn.setOnClickListener(this);
        mOtherMobilPhoneLoginBtn.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivacyAgreement.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LinkedME.getInstance() is checked for null before use, so resume still proceeds when
        // that instance is absent.
        if (LinkedME.getInstance() != null){
            LinkedME.getInstance().setImmediate(true);
        }
        // Refreshes the network tip at once rather than waiting for the next one-second tick.
        judgeMobileEnabled();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_main_current_mobile_login_btn){
            // One-key login is blocked until the consent toggle is selected; the other login
            // routes and links do not check it.
            if (!mAgreeCheckBox.isSelected()){
                EpetToast.getInstance().show("请先勾选同意后再登录");
                return;
            }
            oneKeyLoginEvent();
        } else if (v.getId() == R.id.login_main_other_mobile_login_btn){
            EpetRouter.goLoginAccountPhone(this);
        } else if (v.getId() == R.id.login_main_user_agreement){
            EpetRouter.goWeb(this, "https://www.app.example/jmd/userAgreement.html");
        } else if (v.getId() == R.id.login_main_privacy_agreement) {
            EpetRouter.goWeb(this, "https://www.app.example/jmd/privacy.html");
        } else if (v.getId() == R.id.login_main_user_agreement_checkbox){
            mAgreeCheckBox.setSelected(!mAgreeCheckBox.isSelected());
        }
    }

    /**
     * 判断是否开启移动网络
     */
    private void judgeMobileEnabled(){
        // The tip is hidden with INVISIBLE, which keeps its layout space, when a mobile connection
        // is up, and shown otherwise.
        mNetTip.setVisibility(NetworkUtils.isMobileConnected(this) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void netChangeCallBack(int status, String statusName, boolean isNeedRestart) {
        super.netChangeCallBack(status, statusName, isNeedRestart);
        // Only status 0 changes the tip here: it is hidden when isNeedRestart is true and shown
        // when it is false.
        if (status == 0){
            mNetTip.setVisibility(isNeedRestart ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 一键登录
     */
    private void oneKeyLoginEvent(){
        // When fast login is unavailable, the user goes straight to phone-code login and no
        // spinner is shown.
        if (!mJiGuangLogin.enableFastLogin(this)){
            goPhoneCodeLogin();
            return;
        }
        // The spinner starts before the token request so it covers the wait; closeLoading later
        // cancels this same animation.
        mOneKeyAuthLoading.setVisibility(View.VISIBLE);
        mOneKeyAuthLoading.setAnimation(AnimHelper.getAnimationCenterRotate());
        mJiGuangLogin.initUI(this);
        mJiGuangLogin.requestToken(this);
    }

    public void pageEvent(int what, String content) {
        // Only event code 2 closes the spinner; other codes are ignored.
        if (what == 2){
            closeLoading();
        }
    }

    @Override
    public void oneKeyLoginSuccess(String token) {
        // The token is handed straight to the server login call in executeLogin.
        executeLogin(token);
    }

    @Override
    public void oneKeyLoginFailure(String errorMessage) {
        // Failure hides the spinner, shows the provider's message and falls back to phone-code
        // login.
        closeLoading();
        EpetToast.getInstance().show(errorMessage);
        goPhoneCodeLogin();
    }

    @Override
    public void oneKeyClose() {
    }

    @Override
    public void oneKeyLoginChangeAccount() {
        EpetRouter.goLoginAccountPhone(getContext());
    }

    private void goPhoneCodeLogin(){
        EpetRouter.goLoginAccountPhone(this);
    }

    /**
     * 关闭loading
     */
    private void closeLoading(){
        // Cancels the rotation set in oneKeyLoginEvent before hiding the view; GONE also frees its
        // layout space.
        mOneKeyAuthLoading.getAnimation().cancel();
        mOneKeyAuthLoading.setVisibility(View.GONE);
    }

    /**
     * 执行快速登录的接口
     *
     * @param token 一键登录返回的token
     */
    private void executeLogin(String token){
        // Dismisses the LoadingHelper dialog before posting; the request is bound to the lifecycle
        // object from getRxLifecycle().
        LoadingHelper.newInstance().dismiss();
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean response) {
                        LoginResponse loginResponse = new LoginResponse();
                        // Response data is parsed as a JSON object into LoginResponse.
                        // loginSucceedInit uses it to set up the signed-in account before the main
                        // screen opens and this activity finishes.
                        loginResponse.parse(JSON.parseObject(response.getData()));
                        AccountServiceImpl.getInstance().loginSucceedInit(loginResponse);
                        EpetRouter.goMainActivity(LoginMainActivity.this, "");
                        finish();
                        return false;
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                    }
                })
                .setParameters(new TreeMap<String, Object>(){
                    {
                        put("token", token);
                    }})
                .setUrl("member/login.html?do=OneLogin")
                .builder()
                .httpPost();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back sends the task to the background instead of finishing this screen. With false,
            // moveTaskToBack only acts when this activity is the task root, and returning true
            // consumes the key either way.
            moveTaskToBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the login helper, then removes the pending runnable so the one-second loop
        // stops and no longer posts checks against this destroyed activity.
        mJiGuangLogin.destroy();

        mHandler.removeCallbacks(mMyRunnable);
        mMyRunnable = null;
    }

    /**
     * Style switches read by the base activity: light status-bar content, no common style, and an
     * immersive status bar.
     */
    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    /**
     * Polls mobile connectivity once per second by refreshing the tip and reposting itself on
     * mHandler; the loop runs until onDestroy removes it.
     */
    private class MyRunnable implements Runnable{

        @Override
        public void run() {
            judgeMobileEnabled();
            mHandler.postDelayed(this, 1000);
        }
    }

}
