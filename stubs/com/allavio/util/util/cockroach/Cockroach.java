// Stand-in for Cockroach (the crash guard the app vendored as com.allavio.util.util.cockroach): not
// served under this package; only the members this app calls.
package com.allavio.util.util.cockroach;

import android.content.Context;
import android.os.Looper;

/**
 * Routes uncaught exceptions to an ExceptionHandler. An exception on another thread goes to
 * onUncaughtExceptionHappened and only that thread ends. One on the main thread goes to
 * onMayBeBlackScreen: this stand-in does not restart the main loop, so the handler decides how
 * the app ends.
 */
public final class Cockroach {

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (thread == Looper.getMainLooper().getThread()) {
                exceptionHandler.onMayBeBlackScreen(throwable);
            } else {
                exceptionHandler.onUncaughtExceptionHappened(thread, throwable);
            }
        });
    }
}
