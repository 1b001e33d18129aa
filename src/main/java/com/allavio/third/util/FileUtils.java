/*
 * Turns a Bitmap into PNG bytes in memory.
 */
package com.allavio.third.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * PNG ignores the quality value of 100. Recycling after compress is fine because the bytes are
     * already in the stream, but callers must not reuse bmp when needRecycle is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
