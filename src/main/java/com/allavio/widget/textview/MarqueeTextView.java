/*
 * A single-line text view that scrolls overflowing text as a marquee. initView sets marquee
 * ellipsizing and focusability. isFocused always returns true, so the marquee runs without the
 * view holding real focus.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * <pre>
 * 跑马灯TextView
 * </pre>
 */


public class MarqueeTextView extends BaseTextView {

    public MarqueeTextView(Context context) {
        super(context);
        initView(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // 设置跑马灯排列方式为滚动
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // 让文字滚起来，获得焦点
        setFocusable(true);
        // Marquee ellipsizing takes effect only for single-line text.
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        // 必须获得焦点跑马灯模式才能运行
        return true;
    }
}
