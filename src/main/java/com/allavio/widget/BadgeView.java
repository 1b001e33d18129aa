package com.allavio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A red badge: a dot (type 0) or a count (type 1, "99+" above 99). It hides itself while there is
 * nothing to show.
 */
public class BadgeView extends AppCompatTextView {

    private int badgeType = 1;
    private int number;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.widget_badge_red));
        background.setCornerRadius(dp(10));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    /**
     * @param badgeType 0 shows a dot, 1 the count
     */
    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
        setBadge(number);
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setBadge(int number) {
        this.number = number;
        show(number > 0, number > 99 ? "99+" : String.valueOf(number));
    }

    /**
     * An empty text or "0" hides the badge.
     */
    public void setBadge(String text) {
        show(!TextUtils.isEmpty(text) && !"0".equals(text), text);
    }

    /**
     * The last count given to {@link #setBadge(int)}.
     */
    public int getNumberText() {
        return number;
    }

    private void show(boolean visible, String text) {
        setVisibility(visible ? VISIBLE : GONE);
        if (badgeType == 0) {
            setText(null);
            setMinWidth(dp(8));
            setMinHeight(dp(8));
            setPadding(0, 0, 0, 0);
        } else {
            setText(text);
            setMinWidth(dp(16));
            setMinHeight(dp(16));
            setPadding(dp(4), 0, dp(4), 0);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
