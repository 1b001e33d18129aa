// Stand-in for the app's SwipeBackLayout fork (me.imid.swipebacklayout.lib): not served; only the members this app calls.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** Puts an activity's content into a SwipeBackLayout when swipe-back is enabled for it. */
public class SwipeBackActivityHelper {
    private final SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity, boolean enable) {
        mSwipeBackLayout = enable ? new SwipeBackLayout(activity) : null;
    }

    /** Called once the activity's content is set. */
    public void onPostCreate(Activity activity) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.attachToActivity();
        }
    }

    public <T extends View> T findViewById(int id) {
        return mSwipeBackLayout == null ? null : mSwipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
