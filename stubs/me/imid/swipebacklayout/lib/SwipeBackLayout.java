// Stand-in for the app's SwipeBackLayout fork (me.imid.swipebacklayout.lib): not served; only the members this app calls.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content: dragging it from the left edge past a third of the width (or
 * flinging it right) slides it off and finishes the activity; otherwise it springs back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity mActivity;
    private final ViewDragHelper mDragHelper;
    private View mContentView;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        // No edge shadow or scrim is drawn behind the sliding page here, unlike SwipeBackLayout.
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                BackUtils.convertActivityToTranslucent(mActivity);
                mDragHelper.captureChildView(mContentView, pointerId);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // A release past a third of the width sends the page off even when flung to the
                // left; SwipeBackLayout, with its default threshold of 0.3, counts the drag
                // distance only when the release has no horizontal speed.
                boolean away = xvel > 0 || releasedChild.getLeft() > getWidth() / 3;
                mDragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                if (left >= getWidth() && !mActivity.isFinishing()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void attachToActivity() {
        android.view.ViewGroup decor = (android.view.ViewGroup) mActivity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    /** Slides the page off to the right and finishes the activity. */
    public void scrollToFinishActivity() {
        if (mContentView != null && mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            invalidate();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
