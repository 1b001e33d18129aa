package com.allavio.mall.common.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;

/**
 * A plain web page for the documents shown before the user agrees to the privacy terms (user
 * agreement, privacy policy): loads the "url" extra in the system web view, titled by the page.
 */
public class SimpleWebViewActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_simple_webview_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WebView webView = findViewById(R.id.common_simple_web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        webView.loadUrl(url);
    }
}
