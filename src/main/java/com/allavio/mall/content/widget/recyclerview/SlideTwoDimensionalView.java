/*
 * Hosts two full-size FrameLayout pages that the user drags either vertically or horizontally,
 * with the second page following the dragged one so the pair moves together. A ViewDragHelper
 * captures whichever page is under the finger. onTouchEvent decides on the first move whether the
 * gesture is horizontal or vertical, and the clamp callbacks then allow motion only on that axis,
 * at half the finger's speed. Each position change of the dragged page is mirrored onto the other
 * page, which is first shifted by a whole page when it lies on the side the drag is heading. On
 * release the page settles to 0 or one page away, stepped frame by frame by computeScroll, and
 * listeners hear each new drag direction and every release.
 */
package com.allavio.mall.content.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.PagerAdapter;

import com.allavio.base.library.library.logger.EpetLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * DISTANCE_THRESHOLD starts as 6 dp and the constructor replaces it with its pixel value, so at a
 * density of 3 it becomes 18 px. VEL_THRESHOLD is compared with the drag helper's release
 * velocity, which is in pixels per second.
 */
public class SlideTwoDimensionalView extends ViewGroup {
    //滑动距离的阀值
    private int DISTANCE_THRESHOLD = 6;
    //滑动速度的阀值
    private static final int VEL_THRESHOLD = 6000;
    /**
     * Created in the constructor and added in this order, so view2 draws above view1 until setZ
     * changes their order.
     */
    private final ViewGroup view1;
    private final ViewGroup view2;
    private ViewDragHelper mDragHelper;
    private PagerAdapter pagerAdapter;

    /**
     * Listeners are kept in a plain list and called in the order they were added; adding the same
     * listener twice makes it run twice.
     */
    public void addOnDirectionListener(OnDirectionListener onDirectionListener) {
        onDirectionListeners.add(onDirectionListener);
    }

    List<OnDirectionListener> onDirectionListeners = new ArrayList<>();

    private float downX;
    private float downY;

    /**
     * Each callback receives the page being moved first, then the other page, each with its view
     * id; onDirectionLift is the one called for a leftward drag.
     */
    public interface OnDirectionListener {
        void onDirectionEnd();

        void onDirectionDown(ViewGroup view1, int id, ViewGroup view2, int id2);

        void onDirectionUp(ViewGroup view1, int id, ViewGroup view2, int id2);

        void onDirectionRight(ViewGroup view1, int id, ViewGroup view2, int id2);

        void onDirectionLift(ViewGroup view1, int id, ViewGroup view2, int id2);
    }

    public enum DirectionState {
        UP, DOWN, LIFT, RIGHT, CENTER
    }

    /**
     * Page size in pixels, read from view1's measured size during a layout with view1 at the
     * origin; the snap targets, the page shifts and the canTouch modulo checks all use it.
     */
    private int viewHeight, viewWidth;


    public SlideTwoDimensionalView(Context context) {
        this(context, null);
    }

