package com.allavio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link BadgeView} that can also be shown or hidden as a plain red dot.
 */
public class NewBadgeView extends BadgeView {

    public NewBadgeView(Context context) {
        super(context);
    }

    public NewBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showBadge(boolean show) {
        setBadgeType(0);
        setBadge(show ? 1 : 0);
    }
}
