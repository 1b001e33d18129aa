package com.allavio.util.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders.
 */
public class CacheUtils {

    /**
     * Deletes everything in the internal and external cache folders; the folders stay.
     */
    public static void cleanCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
