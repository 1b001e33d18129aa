package com.allavio.tablayout.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * An indicator drawn as a view over the titles' row: it keeps the titles' positions and the
 * pager's scroll, and redraws when either changes.
 */
public abstract class AbsPagerIndicator extends View implements IPagerIndicator {
    protected final List<PositionData> mPositions = new ArrayList<>();
    protected int mPosition;
    protected float mPositionOffset;

    public AbsPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions.clear();
        mPositions.addAll(dataList);
        invalidate();
    }

    /**
     * The title at index, clamped to the titles there are; null when there are none.
     */
    protected PositionData positionAt(int index) {
        if (mPositions.isEmpty()) {
            return null;
        }
        return mPositions.get(Math.max(0, Math.min(index, mPositions.size() - 1)));
    }

    /**
     * A value fraction of the way from start to end, shaped by the interpolator.
     */
    protected static float lerp(float start, float end, float fraction, Interpolator interpolator) {
        return start + (end - start) * (interpolator == null ? fraction : interpolator.getInterpolation(fraction));
    }

    protected static final Interpolator LINEAR = new LinearInterpolator();
}
