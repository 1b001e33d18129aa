/*
 * Builds a transparent floating badge: a FrameLayout holding one 50dp square image of the launcher
 * icon, drawn semi-transparent. All three constructors run the same setup.
 */
package com.allavio.mall.common.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

public class LogFloatView extends FrameLayout {

    public LogFloatView(Context context) {
        super(context);
        initViews(context);
    }

    public LogFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LogFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setBackgroundColor(Color.TRANSPARENT);
        EpetImageView logView = new EpetImageView(context);
        logView.setBackgroundColor(Color.TRANSPARENT);
        logView.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_icon_launcher);
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other users of the same resource; 100 of 255 is roughly 39% opaque.
        drawable.mutate().setAlpha(100);
        logView.setImageDrawable(drawable);
        // Converts 50dp to pixels for the screen density, so the badge keeps the same physical
        // size on every screen.
        int width = ScreenUtils.dip2px(context,50);
        int height = ScreenUtils.dip2px(context,50);
        LayoutParams params = new LayoutParams(width,height);
        super.addView(logView,params);
    }

}
