/*
 * Runs three flows: password login, SMS code request and SMS code login. Each flow checks the
 * input, builds the parameters, posts them through AccountLoginModel and reacts in callbacks. A
 * password login or code request whose response has top_switch set to 1 opens the verification
 * dialog instead of finishing. The overloads taking topToken send the request again with a token.
 * Every successful login ends in setLoginData, which stores the parsed response in the shared
 * account service and then tells the view.
 */
package com.allavio.mall.personal.app.mvp.presenter.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.contract.IAccountLoginContract;
import com.allavio.mall.personal.app.mvp.model.AccountLoginModel;
import com.allavio.mvp.MvpPresenter;
import com.allavio.util.util.RegexUtils;
import com.allavio.util.util.password.AESUtils;

import java.util.TreeMap;

public class LoginAccountPresenter extends MvpPresenter<IAccountLoginContract.View> implements IAccountLoginContract.Presenter {
    /**
     * Shared by all requests this presenter makes.
     */
    private AccountLoginModel accountLoginModel = new AccountLoginModel();
    /**
     * 登陆
     *
     * @param username
     * @param password
     */
    @Override
    public void login(final String username, final String password) {
        // An empty username or password stops here with a toast and no request. A null argument
        // throws, because isEmpty is called on it directly.
        if(username.isEmpty() || password.isEmpty()) {
            getView().showToast(R.string.personal_username_or_password_null);
            return;
        }
        final String urlDoPost="member/login.html?do=PostSubmit";
        // Both credentials pass through AESUtils.encrypt before sending. The TreeMap keeps the
        // parameter keys in sorted order.
        accountLoginModel.accountLogin(urlDoPost, new TreeMap<String, Object>() {{
            put("username", AESUtils.encrypt(username));
            put("password", AESUtils.encrypt(password));
            put("linkedPam", SystemConfig.linkedPam);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                getView().showLoading(R.string.personal_logging);
            }


            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                //首先判断是否需要验证码
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                // Integer.valueOf(1).equals compares without risk of null. A missing top_switch or
                // null data falls through to setLoginData, and only the exact value 1 asks for
                // verification. For example, data {"top_switch":1} shows the dialog and stores no
                // login data.
                if (jsonObject != null && Integer.valueOf(1).equals(jsonObject.getInteger("top_switch"))) {
                    //此时需要先做验证之后才能登陆
                    getView().showVerificationDialog();
                } else {
                    setLoginData(bean);
                }
                return false;
            }

            @Override
            public void onComplete(String url) {
                getView().dismissLoading();
            }
        });
    }


    @Override
    public void login(String username, String password, String topToken) {
        String urlDoPost = "member/login.html?do=PostSubmit";
        accountLoginModel.accountLogin(urlDoPost, new TreeMap<String, Object>() {{
            put("username", AESUtils.encrypt(username));
            put("password", AESUtils.encrypt(password));
            put("top_token", topToken);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                getView().showLoading(R.string.personal_logging);
            }


            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                setLoginData(bean);
                return false;
            }

            @Override
            public void onComplete(String url) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     */
    @Override
    public void sendMessage(final String phone) {
        // The checks run in order: first an empty phone, then the mobile format through
        // RegexUtils. Each shows its own toast and sends nothing.
        if (phone.isEmpty()) {
            getView().showToast(R.string.personal_have_not_phone);
            return;
        }
        if (!RegexUtils.isMobile(phone)) {
            getView().showToast(R.string.personal_phone_format_error);
            return;
        }
        String url = "member/verify.html?do=sendCode";
        accountLoginModel.sendMessage(url, new TreeMap<String, Object>(){{
            put("phone",phone);
            put("code_type","LOGIN_CODE");
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                // setToggles returns true only when verification is required. In that case the
                // dialog is shown and neither the success toast nor the countdown happens.
                // Otherwise the dialog is closed and the countdown begins.
                if (!setToggles(jsonObject)) {
                    getView().showToast(R.string.personal_msg_send_success);
                    /**开启倒计时*/
                    getView().startCountTime();
                }
                return false;
            }
        });
    }

    @Override
    public void sendMessage(String phone, String topToken) {
        final String url = "member/verify.html?do=sendCode";
        accountLoginModel.sendMessage(url, new TreeMap<String, Object>(){{
            put("phone",phone);
            put("code_type","LOGIN_CODE");
            if (!TextUtils.isEmpty(topToken)){
                put("top_token",topToken);
            }

        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                getView().showToast(R.string.personal_msg_send_success);
                /**开启倒计时*/
                getView().startCountTime();
                return false;
            }
        });
    }

    /**
     * 手机号验证码登陆
     *
     * @param phone
     * @param code
     */
    @Override
    public void codeLogin(final String phone, final String code) {
        // Uses the same phone checks as sendMessage. The code itself is not checked and is sent as
        // it is.
        if (phone.isEmpty()) {
            getView().showToast(R.string.personal_have_not_phone);
            return;
        }
        if (!RegexUtils.isMobile(phone)) {
            getView().showToast(R.string.personal_phone_format_error);
            return;
        }
        String url = "member/login.html?do=PhoneLogin";
        accountLoginModel.codeLogin(url, new TreeMap<String, Object>() {{
            put("phone", phone);
            put("phone_code", code);
            put("linkedPam", SystemConfig.linkedPam);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                getView().showLoading(R.string.personal_logging);
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                setLoginData(bean);
                return false;
            }

            // Only this flow overrides onError. It shows the server message from the response as a
            // toast.
            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                getView().showToast(bean.getMessage());
                return false;
            }

            @Override
            public void onComplete(String url) {
                getView().dismissLoading();
            }
        });

    }


    /**
     * 判断本次是否需要进行验证
     *
     * @param jsonObject
     * @return 需要验证时返回true
     */
    private boolean setToggles(JSONObject jsonObject) {
        // Turns the response into dialog state. Null data, or any top_switch other than 1, closes
        // the dialog and returns false. getIntValue yields 0 for a missing key, so a missing
        // switch counts as no verification.
        if (jsonObject == null) {
            //数据为空时关闭验证
            getView().closeVerificationDialog();
            return false;
        }
        if (1 == jsonObject.getIntValue("top_switch")) {
            //此时需要先做验证之后才能登陆
            getView().showVerificationDialog();
            return true;
        } else {
            getView().closeVerificationDialog();
            return false;
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The AccountServiceImpl singleton receives the parsed response before the view is told. This
     * means the account state is already set when the view reacts to loginSucceed with an empty
     * message.
     */
    private void setLoginData(ReponseResultBean bean) {
        final LoginResponse loginResponse = new LoginResponse();
        loginResponse.parse(JSON.parseObject(bean.getData()));
        AccountServiceImpl.getInstance().loginSucceedInit(loginResponse);
        getView().loginSucceed("");
    }
}
