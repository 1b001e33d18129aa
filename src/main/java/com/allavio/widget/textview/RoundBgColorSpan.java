/*
 * A ReplacementSpan that replaces its text range with a rounded rectangle in bgColor and redraws
 * the same text on it in fontColor at fontSize. getSize reports the width the layout reserves for
 * the span, and draw paints into that space. Both measure the text with a fresh TextPaint from
 * createTextPaint, so their widths agree. The setters only store fields, which are read again at
 * every measure and draw.
 */
package com.allavio.widget.textview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBgColorSpan extends ReplacementSpan {

    private int bgColor = 0;
    private int fontColor = 0;
    /**
     * Multiplied by the paint's density in createTextPaint; it is 0 until setFontSize is called.
     */
    private int fontSize;
    /**
     * Both sides default to 10 px until setPadding overrides them.
     */
    private int paddingLeft = 10;
    private int paddingRight = 10;
    private int bgRadius = 0;
    /**
     * Recreated on each draw call and used only inside draw.
     */
    private RectF mBackGroundRectF;
    private int marginEnd;

    /**
     * Starts with #333333 text on a transparent background (colour 0).
     */
    public RoundBgColorSpan() {
        setFontColor(Color.parseColor("#333333"));
        setBgColor(0);
    }

    // 设置矩形的背景色
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    // 设置矩形背景的圆角弧度
    public void setBgRadius(int radius) {
        this.bgRadius = radius;
    }

    // 设置文字的颜色
    public void setFontColor(int color) {
        this.fontColor = color;
    }

    // 设置文字的大小
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    // 设置文字的Padding距离
    public void setPadding(int Left, int Right) {
        this.paddingLeft = Left;
        this.paddingRight = Right;
    }

    // 设置头标签和内容的间距
    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }
    /**
     * size方法并不是用于我们绘画的只是简单的算出span的大小
     * 注意如果我们重叠text的话那么必须使用相同的paint不然会影响FontMetricsInt测量大小
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // 计算宽度并加上左右的padding size和marginEnd
        return (int) Math.ceil(createTextPaint(paint).measureText(text, start, end)) + paddingLeft + paddingRight + marginEnd;
    }

    /**
     * Span是在这里绘画
     * @param top：指文字行矩形顶部坐标
     * @param y:文字的基线base Line
     * @param bottom：指文字行矩形底部坐标
     */

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The Paint passed in is shared with the rest of the line, so its colour is saved here and
        // restored after drawing.
        int temp = paint.getColor();
        paint.setColor(bgColor);

        // 转一下字体文本的宽度过来用来画背景
        float width = createTextPaint(paint).measureText(text, start, end);
        // 画背景矩形区域
        mBackGroundRectF = new RectF(x, top + 6, x + paddingLeft + width + paddingRight, bottom - 6);
        // Rect is inset 6 px from line top and bottom and is paddingLeft + text width + paddingRight wide.
        // getSize also adds marginEnd, which stays blank. Example: width 30, paddingLeft 10,
        // paddingRight 10, marginEnd 8 gives a 58 px span with a 50 px rect.
        canvas.drawRoundRect(mBackGroundRectF, bgRadius, bgRadius, paint);

        // 用文字画笔绘画文字
        TextPaint mTextPaint = createTextPaint(paint);

        //处理文本垂直居中问题fontMetricsInt.ascent<0 fontMetricsInt.descent>0
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // 计算文字中心到矩形中心的垂直偏移
        int offsetY = (y + fontMetricsInt.ascent + y+ fontMetricsInt.descent) / 2 - (top + bottom) / 2;
        // 画文字
        canvas.drawText(text, start, end, x + paddingLeft, y - offsetY, mTextPaint);

        paint.setColor(temp);
    }

    /**
     * Copies the incoming Paint, so the size and colour changes never touch the caller's paint.
     * For example, fontSize 36 with density 2.0 gives a text size of 72 px.
     */
    private TextPaint createTextPaint(Paint mPaint) {
        TextPaint paint = new TextPaint(mPaint);
        float scaledDensity = paint.density;
        paint.setTextSize(fontSize * scaledDensity);
        paint.setColor(fontColor);
        return paint;
    }
}
