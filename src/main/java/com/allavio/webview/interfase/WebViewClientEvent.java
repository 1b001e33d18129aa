package com.allavio.webview.interfase;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * 负责WebView加载网页、拦截网络请求事件
 */
public interface WebViewClientEvent {

    /**
     * 网页开始加载
     *
     * @param webView WebView
     * @param url     将要加载的url
     * @param icon    favicon
     */
    void onPageStarted(WebView webView, String url, Bitmap icon);

    /**
     * 网页加载完毕:例如更新标题、打开图片默认加载、通知Js于APP绑定
     *
     * @param webView WebView
     * @param url     url
     */
    void onPageFinished(WebView webView, String url);


    /**
     * 网页访问超时、网络异常:以便执行通知app的相关操作
     *
     * @param webView
     * @param webResourceRequest
     * @param webResourceError
     */
    void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    /**
     * 重定向事件:
     *
     * @return 重新构建事件
     */
    boolean shouldOverrideUrlLoading(WebView webView, String s);
}
