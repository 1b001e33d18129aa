package com.allavio.mall.common.util.smile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        // save and restore keep the translation from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        int transY;

        // Offset is line top plus half of (baseline below top plus descent minus drawable height),
        // then moved up ten pixels.
        // For example, top=0, y=40, descent=8, height=20 gives 0+(40-0+8-20)/2-10 = 4.
        transY = top + ((y - top + paint.getFontMetricsInt().descent - b.getBounds().height()) / 2) - 10;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
