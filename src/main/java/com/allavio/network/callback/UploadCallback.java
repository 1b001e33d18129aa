package com.allavio.network.callback;

import java.io.File;

/**
 * A request callback that also hears how far the files have been sent, on the main thread.
 */
public abstract class UploadCallback<T> extends HttpCallback<T> {
    /**
     * @param file         the file being sent
     * @param writeBytes   bytes of it sent so far
     * @param totalBytes   its size
     * @param percent      writeBytes / totalBytes, from 0 to 1
     * @param count        files sent completely so far
     * @param total        files in the request
     */
    public abstract void onProgress(File file, long writeBytes, long totalBytes, float percent, int count, int total);
}
