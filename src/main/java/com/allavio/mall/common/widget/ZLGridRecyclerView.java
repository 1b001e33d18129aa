/*
 * A ZLVerticalListView that lays out its items in a vertical grid of five columns.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * TODO 封装的可直接使用的列表视图，固定最下显示五个数据
 */

public class ZLGridRecyclerView extends ZLVerticalListView {
    public ZLGridRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ZLGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZLGridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so this GridLayoutManager with a span count of 5
     * replaces any manager set there.
     */
    public void init(Context context) {
        setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
    }
}
