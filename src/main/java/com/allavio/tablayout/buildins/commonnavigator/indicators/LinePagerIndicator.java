package com.allavio.tablayout.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;

import com.allavio.tablayout.buildins.ArgbEvaluatorHolder;
import com.allavio.tablayout.buildins.commonnavigator.abs.AbsPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the selected title that slides to the next one as the pager
 * scrolls: its left end moves by the start interpolator, its right end by the end interpolator.
 */
public class LinePagerIndicator extends AbsPagerIndicator {
    /** The line spans the title, less the x offset at each end. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content, plus the x offset at each end. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the line width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = LINEAR;
    private Interpolator mEndInterpolator = LINEAR;
    private float mYOffset;
    private float mLineHeight;
    private float mXOffset;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final PositionData current = positionAt(mPosition);
        final PositionData next = positionAt(mPosition + 1);
        if (current == null) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            final int from = mColors.get(Math.abs(mPosition) % mColors.size());
            final int to = mColors.get(Math.abs(mPosition + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(mPositionOffset, from, to));
        }
        final float startLeft = left(current);
        final float startRight = right(current);
        final float endLeft = left(next);
        final float endRight = right(next);
        mLineRect.left = lerp(startLeft, endLeft, mPositionOffset, mStartInterpolator);
        mLineRect.right = lerp(startRight, endRight, mPositionOffset, mEndInterpolator);
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(PositionData data) {
        switch (mMode) {
            case MODE_EXACTLY:
                return data.horizontalCenter() - mLineWidth / 2;
            case MODE_WRAP_CONTENT:
                return data.mContentLeft - mXOffset;
            default:
                return data.mLeft + mXOffset;
        }
    }

    private float right(PositionData data) {
        switch (mMode) {
            case MODE_EXACTLY:
                return data.horizontalCenter() + mLineWidth / 2;
            case MODE_WRAP_CONTENT:
                return data.mContentRight + mXOffset;
            default:
                return data.mRight - mXOffset;
        }
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.mStartInterpolator = startInterpolator == null ? LINEAR : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.mEndInterpolator = endInterpolator == null ? LINEAR : endInterpolator;
    }

    /**
     * Distance from the bottom edge to the line.
     */
    public void setYOffset(float yOffset) {
        this.mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.mLineHeight = lineHeight;
    }

    public void setXOffset(float xOffset) {
        this.mXOffset = xOffset;
    }

    /**
     * The line's width in {@link #MODE_EXACTLY}.
     */
    public void setLineWidth(float lineWidth) {
        this.mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.mRoundRadius = roundRadius;
    }

    /**
     * One colour per title, repeating; the line blends between them as it slides.
     */
    public void setColors(Integer... colors) {
        this.mColors = Arrays.asList(colors);
    }
}
