/*
 * Plain holder for one file transfer: its source and destination addresses, a state taken from the
 * STATE_ constants, the byte counts so far and the callback to report to. State and sizes are
 * volatile, so a write on one thread is seen by a read on another. Nothing here checks that a
 * state or size is in range.
 */
package com.allavio.network.model;

import com.allavio.network.load.download.DownloadCallback;

/**
 * One file to fetch from serverUrl into localUrl, with how far it has come.
 */
public class Download {
    /**
     * The state codes are plain ints from 0 to 5. setState accepts any int, including ones outside
     * this set.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_FINISH = 5;

    private String serverUrl;
    private String localUrl;
    /**
     * Stays STATE_NONE until something calls setState.
     */
    private volatile int state = STATE_NONE;
    private volatile long currentSize;
    private volatile long totalSize;
    /**
     * This is a raw DownloadCallback, so the Download type passed to onSuccess is not checked
     * here.
     */
    private DownloadCallback callback;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
