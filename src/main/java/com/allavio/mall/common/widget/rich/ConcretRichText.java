/*
 * Start of the decorator chain: wraps the raw string in a Spannable with no spans; describe does
 * nothing.
 */
package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.text.Spannable;

/**
 * 源具体实例对象
 */
public class ConcretRichText implements IRichText {
    /**
     * 指定具体的解析方法，用于首个原始数据解析
     */
    @Override
    public Spannable analysis(Context context, String content) {
        describe();
        return Spannable.Factory.getInstance().newSpannable(content);
    }

    @Override
    public void describe(){
    }
}
