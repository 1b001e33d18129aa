/*
 * Runs one-key login as a standalone step behind the LoadingHelper dialog. initViews registers
 * this activity as the JiGuangLogin listener. When fast login is available, it builds the provider
 * UI and asks for a token; otherwise it routes to phone login and marks isPhoneLogin so that
 * onRestart closes this screen when the user comes back. A received token is posted to the login
 * endpoint, the account is initialized from the response, and the activity finishes when the
 * request completes. Permission results are forwarded to EasyPermissions, which calls back into
 * onPermissionsComplete.
 */
package com.allavio.mall.personal.login;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.personal.R;
import com.allavio.permiss.EasyPermissions;
import com.allavio.third.jiguang.login.JiGuangLogin;
import com.allavio.third.jiguang.login.OnOneKeyLoginListener;

import java.util.List;
import java.util.TreeMap;

public class OneKeyLoginActivity extends BaseMallActivity implements OnOneKeyLoginListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private JiGuangLogin mJiGuangLogin;

    /**
     * Set when the user is sent to phone login; onRestart then finishes this activity instead of
     * showing it again.
     */
    private boolean isPhoneLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_login_one_key_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The loading dialog is shown first. It is dismissed on each path that leaves for phone
        // login, on token success, and in onDestroy.
        LoadingHelper.newInstance().show(this);

        mJiGuangLogin = JiGuangLogin.getInstance();
        mJiGuangLogin.setOnOneKeyLoginListener(this);

        if (!mJiGuangLogin.enableFastLogin(this)){
            EpetRouter.goLoginAccountPhone(getContext());
            LoadingHelper.newInstance().dismiss();
            isPhoneLogin = true;
        } else {
            applyPhonePermission();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isPhoneLogin){
            finish();
        }
    }

    /**
     * Accepts page events and takes no action on them.
     */
    public void pageEvent(int what, String content) {

    }

    @Override
    public void oneKeyLoginSuccess(String token) {
        LoadingHelper.newInstance().dismiss();
        // Posts the token to the same one-key login endpoint LoginMainActivity uses; finishing is
        // done in onComplete rather than in onSuccess.
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean response) {
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.parse(JSON.parseObject(response.getData()));
                        AccountServiceImpl.getInstance().loginSucceedInit(loginResponse);
                        return false;
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                        finish();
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
    public void oneKeyLoginFailure(String errorMessage) {
        EpetToast.getInstance().show(errorMessage);
        // isPhoneLogin is set on this path, so onRestart finishes the activity after phone login.
        EpetRouter.goLoginAccountPhone(getContext());
        LoadingHelper.newInstance().dismiss();
        isPhoneLogin = true;
    }

    @Override
    public void oneKeyClose() {
        // Closing the provider's page closes this activity as well.
        super.finish();
    }

    @Override
    public void oneKeyLoginChangeAccount() {
        // Routes to phone login without setting isPhoneLogin, so onRestart will not finish this
        // activity on return.
        EpetRouter.goLoginAccountPhone(getContext());
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can dispatch them to the PermissionCallbacks and
        // RationaleCallbacks this activity implements.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds the provider UI and requests a token; no permission request is made here.
     */
    private void applyPhonePermission(){
        mJiGuangLogin.initUI(this);
        mJiGuangLogin.getToken(this);
    }

    @Override
    public void onPermissionsComplete(int permissionMode, boolean isAllGranted, List<String> successPermissions, List<String> failPermissions) {
        // Any denied permission ends this screen; after a full grant, only mode 2084 repeats the
        // token request.
        if (!isAllGranted){
            finish();
            return;
        }
        if (permissionMode == 2084) {
            mJiGuangLogin.initUI(this);
            mJiGuangLogin.getToken(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingHelper.newInstance().dismiss();
        // Clears the listener on the JiGuangLogin instance so later results do not call into this
        // destroyed activity. The null check covers a destroy before initViews set the field.
        if (mJiGuangLogin != null) {
            mJiGuangLogin.setOnOneKeyLoginListener(null);
        }
    }

    /**
     * Required by RationaleCallbacks; both rationale callbacks take no action.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
