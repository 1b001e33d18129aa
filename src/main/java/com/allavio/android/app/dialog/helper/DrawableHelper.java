package com.allavio.android.app.dialog.helper;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables in place.
 */
public class DrawableHelper {

    /**
     * Tints the given drawable, which the caller then sets as a background. The drawable is
     * mutated first so other users of the same resource keep their colour.
     */
    public static void setDrawableTintColor(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable.mutate(), color);
    }
}
