/*
 * A ZLVerticalListView that scrolls its items in a single horizontal row.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * TODO 封装的可直接使用的横向列表视图
 */

public class ZLHorizontalRecyclerView extends ZLVerticalListView {
    public ZLHorizontalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ZLHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZLHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor after super, so this horizontal, non-reversed
     * LinearLayoutManager is the one left in place.
     */
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
