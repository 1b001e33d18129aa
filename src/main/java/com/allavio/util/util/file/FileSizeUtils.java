package com.allavio.util.util.file;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of files and folders, and size texts.
 */
public class FileSizeUtils {

    /**
     * Units for formatFileSize2Type (1 is bytes).
     */
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    /**
     * Bytes in a file, or in everything a folder holds; 0 when it doesn't exist.
     */
    public static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    public static long getSize(String path) {
        return getSize(new File(path));
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    /**
     * The size in the largest fitting unit: 1536 bytes give "1.50KB".
     */
    public static String formatFileSize(File file) {
        long size = getSize(file);
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", formatFileSize2Type(size, SIZE_TYPE_KB));
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", formatFileSize2Type(size, SIZE_TYPE_MB));
        }
        return String.format(Locale.US, "%.2fGB", formatFileSize2Type(size, SIZE_TYPE_GB));
    }

    /**
     * Bytes expressed in the unit 1 (B), SIZE_TYPE_KB (2), SIZE_TYPE_MB (3) or SIZE_TYPE_GB (4).
     */
    public static double formatFileSize2Type(long size, int sizeType) {
        return size / Math.pow(1024, sizeType - 1);
    }
}
