/*
 * Sends login SMS codes and performs the code login through doPost, reporting to the
 * IPhoneLoginContract view. The one-argument sendMessage and codeLogin reject an empty or
 * non-mobile number with a toast before any request. The one-argument sendMessage reads top_switch
 * from the response: when it equals 1 the view shows the verification dialog and the countdown
 * does not start. The two-argument form skips validation and the top_switch check, adds top_token
 * when given, and starts the countdown on any success. codeLogin stores the login result in the
 * account service, finishes LoginMainNewActivity and tells the view.
 */
package com.allavio.mall.personal.login.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.login.LoginMainNewActivity;
import com.allavio.util.util.RegexUtils;

import java.util.TreeMap;

public class PhoneLoginPresenter extends BaseEpetPresenter<IPhoneLoginContract.View> implements IPhoneLoginContract.Presenter {


    @Override
    public void sendMessage(String loginPhoneNum) {
        // loginPhoneNum must be non-null, since isEmpty is called on it; an empty number ends here
        // with a toast and no request.
        if(loginPhoneNum.isEmpty()){
            getView().showToast(R.string.personal_have_not_phone);
            return;
        }
        if(!RegexUtils.isMobile(loginPhoneNum)){
            getView().showToast(R.string.personal_phone_format_error);
            return;
        }
        // Parameters go in a TreeMap, so they iterate in key order, code_type before phone.
        doPost("member/verify.html?do=sendCode", "member/verify.html?do=sendCode", new TreeMap<String, Object>(){
            {
                put("phone", loginPhoneNum);
                put("code_type","LOGIN_CODE");
            }
        }, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String path) {
                super.onStart(path);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String path, ReponseResultBean responseModel) {

                JSONObject reponseData = JSON.parseObject(responseModel.getData());
                // setToggles both opens or closes the verification dialog and returns whether
                // verification is needed, so the countdown starts only when top_switch is not 1.
                boolean needVerity = setToggles(reponseData);
                if(!needVerity){
                    getView().startCountTime();
                }
                return false;
            }

            @Override
            public void onComplete(String path) {
                super.onComplete(path);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void sendMessage(String loginPhoneNum, String topToken) {
        doPost("member/verify.html?do=sendCode", "member/verify.html?do=sendCode", new TreeMap<String, Object>(){
            {
                put("phone", loginPhoneNum);
                put("code_type","LOGIN_CODE");
                // TextUtils.isEmpty covers null and empty, so top_token is sent only with a real
                // value.
                if(!TextUtils.isEmpty(topToken)) {
                    put("top_token", topToken);
                }
            }
        }, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String path, ReponseResultBean responseModel) {
                getView().startCountTime();
                return false;
            }
        });
    }

    @Override
    public void codeLogin(String phoneNum, String verificationCode) {
        if(phoneNum.isEmpty()){
            getView().showToast(R.string.personal_have_not_phone);

            return;
        }
        if(!RegexUtils.isMobile(phoneNum)){
            getView().showToast(R.string.personal_phone_format_error);
            return;
        }
        doPost("member/login.html?do=PhoneLogin", "member/login.html?do=PhoneLogin", new TreeMap<String, Object>() {{
            put("phone", phoneNum);
            put("phone_code", verificationCode);
            // Sends SystemConfig.linkedPam along with the phone and code.
            put("linkedPam", SystemConfig.linkedPam);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String path) {
                getView().showLoading(R.string.personal_logging);
            }

            @Override
            public boolean onSuccess(String path, ReponseResultBean responseModel) {
                LoginResponse response = new LoginResponse();
                response.parse(JSON.parseObject(responseModel.getData()));
                // The account is initialised from the parsed response before the login activity is
                // finished and the view is told, so later screens already see the logged-in state.
                AccountServiceImpl.getInstance().loginSucceedInit(response);
                AppManager.newInstance().finish(LoginMainNewActivity.class);
                getView().loginSucceed("");
                return false;
            }


            @Override
            public boolean onError(String path, ReponseResultBean response) {
                // Server-side failures reach the user as a toast of the response message.
                getView().showToast(response.getMessage());
                return false;
            }

            @Override
            public void onComplete(String path) {
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns true only when top_switch is present and equals 1, after showing the dialog; null
     * data, a missing key or any other value closes the dialog and returns false. Example:
     * {"top_switch":1} shows the dialog and returns true, while {"top_switch":0} closes it and
     * returns false, so the countdown starts.
     */
    private boolean setToggles(JSONObject object){
        if (null == object) {
            getView().closeVerificationDialog();
            return false;
        }
        if (!object.containsKey("top_switch")) {
            getView().closeVerificationDialog();
            return false;
        }
        // Comparing with Integer.valueOf(1).equals avoids unboxing, so a key present with a null
        // value falls through to closing the dialog.
        if (Integer.valueOf(1).equals(object.getInteger("top_switch"))) {
            getView().showVerificationDialog();
            return true;
        }
        getView().closeVerificationDialog();
        return false;
    }
}
