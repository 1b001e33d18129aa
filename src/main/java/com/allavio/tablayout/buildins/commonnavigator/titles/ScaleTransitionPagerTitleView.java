package com.allavio.tablayout.buildins.commonnavigator.titles;

import android.content.Context;

import com.allavio.tablayout.buildins.ArgbEvaluatorHolder;

/**
 * A text title that grows to the enlarge scale and turns to the selected colour as it enters the
 * selection, and shrinks to the minimum scale and the normal colour as it leaves.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;
    private float mEnlarge = 1f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        final float scale = mMinScale + (mEnlarge - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        final float scale = mEnlarge + (mMinScale - mEnlarge) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * The scale of the selected title.
     */
    public void setEnlarge(float enlarge) {
        this.mEnlarge = enlarge;
    }
}
