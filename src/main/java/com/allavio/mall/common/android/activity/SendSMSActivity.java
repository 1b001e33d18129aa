/*
 * Sends an SMS verification code request for a phone number and can add a slider check before the
 * code is sent. sendSMS stores the URL, phone and code type, then issues a GET request with those
 * fields. If the response's top_switch is 1, the slider dialog opens. When the user passes it,
 * afterVerification repeats the request with the stored phone and code type plus the returned
 * token. Otherwise the request succeeds through sendSMSSuccess, while network errors go to
 * sendSMSFail. The verification helper is created with this activity, gets its listener in
 * onBeforeCreate and is destroyed in onDestroy.
 */
package com.allavio.mall.common.android.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.third.dingxiang.DingXiangUtil;
import com.allavio.third.dingxiang.OnVerificationListener;

import java.util.TreeMap;

/**
 * 发送验证码的Activity，封装 钉香第三方 以及调用验证码的逻辑
 * */
public abstract class SendSMSActivity extends BaseMallActivity implements OnVerificationListener {
    /** 发送验证码的地址 */
    private String mUrl;

    /** 验证码的类型*/
    private String mCodeType;

    /** 手机号*/
    private String mPhone;

    /** 钉香的开关key*/
    private static final String SWITCH_KEY = "top_switch";
    /**
     * Built when the activity is constructed. Its listener is attached later, in onBeforeCreate.
     */
    private DingXiangUtil mDingXiangUtil = new DingXiangUtil(this);


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mDingXiangUtil.setVerificationListener(this);
    }


    /**
     * 请求 注册/登录 的验证码
     *
     * @param phoneNum    手机号
     * @param codeType    发送验证码类型
     * @param verifyToken 顶象（二次验证的token）
     */
    private void requestVerificationCode(final String phoneNum, final String codeType, final String verifyToken) {
        //数据校验
        if(!verificationPhoneNum(phoneNum)){
            return;
        }

        //设置手机号
        setPhone(phoneNum);

        //设置验证码类型
        setCodeType(codeType);

        //显示加载框
        showLoading();

        //网络请求
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                        //关闭加载框
                        SendSMSActivity.this.dismissLoading();

                        // If parsing gives null data, setToggles closes the dialog and returns
                        // false, so the send is reported as successful.
                        JSONObject jsonObj = JSON.parseObject(data.getData());
                        if (!setToggles(jsonObj)) {
                            //如果不需要二次验证滑块，发送验证码成功
                            SendSMSActivity.this.sendSMSSuccess();
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String requestUrl, ReponseResultBean data) {
                        //关闭加载框
                        SendSMSActivity.this.dismissLoading();

                        //发送验证码失败
                        SendSMSActivity.this.sendSMSFail();
                        return super.onError(requestUrl, data);
                    }
                })
                .setParameters(new TreeMap<String, Object>() {{
                    //手机号
                    put("phone", phoneNum);
                    //类型
                    put("code_type", codeType);
                    // 顶象的二次验证通过后的token
                    if (!TextUtils.isEmpty(verifyToken)) {
                        // The token is only present on the retry from afterVerification, so the
                        // first request carries just the phone and code type.
                        put("top_token", verifyToken);
                    }
                }})
                .setUrl(getUrl())
                .builder()
                .httpGet();
    }

    /**
     * 发送验证码（地址默认）
     * */
    public void sendSMS(String phoneNum, String codeType){
        requestVerificationCode(phoneNum, codeType, null);
    }
    /**
     * 发送验证码
     * @param url 发送验证码的url
     * @param phoneNum 手机号
     * @param codeType 验证码类型
     * */
    public void sendSMS(String url, String phoneNum, String codeType){
        // The URL stays stored, so later sends without a URL, including the verified retry, use it
        // too.
        setUrl(url);
        sendSMS(phoneNum, codeType);
    }

    /**
     * 发送验证码成功
     */
    public abstract void sendSMSSuccess();

    /**
     * 发送验证码失败
     */
    public abstract void sendSMSFail();

    /**
     * 是否需要验证（钉香第三方）
     * 默认：top_switch 为 1 打开，为 0 关闭，如果返回值中不存在top_switch，关闭 然后为 False
     *
     * @param jsonObj 服务器返回数据包含的data
     * @return true 开启滑块验证，验证成功后回调 afterVerification方法
     */
    private boolean setToggles(JSONObject jsonObj) {
        if(jsonObj == null){
            closeVerificationDialog();
            return false;
        }
        if (jsonObj.containsKey(SWITCH_KEY)) {
            // Example: {"top_switch":1} opens the slider and returns true. {"top_switch":0}, or a
            // response with no top_switch key, closes the dialog and returns false, which is then
            // reported as a successful send.
            if (1 == jsonObj.getInteger(SWITCH_KEY)) {
                showVerificationDialog();
                return true;
            }else{
                closeVerificationDialog();
                return false;
            }
        }
        closeVerificationDialog();
        return false;
    }

    /**
     * 二次验证成功
     *
     * @param verifyToken 验证码的token，第三方服务器验证使用
     */
    @Override
    public void afterVerification(String verifyToken) {
        // Reuses the phone and code type stored by the first request, so a verified retry cannot
        // change them.
        requestVerificationCode(getPhone(), getCodeType(),verifyToken);
    }

    /**
     * 校验手机号是否正确
     *
     * @param phoneNum 手机号
     * @return 正确返回true，错误返回false
     */
    private boolean verificationPhoneNum(String phoneNum) {
        // Only emptiness is checked. No number format is validated before the request.
        if (TextUtils.isEmpty(phoneNum)) {
            EpetToast.getInstance().show("手机号不能为空");
            return false;
        }
        return true;
    }

    /**
     * 显示钉香第三方滑块验证框
     */
    public void showVerificationDialog() {
        mDingXiangUtil.showDialog();
    }

    /**
     * 关闭顶象的滑块验证码弹框
     */
    public void closeVerificationDialog() {
        mDingXiangUtil.dismissDialog();
    }

    //region  get set
    public void setCodeType(String mCodeType) {
        this.mCodeType = mCodeType;
    }

    public String getCodeType() {
        return mCodeType;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getUrl() {
        // A null or empty stored URL falls back to the default relative send-code path.
        if(TextUtils.isEmpty(mUrl)){
            return "member/verify.html?do=sendCode";
        }
        return mUrl;
    }
    //endregion
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDingXiangUtil.destroy();
    }
}
