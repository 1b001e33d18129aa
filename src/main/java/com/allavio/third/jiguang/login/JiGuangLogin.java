/*
 * Wraps the one-key phone login SDK in a lazily created singleton that reports its outcome to one
 * OnOneKeyLoginListener. initUI builds custom views plus a styled config for the auth page and
 * registers that config with the SDK, so it should run before the page opens. getToken pre-fetches
 * the number and, on code 7000, calls requestToken, which opens the auth page and maps its result
 * codes onto the listener. The auth page's events also keep isCheckAgreement in step with the
 * agreement checkbox. destroy drops the listener and the singleton, and any SDK result that
 * arrives later is discarded.
 */
package com.allavio.third.jiguang.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.allavio.third.R;
import com.allavio.third.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class JiGuangLogin {
    private JiGuangLogin(){

    }

    private static JiGuangLogin jiGuangLogin;
    /**
     * Creates the instance on first use, checking it again under the class lock so that two
     * threads racing here build only one.
     */
    public static JiGuangLogin getInstance(){
        if(jiGuangLogin == null){
            synchronized (JiGuangLogin.class) {
                if (jiGuangLogin == null)
                    jiGuangLogin = new JiGuangLogin();
            }
        }
        return jiGuangLogin;
    }

    private OnOneKeyLoginListener onOneKeyLoginListener = null;

    /**
     * Unlike getInstance this never creates one, so it returns null before the first getInstance
     * call and after destroy.
     */
    public static JiGuangLogin getJiGuangLogin() {
        return jiGuangLogin;
    }

    public void initUI(final Context mContext){
          ImageView topImageView = new ImageView(mContext);
        topImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topImageView.setAdjustViewBounds(true);
        topImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.one_key_login_top_bg));

        ImageView backImageView = new ImageView(mContext);
        backImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_back));
        // The back button is a 30 dp square, and the next lines give it the same 10 dp inset from
        // the top and the left.
        int size = ScreenUtils.dip2px(mContext, 30);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(size, size);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backLp.leftMargin = ScreenUtils.dip2px(mContext, 10);
        backLp.topMargin = backLp.leftMargin;
        backImageView.setLayoutParams(backLp);

        TextView tipTextView = new TextView(mContext);
        tipTextView.setText("未注册的手机号验证后自动创建句苗岛账号");
        tipTextView.setTextColor(0xFF333333);
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tipTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams tipTVLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tip sits 360 dp from the top and the other-number link at 390 dp, which puts the
        // link 30 dp below the tip.
        tipTVLp.setMargins(0, ScreenUtils.dip2px(mContext, 360), 0, 0);
        tipTVLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        tipTVLp.alignWithParent = true;
        tipTextView.setLayoutParams(tipTVLp);

        TextView changeLoginTextView = new TextView(mContext);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.change_user_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        changeLoginTextView.setCompoundDrawables(drawable, null, null, null);
        changeLoginTextView.setText("其他手机号登录");
        changeLoginTextView.setTextColor(Color.parseColor("#FFBA00"));
        changeLoginTextView.setCompoundDrawablePadding(ScreenUtils.dip2px(mContext, 5));
        changeLoginTextView.setTextSize(14f);
        changeLoginTextView.setGravity(Gravity.CENTER);
        changeLoginTextView.setPadding(20, 20, 20, 20);
        RelativeLayout.LayoutParams changeLoginTVLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        changeLoginTVLp.setMargins(0, ScreenUtils.dip2px(mContext, 390), 0, 0);
        changeLoginTVLp.alignWithParent = true;
        changeLoginTVLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        changeLoginTextView.setLayoutParams(changeLoginTVLp);

        // Each agreement pairs a display name and link with the text that follows it; the first
        // one's text carries a line break.
        PrivacyBean privacyBean1 = new PrivacyBean("《用户协议》", "https://www.app.example/legal/userAgreement.html", "和\n");
        PrivacyBean privacyBean2 = new PrivacyBean("《隐私协议》", "https://www.app.example/legal/privacy.html", "、");
        List<PrivacyBean> privacyBeans = new ArrayList<>();
        privacyBeans.add(privacyBean1);
        privacyBeans.add(privacyBean2);
        JVerifyUIConfig authUIConfig = new JVerifyUIConfig.Builder()
                .setNavHidden(true)
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoHidden(false)
                .setLogoOffsetY(150)
                .setLogoImgPath("one_key_login_logo_icon")
                .setLogBtnText("一键登录")
                .setLogBtnTextBold(true)
                .setLogBtnTextColor(0xFF333333)
                .setLogBtnImgPath("one_key_login_btn_bg")
                .setLogBtnHeight(65)
                .setLogBtnWidth(321)
                .setLogBtnOffsetY(300)
                .setPrivacyCheckboxHidden(false)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyOffsetY(45)
                .setPrivacyState(true)
                .setPrivacyText("我已阅读并同意", "且授权使用本机号码登录")
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setAppPrivacyColor(0xFF999999, 0xFF666666)
                .setUncheckedImgPath("resource_3x_icon_uncheck_gray")
                .setCheckedImgPath("resource_3x_icon_checked_yellow")
                .setPrivacyCheckboxSize(15)
                .setPrivacyCheckboxInCenter(true)
                .enableHintToast(true, Toast.makeText(mContext, "请先勾选同意后再登录！", Toast.LENGTH_LONG))
                .setSloganTextColor(0xFF999999)
                .setSloganBottomOffsetY(10)
                .setNumberColor(0xFF333333)
                .setNumberSize(20)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(260)
                .addCustomView(topImageView, false, null)
                .addCustomView(backImageView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View customView) {
                        // The custom back button closes the SDK's auth page.
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .addCustomView(tipTextView, false, null)
                .addCustomView(changeLoginTextView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View customView) {
                        // Switching to another number is left to the listener; without one the tap
                        // does nothing.
                        if (onOneKeyLoginListener != null) {
                            onOneKeyLoginListener.oneKeyLoginChangeAccount();
                        }
                    }
                })
                .build();
        // Only the config registered last applies, so initUI must run before requestToken opens
        // the page.
        JVerificationInterface.setCustomUIWithConfig(authUIConfig);
    }

    public void getToken(final Context mContext){
        // Pre-fetch waits up to 5000 ms. Any code other than 7000 goes to the listener as a
        // failure carrying the SDK message.
        JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                if (code == 7000) { // 预取号成功，获取一键登录token
                    requestToken(mContext); // 请求token
                }else{
                    if(onOneKeyLoginListener == null) return;
                    onOneKeyLoginListener.oneKeyLoginFailure(message);
                }
            }
        });
    }

    public void requestToken(Context mContext){
        // Results are dropped when no listener is set. On code 6000 the content passed to
        // oneKeyLoginSuccess is the token, 6002 goes to oneKeyClose, and every other code reports
        // failure with the content.
        JVerificationInterface.loginAuth(mContext, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    if(onOneKeyLoginListener == null) return;
                    if (code == 6000) { // 获取token成功
                        onOneKeyLoginListener.oneKeyLoginSuccess(content);
                    } else if (code == 6002) {
                        onOneKeyLoginListener.oneKeyClose();
                    } else{
                        onOneKeyLoginListener.oneKeyLoginFailure(content);
                    }
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    // Only events 6 and 7 change the flag; all other page events are ignored.
                    if(cmd == 6) { // ‘用户协议’选项变更为选中
                        isCheckAgreement = true;
                    } else if (cmd == 7) { // ‘用户协议’选项变更为未选中
                        isCheckAgreement = false;
                    }
                }
            });
    }

    /**
     * Starts false and is written only by auth-page events, so it keeps its last value across
     * pages until an event changes it.
     */
    boolean isCheckAgreement; // 记录当前用户是否勾选协议选项框

    public void preLogin(final Context context) {
        // Skips the pre-fetch when the SDK reports that one-key login is unavailable.
        if (!enableFastLogin(context)) {
            return;
        }

        // This pre-fetch only logs its result and never calls requestToken.
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                Log.d(JiGuangLogin.class.getSimpleName(),"[" + code + "]message=" + message);
            }
        });
    }

    /**
     * 当前网络部分或全部可用
     */
    public boolean enableFastLogin(final Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    public void dismissLoginAuthActivity() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 设置监听
     */
    public void setOnOneKeyLoginListener(OnOneKeyLoginListener onOneKeyLoginListener) {
        this.onOneKeyLoginListener = onOneKeyLoginListener;
    }

    /**
     * After this the next getInstance builds a fresh instance, and callbacks still pending on this
     * one find no listener.
     */
    public void destroy(){
        if(onOneKeyLoginListener !=null){
            onOneKeyLoginListener=null;
        }
        jiGuangLogin = null;
    }
}
