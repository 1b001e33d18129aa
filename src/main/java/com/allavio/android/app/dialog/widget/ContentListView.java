/*
 * ListView for dialog content whose height can be capped at runtime. setMaxHeight stores the cap
 * and requests a layout only when the value changes; onMeasure then swaps the parent's height spec
 * for an AT_MOST spec of the cap. A cap of 0, the default, or below leaves measuring unchanged.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Dialog内容窗口中的ListView，可手动设置最大高度
 */
public class ContentListView extends ListView {
    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  最大高度
     */
    private int mMaxHeight=0;
    /**
     * 动态设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        if (this.mMaxHeight != maxHeight) {
            this.mMaxHeight=maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //限制最大高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The cap applies only when it is not larger than the offered size: a max of 600 in a 1000
        // px spec becomes AT_MOST 600, while a 400 px spec is passed on as given.
        heightMeasureSpec = mMaxHeight <= height && mMaxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
