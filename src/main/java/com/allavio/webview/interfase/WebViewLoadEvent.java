package com.allavio.webview.interfase;

import com.tencent.smtt.sdk.WebView;

/**
 * BaseWebView returns this result as is. True means the implementer handled the URL.
 */
public interface WebViewLoadEvent {

    /**
     * 重定向事件:
     *
     * 替换本WebView中加载H5
     * <pre>true  覆盖原URL页面</pre>
     *
     *
     * @return 重新构建事件
     */
    boolean shouldOverrideUrlLoading(WebView webView, String s);
}
