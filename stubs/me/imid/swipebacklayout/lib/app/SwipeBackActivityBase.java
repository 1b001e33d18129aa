// Stand-in for the app's SwipeBackLayout fork (me.imid.swipebacklayout.lib): not served; only the members this app calls.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** An activity that can be swiped away. */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void scrollToFinishActivity();
}
