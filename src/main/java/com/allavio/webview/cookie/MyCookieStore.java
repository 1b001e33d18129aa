package com.allavio.webview.cookie;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * 网页Cookie存储：保存App的Cookie，在网页加载前同步到WebView
 */
public class MyCookieStore {

    private static MyCookieStore instance;

    private final List<HttpCookie> cookies = new ArrayList<>();

    public static synchronized MyCookieStore getInstance() {
        if (instance == null) {
            instance = new MyCookieStore();
        }
        return instance;
    }

    private MyCookieStore() {
    }

    /**
     * 替换保存的Cookie
     */
    public synchronized void setCookies(List<HttpCookie> cookieList) {
        cookies.clear();
        if (cookieList != null) {
            cookies.addAll(cookieList);
        }
    }

    /**
     * 删除WebView中的会话Cookie
     */
    public void removeAllSessionCookie() {
        CookieManager.getInstance().removeSessionCookie();
    }

    /**
     * 将与url域名匹配的Cookie写入WebView
     */
    public synchronized void syncCookies2WebView(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (HttpCookie cookie : cookies) {
            String domain = cookie.getDomain();
            if (!TextUtils.isEmpty(domain) && !HttpCookie.domainMatches(domain, host)
                    && !host.equals(domain)) {
                continue;
            }
            StringBuilder value = new StringBuilder();
            value.append(cookie.getName()).append("=").append(cookie.getValue());
            if (!TextUtils.isEmpty(domain)) {
                value.append("; domain=").append(domain);
            }
            if (!TextUtils.isEmpty(cookie.getPath())) {
                value.append("; path=").append(cookie.getPath());
            }
            cookieManager.setCookie(url, value.toString());
        }
        cookieManager.flush();
    }
}
