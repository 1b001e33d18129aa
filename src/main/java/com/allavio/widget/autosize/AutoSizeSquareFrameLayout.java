package com.allavio.widget.autosize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoSizeSquareFrameLayout extends FrameLayout {

    public AutoSizeSquareFrameLayout(Context context) {
        super(context);
    }

    public AutoSizeSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This compares the packed specs, not the sizes. The mode sits in the high bits, so the
        // smaller mode wins before sizes count, and both sides get the same spec.
        int MeasureSize = Math.min(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSize, MeasureSize);
    }
}
