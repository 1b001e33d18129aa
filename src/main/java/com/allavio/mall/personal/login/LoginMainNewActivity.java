/*
 * Runs the one-key login screen. When mobile data is on and JiGuangVerificationUtils reports fast
 * login available, it registers itself as the listener, supplies a custom bottom view and a hidden
 * loading view, and opens the authorization UI; otherwise it jumps to the account login page and
 * finishes. A success token is posted to the OneLogin endpoint, whose response initialises the
 * account, opens the main page, and closes both the auth screen and this activity. Failure or the
 * other-account button routes to the account login page, passing the agreement checkbox state
 * along.
 */
package com.allavio.mall.personal.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.utils.AnimationUtils;
import com.allavio.mall.personal.widget.login.LoginCustomView;
import com.allavio.mall.personal.widget.login.LoginLoadingView;
import com.allavio.network.utils.NetworkUtils;
import com.allavio.third.jiguang.login.JiGuangVerificationUtils;
import com.allavio.third.jiguang.login.OnOneKeyLoginListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * 一键登录页面
 */
public class LoginMainNewActivity extends BaseMallActivity implements OnOneKeyLoginListener {
    /**
     * 加载UI
     */
    private LoginLoadingView mLoginLoadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_login_main_new_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EpetImageView  loginBG = findViewById(R.id.login_bg);
        EpetImageView loadingView = findViewById(R.id.loading_view);
        loadingView.loadWebpRes(R.drawable.personal_login_main_loading_image, null);
        AnimationUtils.loginBackgroundAnimation(loginBG);
        // Without fast login the verification helper is never set up, and the activity finishes
        // right after the jump.
        if (!isEnableFastLogin()) {
            //跳转其他登录页面
            jumpPhoneLoginPage(true);
            return;
        }

        // 自定义控件 - 底部细节
        createCustomView();
        // createCustomView must run before this, or the captured loading view would be null when
        // it is handed to the helper.
        WeakReference<Context> activityWeakReference = new WeakReference<>(this);
        WeakReference<LoginLoadingView> loginLoadingReference = new WeakReference<>(mLoginLoadingView);
        //实现接口
        JiGuangVerificationUtils utils = JiGuangVerificationUtils.getInstance();
        // loginAuth receives this activity as its OnOneKeyLoginListener before the attestation UI
        // is shown.
        utils.loginAuth(activityWeakReference.get(), this);
        utils.showAttestationUI(activityWeakReference.get(), createBottomView(), loginLoadingReference.get());
    }



    /**
     * 创建底部细节视图
     *
     * @return 底部视图
     */
    private View createBottomView() {
        LoginCustomView loginCustomView = new LoginCustomView(this);
        loginCustomView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // 点击其他方式登录按钮监听，外部需要设置，否则无法跳转至登录页面
        loginCustomView.setPhoneLoginBtnOnclickListener(new OtherAccountClickListener(this));
        return loginCustomView;
    }

    /**
     * Holds the activity weakly so the view handed to the helper doesn't keep it alive; a click
     * after the activity is collected does nothing.
     */
    private static class OtherAccountClickListener implements View.OnClickListener{
        private WeakReference<LoginMainNewActivity> weakReference;

        public OtherAccountClickListener(LoginMainNewActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View view) {
            LoginMainNewActivity activity = weakReference.get();
            if(activity == null){
                return;
            }
            activity.jumpPhoneLoginPage(false);
        }
    }

    /**
     * 创建自定义视图
     */
    private void createCustomView() {
        mLoginLoadingView = new LoginLoadingView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLoginLoadingView.setLayoutParams(layoutParams);
        // Starts invisible; it is shown only when a one-key token arrives.
        mLoginLoadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * 一键登录的成功回调
     * @param token token
     */
    @Override
    public void oneKeyLoginSuccess(String token) {
        //这里需要处理接口请求
        mLoginLoadingView.setVisibility(View.VISIBLE);
        // 结束之后会调用 dismissLoginAuthActivity
        handlerLogin(token);
    }

    @Override
    public void oneKeyLoginFailure(String message) {
        // Hides the loading view, shows the message, and falls back to the account login page,
        // finishing this activity.
        mLoginLoadingView.setVisibility(View.INVISIBLE);
        EpetToast.getInstance().show(message);
        // 失败的话也直接跳转到手机登录
        jumpPhoneLoginPage(true);
    }

    @Override
    public void oneKeyLoginClose() {
        // Releases the loading view before finishing when the auth screen is closed.
        mLoginLoadingView.onDestroy();
        finish();
    }

    /**
     * 处理登录
     * @param token 一键登录返回的token
     */
    private void handlerLogin(String token) {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new MyHttpRequestCallBack(this))
                .setParameters(new TreeMap<String, Object>() {{
                    put("token", token);
                }})
                .setUrl("member/login.html?do=OneLogin")
                .builder()
                .httpPost();
    }

    /**
     * Static with a weak reference, so a response arriving after the activity is gone is ignored
     * instead of touching it.
     */
    private static class MyHttpRequestCallBack extends HttpRequestCallBack{

        private final WeakReference<LoginMainNewActivity> weakReference;

        private MyHttpRequestCallBack(LoginMainNewActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStart(String url) {
            super.onStart(url);
            final LoginMainNewActivity activity = weakReference.get();
            if(activity == null){
                return;
            }
            activity.showLoading();
        }

        @Override
        public boolean onSuccess(String url, ReponseResultBean data) {
            final LoginMainNewActivity activity = weakReference.get();
            if(activity == null){
                return false;
            }
            LoginResponse loginResponse = new LoginResponse();
            // Sequence: the account is initialised from the parsed response before the main page
            // opens, then the auth screen is dismissed and this activity finished.
            loginResponse.parse(JSON.parseObject(data.getData()));
            //初始化
            AccountServiceImpl.getInstance().loginSucceedInit(loginResponse);
            EpetRouter.goMainActivity(activity, "");
            JiGuangVerificationUtils.getInstance().dismissLoginAuthActivity();
            activity.finish();
            return false;
        }

        @Override
        public void onComplete(String url) {
            super.onComplete(url);
            final LoginMainNewActivity activity = weakReference.get();
            if(activity == null){
                return;
            }
            activity.dismissLoading();
        }
    }


    /**
     * 跳转其他页面
     */
    public void jumpPhoneLoginPage(boolean isFinish) {
        boolean isCheck=JiGuangVerificationUtils.getInstance().isCheckAgreement();
        HashMap<String, String> params = new HashMap<>();
        // isAgreementCheck is "1" when the helper's agreement box is checked, else "0".
        params.put("isAgreementCheck", isCheck ? "1" : "0");
        // isLoadSuccessAuth is the inverse of isFinish. The failure and no-fast-login routes pass
        // true, sending "0" and finishing; the other-account button passes false, sending "1" and
        // keeping this page.
        params.put("isLoadSuccessAuth", isFinish ? "0" : "1");
        EpetRouter.goPage(this, "login_account", params);
        // 结束当前页面
        if (isFinish) {
            finish();
        }
    }


    /**
     * 是否可以快速登录
     */
    private boolean isEnableFastLogin() {
        // Short-circuits, so the helper's check runs only when mobile data is connected.
        return isOpenNetMobileNetworkSwitch() && JiGuangVerificationUtils.getInstance().enableFastLogin(this);
    }


    /**
     * 是否启用手机网络数据
     */
    private boolean isOpenNetMobileNetworkSwitch() {
        return NetworkUtils.isMobileConnected(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
