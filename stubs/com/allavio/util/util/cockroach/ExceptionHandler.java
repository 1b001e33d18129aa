// Stand-in for Cockroach's ExceptionHandler (the crash guard the app vendored as
// com.allavio.util.util.cockroach): not served under this package; only the members this app calls.
package com.allavio.util.util.cockroach;

/**
 * What to do with exceptions that Cockroach catches.
 */
public abstract class ExceptionHandler {

    /**
     * An exception no code caught, on a thread other than the main one; the thread ends, the app
     * goes on.
     */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * An exception caught on the main thread while the app runs on in safe mode.
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /**
     * The app is about to go on in safe mode.
     */
    protected void onEnterSafeMode() {
    }

    /**
     * An exception on the main thread that the app can't go on from.
     */
    protected abstract void onMayBeBlackScreen(Throwable throwable);
}
