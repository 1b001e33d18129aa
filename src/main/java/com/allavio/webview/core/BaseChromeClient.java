/*
 * Passes a Tencent X5 WebView's title, progress and JS alert and confirm events to a
 * ChromeClientEvent, and its full-screen video requests to an IVideoScreenEvent, each only when
 * that handler is set. To choose a file, the client keeps the page's callback, picks a camera file
 * path and starts an activity for a result. The host then calls onReceiveValues with that result,
 * or cancelFilePathCallback to answer null. At most one page callback is held at a time.
 */
package com.allavio.webview.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allavio.webview.interfase.ChromeClientEvent;
import com.allavio.webview.util.IntentUtils;
import com.allavio.webview.video.IVideoScreenEvent;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

//处理网页标题、进度、JS弹框、视频全屏和文件选择等事件
public class BaseChromeClient extends WebChromeClient {

    //相册或相机选择文件的请求码，BaseWebView.onActivityResult按此值回传结果
    public static final int REQUEST_CODE_FILE_CHOOSER = 2085;

    /**
     * May be null; every event checks it and then falls back to the base handling or does nothing.
     */
    private final ChromeClientEvent chromeClientEvent;
    /**
     * Stays null until setVideoScreenEvent is called, and while it is null full-screen show and
     * hide requests are ignored.
     */
    private IVideoScreenEvent videoScreenEvent;
    //等待选择结果的网页回调
    private ValueCallback<Uri[]> filePathCallback;
    //拍照图片的临时存储路径
    private File cameraFile;

    public BaseChromeClient(ChromeClientEvent chromeClientEvent) {
        this.chromeClientEvent = chromeClientEvent;
    }

    public void setVideoScreenEvent(IVideoScreenEvent videoScreenEvent) {
        this.videoScreenEvent = videoScreenEvent;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (chromeClientEvent != null) {
            chromeClientEvent.onReceivedTitle(webView, title);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (chromeClientEvent != null) {
            chromeClientEvent.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // When a handler is set, its return value is used and the base handling is skipped, so the
        // handler alone decides what happens to jsResult.
        if (chromeClientEvent != null) {
            return chromeClientEvent.onJsAlert(webView, url, message, jsResult);
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        if (chromeClientEvent != null) {
            return chromeClientEvent.onJsConfirm(webView, url, message, jsResult);
        }
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Both are needed because the activity for the full-screen view comes from
        // chromeClientEvent.
        if (videoScreenEvent != null && chromeClientEvent != null) {
            videoScreenEvent.onShowCustomView(chromeClientEvent.getActivity(), view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoScreenEvent != null && chromeClientEvent != null) {
            videoScreenEvent.onHideCustomView(chromeClientEvent.getActivity());
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // With no activity no chooser can start, so the method returns false and keeps no
        // callback.
        Activity activity = chromeClientEvent == null ? null : chromeClientEvent.getActivity();
        if (activity == null) {
            return false;
        }
        //上一次未完成的选择先取消，网页只等待一个回调
        cancelFilePathCallback();
        filePathCallback = callback;
        // The file is named by the current time in milliseconds, so each request gets a fresh
        // path. It exists only if the camera wrote to it, which onReceiveValues checks.
        cameraFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = IntentUtils.createDefaultOpenableIntent(activity, cameraFile.getAbsolutePath());
        activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        return true;
    }

    /**
     * 回传选择的文件：相册返回data中的Uri，相机返回拍照文件
     */
    public void onReceiveValues(int requestCode, int resultCode, Intent data) {
        // Nothing is pending, for example because the choice was already answered or cancelled.
        // requestCode and resultCode are not checked here.
        if (filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        // A Uri in data wins over the camera file. If there is neither, result stays null and the
        // page receives null, as on a cancel.
        if (data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        } else if (cameraFile != null && cameraFile.exists()) {
            result = new Uri[]{Uri.fromFile(cameraFile)};
        }
        filePathCallback.onReceiveValue(result);
        // Cleared so that a later result or cancel cannot answer the same callback twice.
        filePathCallback = null;
    }

    /**
     * 取消选择，网页回调收到null后才能再次选择文件
     */
    public void cancelFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
