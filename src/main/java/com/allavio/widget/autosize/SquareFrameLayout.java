/*
 * A FrameLayout measured against its width spec on both sides, so an exact width gives a square.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; with an exact width the height matches it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
