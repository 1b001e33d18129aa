/*
 * Translucent activity that shows a single URL in an EpetWebView, started through star with the
 * URL in the "url" extra. If the URL is missing or empty, the activity finishes right away. Back
 * first steps through the page history and only then closes the activity. Resume, pause and
 * activity results are forwarded to the web view, and the web view is torn down in onDestroy
 * before the superclass runs.
 */
package com.allavio.mall.common.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.webview.EpetWebView;
import com.allavio.webview.interfase.WebViewEvent;
import com.tencent.smtt.sdk.WebView;

/**
 * 显示Web的Activity
 */
public class AlertWebActivity extends BaseMallActivity implements WebViewEvent {

    private EpetWebView mWebView;

    public static void star(Context context, String url) {
        Intent intent = new Intent(context, AlertWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_alert_webview_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        // Opts out of the base class's common styling for this screen.
        return false;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        if (getWindow() != null) {
            // A translucent window format, together with the background cleared at 556, lets
            // whatever the page leaves undrawn show the screen underneath.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mWebView = findViewById(R.id.common_web_view);
        mWebView.setBackgroundResource(0);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.setWebViewEvent(this);
            mWebView.loadUrl(url);
        } else {
            // No URL means nothing to show, so the activity closes before any page loads.
            super.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back moves through the page history first and closes the activity only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onProgressChanged(WebView webView, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is stopped, emptied and destroyed, then nulled so the null checks in the other
        // lifecycle methods skip it; any Throwable is caught so that super.onDestroy still runs.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            // Results are passed on to the web view, which handles results for requests it started
            // itself.
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
