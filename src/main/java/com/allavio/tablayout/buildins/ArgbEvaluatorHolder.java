package com.allavio.tablayout.buildins;

/**
 * Mixes two colours, channel by channel.
 */
public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    /**
     * The colour a fraction (0 to 1) of the way from startValue to endValue.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        final int a = mix(fraction, startValue >>> 24, endValue >>> 24);
        final int r = mix(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        final int g = mix(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        final int b = mix(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(float fraction, int start, int end) {
        return Math.round(start + (end - start) * fraction);
    }
}
