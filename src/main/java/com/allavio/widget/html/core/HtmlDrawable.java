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
        Bitmap bitmap = getBitmap();
        // super draws the bitmap once, scaled to the bounds. A recycled bitmap cannot be drawn, so
        // it is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            super.draw(canvas);
        }
    }
}
