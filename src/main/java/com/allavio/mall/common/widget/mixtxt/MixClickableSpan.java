/*
 * Click span that opens an EpetTargetBean's target using the clicked view's context. MixTextView
 * attaches it over text runs and image placeholders that carry a target.
 */
package com.allavio.mall.common.widget.mixtxt;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allavio.mall.common.util.target.EpetTargetBean;

public class MixClickableSpan extends ClickableSpan {
    private final EpetTargetBean targetBean;
    public MixClickableSpan(EpetTargetBean value){
        this.targetBean = value;
    }
    @Override
    public void onClick(View widget) {
        // A null target makes the click do nothing.
        if(targetBean!=null){
            targetBean.go(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // keep the text's own styling instead of the default link look
    }
}
