/*
 * Extends the base web view so that each loadUrl first copies the app's stored network cookies
 * into the web cookie store, then loads the normalized URL with a shared header map. onViewCreated
 * attaches the JavaScript bridge, long-press image saving, load events and an extended user agent.
 * Requests from the inside-event interface are posted to the UI thread. They are then forwarded to
 * the external event listener if one is set, or they finish the hosting Activity.
 */
package com.allavio.mall.common.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.widget.webview.impl.EpetWebJsImpl;
import com.allavio.mall.common.widget.webview.impl.EpetWebLoadEventImpl;
import com.allavio.mall.common.widget.webview.impl.WebLongClickSaveImageImpl;
import com.allavio.mall.common.widget.webview.interfase.IEpetWebExternalEvent;
import com.allavio.mall.common.widget.webview.interfase.IEpetWebInsideEvent;
import com.allavio.network.cookie.SPCookieStore;
import com.allavio.webview.cookie.MyCookieStore;
import com.allavio.webview.core.BaseWebView;
import com.tencent.smtt.sdk.ValueCallback;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 普通的WebView
 */
public class EpetWebView extends BaseWebView implements IEpetWebInsideEvent {

    // 请求头
    private final Map<String, String> mRequestHeader = new HashMap<>();
    // 外部事件回调
    private IEpetWebExternalEvent webExternalEvent;

    public EpetWebView(Context context) {
        super(context);
        // Every constructor runs the initViews hook after the base constructor so subclasses can
        // set up their views; it is empty here.
        initViews(context);
    }

    public EpetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EpetWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 同步 Cookie 到 WebView
     *
     * @param context
     */
    private void syncCookies(Context context) {
        // 删除WebView中原有的会话Cookie
        MyCookieStore.getInstance().removeAllSessionCookie();
        // Session cookies are removed first and persistent ones stay. When the stored list is null
        // or empty, nothing is added after that removal.
        List<Cookie> cookiesList = new SPCookieStore(context).getAllCookie();
        if (cookiesList != null && !cookiesList.isEmpty()) {
            List<HttpCookie> newCookiesList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            builder.append("同步Cookie到网页: ");
            for (Cookie cookie : cookiesList) {
                String domain = cookie.domain();
                String name = cookie.name();
                String value = cookie.value();
                // Converts each OkHttp cookie into an HttpCookie carrying its name, value, domain
                // and path.
                HttpCookie httpCookie = new HttpCookie(name, value);
                httpCookie.setDomain(domain);
                httpCookie.setPath(cookie.path());
                newCookiesList.add(httpCookie);
                // 只记录名称, 不记录 Cookie 的值
                builder.append(name).append(" ; ");
            }
            // Only the names are logged, for example "同步Cookie到网页: token ; uid ; ".
            EpetLogger.d(builder.toString());
            MyCookieStore.getInstance().setCookies(newCookiesList);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are synced before the load so the first request already carries them. A null or
        // empty URL becomes an empty string through formatUrl, and the same header map is sent
        // with every load.
        syncCookies(getContext());
        super.syncCookies2WebView(url);
        String needParams = EpetWebViewHelper.formatUrl(url);
        super.loadUrl(needParams, mRequestHeader);
    }

    protected void initViews(Context context) {

    }

    /**
     * 设置页面事件回调
     *
     * @param webExternalEvent
     */
    public void setWebExternalEvent(IEpetWebExternalEvent webExternalEvent) {
        this.webExternalEvent = webExternalEvent;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        EpetWebJsImpl webJs = new EpetWebJsImpl();
        webJs.setWebView(this);
        // Registers the bridge under the name "native", the same value as
        // EpetWebViewHelper.JS_BRIDGE_NAME.
        addJavascriptInterface(webJs, "native");
        super.setOnLongClickListener(new WebLongClickSaveImageImpl(this));
        super.setWebViewLoadEvent(new EpetWebLoadEventImpl());
        super.setVideoConfig(false, false, 1);

        // 网页UA添加拨骨兽app信息
        getSettings().setUserAgentString(String.format("%s BonePetBrowser(Android %s)", getSettings().getUserAgentString(), "3.4.7"));
    }

    @Override
    public void loadJavaScript(ValueCallback<String> resultCallback, String script, String... params) {
        super.loadJavaScript(resultCallback, script, params);
    }

    @Override
    public void close() {
        if (getContext() instanceof Activity) {
            // Finishes only when the view's own context is an Activity; for any other context the
            // call does nothing. Posting defers the finish until after the current call returns.
            post(() -> ((Activity) getContext()).finish());
        }
    }

    @Override
    public void showHead(boolean show) {
        if (webExternalEvent != null) {
            // Posting runs the listener on the UI thread whatever thread made the call. With no
            // listener set, the request is dropped; showMenu and showClose follow the same rule.
            post(() -> webExternalEvent.showHead(show));
        }
    }

    @Override
    public void showMenu(boolean show) {
        if (webExternalEvent != null) {
            post(() -> webExternalEvent.showMenu(show));
        }
    }

    @Override
    public void showClose(boolean show) {
        if (webExternalEvent != null) {
            post(() -> webExternalEvent.showClose(show));
        }
    }

    @Override
    public View getContentView() {
        return this;
    }

}
