/*
 * Forwards a RecyclerView's scroll-state changes and scroll offsets to one ICircleScrollListener.
 * Each call is tagged with the page name given at construction, so a listener shared by several
 * pages can tell which list moved. With a null listener the callbacks run only the base class.
 */
package com.allavio.mall.content.circle.event;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.circle.interfase.ICircleScrollListener;

/**
 * 圈子内容的区域滚动监听。
 */
public class CircleContentScrollSupport extends RecyclerView.OnScrollListener {
    private final String mPageName;
    private final ICircleScrollListener mCircleScrollListener;
    public CircleContentScrollSupport(final String pageName, final ICircleScrollListener circleScrollListener){
        mPageName = pageName;
        mCircleScrollListener = circleScrollListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(null != mCircleScrollListener){
            mCircleScrollListener.onCircleScrollStateChanged(mPageName, recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(null != mCircleScrollListener){
            mCircleScrollListener.onCircleScrolled(mPageName, recyclerView, dx, dy);
        }
    }
}
