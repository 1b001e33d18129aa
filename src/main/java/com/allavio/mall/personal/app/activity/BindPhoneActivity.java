/*
 * Binds a phone number to the account from a phone field and an SMS-code field. The countdown
 * button, which `CountDownActivity` obtains through `initCountDownView`, requests a code of the
 * bind-phone type for the typed number. One text watcher enables the confirm button only while the
 * phone has at least 11 characters and the code is non-empty. Confirming posts the phone and code,
 * shows a loading state until the reply, and closes the screen on success or shows the server
 * error on failure.
 */
package com.allavio.mall.personal.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.activity.CountDownActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.R;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.textview.CountDownTextView;

import java.util.TreeMap;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends CountDownActivity implements TextWatcher {
    /**
     * Code type sent with the SMS request, so the code is issued for binding a new phone.
     */
    private static final String BIND_PHONE_CODE_TYPE = "NEW_BD_PHONE";

    private EpetEditText mPhoneNumEdit;
    private EpetEditText mCodeEdit;
    private EpetTextView mEnterBtn;
    /**
     * One-shot flag that limits the automatic keyboard popup to the first time the window gains
     * focus.
     */
    private boolean init;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_bind_phone_layout;
    }

    @Override
    protected void initCountDownView() {
        // `mCountDownView` is set here. `initViews` configures it right after `super.initViews`,
        // so it must already be non-null by then.
        mCountDownView = findViewById(R.id.personal_bind_phone_get_code_button);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEnterBtn = findViewById(R.id.personal_bind_phone_enter_button);
        mPhoneNumEdit = findViewById(R.id.personal_bind_phone_number_edit);
        mCodeEdit = findViewById(R.id.personal_bind_phone_identifying_code_edit);

        // Counts down 60000 ms in 1000 ms ticks and blocks clicks until the countdown finishes.
        mCountDownView.setBeforeText(getString(R.string.resource_get_msg_code))
                .setIntervalTime(1000L)
                .setCountDownTime(60000L)
                .setEnableClickBeforeFinish(false);

        initEvent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times, for example when a dialog opens. The flag keeps the
        // keyboard from reopening after the first time.
        if (!init && hasFocus) {
            init = true;
            InputMethodUtils.showSoftInputWindow(mPhoneNumEdit);
        }
    }

    private void initEvent() {
        mCountDownView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw phone text, untrimmed, along with the bind-phone code type.
                sendSMS(mPhoneNumEdit.getText().toString(), BIND_PHONE_CODE_TYPE);
            }
        });
        mPhoneNumEdit.addTextChangedListener(this);
        mCodeEdit.addTextChangedListener(this);
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    private void bindPhone() {
        final String code = mCodeEdit.getText().toString();
        // Only the code is checked here. Phone length is enforced through the button's enabled
        // state.
        if (TextUtils.isEmpty(code)) {
            EpetToast.getInstance().show("验证码不能为空!");
            return;
        }
        final String phone = mPhoneNumEdit.getText().toString();
        // Every `showLoading` is paired with `dismissLoading` in both callbacks, so the loading
        // state clears on success and on error.
        showLoading();
        // The request is tied to the activity's Rx lifecycle.
        HttpRequest.Builder builder = new HttpRequest.Builder(getRxLifecycle());
        builder.setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                dismissLoading();
                // A successful bind simply closes the screen.
                finish();
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean data) {
                dismissLoading();
                showToast(data.getError());
                // After the toast, the rest of the error handling is left to the default callback.
                return super.onError(url, data);
            }
        })
                .setParameters(new TreeMap<String, Object>() {{
                    put("phone", phone);
                    put("phone_code", code);
                }}).setUrl("member/phone.html?do=BindPhone")
                .builder()
                .httpPost();

    }

    /*****文本被改变*****/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on every character change in either field, and both checks must pass.
        setEnterBtnStatus(verificationPhone() && verificationCode());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /*****文本被改变*****/

    private boolean verificationPhone() {
        String num = mPhoneNumEdit.getText().toString();
        // Only length is checked, not content. A 10-character entry keeps the button disabled,
        // while any 11 characters enable it.
        return !TextUtils.isEmpty(num) && num.length() >= 11;
    }

    private boolean verificationCode() {
        String code = mCodeEdit.getText().toString();
        return !TextUtils.isEmpty(code);
    }

    private void setEnterBtnStatus(boolean enable) {
        mEnterBtn.setEnabled(enable);
        // Selected state is set together with enabled state, and the text colour switches between
        // black and gray to match.
        mEnterBtn.setSelected(enable);
        if (enable) {
            mEnterBtn.setTextColor(ContextCompat.getColor(this, com.allavio.mall.common.R.color.resource_color_text_black));
        } else {
            mEnterBtn.setTextColor(ContextCompat.getColor(this, com.allavio.mall.common.R.color.resource_color_text_gray));
        }
    }
}
