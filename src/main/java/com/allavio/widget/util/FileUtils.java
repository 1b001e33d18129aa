/*
 * Loads a Bitmap either from a path inside the app's assets or from a drawable resource looked up
 * by name and package. Neither method throws: empty input, a missing file or resource, an
 * undecodable image or running out of memory all end in a printed stack trace and a null return.
 */
package com.allavio.widget.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 *
 */
public class FileUtils {


    /**
     * 获取Assets文件夹中的图片对象
     *
     * @param assetsBitmapPath 图片路径
     */
    public static Bitmap getAssetsBitmap(Context context, String assetsBitmapPath) {
        // A null or empty path returns null before the assets are opened.
        if (TextUtils.isEmpty(assetsBitmapPath)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetsBitmapPath);
            // decodeStream returns null, not an exception, when the bytes are not an image it can
            // decode.
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every return path; the stream is still null when open() itself failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取项目中的图片
     *
     * @param name        名称
     * @param packageName 包名
     */
    public static Bitmap getProjectBitmap(Context context, String name, String packageName) {
        try {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable of that name exists, and getDrawable then
            // throws Resources.NotFoundException, which the catch below turns into null.
            final int resId = resources.getIdentifier(name, "drawable", packageName);

            // Drawables that are not bitmaps, such as vector or shape drawables, make this cast
            // throw ClassCastException, which also ends in null.
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, resId);

            if (drawable == null) {
                return null;
            }

            return drawable.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