    public SlideTwoDimensionalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTwoDimensionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 将DIP Size装换成 像素值
        DISTANCE_THRESHOLD = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DISTANCE_THRESHOLD, getResources().getDisplayMetrics());
        // Sensitivity 10 cuts the helper's touch slop to a tenth of the system value.
        mDragHelper = ViewDragHelper.create(this, 10f, new DragCallBack());
        //底部边缘可以拖动
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        // Read only by onInterceptTouchEvent, where its result comes from
        // YScrollDetector.onScroll.
        mGestureDetector = new androidx.core.view.GestureDetectorCompat(getContext(), new YScrollDetector());

        //初始化两个View
        view1 = new FrameLayout(getContext());
        // With MATCH_PARENT both pages fill the container, and the first layout puts them at the
        // origin on top of each other.
        view1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view1);

        view2 = new FrameLayout(getContext());
        view2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so view1's measured size is ready when onLayout reads the
        // page size; super then sizes this view from the specs alone, not from its children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout while view1's left and top edges are 0 puts both pages at the origin and re-reads
        // the page size. Once view1 is shifted on either axis, the current offsets are kept so a
        // relayout does not undo a drag.
        if (view1.getLeft() == 0 && view1.getTop() == 0) {
            view1.layout(0, 0, r - l, b - t);
            view2.layout(0, 0, r - l, b - t);
            viewHeight = view1.getMeasuredHeight();
            viewWidth = view1.getMeasuredWidth();
        } else {
            view1.layout(view1.getLeft(), view1.getTop(), view1.getRight(), view1.getBottom());
            view2.layout(view2.getLeft(), view2.getTop(), view2.getRight(), view2.getBottom());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Replaces whatever view2 held with page2View; view1's content is not touched here.
     */
    public void initView(View page2View) {
        view2.removeAllViews();
        view2.addView(page2View);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean isScroll;
        // The down position is also recorded here because a child that consumes the down event
        // keeps it from reaching onTouchEvent, and the axis choice there measures from this point.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        try {
            // True only when the detector reports a scroll that moved more vertically than
            // horizontally.
            isScroll = mGestureDetector.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        boolean should = false;
        try {
            // The helper has to see every event, the down included, to track the pointer; if it
            // throws, should stays false and the event is not intercepted.
            should = mDragHelper.shouldInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Intercepts only when the helper wants the gesture and the movement is mostly vertical.
        return should && isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While canTouch is false, events are still consumed by returning true but are neither
        // recorded nor passed to the drag helper, so a page stopped between whole-page positions
        // cannot be dragged.
        if (canTouch) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        canTouch = true;
                        // The axis is fixed once per gesture, on the first move after
                        // tryCaptureView reset it to NON, and before processTouchEvent so the
                        // clamp callbacks already see it. Example: 40 px right and 10 px down
                        // gives HORIZONTAL; a tie gives VERTICAL.
                        if (scrollState == ScrollState.NON) {
                            float moveX = Math.abs(event.getX() - downX);
                            float moveY = Math.abs(event.getY() - downY);
                            if (moveX > moveY) {
                                scrollState = ScrollState.HORIZONTAL;
                            } else {
                                scrollState = ScrollState.VERTICAL;
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        // Touches stay enabled after a release only if some page has both edges at
                        // whole multiples of the page size, such as 0, -viewWidth or viewHeight.
                        // Example: viewWidth 1080 and view1 left -540 gives -540 % 1080 = -540, so
                        // that page fails.
                        canTouch = (view1.getLeft() % viewWidth == 0 && view1.getTop() % viewHeight == 0) ||
                                (view2.getLeft() % viewWidth == 0 && view2.getTop() % viewHeight == 0);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                EpetLogger.d(" canTouch " + view1.getLeft() + " " + view1.getTop() + " " + view2.getLeft() + " " + view2.getTop()+" canTouch："+canTouch);
                // On the down event the helper captures a page through tryCaptureView, which
                // resets the per-gesture state before any move is classified.
                mDragHelper.processTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances a settle started by smoothSlideViewTo; the helper reports each step
        // to onViewPositionChanged, so the other page follows during settling too, and frames are
        // posted until the settle ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallBack extends ViewDragHelper.Callback {

        /**
         * Accepts any child, and starts every capture with zero totals, no axis and CENTER
         * direction so direction callbacks fire afresh for each gesture.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            totalY = 0;
            totalX = 0;
            scrollState = ScrollState.NON;
            direction=DirectionState.CENTER;
            EpetLogger.d(" 按下" + direction + " Code" + scrollState.hashCode());
            return true;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Horizontal handling runs before vertical; each adds its delta to totalX or totalY
            // and moves the other page by the same amount.
            onViewPositionChangedHorizontal(changedView, dx);
            onViewPositionChangedVertical(changedView, dy);
            if (!canTouch) {//控制 是否可以触发 触摸事件
                // Touches disabled by a release come back once the moving page reaches a
                // whole-page spot. Example: viewHeight 1000, left 0 and top -1000 give 0 for both
                // remainders.
                canTouch = (changedView.getLeft() % viewWidth == 0
                        && changedView.getTop() % viewHeight == 0);//是否停在整页位置
            }
            EpetLogger.d(" totalY：" + totalY + " totalX：" + totalX + " viewWidth:" + changedView.getLeft() + " viewHeight:" + changedView.getTop() + " canTouch：" + canTouch);
            //判断主次
            ViewGroup vg1, vg2;
            // vg1 is the page the helper moved, vg2 the other one; listeners receive them in that
            // order.
            if (changedView == view1) {
                vg1 = view1;
                vg2 = view2;
            } else {
                vg1 = view2;
                vg2 = view1;

            }

            // Each check fires only when the direction changes, so a steady drag one way notifies
            // listeners once; vertical checks run before horizontal ones.
            if (totalY > 0 && direction != DirectionState.DOWN) {
                direction = DirectionState.DOWN;
                EpetLogger.d(" 向下");
                for (OnDirectionListener onDirectionListener : onDirectionListeners) {
                    onDirectionListener.onDirectionDown(vg1, vg1.getId(), vg2, vg2.getId());
                }
            }
            if (totalY < 0 && direction != DirectionState.UP) {
                direction = DirectionState.UP;
                EpetLogger.d(" 向上");
                for (OnDirectionListener onDirectionListener : onDirectionListeners) {
                    onDirectionListener.onDirectionUp(vg1, vg1.getId(), vg2, vg2.getId());
                }
            }
            if (totalX > 0 && direction != DirectionState.RIGHT) {
                direction = DirectionState.RIGHT;
                EpetLogger.d(" 向右");
                for (OnDirectionListener onDirectionListener : onDirectionListeners) {
                    onDirectionListener.onDirectionRight(vg1, vg1.getId(), vg2, vg2.getId());
                }
            }
            if (totalX < 0 && direction != DirectionState.LIFT) {
                direction = DirectionState.LIFT;
                EpetLogger.d(" 向左");
                for (OnDirectionListener onDirectionListener : onDirectionListeners) {
                    onDirectionListener.onDirectionLift(vg1, vg1.getId(), vg2, vg2.getId());
                }
            }
            ViewCompat.postInvalidateOnAnimation(SlideTwoDimensionalView.this);
        }


        private void onViewPositionChangedVertical(View changedView, int dy) {
            // totalY is the net vertical movement since capture, positive downward; its sign, not
            // dy's, decides which way the other page is shifted.
            totalY += dy;
            if (changedView == view1) {
                if (totalY > 0) {//下滑时
                    // Example: viewHeight 1000, view2 at top 1000 and a downward step dy 10 on
                    // view1: view2 is shifted to 0 and then by dy to 10.
                    if (view2.getTop() > 0) {//将多余的位移抵消掉
                        // Z 100 against 50 draws the dragged page over the other wherever they
                        // overlap.
                        view2.setZ(50);
                        view1.setZ(100);
                        //水平偏移归零
                        if (view2.getLeft() != 0) {
                            view2.offsetLeftAndRight(-view2.getLeft());
                        }
                        view2.offsetTopAndBottom(-viewHeight);//view2位移到顶部
                    }
                } else if (totalY < 0) {//上滑时

                    if (view2.getTop() < 0) {
                        view2.setZ(50);
                        view1.setZ(100);
                        if (view2.getLeft() != 0) {
                            view2.offsetLeftAndRight(-view2.getLeft());
                        }
                        view2.offsetTopAndBottom(viewHeight);//view2位移到底部
                    }
                }
                // Applied on every call, after any shift, so the other page tracks the dragged one
                // step for step.
                view2.offsetTopAndBottom(dy);
            }
            // Same as the view1 branch with the roles swapped; here view2 gets the higher Z.
            if (changedView == view2) {
                if (totalY > 0) {//下滑时
                    if (view1.getTop() > 0) {
                        view2.setZ(100);
                        view1.setZ(50);
                        if (view1.getLeft() != 0) {
                            view1.offsetLeftAndRight(-view1.getLeft());
                        }
                        view1.offsetTopAndBottom(-viewHeight);//view1位移到顶部
                    }
                } else if (totalY < 0) {//上滑时
                    if (view1.getTop() < 0) {
                        view2.setZ(100);
                        view1.setZ(50);
                        if (view1.getLeft() != 0) {
                            view1.offsetLeftAndRight(-view1.getLeft());
                        }
                        view1.offsetTopAndBottom(viewHeight);//view1位移到底部
                    }
                }
                view1.offsetTopAndBottom(dy);
            }
        }

        /**
         * Mirrors the vertical scheme on the x axis: when the other page lies to the right during
         * a rightward drag, or to the left during a leftward one, its top is reset to 0 and it is
         * moved one page width back, then it moves by dx.
         */
        private void onViewPositionChangedHorizontal(View changedView, int dx) {
            totalX += dx;
            if (changedView == view1) {
                if (totalX > 0) {//右滑时

                    if (view2.getLeft() > 0) {
                        view2.setZ(50);
                        view1.setZ(100);
                        if (view2.getTop() != 0) {
                            EpetLogger.d("---yvel--view2--回家-Top:" + (-view2.getTop()));
                            view2.offsetTopAndBottom(-view2.getTop());
                        }
                        view2.offsetLeftAndRight(-viewWidth);
                    }
                } else if (totalX < 0) {//左滑时
                    if (view2.getLeft() < 0) {
                        view2.setZ(50);
                        view1.setZ(100);
                        if (view2.getTop() != 0) {
                            EpetLogger.d("---yvel--view2--回家-Top:" + (-view2.getTop()));
                            view2.offsetTopAndBottom(-view2.getTop());
                        }
                        view2.offsetLeftAndRight(viewWidth);
                    }
                }
                view2.offsetLeftAndRight(dx);
            }
            if (changedView == view2) {
                if (totalX > 0) {//右滑时
                    if (view1.getLeft() > 0) {
                        view2.setZ(100);
                        view1.setZ(50);
                        if (view1.getTop() != 0) {
                            EpetLogger.d("---yvel--view1--回家-Top:" + (-view1.getTop()));
                            view1.offsetTopAndBottom(-view1.getTop());
                        }
                        view1.offsetLeftAndRight(-viewWidth);
                    }
                } else if (totalX < 0) {//左滑时
                    if (view1.getLeft() < 0) {
                        view2.setZ(100);
                        view1.setZ(50);
                        if (view1.getTop() != 0) {
                            EpetLogger.d("---yvel--view1--回家-Top:" + (-view1.getTop()));
                            view1.offsetTopAndBottom(-view1.getTop());
                        }
                        view1.offsetLeftAndRight(viewWidth);
                    }
                }
                view1.offsetLeftAndRight(dx);
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Page height during a vertical gesture and page width otherwise, so the range is
            // positive whenever the page has a size.
            return scrollState == ScrollState.VERTICAL ? child.getHeight() : child.getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {

            EpetLogger.d("---yvel--view1--canTouch:" + xvel + " " + yvel + "  scrollState:" + scrollState + " canTouch：" + canTouch);

            // Only the axis chosen for this gesture settles, and a gesture with no classified move
            // gets no animation; onDirectionEnd fires on every release, even when slideY returns
            // early.
            if (scrollState == ScrollState.VERTICAL) {
                slideY(releasedChild, yvel);
            } else if (scrollState == ScrollState.HORIZONTAL) {
                slideX(releasedChild, xvel);
            }
            for (OnDirectionListener onDirectionListener : onDirectionListeners) {
                onDirectionListener.onDirectionEnd();
            }
        }

        private void slideX(View releasedChild, float xvel) {
            // Example with viewWidth 1080 and an 18 px threshold: a release at left -30 with no
            // velocity goes to -1080, one at left 10 stays at 0. The negative side is tested
            // first, so left 100 with xvel -7000 still goes to -1080.
            int finalLeft = 0;
            if (xvel < -VEL_THRESHOLD || releasedChild.getLeft() < -DISTANCE_THRESHOLD) {
                finalLeft = -viewWidth;
            } else if (xvel > VEL_THRESHOLD || releasedChild.getLeft() > DISTANCE_THRESHOLD) {
                finalLeft = viewWidth;
            }
            // Returns true while motion remains; the posted frame starts computeScroll, which
            // carries the settle on.
            if (mDragHelper.smoothSlideViewTo(releasedChild, finalLeft, 0)) {
                ViewCompat.postInvalidateOnAnimation(SlideTwoDimensionalView.this);
            }
        }

        private void slideY(@NonNull View releasedChild, float yvel) {
            int finalTop = 0;
            // Same thresholds and order as slideX, on the y axis.
            if (yvel < -VEL_THRESHOLD || releasedChild.getTop() < -DISTANCE_THRESHOLD) {
                finalTop = -viewHeight;
            } else if (yvel > VEL_THRESHOLD || releasedChild.getTop() > DISTANCE_THRESHOLD) {
                finalTop = viewHeight;
            }
            // A settle toward a blocked side is skipped, leaving the released page where it
            // stopped instead of returning to 0.
            if (finalTop > 0 && !canDown) {
                return;
            }
            if (finalTop < 0 && !canUp) {
                return;
            }
            EpetLogger.d(" smoothSlideViewToY finalTop:" + finalTop +
                    " releasedChild：" + releasedChild.getTop() +
                    " totalY：" + totalY);
            if (mDragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
                EpetLogger.d(" 动smoothSlideViewToY canTouch finalTop:" + finalTop +
                        " canTouch：" + canTouch);
                ViewCompat.postInvalidateOnAnimation(SlideTwoDimensionalView.this);
            }
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (scrollState != ScrollState.HORIZONTAL) return 0;
            // The proposed left is ignored and the page moves by half of dx with integer division,
            // so dx 1 gives no movement and dx -3 gives -1; outside a horizontal gesture the left
            // edge is pinned at 0.
            return child.getLeft() + dx / 2;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Allows vertical motion only in a vertical gesture toward a permitted side: a top
            // above 0 needs canDown, below 0 needs canUp. Example: canUp false, top 0 and dy -8
            // propose -8, so 0 is returned.
            if (scrollState == ScrollState.VERTICAL && (canUp || top >= 0) && (canDown || top <= 0)) {
                return child.getTop() + dy / 2;
            } else {
                return 0;
            }
        }
    }

    public void goTop() {
        // Settles view2 to one page below the container through computeScroll, with view1
        // following through onViewPositionChanged; viewHeight must already come from a layout.
        if (mDragHelper.smoothSlideViewTo(view2, 0, viewHeight)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void goPageTwo() {
        // Settles view1 to one page above the container; view2 follows the same way as in goTop.
        if (mDragHelper.smoothSlideViewTo(view1, 0, -viewHeight)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    /**
     * canTouch is cleared by a release between whole-page positions and set again in
     * onViewPositionChanged; canUp and canDown gate both dragging and settling upward and
     * downward.
     */
    boolean canTouch = true;
    boolean canUp = true;
    boolean canDown = true;

    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    public void setCanUp(boolean canUp) {
        this.canUp = canUp;
    }

    /**
     * Axis of the current gesture: NON after capture, then set on the first move.
     */
    ScrollState scrollState = ScrollState.NON;

    private GestureDetectorCompat mGestureDetector;

    private class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceY 12 and distanceX 5 return true; equal distances return false.
            return Math.abs(distanceY) > Math.abs(distanceX);

        }
    }

    private enum ScrollState {
        HORIZONTAL, VERTICAL, NON
    }

    /**
     * Last direction reported to listeners in the current gesture; CENTER right after capture.
     */
    DirectionState direction = DirectionState.CENTER;

    /**
     * Net movement in pixels since the last capture, positive down and right; settle steps add to
     * them as well, since those steps also pass through onViewPositionChanged.
     */
    int totalY = 0;
    int totalX = 0;


    /**
     * Returns the live view2 container, the one initView fills.
     */
    public ViewGroup getView2() {
        return view2;
    }
}
