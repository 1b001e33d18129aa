/*
 * Drives login for the login screen. fastLogin posts the carrier token, records the returned login
 * through AccountServiceImpl and then tells the view. The four third-party sign-in methods only
 * show a toast. The view must be attached when fastLogin runs, because getView() is called while
 * the request is built.
 */
package com.allavio.mall.personal.app.mvp.presenter.account;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.app.mvp.contract.ILoginContract;

import java.util.TreeMap;

public class LoginPresenter extends BaseEpetPresenter<ILoginContract.View> {

    /**
     * 一键登录：运营商的token换登录态，与LoginMainNewActivity同一接口
     */
    public void fastLogin(String token) {
        // The path is given twice as the first two arguments of doPost, and the token is the only
        // parameter.
        doPost("member/login.html?do=OneLogin", "member/login.html?do=OneLogin", new TreeMap<String, Object>() {{
            put("token", token);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String path, ReponseResultBean responseModel) {
                LoginResponse response = new LoginResponse();
                response.parse(JSON.parseObject(responseModel.getData()));
                // The account service is updated before the view is told, so the screen already
                // sees a logged-in state when loginSucceed runs.
                AccountServiceImpl.getInstance().loginSucceedInit(response);
                // loginSucceed gets an empty token argument; the login data itself went to the
                // account service on the line before.
                getView().loginSucceed("");
                return false;
            }
        });
    }

    // Stand-in: WeChat, QQ, Alipay and Weibo sign-in are outside sign-in services that are not in the tree and
    // can't be had here; each answers that it is not available.
    public void loginByWeChat(Activity activity) {
        // Each of the four third-party sign-ins ends here with a toast, with no request and no
        // view callback.
        unavailable();
    }

    public void loginByQQ(Activity activity) {
        unavailable();
    }

    public void loginByAliPay(Activity activity) {
        unavailable();
    }

    public void loginBySina(Activity activity) {
        unavailable();
    }

    private void unavailable() {
        // The toast goes through the shared toast instance, not the view's showToast, so it does
        // not need an attached view.
        EpetToast.getInstance().show("暂不支持该登录方式");
    }
}
