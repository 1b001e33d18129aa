// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 is support-library based and lacks
// getOutputImageWidth/Height and Options.setRootViewBackgroundColor; only the members this app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the image: the frame (of the target aspect ratio, centred, or the whole view
 * when there is none) with its grid, and the rest dimmed (or all but a circle). With free-style crop
 * on, dragging a corner resizes the frame.
 */
public class OverlayView extends View {
    private final RectF mCropRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio;
    private boolean mFreestyleCropEnabled;
    private int mDimmedColor = 0x8c000000;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private int mCropFrameColor = 0xFFFFFFFF;
    private int mCropFrameStrokeWidth = 2;
    private boolean mShowCropGrid = true;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private int mCropGridColor = 0x80FFFFFF;
    private int mCropGridStrokeWidth = 1;
    private int mDraggedCorner = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** width / height of the frame; 0: the frame fills the view. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        layoutCropRect();
        invalidate();
    }

    public RectF getCropViewRect() {
        return mCropRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        mFreestyleCropEnabled = enabled;
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        mCircleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mCropFrameColor = color;
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mCropFrameStrokeWidth = width;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        mCropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        mCropGridColor = color;
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        mCropGridStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutCropRect();
    }

    private void layoutCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float frameWidth = width;
        float frameHeight = height;
        if (mTargetAspectRatio > 0) {
            if (width / height > mTargetAspectRatio) {
                frameWidth = height * mTargetAspectRatio;
            } else {
                frameHeight = width / mTargetAspectRatio;
            }
        }
        float left = getPaddingLeft() + (width - frameWidth) / 2;
        float top = getPaddingTop() + (height - frameHeight) / 2;
        mCropRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFreestyleCropEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float touch = 48 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[][] corners = {{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                        {mCropRect.right, mCropRect.bottom}, {mCropRect.left, mCropRect.bottom}};
                mDraggedCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(corners[i][0] - x, corners[i][1] - y) < touch) {
                        mDraggedCorner = i;
                    }
                }
                // In free-style mode a drag that starts inside the frame but away from every
                // corner is not taken here; in uCrop it moves the whole frame.
                return mDraggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                float min = touch;
                if (mDraggedCorner == 0 || mDraggedCorner == 3) {
                    mCropRect.left = Math.max(getPaddingLeft(), Math.min(x, mCropRect.right - min));
                } else {
                    mCropRect.right = Math.min(getWidth() - getPaddingRight(), Math.max(x, mCropRect.left + min));
                }
                if (mDraggedCorner == 0 || mDraggedCorner == 1) {
                    mCropRect.top = Math.max(getPaddingTop(), Math.min(y, mCropRect.bottom - min));
                } else {
                    mCropRect.bottom = Math.min(getHeight() - getPaddingBottom(), Math.max(y, mCropRect.top + min));
                }
                invalidate();
                return true;
            default:
                mDraggedCorner = -1;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Path hole = new Path();
        if (mCircleDimmedLayer) {
            hole.addCircle(mCropRect.centerX(), mCropRect.centerY(), Math.min(mCropRect.width(), mCropRect.height()) / 2, Path.Direction.CW);
        } else {
            hole.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.clipOutPath(hole);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        mPaint.setStyle(Paint.Style.STROKE);
        if (mShowCropGrid) {
            mPaint.setColor(mCropGridColor);
            mPaint.setStrokeWidth(mCropGridStrokeWidth);
            for (int i = 1; i <= mCropGridRowCount; i++) {
                float y = mCropRect.top + mCropRect.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(mCropRect.left, y, mCropRect.right, y, mPaint);
            }
            for (int i = 1; i <= mCropGridColumnCount; i++) {
                float x = mCropRect.left + mCropRect.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, mCropRect.top, x, mCropRect.bottom, mPaint);
            }
        }
        if (mShowCropFrame) {
            mPaint.setColor(mCropFrameColor);
            mPaint.setStrokeWidth(mCropFrameStrokeWidth);
            canvas.drawRect(mCropRect, mPaint);
        }
    }
}
