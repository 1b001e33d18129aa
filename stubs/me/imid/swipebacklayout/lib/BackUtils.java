// Stand-in for the app's SwipeBackLayout fork (me.imid.swipebacklayout.lib): not served; only the members this app calls.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

/** Lets the page below show through while a page is swiped away. */
public class BackUtils {

    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
