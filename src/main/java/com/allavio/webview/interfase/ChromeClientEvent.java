package com.allavio.webview.interfase;

import android.app.Activity;
import android.content.Context;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

//负责处理HTML的JS、页面跳转 提示框等事件
public interface ChromeClientEvent {

    /**
     * 网页标题
     *
     * @param webView WebView
     * @param title   网页title
     */
    void onReceivedTitle(WebView webView, String title);


    /**
     * 网页进度
     *
     * @param webView     WebView
     * @param newProgress 进度百分比
     */
    void onProgressChanged(WebView webView, int newProgress);


    /**
     * JS Alert 提示框
     *
     * @param webView WebView
     * @param s       url
     * @param s1      弹框内容
     * @param jsResult 回调
     * @return true 拦截本框
     */
    boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult);


    /**
     * JS确认框
     *
     * @param webView  WebView
     * @param s        url
     * @param s1       弹框内容
     * @param jsResult 回调
     * @return true 拦截本框
     */
    boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult);


    /**
     * 获取Activity
     *
     * @return Activity
     */
    Activity getActivity();


    /**
     * 获取WebView
     *
     * @return WebView
     */
    WebView getWebView();

    /**
     * 获取Context
     *
     * @return Context
     */
    Context getContext();
}
