/*
 * Callback reporting a measured tag layout's height, line count and width measure spec.
 */
package com.allavio.widget.tag3.interfase;

public interface OnTagsMeasureEvent {
    void onTagLayoutMeasured(int viewHeight, int lineCount, int widthMeasureSpec);
}
