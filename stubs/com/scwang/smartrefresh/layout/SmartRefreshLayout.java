// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served (2.x is, under another
// package); only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh around one content view (AndroidX's SwipeRefreshLayout underneath): pulling down
 * shows the spinner and tells the listener, finishRefresh hides the spinner. Load-more (pulling up)
 * is not offered; the app turns it off.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    /** Pulling up to load more is not offered here; the app only turns it off. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }
}
