/*
 * Concrete change-password page built on the shared form. Its title, hint, business code and type
 * come from defaults or from intent extras, and its submit listener validates the code and new
 * password before posting the reset. Extras are read in onBeforeCreate so the fields are set
 * before initViews applies them. Only the "login" type sends a request here, choosing the
 * logged-in or logged-out endpoint from the account service; both paths finish the page on
 * success.
 */
package com.allavio.mall.personal.app.activity.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.personal.R;
import com.allavio.util.util.password.AESUtils;

import java.util.TreeMap;

/**
 * @Description: 修改密码页面
 */
public class ModifyPasswordActivity extends BaseModifyPasswordActivity {

    private String title = "修改登录密码";
    private String placeHolder = "请输入新密码";
    private String msgType = "RESET_PASSWORD";
    private String type = "login";

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        // The title extra gates all four values: when it is present, every field is replaced from
        // the intent, and any extra the caller left out becomes null.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            placeHolder = intent.getStringExtra("placeHolder");
            msgType = intent.getStringExtra("msgType");
            type = intent.getStringExtra("type");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(title);

        // Set here because sendMsg in the base class sends it as code_type whenever a code is
        // requested.
        setBusinessCode(msgType);
        setNewPasswordHintMessage(placeHolder);
        setOnAllClickListener(() -> {
            // The base submit has already checked the phone, so only the code and then the new
            // password are checked here, each with its own toast.
            if (TextUtils.isEmpty(getMsgCode())) {
                showToast(R.string.personal_msg_code_null);
                return;
            }
            if (TextUtils.isEmpty(getNewPassword())) {
                showToast(R.string.personal_new_password_null);
                return;
            }

            if ("login".equals(type)) {
                if (EpetService.getAccountService().isLogin()) {
                    new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                        @Override
                        public boolean onSuccess(String result, ReponseResultBean bean) {
                            finish();
                            return false;
                        }
                    }).setParameters(new TreeMap<String, Object>() {
                        {
                            put("phone", ModifyPasswordActivity.this.getPhone());
                            put("code", ModifyPasswordActivity.this.getMsgCode());
                            // The new password is encrypted with AESUtils before sending; the
                            // phone and code go as plain values.
                            put("password", AESUtils.encrypt(ModifyPasswordActivity.this.getNewPassword()));
                            put("type", type);
                        }
                    }).setUrl("member/setting.html?do=ResetPass")
                            .builder().httpPost();
                } else {
                    new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                        @Override
                        public boolean onSuccess(String result, ReponseResultBean bean) {
                            finish();
                            return false;
                        }
                    }).setParameters(new TreeMap<String, Object>() {
                        {
                            // The logged-out reset identifies the user by the base class uid
                            // together with phone and code, and sends the same encrypted password
                            // as both newpwd and rptpwd.
                            put("uid", getUid());
                            put("phone", getPhone());
                            put("code", getMsgCode());
                            put("newpwd", AESUtils.encrypt(getNewPassword()));
                            put("rptpwd", AESUtils.encrypt(getNewPassword()));
                        }
                    }).setUrl("member/password.html?do=ResetPasswordWhenNotLogin")
                            .builder().httpPost();
                }
            }
        });
    }
}
