/*
 * Decorator that takes the wrapped object's Spannable and passes it, with the context and density,
 * to SmileUtils for smiley replacement.
 */
package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.text.Spannable;

import com.allavio.mall.common.util.smile.SmileUtils;

/**
 * 解析文本中的表情
 */
public class SmileRichText extends ImageDecoratorRichText {

    /**
     * Density handed to SmileUtils; 480 unless the second constructor sets another value.
     */
    private int density = 480;
    public static final int DEFAULT_DENSITY = 480;

    public SmileRichText(IRichText richText) {
        super(richText);
    }

    @Override
    public void describe() {
        super.describe();
    }

    public SmileRichText(IRichText richText, int density) {
        super(richText);
        this.density = density;
    }

    /**
     * 采取表情的方式进行加强处理
     */
    @Override
    public Spannable analysis(Context context, String content) {
        describe();
        Spannable spannable = super.analysis(context, content);
        //通过SmileUtils进行统一管理
        return SmileUtils.getInstance(context).getSmiledText(context, spannable, density);
    }
}
