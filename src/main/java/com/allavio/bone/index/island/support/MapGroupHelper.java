/*
 * Sizes a scrollable map as a grid of square cells derived from the screen width, and scrolls it
 * so a chosen cell sits at the screen centre.
 */
package com.allavio.bone.index.island.support;

import android.content.Context;
import android.widget.FrameLayout;

import com.allavio.bone.index.island.bean.MapLocation;
import com.allavio.bone.index.widget.BaseMapGroup;
import com.allavio.bone.index.widget.HVScrollLayout;
import com.allavio.util.util.number.CalculationUtils;

public class MapGroupHelper<V extends BaseMapGroup> {
    //滑动布局
    private final HVScrollLayout scrollView;
    //地图展示布局
    private final V mMapGroupView;
    //屏幕宽高
    private final int mScreenWidth;
    private final int mScreenHeight;
    //单个元素展示格子的宽高
    private final int mHorizontalGridWidth;
    private final int mVerticalGridWidth;

    public MapGroupHelper(Context context, HVScrollLayout scrollView, V groupView) {
        this.scrollView = scrollView;
        mMapGroupView = groupView;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        //格子宽高均按屏幕宽度除以2.2计算
        mHorizontalGridWidth = (int) CalculationUtils.divide(mScreenWidth, 2.2F, 2);
        mVerticalGridWidth = (int) CalculationUtils.divide(mScreenWidth, 2.2F, 2);
        //动态计算宽高
        final int width = mHorizontalGridWidth * mMapGroupView.getHorizontalGridSize();
        final int height = mVerticalGridWidth * mMapGroupView.getVerticalGridSize();
        mMapGroupView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    /**
     * 移动至目标坐标
     *
     * @param location 目标坐标
     */
    public void smoothScrollTo(MapLocation location, boolean isAnimation) {
        smoothScrollTo(location.getX(), location.getY(), isAnimation);
    }

    /**
     * 移动至指定的格子位置(初始位置是0,0)
     * 并且计算坐标偏移的时候，并不是按照布局的左上角进行计算的，而是按照中心点进行计算的
     *
     * @param x X 坐标系，正数
     * @param y Y 坐标系，正数
     */
    public void smoothScrollTo(int x, int y, boolean isAnimation) {
        //x、y偏移0.5个身位，使其落到中心位置
        final float offsetWight = CalculationUtils.divide(mScreenWidth, 2, 2);
        final float offsetHeight = CalculationUtils.divide(mScreenHeight, 2, 2);
        // Cell centre minus half the screen: on a 1080-wide screen with 490-pixel cells, x = 2
        // gives 490 × 2.5 − 540 = 685. Rows use the same cell size but half the screen height.
        final float moveX = mHorizontalGridWidth * (x + 0.5f) - offsetWight;
        final float moveY = mVerticalGridWidth * (y + 0.5f) - offsetHeight;
        if (isAnimation) {
            scrollView.smoothScrollTo((int) moveX, (int) moveY);
        } else {
            scrollView.scrollTo((int) moveX, (int) moveY);
        }
    }

    public int getHorizontalGridWidth() {
        return mHorizontalGridWidth;
    }

    public int getVerticalGridWidth() {
        return mVerticalGridWidth;
    }
}
