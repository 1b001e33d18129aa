/*
 * Turns app bar collapse offsets into subclass callbacks. Every change in the absolute offset goes
 * to onOffsetChanged1. Beyond a threshold, showYearView gets a fade value; below it, it gets a
 * hide call. resetDistance moves the threshold by page type.
 */
package com.allavio.bone.home.support;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.google.android.material.appbar.AppBarLayout;

public class HomeAppbarLayoutOffsetSupport implements AppBarLayout.OnOffsetChangedListener {

    private int lastVerticalOffset = 0;
    private boolean isOfficial=false;
    /**
     * Fade span: 80dp in pixels, the extra scroll past the threshold over which alpha rises from 0
     * to 1.
     */
    private final int yearViewAlpha;
    private int yearViewShowDistance;

    public HomeAppbarLayoutOffsetSupport(boolean isOwner) {
        yearViewAlpha=ScreenUtils.dip2px(BaseApplication.getContext(), 80.0f);
        yearViewShowDistance =ScreenUtils.dip2px(BaseApplication.getContext(),400.0f);
    }

    /**
     * Threshold: 200dp for official pages, otherwise 400dp with homeShowSwitch and 325dp without.
     */
    public void resetDistance(boolean isOfficial, boolean showFlowTab, boolean homeShowSwitch){
        this.isOfficial=isOfficial;
        if(isOfficial){
            yearViewShowDistance =ScreenUtils.dip2px(BaseApplication.getContext(),200.0f);
        }else{
            if(homeShowSwitch) {
                yearViewShowDistance=ScreenUtils.dip2px(BaseApplication.getContext(), 400.0f);
            }else{
                yearViewShowDistance=ScreenUtils.dip2px(BaseApplication.getContext(),325.0f);
            }

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offsetAbs = Math.abs(verticalOffset);
        // Skips repeated callbacks with an unchanged absolute offset.
        if (Math.abs(lastVerticalOffset - offsetAbs) > 0) {
            lastVerticalOffset = offsetAbs;
            onOffsetChanged1(appBarLayout,lastVerticalOffset);
            if (lastVerticalOffset > yearViewShowDistance) {
                int alphaOffset = lastVerticalOffset - yearViewShowDistance;
                // Example at density 1 with a 400px threshold: offset 440 gives alphaOffset 40,
                // then 40/80 = 0.5 from CalculationUtils.divide. No clamp is applied here, so
                // offset 600 yields 2.5.
                showYearView(offsetAbs, true, CalculationUtils.divide(alphaOffset, yearViewAlpha, 1));
            } else {
                showYearView(offsetAbs, false, 0);
            }
        }
    }

    protected void onOffsetChanged1(AppBarLayout appBarLayout, int lastVerticalOffset) {}
    protected void showYearView(int lastVerticalOffset, boolean showFlag, float alpha) {
    }

}
