// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 is support-library based and lacks
// getOutputImageWidth/Height and Options.setRootViewBackgroundColor; only the members this app calls.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image under the crop frame: it starts fitted to cover the frame; the user drags it, pinches it
 * (up to the maximum scale multiplier) and, with rotation on, turns it with two fingers. On release
 * it moves back (animated) so the frame stays covered.
 */
public class GestureCropImageView extends AppCompatImageView {
    /** Set once a bitmap has been given to the view. */
    protected boolean mBitmapDecoded;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final RectF mCropRect = new RectF();
    private boolean mRotateEnabled = true;
    private boolean mScaleEnabled = true;
    private int mMaxBitmapSize;
    private float mMaxScaleMultiplier = 10f;
    private long mWrapAnimDuration = 500;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private float mLastAngle = Float.NaN;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = Math.max(mMinScale / current, Math.min(detector.getScaleFactor(), mMinScale * mMaxScaleMultiplier / current));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Bitmaps larger than this (on their longer side) are scaled down when set; 0: no limit. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mWrapAnimDuration = duration;
    }

    /** The area (in view coordinates) that the image must cover; the image is fitted to it. */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        fitToCropRect();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Unlike uCrop, where the maximum bitmap size limits decoding from a URI, here it scales
        // down any bitmap passed to setImageBitmap.
        if (bitmap != null && mMaxBitmapSize > 0 && Math.max(bitmap.getWidth(), bitmap.getHeight()) > mMaxBitmapSize) {
            float scale = mMaxBitmapSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        super.setImageBitmap(bitmap);
        mBitmapDecoded = bitmap != null;
        fitToCropRect();
    }

    /** The image matrix (bitmap to view coordinates). */
    public Matrix getCurrentMatrix() {
        return mMatrix;
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mCropRect.isEmpty()) {
            mCropRect.set(0, 0, w, h);
        }
        fitToCropRect();
    }

    private void fitToCropRect() {
        if (getDrawable() == null || mCropRect.isEmpty()) {
            return;
        }
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        mMinScale = Math.max(mCropRect.width() / width, mCropRect.height() / height);
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(mCropRect.centerX() - width * mMinScale / 2, mCropRect.centerY() - height * mMinScale / 2);
        setImageMatrix(mMatrix);
    }

    /**
     * The double-tap zoom of uCrop's GestureCropImageView is not handled here, so only drag, pinch
     * and two-finger rotation move the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mRotateEnabled) {
                    float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    if (!Float.isNaN(mLastAngle)) {
                        mMatrix.postRotate(angle - mLastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    mLastAngle = angle;
                }
                mLastX = x;
                mLastY = y;
                setImageMatrix(mMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mLastAngle = Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastAngle = Float.NaN;
                wrapCropBounds();
                break;
            default:
                break;
        }
        return true;
    }

    /** Moves the image back so that it covers the crop area again. */
    private void wrapCropBounds() {
        // Only moves the image: uCrop also zooms in when a move alone cannot make the image cover
        // the crop frame.
        RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(image);
        float dx = image.left > mCropRect.left ? mCropRect.left - image.left : image.right < mCropRect.right ? mCropRect.right - image.right : 0;
        float dy = image.top > mCropRect.top ? mCropRect.top - image.top : image.bottom < mCropRect.bottom ? mCropRect.bottom - image.bottom : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(mWrapAnimDuration);
        float[] done = {0f};
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            mMatrix.postTranslate(dx * (fraction - done[0]), dy * (fraction - done[0]));
            done[0] = fraction;
            setImageMatrix(mMatrix);
        });
        animator.start();
    }
}
