/*
 * Scroll callbacks that tag each RecyclerView scroll-state change or scroll offset with a circle
 * id string.
 */
package com.allavio.mall.content.circle.interfase;

import androidx.recyclerview.widget.RecyclerView;

public interface ICircleScrollListener {
    void onCircleScrollStateChanged(String circleId, RecyclerView recyclerView, int newState);

    void onCircleScrolled(String circleId, RecyclerView recyclerView, int dx, int dy);
}
