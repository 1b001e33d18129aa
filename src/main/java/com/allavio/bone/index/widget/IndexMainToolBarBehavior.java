/*
 * Fades a toolbar view as a ViewPager sibling moves inside a CoordinatorLayout. It declares a
 * dependency on any ViewPager, and on each change sets the child's alpha from the pager's gap
 * below the child's height, compared with the first gap it saw.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public class IndexMainToolBarBehavior extends CoordinatorLayout.Behavior<View> {
    private float deltaY;
    public IndexMainToolBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 监听列表 ViewPager，以确定头部的滑动位置
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if(dependency instanceof ViewPager){
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 列表滑动监听
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // deltaY is captured on the first change while it is still zero and serves as the
        // reference distance. Example: pager y 300 and child height 100 give deltaY 200. A later y
        // of 200 gives diffY 100 and alpha 0.5. A y of 100 or less clamps diffY to 0, giving alpha
        // 1.
        if(deltaY == 0){
            deltaY = dependency.getY() - child.getHeight();
        }
        final float diffY = dependency.getY() - child.getHeight();
        child.setAlpha(1 - (diffY < 0 ? 0 : diffY) / deltaY);
        return true;
    }
}
