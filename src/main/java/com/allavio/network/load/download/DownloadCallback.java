package com.allavio.network.load.download;

import com.allavio.network.model.Download;

/**
 * What a download reports, on the main thread.
 */
public interface DownloadCallback<T extends Download> {
    /**
     * @param state    the download's state (see {@link Download})
     * @param total    bytes to fetch, -1 when the server does not say
     * @param current  bytes fetched so far
     * @param progress current / total, from 0 to 1
     */
    void onProgress(int state, long total, long current, float progress);

    void onError(Throwable e);

    void onSuccess(T download);
}
