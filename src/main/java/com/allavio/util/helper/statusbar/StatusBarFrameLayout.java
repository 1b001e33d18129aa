package com.allavio.util.helper.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allavio.util.util.ScreenUtils;

/**
 * A FrameLayout for the top of a page that draws under a transparent status bar: while
 * immersion is on (the default) and the device supports it, its top padding grows by the status
 * bar height so its children stay below the bar.
 */
public class StatusBarFrameLayout extends FrameLayout {

    private final int mPaddingTop;
    private boolean mEnableImmerseStatusBar = true;

    public StatusBarFrameLayout(Context context) {
        this(context, null);
    }

    public StatusBarFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaddingTop = getPaddingTop();
        applyStatusBarPadding();
    }

    public void setEnableImmerseStatusBar(boolean enable) {
        mEnableImmerseStatusBar = enable;
        applyStatusBarPadding();
    }

    private void applyStatusBarPadding() {
        int top = mPaddingTop;
        if (mEnableImmerseStatusBar && ScreenUtils.isSupportImmerseStatusBar()) {
            top += ScreenUtils.getStatusBarHeight(getContext());
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
