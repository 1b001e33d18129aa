/*
 * Adapts TextWatcher to one callback that receives the text after each change as a String, which
 * the intercept flag can switch off.
 */
package com.allavio.mall.common.android.event;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * EditText文本框变化的回调
 */
public abstract class TextWatcherImpl implements TextWatcher {

    private boolean isIntercept;

    public TextWatcherImpl() {
        this.isIntercept = false;
    }

    public TextWatcherImpl(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    /**
     * 设置拦截器
     * @param isIntercept true为拦截文本变化事件
     */
    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // While intercepting, changes are dropped, not queued for later.
        if (!isIntercept) {
            // A null Editable is passed on as "".
            afterTextChanged(s == null ? "" : s.toString());
        }
    }

    /**
     * 回调方法
     * @param content 修改后的文本数据
     */
    public abstract void afterTextChanged(String content);
}
