/*
 * CoordinatorLayout behavior that links a toolbar child to a ViewPager sibling. Declaring the
 * pager a dependency makes the parent call onDependentViewChanged whenever the pager moves or
 * resizes. Each call first shifts the toolbar's header view using the toolbar's bottom edge on
 * screen. It then switches the toolbar's message status on or off depending on whether the pager's
 * top is within showDistance. The nested-scroll, fling and layout overrides only return what the
 * superclass does.
 */
package com.allavio.mall.personal.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.content.personal_news.view.PersonalHeaderToolbar;
import com.allavio.util.util.ScreenUtils;

/**
 * <p>Description: 工具栏背景联动类</p>
 */
public class PersonalHomeToolBarBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * 展示距离
     */
    private float showDistance = 1200;
    /**
     * These pixel defaults never take effect, because the only constructor replaces all three with
     * dp conversions.
     */
    private float mToolbarHeight = 276;
    private float mTableLayoutHeight = 150;
    private float mOffsetValue = 30;

    public PersonalHomeToolBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mToolbarHeight = ScreenUtils.dip2px(context, 92);
        mTableLayoutHeight = ScreenUtils.dip2px(context, 50);
        mOffsetValue = ScreenUtils.dip2px(context, 10);
        // The threshold is the sum of the three converted heights, 92 + 50 + 10 = 152 dp in all,
        // so it scales with screen density.
        showDistance = mToolbarHeight + mTableLayoutHeight + mOffsetValue;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Any ViewPager sibling counts as a dependency; every other view gets the default answer.
        if (dependency instanceof ViewPager) {
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The header is moved before the status is switched, on every pager change.
        handledHeaderView(parent, child, dependency);
        // The status is true once the pager's y has risen to showDistance or less. For example,
        // with a threshold of 456 px, a pager at y 500 gives false and a pager at y 400 gives
        // true.
        if (child instanceof PersonalHeaderToolbar) {
            ((PersonalHeaderToolbar) child).setToolBarMessageStatus(dependency.getY() <= showDistance);
        }
        // Returning true tells the parent that this behavior changed the child.
        return true;
    }

    public void handledHeaderView(CoordinatorLayout parent, View child, View dependency) {
        // top ends as the child's bottom edge in screen coordinates. For example, a screen y of 60
        // plus a height of 276 gives 336.
        int top = child.getHeight();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        top = location[1] + top;
        // Only a PersonalHeaderToolbar has a header view to move; the header receives the bottom
        // edge and the toolbar height.
        if (child instanceof PersonalHeaderToolbar) {
            ((PersonalHeaderToolbar) child).getHeaderView().translationY(top, child.getHeight());
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
