/*
 * Draws its text with its own colour and an optional text size, shifting the baseline so the
 * glyphs sit centred in the line box even when their size differs from the rest of the line.
 * getSize and draw both work on a copy of the given paint with mColor applied, so the caller's
 * paint is left unchanged.
 */
package com.allavio.widget.html.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 带Baseline的文字,解决字体大小不统一的问题
 */
public class VerticalAlignTextSpan extends ReplacementSpan {

    /**
     * -1 means no size override in updateMeasureState; when fontSizeDip is true, the value is
     * multiplied by the paint's density.
     */
    private int fontSizeSp = -1;
    private boolean fontSizeDip = true;
    private int mColor = Color.parseColor("#FF333333");


    /**
     * 设置字体大小
     * @param fontSizeSp 字体大小
     * @param dip 是否以dp为单位
     */
    public void setFontSizeSp(int fontSizeSp, boolean dip) {
        this.fontSizeSp = fontSizeSp;
        fontSizeDip = dip;
    }

    /**
     * 设置颜色
     * @param color 色值
     */
    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        //计算期望宽度，如果不想调整宽度，可以不用实现
        TextPaint textPaint = getCustomTextPaint(paint);
        // Only the width is reported and fm is left as it is, so this span does not change the
        // line height.
        return (int) textPaint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = getCustomTextPaint(paint);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        //计算baseline label的baseline
        int transY = (y + fontMetricsInt.ascent + y + fontMetricsInt.descent) / 2 - (bottom + top) / 2;
        canvas.drawText(text, start, end, x, y - transY, textPaint);
    }

    //更新span的字体大小，颜色等
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        if (fontSizeSp != -1) {
            if (fontSizeDip) {
                paint.setTextSize(fontSizeSp * paint.density);
            } else {
                paint.setTextSize(fontSizeSp);
            }

        }
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setColor(mColor);            //重置颜色
        return paint;
    }
}
