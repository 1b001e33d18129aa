/*
 * Sets up the one-key login authorization page and starts the login flow. showAttestationUI
 * collects layout, slogan, button, privacy and number settings on one builder and applies the
 * result as the SDK's global custom UI. preLogin warms up the flow only when the SDK reports
 * support. loginAuth opens the page and maps its result code to OnOneKeyLoginListener. The page's
 * checkbox events update isCheckAgreement, which the singleton keeps for callers to read later.
 */
package com.allavio.third.jiguang.login;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 极光一键登录
 */
public class JiGuangVerificationUtils {

    /**
     * Written only by the page-event listener registered in loginAuth. It starts false and keeps
     * its last value across page launches, since the singleton lives for the whole process.
     */
    private boolean isCheckAgreement;

    /**
     * Private so that the holder class is the only creator.
     */
    private JiGuangVerificationUtils(){}

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs once, so every caller gets the same object.
     */
    private static class SingletonClassInstance {
        private static final JiGuangVerificationUtils instance = new JiGuangVerificationUtils();
    }

    public static JiGuangVerificationUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    public void showAttestationUI(Context context, View bottomView, View customView){
        // With either view missing, nothing is applied and any UI config set earlier stays in
        // effect.
        if(null == bottomView || null == customView){
            return;
        }
        // The navigation bar and logo are hidden, and an empty View is passed as the loading view.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setNavHidden(true)
                .setLogoHidden(true)
                .setLoadingView(new View(context), null);
                addCustomView(builder, customView);
                addBottomCustomView(builder, bottomView);
                setSlogan(builder);
                setLogBtn(builder);
                setPrivacy(builder, context);
                setNumber(builder);
        // The config is global to the SDK, so this must run before loginAuth for the page to use
        // it.
        JVerificationInterface.setCustomUIWithConfig(builder.build());
    }

    /**
     * 自定义View
     * @param builder 构建JVerifyUIConfig.Builder
     * @param view 自定义布局
     */
    private void addCustomView(JVerifyUIConfig.Builder builder, View view){
        builder.addCustomView(view, false, null);
    }

    /**
     * 内容底部自定义View
     * @param builder 构建JVerifyUIConfig.Builder
     * @param view 自定义布局
     */
    private void addBottomCustomView(JVerifyUIConfig.Builder builder, View view){
        builder.addBottomView(view, null);
    }

    /**
     * 设置标语呢
     * @param builder 构建JVerifyUIConfig.Builder
     */
    private void setSlogan(JVerifyUIConfig.Builder builder){
        // 标语
        builder.setSloganHidden(false)
                .setSloganOffsetY(365)
                .setSloganTextColor(0xff999999)
                .setSloganTextSize(11)
                .setSloganOffsetX(30);
    }

    /**
     * 登录按钮
     * @param builder 构建JVerifyUIConfig.Builder
     */
    private void setLogBtn(JVerifyUIConfig.Builder builder){
        // The vertical offsets stack the page in this order: number field at 320, slogan at 365,
        // privacy block top at 420, and this 345x65 button at 465.
        builder.setLogBtnText("")
                .setLogBtnImgPath("shape_trans_corner_50")
                .setLogBtnHeight(65)
                .setLogBtnWidth(345)
                .setLogBtnOffsetY(465);
    }

    /**
     * 协议详情
     * @param builder 构建JVerifyUIConfig.Builder
     * @param context 上文
     */
    private void setPrivacy(JVerifyUIConfig.Builder builder, Context context){

        // The list order is the display order; the third argument is the text after each name, "和"
        // joining the two and empty after the last.
        PrivacyBean privacyUser = new PrivacyBean("用户协议", "https://app.example/userAgreement.html", "和");
        PrivacyBean privacyTwo = new PrivacyBean("隐私协议", "https://app.example/privacy.html", "");
        List<PrivacyBean> beanList = new ArrayList<>();
        beanList.add(privacyUser);
        beanList.add(privacyTwo);

        // The hint toast is built here with the context given to showAttestationUI, so that
        // context is kept for as long as the config is in use.
        builder.setPrivacyNameAndUrlBeanList(beanList)
                .setPrivacyCheckboxHidden(false) // 显示协议选择框
                .setPrivacyTextCenterGravity(false) // 协议文本居左
                .setPrivacyOffsetY(45) // 协议距离底部
                .setPrivacyText("我已阅读并同意","") //协议说明
                .setPrivacyTextSize(11) // 协议文字大小
                .setAppPrivacyColor(0xff999999, 0xff666666) // 协议文字颜色
                .setUncheckedImgPath("resource_3x_icon_uncheck_gray") //选框未勾选状态图片
                .setCheckedImgPath("resource_3x_icon_checked_yellow") //选框勾选状态图片
                .setPrivacyCheckboxSize(15) // 多选框大小
                .setPrivacyCheckboxInCenter(false) // 多选框不居中显示
                .setPrivacyWithBookTitleMark(true) // 协议加书名号
                .setPrivacyTopOffsetY(420)
                .setPrivacyOffsetX(30)
                .enableHintToast(true, Toast.makeText(context, "请先勾选同意后再登录！", Toast.LENGTH_LONG));
    }

    /**
     * 电话号码
     * @param builder 构建JVerifyUIConfig.Builder
     */
    private void setNumber(JVerifyUIConfig.Builder builder){
        builder.setNumberColor(0xffffffff)
                .setNumberSize(20)
                .setNumberTextBold(true)
                .setNumFieldOffsetX(30)
                .setNumFieldOffsetY(320);
    }

    /**
     * 提前验证
     */
    public void preLogin(Context context) {
        // Unsupported environments skip the warm-up; loginAuth itself does no such check.
        if(!enableFastLogin(context)){
            return;
        }
        // The timeout is 5000 ms, and the outcome is only logged, never reported to the caller.
        JVerificationInterface.preLogin(context,5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                Log.d("JiGuangVerificationUtils","["+code+"]message=" + content);
            }
        });
    }

    /**
     * 拉起授权页
     * @param context 上文
     * @param listener 回调监听
     */
    public void loginAuth(Context context, OnOneKeyLoginListener listener) {
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // A null listener drops the result, while the event listener below still tracks
                // the checkbox.
                if(null == listener){
                    return;
                }
                if(code == 6000){ // 获取token成功
                    listener.oneKeyLoginSuccess(content);
                }else if(code == 6002){ // 用户关闭授权页
                    listener.oneKeyLoginClose();
                } else {
                    // Every code other than the two above counts as failure, with the SDK's
                    // content passed as the message.
                    listener.oneKeyLoginFailure(content);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                if(cmd == 6){ // 选中协议框
                    isCheckAgreement = true;
                }else if(cmd == 7){ // 取消协议框
                    isCheckAgreement = false;
                }
            }
        });
    }

    /**
     * 关闭授权页
     */
    public void dismissLoginAuthActivity(){
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 检测app是否支持一键登录功能。
     * @param context 上文
     * @return 是否支持，true为支持
     */
    public boolean enableFastLogin(Context context){
        // Used as a guard by preLogin and available to callers before opening the page.
        return JVerificationInterface.checkVerifyEnable(context);
    }

    /**
     * 是否选中
     * @return true 选中协议
     */
    public boolean isCheckAgreement() {
        // Reflects the most recent checkbox event, or false if none has occurred.
        return isCheckAgreement;
    }
}
