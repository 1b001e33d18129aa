// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram;

import com.tmall.wireless.tangram.core.service.ServiceManager;

/** Handed to BaseCell.parseWith: gives the parsing cell the engine's services. */
public class MVHelper {
    private final ServiceManager mServiceManager;

    MVHelper(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public ServiceManager getServiceManager() {
        return mServiceManager;
    }
}
