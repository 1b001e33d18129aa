/*
 * Abstract base for highlight decorators: returns the wrapped object's Spannable unchanged and
 * holds the click listener that subclasses call from textOnClickEvent.
 */
package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.text.Spannable;

import com.allavio.mall.common.widget.rich.listener.HighTextOnclickListener;

/**
 * 高亮文字装饰者 父类
 */
public abstract class TextHighDecoratorRichText extends ConcretRichText {

    /**
     * May stay null; subclasses must check it before creating click spans.
     */
    protected HighTextOnclickListener mHighTextOnclickListener;

    private IRichText richText;

    @Override
    public void describe() {
        super.describe();
    }

    public TextHighDecoratorRichText(IRichText richText) {
        this.richText = richText;
    }

    /**
     * 准备解析的内容
     */
    @Override
    public Spannable analysis(Context context, String content) {
        describe();
        // 交给被装饰对象处理
        return richText.analysis(context, content);
    }

    /**
     * 高亮文字点击回调
     */
    public abstract void textOnClickEvent(String content);
}
