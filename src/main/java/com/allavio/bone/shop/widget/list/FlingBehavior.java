/*
 * A CoordinatorLayout behavior created through the (Context, AttributeSet) constructor that the
 * coordinator uses for behaviors named in layout attributes. It makes its child depend on any
 * sibling that is a LinearLayout. The constructor converts dp sizes to pixels and sums them into a
 * distance. Each dependency change goes through handledHeaderView, which reads the child's height
 * and screen position. The nested-scroll, fling and layout hooks hand off to the base Behavior, so
 * those keep the default handling.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.allavio.util.helper.statusbar.StatusBarGroupView;
import com.allavio.util.util.ScreenUtils;

public class FlingBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * All four are pixel values; the initial numbers are replaced in the constructor with
     * density-scaled ones.
     */
    private float showDistance=1200;
    private float mToolbarHeight=276;// 初始化的时候给与默认高度
    private float mTableLayoutHeight=150;
    private float mOffsetValue=30;

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Worked example at density 3: 70 dp gives 210, 10 dp gives 30 and 50 dp gives 150, so
        // showDistance becomes 210 + 150 + 30 = 390 pixels.
        mToolbarHeight= ScreenUtils.dip2px(context,70f);
        mOffsetValue = ScreenUtils.dip2px(context,10f);
        mTableLayoutHeight =ScreenUtils.dip2px(context,50f);
        showDistance = mToolbarHeight+ mTableLayoutHeight +mOffsetValue;
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any LinearLayout sibling counts, so each one that moves triggers onDependentViewChanged
        // for this child.
        if (dependency instanceof LinearLayout){
           return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 1.任何滑动操作都回调这个dependency 就相当于一个view scrollTo scrollBy
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Both branches return true, which tells CoordinatorLayout that the child may have changed
        // after every dependency move.
        handledHeaderView(parent,child,dependency);
        if (child instanceof StatusBarGroupView){
            return true;
        }
        return true;
    }

    /**
     * getLocationOnScreen fills index 0 with the x position and index 1 with the y position, so
     * top is the child's screen y.
     */
    public void handledHeaderView(CoordinatorLayout parent, View child, View dependency) {
        int mHeaderHeight = child.getHeight();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int top = location[1];
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //这里是cooridantorlayout 子view中是嵌套滑动接口（NestedScrollChild）的滑动完成后回调
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * 结束滑动
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }


    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout,  View child, View directTargetChild, View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
