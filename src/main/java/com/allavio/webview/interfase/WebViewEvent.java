package com.allavio.webview.interfase;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * 负责网页:开始加载、加载进度、标题、加载完成事件
 */
public interface WebViewEvent {

    /**
     * 网页开始加载
     *
     * @param webView WebView
     * @param url     将要加载的url
     * @param icon    favicon
     */
    void onPageStarted(WebView webView, String url, Bitmap icon);

    /**
     * 网页加载完毕
     *
     * @param webView WebView
     * @param url     url
     */
    void onPageFinished(WebView webView, String url);


    /**
     * 网页进度
     *
     * @param webView     WebView
     * @param newProgress 进度百分比
     */
    void onProgressChanged(WebView webView, int newProgress);

    /**
     * 网页title
     *
     * @param webView WebView
     * @param title   网页标题
     */
    void onReceivedTitle(WebView webView, String title);

}
