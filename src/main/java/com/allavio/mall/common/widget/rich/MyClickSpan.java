/*
 * Clickable span that draws its text in a fixed colour without underline or fake bold. On a tap it
 * clears the text selection, then hands the stored relation content to spanOnClick. Null or empty
 * content gives no callback.
 */
package com.allavio.mall.common.widget.rich;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文字点击，高亮文字及点击操作
 */
public abstract class MyClickSpan extends ClickableSpan {
    private int mTextColor;
    public String mRelationContent;

    public MyClickSpan(int textColor, String relationContent) {
        this.mTextColor = textColor;
        this.mRelationContent = relationContent;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mTextColor);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(false);
    }

    @Override
    public void onClick(View widget) {
        // Assumes the span is shown in a TextView whose text is Spannable; otherwise the casts
        // throw.
        Spannable m = (Spannable) ((TextView) widget).getText();
        // 解决点击背景处部分焦点渲染问题
        Selection.removeSelection(m);

        if (TextUtils.isEmpty(mRelationContent)){
            return;
        }

        spanOnClick(mRelationContent);
    }

    /**
     * 点击时回调关联内容，关联内容为空时不回调
     */
    public abstract void spanOnClick(String relationString);
}
