package com.allavio.mall.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Base64;

public class EpetBitmapUtils {

    /**
     * 将图片转化为黑白
     * @param bitmap 原图
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        // Returns a new ARGB_8888 bitmap of the same size. Saturation 0 removes colour but keeps
        // alpha, and the source is not changed.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // Create target bitmap
        Bitmap grayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // A canvas that we draw into the target bitmap
        Canvas canvas = new Canvas(grayscale);

        // A paint with a color matrix that makes the target bitmap grayscale
        Paint paint = new Paint();
        ColorMatrix grayscaleColorMatrix = new ColorMatrix();
        grayscaleColorMatrix.setSaturation(0.0F);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(grayscaleColorMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayscale;
    }

    /**
     * 字符串转bitmap
     */
    public static Bitmap toBitmap(String base64) {
        // Drops any prefix up to the first comma, such as a data URI header. With no comma,
        // indexOf gives -1 and the whole string is decoded.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(",") + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
