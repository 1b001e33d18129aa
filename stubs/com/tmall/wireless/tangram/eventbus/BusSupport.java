// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.eventbus;

import android.os.Handler;
import android.os.Looper;

/**
 * The engine's event bus. post() queues the event on the main thread, where dispatch() handles it;
 * subclasses override dispatch to act on the event types they know.
 */
public class BusSupport {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void post(Event event) {
        mHandler.post(() -> dispatch(event));
    }

    public void dispatch(Event event) {
    }
}
