/*
 * Creates a Download record whose server URL and local path are set at construction.
 */
package com.allavio.base.library.library.net.bean;

import com.allavio.network.model.Download;

public class DownloadBean extends Download {
    public DownloadBean(String serverUrl,String localUrl) {
        setServerUrl(serverUrl);
        setLocalUrl(localUrl);
    }
}
