// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.eventbus;

import androidx.collection.ArrayMap;

/** An event posted on the bus: its type and string arguments. */
public class Event {
    public String type;
    public ArrayMap<String, String> args;

    public void appendArg(String key, String value) {
        if (args == null) {
            args = new ArrayMap<>();
        }
        args.put(key, value);
    }
}
