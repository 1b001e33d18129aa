// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.core.service;

/** Gives cells the services registered on their engine (the bus, click and card supports). */
public interface ServiceManager {
    <T> T getService(Class<T> type);
}
