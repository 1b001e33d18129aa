/*
 * Collects free-text feedback, posts it to the server and then closes itself. initViews recolors
 * the status bar and header when the base class provides their helpers, the soft keyboard is
 * raised whenever the window gains focus, and both back paths hide it again. submit trims the
 * text, rejects empty input with a toast and otherwise sends it as the single content parameter.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.personal.R;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.TreeMap;

/**
 *
 * 投诉
 *
 */
public class ComplaintActivity extends BaseMallActivity {

    private EpetEditText mEtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_complaint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Either helper may be null, so each block is guarded and simply skipped when its helper
        // is absent.
        if(mStatusBarHelper != null){
            mStatusBarHelper.setStatusBarColor(this, Color.parseColor("#333333"));
        }
        if(mHeadHelper != null){
            mHeadHelper.setTextColor(Color.WHITE);
            mHeadHelper.setBackgroundColor(Color.parseColor("#333333"));
            mHeadHelper.setHeadLeftButton(R.drawable.resource_icon_white_back);
        }
        mEtContent = findViewById(R.id.personal_et_content);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not only the first, so returning from a dialog or another app
        // brings the keyboard back up.
        if(hasFocus){
            InputMethodUtils.showSoftInputWindow(mEtContent);
        }
    }

    @Override
    public void onBackPressed(View view) {
        // Both back overloads hide the keyboard, covering the header back button and the system
        // back key.
        super.onBackPressed(view);
        InputMethodUtils.hideSoftInputFromWindow(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InputMethodUtils.hideSoftInputFromWindow(this);
    }

    public void submit(View view){
        String content = mEtContent.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty and no request is sent.
        if(TextUtils.isEmpty(content)){
            super.showToast("输入不能为空！");
            return;
        }
        new HttpRequest.Builder(getRxLifecycle())
                        .setHttpCallBack(new HttpRequestCallBack() {
                            @Override
                            public boolean onSuccess(String message, ReponseResultBean resultBean) {
                                // On success the field is cleared and the keyboard hidden, then
                                // the screen closes 1000 ms later, leaving a moment to see the
                                // result before it disappears.
                                mEtContent.setText("");
                                InputMethodUtils.hideSoftInputFromWindow(ComplaintActivity.this);
                                new Handler().postDelayed(() -> ComplaintActivity.super.finish(), 1000);
                                return false;
                            }
                            @Override
                            public boolean onError(String message, ReponseResultBean resultBean) {
                                // Errors go to the default callback handling and leave the typed
                                // text in place so it can be sent again.
                                return super.onError(message, resultBean);
                            }
                        })
                        .setParameters(new TreeMap<String, Object>(){{
                            put("content", content);
                        }})
                        .setUrl("member/suggest.html")
                        .builder()
                        .httpPost();
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }
}
