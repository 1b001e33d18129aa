/*
 * Hosts an EpetWebView in a fragment and loads the URL taken from the "url" argument or from
 * setUrl once the base class calls initData. The fragment registers itself as the view's
 * WebViewEvent, so page start and finish drive the base class loading dialog, received titles
 * become the activity title, and progress updates feed the top ProgressBar when that is enabled.
 * Lifecycle calls and activity results are passed on to the web view, which is torn down and set
 * to null in onDestroy.
 */
package com.allavio.mall.common.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.webview.EpetWebView;
import com.allavio.webview.interfase.WebViewEvent;
import com.tencent.smtt.sdk.WebView;

public class EpetWebViewFragment extends BaseMallFragment implements WebViewEvent {
    /**
     * Only updated while showTopProgressBar is true; otherwise it keeps whatever state the layout
     * gives it.
     */
    protected ProgressBar mProgressBar;
    protected EpetWebView mWebView;
    /**
     * When the fragment has arguments, initViews overwrites this with the "url" argument, which is
     * null if that key is absent, so a value from setUrl made before then is lost.
     */
    protected String url;

    @Override
    public int getLayoutId() {
        return R.layout.common_webview_fragment_layout;
    }

    /**
     * The URL is stored under the same "url" key that initViews reads back, so it survives the
     * fragment being recreated from its arguments.
     */
    public static EpetWebViewFragment newInstance(String url) {
        EpetWebViewFragment fragment = new EpetWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public EpetWebView getWebView() {
        return mWebView;
    }

    /**
     * No setter is shown, so with these defaults the loading dialog is used and the top progress
     * bar stays unused.
     */
    private boolean showTopProgressBar = false;
    private boolean showLoadingDialog = true;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.common_fragment_web_progress);
        mWebView = view.findViewById(R.id.common_fragment_web);
        mWebView.setVideoConfig(false, false, 1);
        // This routes onPageStarted, onPageFinished, onReceivedTitle and onProgressChanged from
        // the view back into this fragment.
        mWebView.setWebViewEvent(this);
        if (null != getArguments()) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        // loadUrl ignores a null or empty url, so a fragment created without one shows an empty
        // page.
        loadUrl(url);
    }

    public void loadUrl(String targetEntry) {
        if (null != mWebView && !TextUtils.isEmpty(targetEntry)) {
            mWebView.loadUrl(targetEntry);
        }
    }

    /**
     * Returns whether the back step was handled, so a caller such as a back-press handler can fall
     * back to its own behaviour on false.
     */
    public boolean goBack() {
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                // Loading is stopped and child views are removed before destroy; the field is then
                // nulled so the null checks in the other methods skip the dead view.
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the base class still runs its destroy logic even if tearing
            // down the web view throws.
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mWebView) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (showLoadingDialog) {
            super.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (showLoadingDialog) {
            // The dialog is closed 500 ms after the page finishes, posted on the main looper so
            // the dismissal runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(EpetWebViewFragment.this::dismissLoading, 500);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (null != getActivity()) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Returns early when there is no bar or the top bar is turned off, so progress is then
        // ignored.
        if (mProgressBar == null || !showTopProgressBar) {
            return;
        }
        mProgressBar.setProgress(newProgress);
        // For example, 40 shows the bar at 40 and 100 hides it; any value below 100 makes it
        // visible again for the next load.
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
