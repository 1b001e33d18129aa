/*
 * Image view whose start and stop drive the drawable directly when it is Animatable; other
 * drawables are ignored.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DeviceAnimImageView extends AppCompatImageView {
    public DeviceAnimImageView(Context context) {
        super(context);
    }

    public DeviceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void start() {
        Drawable drawable = super.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            // Skipping a running drawable keeps repeated start calls from restarting the
            // animation.
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }

    public final void stop() {
        Drawable drawable = super.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            // Stop is sent without a running check.
            animatable.stop();
        }
    }
}
