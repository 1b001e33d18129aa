/*
 * A text view that trims the blank space above and below its glyphs. Font padding is turned off,
 * and after normal measuring the height is cut by the gap under the descent and the content is
 * scrolled up past the gap above the ascent.
 */
package com.allavio.mall.common.widget.text;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.allavio.mall.common.widget.EpetTextView;

public class NoTopBottomSpaceTextView extends EpetTextView {

    public NoTopBottomSpaceTextView(Context context) {
        super(context);
        init();
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();

        if (fontMetrics != null) {
            // 文字底部多余的空白高度
            int btmSpace = (int) Math.abs(fontMetrics.bottom - fontMetrics.descent);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Text with a g, y or p keeps its descender room. Other text also loses a tenth of the
            // text size (for example 4 px at a 40 px text size) from both the height and the
            // scroll offset.
            if (getText().toString().contains("g") || getText().toString().contains("y") || getText().toString().contains("p")) {
                setMeasuredDimension(width, height - btmSpace);
                // Font metrics top lies above ascent and both are negative, so ascent minus top is
                // the positive gap above the ascent line.
                if (getScrollY() != (int) (fontMetrics.ascent - fontMetrics.top)) {
                    //去掉顶部距离
                    setScrollY((int) (fontMetrics.ascent - fontMetrics.top));
                }
                setScrollY((int) Math.abs(fontMetrics.top - fontMetrics.ascent));
            } else {
                //不含下伸字母时再多去掉一部分上下间距
                setMeasuredDimension(width, height - btmSpace - (int) (getTextSize() * 0.1));
                setScrollY((int) Math.abs(fontMetrics.top - fontMetrics.ascent) - (int) (getTextSize() * 0.1));
            }

        }
    }
}
