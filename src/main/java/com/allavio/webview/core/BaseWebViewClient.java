/*
 * Relays engine callbacks to a WebViewClientEvent, which BaseWebView supplies as itself. Page
 * start, page finish and error callbacks run the superclass default first and then notify the
 * event sink. URL overrides are decided entirely by the sink, or the URL loads in the same view if
 * there is none. Resource requests are logged and left to the superclass, and certificate errors
 * cancel the load.
 */
package com.allavio.webview.core;

import android.graphics.Bitmap;
import android.util.Log;

import com.allavio.webview.interfase.WebViewClientEvent;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

//控制网页加载、视图请求、HTML5视图等事件
public class BaseWebViewClient extends WebViewClient {

    //设置加载过程回调的接口
    private WebViewClientEvent webViewClientEvent;

    /**
     * The event sink may be null; every forwarding callback checks for that before calling it.
     */
    public BaseWebViewClient(WebViewClientEvent webViewClientEvent) {
        this.webViewClientEvent = webViewClientEvent;
    }


    /**
     * 开始加载网页时被调用
     */
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        //通知事件接口网页开始加载
        if (webViewClientEvent != null) {
            webViewClientEvent.onPageStarted(webView, s, bitmap);
        }
    }

    /**
     * 网页加载结束时被调用
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if (webViewClientEvent != null) {
            webViewClientEvent.onPageFinished(webView, s);
        }
    }

    /**
     * 为true则当前webView处理，反之则启用手机浏览器处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webViewClientEvent != null) {
            // The sink's boolean goes straight back to the engine, so it alone decides whether
            // this view handles the URL.
            return webViewClientEvent.shouldOverrideUrlLoading(webView, url);
        }
        webView.loadUrl(url);
        return true;
    }

    /**
     * 加载内容时调用，表示webView所加载的内容的资源的地址。这里可以替换内容，可以对内容进行缓存处理
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // Logs each resource URL and returns the superclass response unchanged, so no request is
        // replaced here.
        Log.d("BaseWebViewClient", "url:" + s);
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webViewClientEvent != null) {
            webViewClientEvent.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Any certificate error cancels the request after the superclass handler has run.
        sslErrorHandler.cancel();//证书错误时取消加载
    }
}
