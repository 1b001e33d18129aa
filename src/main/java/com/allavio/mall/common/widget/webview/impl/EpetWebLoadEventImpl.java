/*
 * Keeps every link click inside the same web view by loading the URL into it and reporting it
 * handled.
 */
package com.allavio.mall.common.widget.webview.impl;

import com.allavio.webview.interfase.WebViewLoadEvent;
import com.tencent.smtt.sdk.WebView;

public class EpetWebLoadEventImpl implements WebViewLoadEvent {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
