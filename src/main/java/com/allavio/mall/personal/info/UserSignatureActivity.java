/*
 * Lets the user edit a short personal introduction, prefilled from the "signature" intent extra,
 * with a live character counter. On save, when launched with page "editDetail", it hands the text
 * straight back to the caller. Otherwise it first posts the text to the profile modify endpoint,
 * broadcasts the user-edit event, and then returns it. Both routes end in returnValue, which sets
 * RESULT_OK with a "signature" extra and finishes.
 */
package com.allavio.mall.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.EditUserBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.info.mvp.UserInfoPresenter;

import java.util.TreeMap;

/**
 * 个人资料页面，完善个人介绍
 */
public class UserSignatureActivity extends BaseMallActivity implements TextWatcher {

    private EpetEditText signatureContent;

    private EpetTextView signatureNum;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_signature_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        signatureContent = findViewById(R.id.signature_content);
        signatureNum = findViewById(R.id.signature_content_num);
        findViewById(R.id.pet_signature_enter_btn).setOnClickListener(this::onCLickSaveSignature);
        // The watcher is added before the prefilled text is set, so afterTextChanged runs for that
        // text and the counter starts at the prefilled length rather than at the layout's default.
        signatureContent.addTextChangedListener(this);
        String text = getIntent().getStringExtra("signature");
        if (!TextUtils.isEmpty(text)) {
            signatureContent.setText(text);
        }
    }

    //提交保存
    private void onCLickSaveSignature(View view) {
        Editable editable = signatureContent.getText();
        // In editDetail mode no request is made and no loading is shown; the text is only returned
        // to the caller.
        if ("editDetail".equals(getIntent().getStringExtra("page"))) {
            returnValue();
            return;
        }
        showLoading();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("item", "signature");
        // A null Editable is sent as an empty string.
        params.put("signature", editable == null ? "" : editable.toString());
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        UserSignatureActivity.super.showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        UserSignatureActivity.super.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // Other screens are notified through the edit-user broadcast before this
                        // activity returns its result and finishes.
                        sendBroadcast(EditUserBroadcastReceiver.sendEditUserBroadcast());
                        returnValue();
                        return false;
                    }
                })
                .setRequestTag(UserInfoPresenter.REQUEST_URL_TAG)
                .setParameters(params)
                .setUrl(UserInfoPresenter.REQUEST_URL_TAG)
                .builder()
                .httpPost();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int size = s.toString().length();
        // Shows the current length over 20; for example, 7 characters give "7/20". The length
        // counts UTF-16 chars.
        signatureNum.setText(String.format("%s/20", size));
    }

    //返回结果
    private void returnValue() {
        String value = signatureContent.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("signature", value);
        setResult(RESULT_OK, intent);
        finish();
    }
}
