package com.allavio.widget.html.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class HtmlDrawable extends BitmapDrawable {

    public HtmlDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public HtmlDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    public HtmlDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    @Override
    public void draw(Canvas canvas) {
        // super draws the bitmap scaled to the bounds. The code below draws it again at natural
        // size from the origin.
        super.draw(canvas);
        Bitmap bitmap = getBitmap();
        // A recycled bitmap cannot be drawn, so the second pass is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
