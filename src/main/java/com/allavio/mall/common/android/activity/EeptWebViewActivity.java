/*
 * Shows a web page for the intent's "url" extra in a preloaded web view, under a custom header.
 * The header's left button goes back, its first right button opens a popup (share, refresh, open
 * in system browser) and its second right button closes the screen. Web view callbacks update the
 * header title and a progress bar. External events from the page show or hide the header, the menu
 * button and the close button. At start it also posts the URL to a share endpoint and keeps the
 * returned "share_object" string for the popup's share action. Lifecycle and activity results are
 * forwarded to the web view, which is torn down in onDestroy.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mall.common.widget.header.WebViewHeadView;
import com.allavio.mall.common.widget.webview.EpetWebView;
import com.allavio.mall.common.widget.webview.PreLoadWebView;
import com.allavio.mall.common.widget.webview.WebPopup;
import com.allavio.mall.common.widget.webview.interfase.IEpetWebExternalEvent;
import com.allavio.webview.interfase.WebViewEvent;
import com.tencent.smtt.sdk.WebView;

import java.util.TreeMap;

public class EeptWebViewActivity extends BaseMallActivity implements WebViewEvent, IEpetWebExternalEvent {
    private WebViewHeadView mWebHeadView;
    private EpetWebView mWebView;
    /**
     * Stays null until the share request succeeds with a usable payload; until then the popup's
     * share entry only dismisses the popup.
     */
    private String mShareData;
    private FrameLayout mHeadGroupView;
    private ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_webview_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        if(null != getWindow()) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String url=getIntent().getStringExtra("url");
        mHeadGroupView=findViewById(R.id.common_fl_activity_head_group);
        mProgressBar=findViewById(R.id.common_web_progress);
        // The web view comes from the PreLoadWebView singleton rather than from the layout. It is
        // then inserted at index 0 of the progress bar's parent FrameLayout, so it draws beneath
        // the progress bar.
        mWebView = PreLoadWebView.getInstance().getWebView(this);
        ((FrameLayout) mProgressBar.getParent()).addView(mWebView, 0);
        // With no URL the activity finishes before any listener is attached and before the share
        // request is sent.
        if (!TextUtils.isEmpty(url)) {
            // The header must exist before loading starts, because onReceivedTitle, showMenu and
            // showClose all skip their work while mWebHeadView is null.
            reCreateHeadView();
            mWebView.setWebViewEvent(this);
            mWebView.setWebExternalEvent(this);
            mWebView.loadUrl(url);
            // The share lookup runs alongside the page load, so mShareData may still be null when
            // the user first opens the popup.
            getShareData(url);
        } else {
            finish();
        }
    }

    private WebPopup webViewPopup;


    /**
     * Builds the header only when the base class supplies a HeadHelper; otherwise mWebHeadView
     * stays null and every header callback below does nothing.
     */
    private void reCreateHeadView() {
        HeadHelper headHelper=getHeadHelper();
        if(headHelper != null) {
            mWebHeadView = new WebViewHeadView(getContext());
            headHelper.setHeadView(mWebHeadView);
            // The left button goes through onBackPressed, so it steps back through web history
            // before it closes the activity.
            mWebHeadView.setOnLeftButtonClickListener(v -> onBackPressed());
            mWebHeadView.setOnRightButton1ClickListener(this::clickHeadRightView);
            mWebHeadView.setOnRightButton2ClickListener(v -> finish());
        }
    }

    /**
     * A new popup is built on every click and anchored to the header group. Nothing happens if the
     * web view has already been destroyed or the header group is missing.
     */
    public void clickHeadRightView(View view) {
        if(null == mWebView || null == mHeadGroupView) {
            return;
        }
        webViewPopup=new WebPopup(getContext());
        webViewPopup.setPopupWindowEvent(new WebPopup.OnWebPopupWindowEvent() {
            @Override
            public void clickShare(View view) {
                if (!TextUtils.isEmpty(mShareData)) {
                    EpetRouter.goShareByShareObject(view.getContext(), mShareData, "web_page");
                }
                webViewPopup.dismiss();
            }

            @Override
            public void clickRefresh(View view) {
                webViewPopup.dismiss();
                mWebView.reload();
            }

            @Override
            public void clickBrowser(View view) {
                webViewPopup.dismiss();
                // Opens the web view's current URL, which after in-page navigation can differ from
                // the URL the activity was started with.
                EpetRouter.goWebWithSystemBrowser(getContext(), mWebView.getUrl());
            }

            @Override
            public void dismiss() {

            }
        });
        webViewPopup.showPopupWindow(mHeadGroupView);
    }

    /**
     * 点击头部的返回按钮事件
     */
    @Override
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Walks back through the web view's history first; the activity itself only closes once
        // there is no page left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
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
        // Teardown is wrapped so that an exception from the web view is only printed, and the
        // finally block still runs the base class's onDestroy. Setting the field to null makes the
        // later null checks skip forwarding.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            // The result is forwarded to the web view after the base class has handled it.
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面加载开始
     *
     * @param view 全局WebView
     * @param url  正在加载的URL
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * 页面加载完成
     *
     * @param view 全局WebView
     * @param url  已经加载的URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    /**
     * 页面标题加载完成
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null == mWebHeadView) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // A title that is really a URL is ignored, so the header keeps its previous title.
        if (title.startsWith("http") || title.startsWith("https")) {
            return;
        }

        // Titles longer than 10 characters are cut to 10 and get "..." appended. A 14-character
        // title becomes 10 characters plus "...", 13 in all, while a 10-character title is shown
        // unchanged. The original length is kept in length, so the check on the next lines still
        // sees 14 after the substring.
        int length = title.length();
        int MAX_LENGTH = 10;
        if (length > MAX_LENGTH) {
            title = title.substring(0, MAX_LENGTH);
        }
        title = String.format("%s", length > MAX_LENGTH ? (title + "...") : title);
        mWebHeadView.setHeadTitle(title);
    }

    /**
     * 页面加载进度变化
     *
     * @param view     全局WebView
     * @param progress 当前加载进度
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (null != mProgressBar) {
            mProgressBar.setProgress(progress);
            // The bar hides at 100 and reappears as soon as a later load reports progress below
            // 100.
            if (progress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 外部配置显示/隐藏标题栏
     *
     * @param isShowHeader 是否显示标题栏
     */
    @Override
    public void showHead(boolean isShowHeader) {
        // isUseCommonStyle always returns true in this class, so the header group is always looked
        // up by id and toggled.
        if (isUseCommonStyle()) {
            View headLinearLayout = findViewById(R.id.common_fl_activity_head_group);
            if (null != headLinearLayout) {
                headLinearLayout.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示菜单按钮
     *
     * @param isShowMenu 是否显示菜单按钮
     */
    @Override
    public void showMenu(boolean isShowMenu) {
        if (mWebHeadView != null) {
            mWebHeadView.showMenu(isShowMenu);
        }
    }

    /**
     * 显示关闭按钮
     *
     * @param isShowClose 是否显示关闭按钮
     */
    @Override
    public void showClose(boolean isShowClose) {
        if (mWebHeadView != null) {
            mWebHeadView.showClose(isShowClose);
        }
    }


    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * Posts the URL as the only parameter to member/share.html?do=linkShare. The request is bound
     * to the activity's Rx lifecycle.
     */
    private void getShareData(String url) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("url", url);
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(map)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean bean) {
                        final String data = bean.getData();
                        // Empty, "{}" and "[]" payloads are skipped. Any other payload is parsed
                        // as a JSON object, and mShareData stays null if it has no "share_object"
                        // key.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data) && !"[]".equals(data)) {
                            final JSONObject dataJson = JSON.parseObject(data);
                            mShareData = dataJson.getString("share_object");
                        }
                        return false;
                    }
                })
                .setUrl("member/share.html?do=linkShare")
                .builder()
                .httpPost();
    }
}
