package com.allavio.util.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Rounded rectangle backgrounds from colour strings. An empty or null colour leaves the fill or
 * the border out.
 */
public class DrawableUtils {

    public static GradientDrawable createDrawable(String solidColor, float radius) {
        return createDrawable(solidColor, null, 0, radius);
    }

    public static GradientDrawable createDrawable(String solidColor, String strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = createDrawable(solidColor, strokeColor, strokeWidth);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * radii: eight values, x and y of the top-left, top-right, bottom-right and bottom-left corners.
     */
    public static GradientDrawable createDrawable(String solidColor, String strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = createDrawable(solidColor, strokeColor, strokeWidth);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private static GradientDrawable createDrawable(String solidColor, String strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (!TextUtils.isEmpty(solidColor)) {
            drawable.setColor(Color.parseColor(solidColor));
        }
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
            drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        }
        return drawable;
    }
}
