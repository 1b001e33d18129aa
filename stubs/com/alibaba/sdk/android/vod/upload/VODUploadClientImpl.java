// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): not served; only the members this app calls.
// Each file is sent with an HTTP PUT to the address that the app sets in onUploadStarted: the UploadAddress
// the backend gave (Base64 of {"Endpoint","Bucket","FileName"}: Endpoint/Bucket/FileName) or a plain URL.
// When the system property "bone.api.host" (the app's host setting) holds a base such as
// "http://127.0.0.1:8080", the upload goes to that base with the same path, i.e. to the backend stand-in.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Uploads the queued files one after another on a worker thread. */
public class VODUploadClientImpl {
    private static final String HOST_SETTING = "bone.api.host";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        synchronized (files) {
            files.add(new UploadFileInfo(filePath, vodInfo));
        }
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
    }

    /** Sends every file not sent yet. */
    public void start() {
        final List<UploadFileInfo> pending = new ArrayList<>();
        synchronized (files) {
            for (UploadFileInfo info : files) {
                if (!info.isDone()) {
                    info.setDone();
                    pending.add(info);
                }
            }
        }
        final VODUploadCallback callback = this.callback;
        new Thread(() -> {
            for (UploadFileInfo info : pending) {
                upload(info, callback);
            }
        }, "vod-upload").start();
    }

    private void upload(UploadFileInfo info, VODUploadCallback callback) {
        final CountDownLatch started = new CountDownLatch(1);
        mainHandler.post(() -> {
            callback.onUploadStarted(info);
            started.countDown();
        });
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (TextUtils.isEmpty(info.getUploadAuth()) || TextUtils.isEmpty(info.getUploadAddress())) {
            mainHandler.post(() -> callback.onUploadFailed(info, "MissingAuth", "no upload auth or address for " + info.getFilePath()));
            return;
        }
        final File file = new File(info.getFilePath());
        final long total = file.length();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl(info.getUploadAddress())).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Authorization", info.getUploadAuth());
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    sent += read;
                    final long uploaded = sent;
                    mainHandler.post(() -> callback.onUploadProgress(info, uploaded, total));
                }
            }
            final int code = connection.getResponseCode();
            final String message = connection.getResponseMessage();
            connection.disconnect();
            if (code / 100 == 2) {
                mainHandler.post(() -> callback.onUploadSucceed(info, new VodUploadResult()));
            } else {
                mainHandler.post(() -> callback.onUploadFailed(info, String.valueOf(code), message));
            }
        } catch (IOException e) {
            mainHandler.post(() -> callback.onUploadFailed(info, "NetworkError", e.getMessage()));
        }
    }

    /** The URL of an UploadAddress, moved to the host setting's base when it is set. */
    static String uploadUrl(String uploadAddress) {
        String url = uploadAddress;
        try {
            JSONObject address = new JSONObject(new String(Base64.decode(uploadAddress, Base64.DEFAULT), "UTF-8"));
            url = address.getString("Endpoint") + "/" + address.getString("Bucket") + "/" + address.getString("FileName");
        } catch (IllegalArgumentException | JSONException | IOException e) {
            // not the Base64 JSON form: the address is the URL itself
        }
        String base = System.getProperty(HOST_SETTING);
        int schemeEnd = url.indexOf("://");
        if (TextUtils.isEmpty(base) || schemeEnd < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
