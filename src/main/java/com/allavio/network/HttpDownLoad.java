/*
 * Runs each download on an RxJava io thread and posts every callback to the main looper.
 * startDownload claims the Download and schedules the work. fetch streams the body into the local
 * file and updates its sizes and state. The state goes from WAITING to LOADING once headers
 * arrive, then to FINISH or ERROR.
 */
package com.allavio.network;

import android.os.Handler;
import android.os.Looper;

import com.allavio.network.config.HostConfig;
import com.allavio.network.load.download.DownloadCallback;
import com.allavio.network.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches files over HTTP into local files, one io thread each, reporting to the download's
 * callback on the main thread. A download already under way is not started twice.
 */
public class HttpDownLoad {
    private static final HttpDownLoad INSTANCE = new HttpDownLoad();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Keyed by object identity, so two distinct but equal Download objects can run at the same
     * time, and it is shared across io threads.
     */
    private final Set<Download> running = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static HttpDownLoad get() {
        return INSTANCE;
    }

    public void startDownload(Download download) {
        // add returns false while this same object is still running, so a repeated start does
        // nothing and fires no callback.
        if (!running.add(download)) {
            return;
        }
        download.setState(Download.STATE_WAITING);
        Schedulers.io().scheduleDirect(() -> {
            try {
                fetch(download);
                download.setState(Download.STATE_FINISH);
                main.post(() -> {
                    // The callback is read when the post runs, so one set or cleared after the
                    // download ended is the one used.
                    final DownloadCallback callback = download.getCallback();
                    if (callback != null) {
                        callback.onSuccess(download);
                    }
                });
            } catch (IOException e) {
                download.setState(Download.STATE_ERROR);
                main.post(() -> {
                    final DownloadCallback callback = download.getCallback();
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            } finally {
                // Removal in finally, after either outcome, lets the same Download be started
                // again.
                running.remove(download);
            }
        });
    }

    private void fetch(Download download) throws IOException {
        final Request request;
        try {
            request = new Request.Builder()
                    .url(HostConfig.redirect(download.getServerUrl(), HostConfig.API_HOST))
                    .build();
        } catch (RuntimeException e) {
            // Wrapping turns a URL the builder rejects into IOException, so it reaches onError
            // instead of escaping the io thread.
            throw new IOException(e);
        }
        try (Response response = HttpClient.Configure.get().client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // contentLength is -1 when the server gives no length, and onProgress then reports a
            // percent of 0.
            final long total = response.body().contentLength();
            download.setTotalSize(total);
            download.setCurrentSize(0);
            download.setState(Download.STATE_LOADING);
            final File target = new File(download.getLocalUrl());
            if (target.getParentFile() != null) {
                // If this fails, the FileOutputStream below throws FileNotFoundException, which is
                // an IOException and so goes to onError.
                target.getParentFile().mkdirs();
            }
            final byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                long current = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    download.setCurrentSize(current);
                    // Each post keeps its own count. For a body of 16384 bytes, after the first
                    // 8192-byte chunk it reports done 8192 and percent 0.5.
                    final long done = current;
                    main.post(() -> {
                        final DownloadCallback callback = download.getCallback();
                        if (callback != null) {
                            callback.onProgress(download.getState(), total, done, total > 0 ? done / (float) total : 0f);
                        }
                    });
                }
            }
        }
    }
}
