package com.allavio.util.helper.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.util.util.ScreenUtils;

/**
 * An empty view as tall as the status bar while immersion is on (the default) and the device
 * supports it, otherwise 0 high; it keeps a page's content below a transparent status bar.
 */
public class StatusBarView extends View {

    private boolean mEnableImmerseStatusBar = true;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableImmerseStatusBar(boolean enable) {
        mEnableImmerseStatusBar = enable;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mEnableImmerseStatusBar && ScreenUtils.isSupportImmerseStatusBar() ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
