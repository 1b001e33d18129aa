package com.allavio.network.utils;

/**
 * Arithmetic for transfer progress.
 */
public final class ComputeUtils {
    private ComputeUtils() {
    }

    /**
     * The share of total that current makes, from 0 to 1; 0 when total is not positive.
     */
    public static float getProgress(long current, long total) {
        if (total <= 0) {
            return 0f;
        }
        return current / (float) total;
    }
}
