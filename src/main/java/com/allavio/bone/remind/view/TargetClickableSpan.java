package com.allavio.bone.remind.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * A clickable text range that opens its EpetTargetBean using the clicked view's context. A null
 * target makes the click do nothing. The empty updateDrawState applies no link color or underline,
 * so the text keeps the look set by its other spans.
 */
public class TargetClickableSpan extends ClickableSpan {
    private EpetTargetBean targetBean;

    public TargetClickableSpan(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(null != targetBean){
            targetBean.go(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {}
}
