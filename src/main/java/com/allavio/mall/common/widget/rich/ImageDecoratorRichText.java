/*
 * Abstract decorator base that keeps the wrapped IRichText and returns its result unchanged;
 * subclasses call this analysis first, then add their own spans.
 */
package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.text.Spannable;

/**
 * 装饰者 父类
 */
public abstract class ImageDecoratorRichText  extends ConcretRichText {

    private IRichText richText;

    @Override
    public void describe() {
        super.describe();
    }

    public ImageDecoratorRichText(IRichText richText) {
        this.richText = richText;
    }

    @Override
    public Spannable analysis(Context context, String content) {
        describe();
        //交由被装饰对象解析，子类再做加强处理
        return richText.analysis(context, content);
    }
}
