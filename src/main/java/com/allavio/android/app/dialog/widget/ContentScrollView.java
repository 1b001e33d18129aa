/*
 * ScrollView used as a dialog content window whose height can be capped; setMaxHeight requests a
 * new layout only on change, and onMeasure replaces the incoming height spec with AT_MOST of the
 * cap when the cap fits inside it. The default cap, Integer.MAX_VALUE>>2 (536870911), is far above
 * real view sizes, so until it is set the spec normally passes through unchanged.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Dialog内容窗口(ContentScrollView)，可手动设置最大高度
 */
public class ContentScrollView extends ScrollView {
    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 子视图的最大高度
     */
    private int mMaxHeight=Integer.MAX_VALUE>>2;

    /**
     * 动态设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        if (this.mMaxHeight != maxHeight) {
            this.mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //没有限制高度，直接测量
        if (mMaxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //限制最大高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a cap of 800 with 1200 px offered measures as AT_MOST 800, so longer content
        // scrolls inside 800 px; with only 500 px offered the parent's spec wins.
        heightMeasureSpec = mMaxHeight <= height && mMaxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
