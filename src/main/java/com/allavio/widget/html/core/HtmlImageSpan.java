/*
 * An ImageSpan that centres its drawable vertically against the surrounding text. It does this
 * when the line is measured, by rewriting the font metrics in getSize, and when drawn, by
 * translating the canvas in draw. Drawing is skipped when the current bitmap has been recycled.
 */
package com.allavio.widget.html.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class HtmlImageSpan extends ImageSpan {
    /**
     * Half of the spacing passed to the three-argument Drawable constructor, and 0 for every other
     * constructor; draw lifts the image by this amount.
     */
    private float lineSpace;

    public HtmlImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public HtmlImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public HtmlImageSpan(Drawable d) {
        super(d);
    }

    public HtmlImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public HtmlImageSpan(Drawable d, String source, float lineSpace) {
        super(d, source);
        this.lineSpace = lineSpace == 0 ? 0 : (lineSpace / 2);
    }

    public HtmlImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public HtmlImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public HtmlImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public HtmlImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public HtmlImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public HtmlImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // Example: font top -30 and bottom 10 give fontHeight 40; a 60 px drawable gives centerY
        // 30, and a quarter of the font height is 10, so ascent becomes -40 and descent 20,
        // reserving 60 px with the image centre 10 px above the baseline.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2;
            int halfFontHeight = fontHeight / 4;

            //计算绘制图片的上下边界和基线
            fm.top = fm.ascent = -(centerY + halfFontHeight);
            fm.bottom = fm.descent = centerY - halfFontHeight;
        }

        // The advance width is the right edge of the bounds, which equals the image width when
        // bounds start at 0, as HtmlImageGetter sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // For a LevelListDrawable from a network load, getCurrent gives the loaded child, so that
        // child's bitmap is the one checked.
        Drawable d = b.getCurrent();
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            if (bitmap.isRecycled()) return;
        }
        canvas.save();
        // Centres the drawable in the line box: top 0, bottom 80 and a drawable bottom of 60 give
        // transY 10, and lineSpace then shifts the image up.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY - lineSpace);
        b.draw(canvas);
        canvas.restore();
    }
}
