/*
 * Callback with default hooks: values at the end of a drag, label text (each value as digits, with
 * the merged text showing only the minimum) and label screen positions.
 */
package com.allavio.widget.progress.double_;

public abstract class OnDoubleProgressBarCallBack {
    public void onEndTouch(float minValue, float maxValue) {

    }

    public String getMinString(int min) {
        return String.valueOf(min);
    }

    public String getMaxString(int maxValue) {
        return String.valueOf(maxValue);
    }

    public String getMinMaxString(int minValue, int maxValue) {
        return String.valueOf(minValue);
    }

    public void onViewPoint(int x, int y, int x2, int y2) {
    }

}
