/*
 * Makes a span of text open a navigation target when tapped; a null target makes the tap do
 * nothing.
 */
package com.allavio.mall.content.circle.event;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allavio.mall.common.util.target.EpetTargetBean;

public class CircleReplyUserListener extends ClickableSpan {

    private EpetTargetBean targetBean;

    public CircleReplyUserListener(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    @Override
    public void onClick(View widget) {
        if (targetBean != null){
            targetBean.go(widget.getContext());
        }
    }

    /**
     * super is not called, so the default link colour is not applied and the text keeps its own
     * colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

}
