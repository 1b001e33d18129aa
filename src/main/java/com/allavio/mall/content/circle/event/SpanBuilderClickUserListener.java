/*
 * Makes a span of text open a user's navigation target when tapped, drawn without underline or
 * link colour.
 */
package com.allavio.mall.content.circle.event;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CircleUserBean;

public class SpanBuilderClickUserListener extends ClickableSpan {

    private CircleUserBean userBean;
    private EpetTargetBean targetBean;

    /**
     * The target is read once here; a null userBean or a null target from it makes onClick do
     * nothing.
     */
    public SpanBuilderClickUserListener(CircleUserBean userBean) {
        this.userBean = userBean;
        if (userBean != null){
            this.targetBean = userBean.getTarget();
        }
    }

    @Override
    public void onClick(View widget) {
        if (userBean != null && targetBean != null){
            targetBean.go(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

}
