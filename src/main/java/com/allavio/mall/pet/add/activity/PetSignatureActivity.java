/*
 * Lets the user edit a pet's signature text and hands the result back to the calling screen. The
 * initial text arrives in the "signature" extra, and a counter under the field tracks its length
 * on every edit. When the "pid" extra is present, the text is posted to the server first. The
 * screen closes only after that post succeeds. Without a pid it returns the text straight away. On
 * closing, it broadcasts a pet-edit event and sets RESULT_OK with the text.
 */
package com.allavio.mall.pet.add.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PetBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;

import java.util.TreeMap;

public class PetSignatureActivity extends BaseMallActivity implements TextWatcher {
    private EpetImageView enterBtn;
    private EpetEditText signatureContent;
    private EpetTextView signatureNum;

    //是否使用公用标题样式
    @Override
    public boolean isUseCommonStyle() {
        return super.isUseCommonStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_signature_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        signatureContent = findViewById(R.id.pet_signature_content);
        signatureNum = findViewById(R.id.pet_signature_content_num);
        enterBtn = findViewById(R.id.pet_signature_enter_btn);
        enterBtn.setOnClickListener(v -> saveSignature());
        // The watcher is attached before the prefilled text is set, so the counter already shows
        // the length of the existing signature on open.
        signatureContent.addTextChangedListener(this);

        String signatureStr = getIntent().getStringExtra("signature");
        if (!TextUtils.isEmpty(signatureStr)) {
            signatureContent.setText(signatureStr);
        }
    }

    private void saveSignature() {
        String strValue = signatureContent.getText().toString();
        String petId = getIntent().getStringExtra("pid");
        // With no pet id there is nothing to save remotely (for example while a pet is still being
        // created), so the text is returned to the caller without a request.
        if (TextUtils.isEmpty(petId)) {
            returnValue();
            return;
        }
        showLoading();
        TreeMap<String, Object> parameters = new TreeMap<>();
        // The same string serves as both request tag and URL. The TreeMap keeps the parameters
        // ordered by key, here "pid" before "signature".
        final String requestTag = "member/pet/main.html?do=saveSignature";
        parameters.put("pid",petId);
        parameters.put("signature",strValue);
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean responseResultBean) {
                        PetSignatureActivity.this.dismissLoading();
                        PetSignatureActivity.this.returnValue();
                        // Only success closes the screen, through returnValue; the error branch
                        // just hides the loading state and leaves the user's text in place to
                        // retry.
                        return false;
                    }

                    @Override
                    public boolean onError(String message, ReponseResultBean responseResultBean) {
                        PetSignatureActivity.this.dismissLoading();
                        return false;
                    }
                })
                .setRequestTag(requestTag)
                .setParameters(parameters)
                .setUrl(requestTag)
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
        // Shows the current length over a fixed 20 in the counter, for example "hello" gives
        // "5/20". Nothing in this class limits the input to that length.
        int size = s.toString().length();
        signatureNum.setText(String.format("%s/20", size));
    }

    private void returnValue() {
        String pid = getIntent().getStringExtra("pid");
        // The broadcast goes out even when pid is missing, so any listener receives whatever
        // sendEditPetBroadcast builds from a null id.
        sendBroadcast(PetBroadcastReceiver.sendEditPetBroadcast(pid));
        String string = signatureContent.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("signature", string);
        setResult(RESULT_OK, intent);
        finish();
    }

}
