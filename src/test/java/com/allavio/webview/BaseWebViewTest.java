/*
 * Checks BaseWebView's cookie sync, its forwarding of page events and its formatting of JavaScript
 * calls, against the shadow of the system WebView it wraps. newWebView places a BaseWebView in a
 * started activity and hooks a WebViewEvent that writes page events into the shared events list.
 * systemShadow reaches the android.webkit.WebView behind getView(), so tests can read what was
 * loaded or evaluated and fire its client callbacks.
 */
package com.allavio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.allavio.webview.cookie.MyCookieStore;
import com.allavio.webview.core.BaseWebView;
import com.allavio.webview.interfase.WebViewEvent;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Without an X5 core, X5 runs on the system WebView, which Robolectric stands in for: it records
 * loads and scripts but fetches no page and runs no script. These tests drive BaseWebView's own
 * wiring through it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    private static final String URL = "http://127.0.0.1:8080/page.html";

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private BaseWebView newWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        activity.setContentView(webView);
        webView.setWebViewEvent(new WebViewEvent() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                events.add("started " + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                events.add("finished " + url);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                events.add("title " + title);
            }
        });
        return webView;
    }

    /**
     * The cast depends on getView() returning the system WebView when no X5 core is present.
     */
    private static ShadowWebView systemShadow(BaseWebView webView) {
        View systemView = webView.getView();
        return shadowOf((android.webkit.WebView) systemView);
    }

    @Test
    public void loadSyncsStoredCookiesAndReportsThePageEvents() {
        BaseWebView webView = newWebView();
        HttpCookie cookie = new HttpCookie("token", "abc");
        cookie.setDomain("127.0.0.1");
        cookie.setPath("/");
        // The cookie goes into the app's own store, and syncCookies2WebView is what has to copy it
        // into the platform CookieManager.
        MyCookieStore.getInstance().setCookies(Collections.singletonList(cookie));

        ShadowWebView shadow = systemShadow(webView);
        // This must come before loadUrl: it makes the shadow run the started and finished client
        // callbacks on the next load.
        shadow.performSuccessfulPageLoadClientCallbacks();
        webView.syncCookies2WebView(URL);
        webView.loadUrl(URL);
        // Idling runs anything the load posted to the main looper before the assertions read
        // events.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, shadow.getLastLoadedUrl());
        // getCookie returns a header-style string for the URL, so contains finds the one
        // name=value pair among any others.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(URL).contains("token=abc"));

        // Page events arrive through the WebViewEvent, and the started event comes first.
        assertEquals("started " + URL, events.get(0));
        assertTrue(events.contains("finished " + URL));
        // After the finished callback, isLoading reports false.
        assertFalse(webView.isLoading());
    }

    @Test
    public void javaScriptCallIsFormattedAndItsResultComesBack() {
        BaseWebView webView = newWebView();
        List<String> results = new ArrayList<>();

        // Each argument is quoted and the arguments are joined with " , " inside a javascript:
        // URL.
        webView.loadJavaScript(results::add, "show", "a", "b");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView shadow = systemShadow(webView);
        assertEquals("javascript:show(\"a\" , \"b\")", shadow.getLastEvaluatedJavascript());
        // Invoking the captured ValueCallback plays the page's return value, and it reaches the
        // caller's callback unchanged.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("ok");
        assertEquals(Collections.singletonList("ok"), results);

        // An empty function name evaluates nothing, so the last script is still the earlier call.
        webView.loadJavaScript(results::add, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:show(\"a\" , \"b\")", shadow.getLastEvaluatedJavascript());
    }
}
