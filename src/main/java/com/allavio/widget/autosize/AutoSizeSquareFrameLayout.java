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
        // The side with the smaller size gives its spec to both sides; an UNSPECIFIED side sets no
        // bound. For example, an exact width of 300 in a scrolling parent gives 300 x 300.
        int widthSize = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        int MeasureSize = heightSize < widthSize ? heightMeasureSpec : widthMeasureSpec;
        super.onMeasure(MeasureSize, MeasureSize);
    }
}
