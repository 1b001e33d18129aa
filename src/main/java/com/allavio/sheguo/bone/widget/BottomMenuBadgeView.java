/*
 * A BadgeView whose text color is set to the widget_badge_red color resource by every constructor.
 */
package com.allavio.sheguo.bone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.allavio.sheguo.bone.R;
import com.allavio.widget.BadgeView;

public class BottomMenuBadgeView extends BadgeView {
    public BottomMenuBadgeView(Context context) {
        super(context);
        init(context);
    }

    public BottomMenuBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomMenuBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so this color replaces any text color set while the
     * base view was being built.
     */
    private void init(Context context) {
        setTextColor(ContextCompat.getColor(context, R.color.widget_badge_red));
    }
}
