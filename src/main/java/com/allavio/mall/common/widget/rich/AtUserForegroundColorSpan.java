/*
 * Foreground colour span that also carries the matched @ text and its click data.
 */
package com.allavio.mall.common.widget.rich;

import android.text.style.ForegroundColorSpan;

/**
 * @ 用户内容的前景色
 */
public class AtUserForegroundColorSpan extends ForegroundColorSpan {
    public String name,clickContent;

    public AtUserForegroundColorSpan(int color) {
        super(color);
    }
}
