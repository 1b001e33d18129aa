/*
 * Pans the first child in two dimensions through the view's own scroll offset. Every offset goes
 * through the scrollTo override, which clamps it to getScrollRangeX and getScrollRangeY, so drags,
 * flings and animated scrolls all share one bound. onInterceptTouchEvent takes a gesture from the
 * children once the finger passes the touch slop. onTouchEvent turns moves into offsets and a fast
 * lift into an OverScroller fling, which computeScroll then steps frame by frame.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame that scrolls its (larger) child both horizontally and vertically: dragging, flinging and
 * scrolling to a point, always kept inside the child's bounds.
 */
public class HVScrollLayout extends FrameLayout {
    /**
     * Drives both smoothScrollTo and the fling. computeScroll reads it, and a new touch-down
     * aborts it.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it exists only during a
     * gesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * The last pointer position, shared by the intercept and touch handlers. Each move resets it,
     * so scrolling always uses the change between two events.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;

    public HVScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public HVScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HVScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private int getScrollRangeX() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Child width minus the padded width of this view, never below 0. For example, a 1500 px
        // child in a 1080 px view with 20 px side padding gives 1500 - 1040 = 460. Only the first
        // child counts.
        return child == null ? 0 : Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int getScrollRangeY() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null ? 0 : Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps each axis into [0, range]: with ranges of 460 x 300, scrollTo(-50, 9999) lands at
        // (0, 300), and a range of 0 pins that axis at 0.
        super.scrollTo(Math.max(0, Math.min(x, getScrollRangeX())), Math.max(0, Math.min(y, getScrollRangeY())));
    }

    public void smoothScrollTo(int x, int y) {
        // Clamped the same way as scrollTo, so the animation never heads outside the child.
        int targetX = Math.max(0, Math.min(x, getScrollRangeX()));
        int targetY = Math.max(0, Math.min(y, getScrollRangeY()));
        // Stops a running fling or scroll first, so the new scroll starts from the current offset.
        scroller.abortAnimation();
        // startScroll takes deltas, not targets: going from (100, 0) to (400, 200) passes dx 300
        // and dy 200.
        scroller.startScroll(getScrollX(), getScrollY(), targetX - getScrollX(), targetY - getScrollY());
        // Schedules a frame so that computeScroll starts stepping the scroller.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the animation ends, and that ends the frame loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Asks for another frame while the scroller still runs.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // A touch-down during a fling or animated scroll is taken at once, so the moving
                // content can be caught without crossing the slop.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis past the slop starts a drag. The position is reset here, so the
                // first scroll step measures from where the drag began, not from the touch-down.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            default:
                // Up, cancel and any other action end the interception.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger deltas are inverted: moving the finger 30 px left (lastX - x = 30) raises
                // scrollX by 30, so the content follows the finger. The int cast drops the
                // fraction of each event's movement.
                scrollTo(getScrollX() + (int) (lastX - event.getX()), getScrollY() + (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Gives pixels per second, capped at the platform's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int velocityY = (int) velocityTracker.getYVelocity();
                // Either axis above the minimum fling velocity starts a fling; a slower lift just
                // stops.
                if (Math.abs(velocityX) > minimumVelocity || Math.abs(velocityY) > minimumVelocity) {
                    // Velocities are negated for the same reason as the move deltas, and the
                    // bounds are the scroll ranges, so the fling stops at the child's edges.
                    scroller.fling(getScrollX(), getScrollY(), -velocityX, -velocityY, 0, getScrollRangeX(), 0, getScrollRangeY());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls through to here, so both up and cancel end the drag and release
                // the tracker.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Claims every event, including a down that no child took, so the rest of the gesture
        // arrives here.
        return true;
    }
}
