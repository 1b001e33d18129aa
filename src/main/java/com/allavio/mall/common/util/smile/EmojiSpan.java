/*
 * An image span that resizes the line metrics around the drawable and draws it vertically centred
 * in the line, moved up by lineSpace. The constructors other than the Drawable one leave lineSpace
 * at 0.
 */
package com.allavio.mall.common.util.smile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 聊天输入框只显示表情
 *
 */

public class EmojiSpan extends ImageSpan {

    private int lineSpace;

    public EmojiSpan(Drawable d, int lineSpace) {
        super(d);
        this.lineSpace = lineSpace;
    }

    public EmojiSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public EmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
    }


    /**
     * Reserves the drawable's height, with its middle a quarter of a font height above the
     * baseline. For a drawable 48 high and a font 40 high, top is 24-10=14 and bottom is 24+10=34,
     * giving ascent -34 and descent 14; the width is the right edge of the bounds.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b3 = getDrawable();
        canvas.save();
        int transY;
        // Centres the drawable's bottom edge in the line box: top 0, bottom 60 and a drawable
        // bottom of 40 give 10, before lineSpace is subtracted.
        transY = ((bottom - top) - b3.getBounds().bottom) / 2 + top;
        transY = transY - lineSpace;

        canvas.translate(x, transY);// 表情图片的偏移，使其处于文字中间
        b3.draw(canvas);
        canvas.restore();
    }
}
