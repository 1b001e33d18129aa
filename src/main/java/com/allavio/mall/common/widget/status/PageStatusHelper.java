/*
 * Places a CommonPageStatusView alone in a no-data frame next to a content frame, and
 * setPageStatus switches that frame together with the view. The helper registers itself as the
 * view's refresh listener. It forwards each first-button click to whatever listener it holds at
 * click time, so the listener may be set after construction.
 */
package com.allavio.mall.common.widget.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PageStatusHelper implements IPageStatusView.OnRefreshListener<CommonPageStatusView> {

    private final FrameLayout mContentGroupFrame;
    private final FrameLayout mNoDataGroupFrame;
    private CommonPageStatusView mPageStatusView;
    private IPageStatusView.OnRefreshListener<CommonPageStatusView> onRefreshListener;

    public PageStatusHelper(Context context, FrameLayout contentGroupFrame,FrameLayout noDataGroupFrame) {
        mContentGroupFrame = contentGroupFrame;
        mNoDataGroupFrame = noDataGroupFrame;
        mPageStatusView = new CommonPageStatusView(context);
        mPageStatusView.setOnRefreshListener(this);
        mPageStatusView.build();
        // Existing children of the no-data frame are removed, so the status view is its only child
        // and fills it.
        noDataGroupFrame.removeAllViews();
        noDataGroupFrame.addView(mPageStatusView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(IPageStatusView.OnRefreshListener<CommonPageStatusView> listener){
        this.onRefreshListener = listener;
    }

    public void setHttpErrorCode(int errorCode){
        if(mPageStatusView != null){
            // The error code is used directly as a status code, so it must be a key of both maps
            // or setPageStatus throws; unlike setPageStatus below, frame visibility is left
            // unchanged.
            mPageStatusView.setPageStatus(errorCode);
        }
    }

    public void setPageStatus(int status){
        if(mNoDataGroupFrame == null || mContentGroupFrame == null || mPageStatusView == null) return;
        mPageStatusView.setPageStatus(status);
        // The content frame stays visible in both branches; only the no-data frame toggles, and it
        // is shown for any status except DEFAULT.
        if(status != IPageStatusView.PAGE_STATUS_DEFAULT ){
            mNoDataGroupFrame.setVisibility(View.VISIBLE);
            mContentGroupFrame.setVisibility(View.VISIBLE);
        }else{
            mNoDataGroupFrame.setVisibility(View.GONE);
            mContentGroupFrame.setVisibility(View.VISIBLE);
        }
    }

    public void setStatusTitle(String title) {
        if(mPageStatusView != null){
            mPageStatusView.setPageTitle(title);
        }
    }

    /**
     *设置独立的按钮数据内容及回调
     */
    public void setPageRightButton(String text, IPageStatusView.OnPageClickButtonListener listener) {
        if(mPageStatusView != null){
            mPageStatusView.setPageRightButton(text);
            // A null listener keeps the one set earlier instead of clearing it.
            if (listener != null) {
                mPageStatusView.setOnButton2Listener(listener);
            }
        }
    }

    @Override
    public void refreshData(CommonPageStatusView view, int currentStatus) {
        if(onRefreshListener != null){
            onRefreshListener.refreshData(view,currentStatus);
        }
    }

    public void onDestroy(){
        if(mPageStatusView != null){
            mPageStatusView.removeAllViews();
            // After this, every method that uses the view returns without effect, because each one
            // checks mPageStatusView for null first.
            mPageStatusView = null;
        }
    }
}
