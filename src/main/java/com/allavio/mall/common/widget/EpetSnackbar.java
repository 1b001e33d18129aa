/*
 * Shows a Snackbar anchored on the given view, with dark grey text and action color and a
 * theme-colored background. The two-argument form uses the short duration.
 */
package com.allavio.mall.common.widget;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.google.android.material.snackbar.Snackbar;

public class EpetSnackbar {

    public static void showToast(View parentView, String msg){
        showToast(parentView, msg, Snackbar.LENGTH_SHORT);
    }

    /**
     * duration takes Snackbar's length constants or a custom length in milliseconds.
     */
    public static void showToast(View parentView, String msg, int duration){
        Snackbar snackbar = Snackbar.make(parentView, msg, duration);
        snackbar.setActionTextColor(Color.parseColor("#333333"));
        snackbar.setTextColor(Color.parseColor("#333333"));
        snackbar.setBackgroundTint(ContextCompat.getColor(parentView.getContext(), R.color.resource_color_text_theme));
        View v = snackbar.getView();
        snackbar.show();
    }
}
