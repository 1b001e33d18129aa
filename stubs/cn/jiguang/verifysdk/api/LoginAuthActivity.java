// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
// The one-tap login page, built from the JVerifyUIConfig that the app set last.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Shows the SIM's carrier, the login button, the privacy line and the app's own views. */
public class LoginAuthActivity extends Activity {
    private JVerifyUIConfig config;
    private CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = JVerificationInterface.uiConfig;
        JVerificationInterface.page = this;
        String carrier = JVerificationInterface.telephony(this).getSimOperatorName();

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(this);
        // The number field shows the SIM carrier's name in this stub, while the JVerification page
        // shows the masked phone number fetched from the carrier.
        number.setText(carrier);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        body.addView(number);
        if (!config.sloganHidden) {
            TextView slogan = new TextView(this);
            slogan.setText(carrier + "提供认证服务");
            slogan.setTextColor(config.sloganTextColor);
            body.addView(slogan);
        }
        Button login = new Button(this);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        int background = config.logBtnImgPath == null ? 0 : getResources().getIdentifier(config.logBtnImgPath, "drawable", getPackageName());
        if (background != 0) {
            login.setBackgroundResource(background);
        }
        login.setOnClickListener(v -> onLoginClicked());
        body.addView(login);
        LinearLayout privacyLine = new LinearLayout(this);
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(config.privacyState);
        privacyBox.setVisibility(config.privacyCheckboxHidden ? View.GONE : View.VISIBLE);
        privacyBox.setOnCheckedChangeListener((box, checked) -> JVerificationInterface.pageEvent(checked ? 6 : 7, checked ? "checkbox checked" : "checkbox unchecked"));
        privacyLine.addView(privacyBox);
        StringBuilder privacy = new StringBuilder(config.privacyPrefix);
        for (PrivacyBean bean : config.privacyBeans) {
            privacy.append(config.privacyBookTitleMark ? "《" + bean.name + "》" : bean.name).append(bean.separator);
        }
        TextView privacyText = new TextView(this);
        privacyText.setText(privacy.append(config.privacySuffix));
        // The whole line takes the base colour and no part of it reacts to taps, whereas
        // JVerification draws the agreement names in the name colour and opens each one's address
        // when it is tapped.
        privacyText.setTextColor(config.privacyBaseColor);
        privacyLine.addView(privacyText);
        body.addView(privacyLine);

        RelativeLayout root = new RelativeLayout(this);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(body, bodyParams);
        for (JVerifyUIConfig.CustomView custom : config.customViews) {
            addCustomView(root, custom, null);
        }
        for (JVerifyUIConfig.CustomView custom : config.bottomViews) {
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addCustomView(root, custom, bottomParams);
        }
        setContentView(root);
        JVerificationInterface.pageEvent(2, "auth page shown");
    }

    private void addCustomView(RelativeLayout root, JVerifyUIConfig.CustomView custom, ViewGroup.LayoutParams params) {
        // a view of an earlier page is moved to this one
        if (custom.view.getParent() != null) {
            ((ViewGroup) custom.view.getParent()).removeView(custom.view);
        }
        if (params == null) {
            root.addView(custom.view);
        } else {
            root.addView(custom.view, params);
        }
        if (custom.callback != null || custom.finishPage) {
            custom.view.setOnClickListener(v -> {
                if (custom.callback != null) {
                    custom.callback.onClicked(this, v);
                }
                if (custom.finishPage) {
                    finish();
                }
            });
        }
    }

    private void onLoginClicked() {
        JVerificationInterface.pageEvent(8, "login button clicked");
        if (!privacyBox.isChecked()) {
            if (config.hintToast != null) {
                config.hintToast.show();
            }
            return;
        }
        VerifyListener listener = JVerificationInterface.verifyListener;
        if (listener != null) {
            // The token is made on the device from the SIM operator code and a random UUID, so no
            // carrier has issued it, unlike the SDK, which gets it from the carrier.
            listener.onResult(6000, JVerificationInterface.newToken(this), JVerificationInterface.telephony(this).getSimOperatorName());
        }
        if (JVerificationInterface.autoFinish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        VerifyListener listener = JVerificationInterface.verifyListener;
        if (listener != null) {
            listener.onResult(6002, "用户取消获取token", null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (JVerificationInterface.page == this) {
            JVerificationInterface.page = null;
        }
        JVerificationInterface.pageEvent(1, "auth page closed");
        super.onDestroy();
    }
}
