package com.allavio.util.util.image;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Recolouring existing drawables.
 */
public class DrawableUtils {

    /**
     * Sets the fill colour of a shape drawable; other drawables are left as they are.
     */
    public static void setSolidColors(Drawable drawable, String color) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(Color.parseColor(color));
        }
    }
}
