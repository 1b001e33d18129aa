// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): not served; only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** The chart's zoom and scroll: a matrix applied to the x positions of the points (scale and translate in x). */
public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private float mMinimumScaleX = 1f;

    public void setMinimumScaleX(float minimumScaleX) {
        mMinimumScaleX = minimumScaleX;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return Math.max(mMinimumScaleX, values[Matrix.MSCALE_X]);
    }

    public float getTransX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }
}
