/*
 * Sets up an X5 WebView with fixed settings and acts as the event target for its own client and
 * chrome client. Both clients are built with this instance, so page start and finish, title,
 * progress and URL override callbacks land in this class. Here the class updates the loading flag
 * and forwards each event to the optional WebViewEvent and WebViewLoadEvent listeners. reload
 * pushes cookies from MyCookieStore into the view before reloading. JavaScript runs through a
 * posted evaluateJavascript call. File-chooser results reach the chrome client only when the host
 * passes them to onActivityResult here.
 */
package com.allavio.webview.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.webview.cookie.MyCookieStore;
import com.allavio.webview.interfase.ChromeClientEvent;
import com.allavio.webview.interfase.WebViewClientEvent;
import com.allavio.webview.interfase.WebViewEvent;
import com.allavio.webview.interfase.WebViewLoadEvent;
import com.allavio.webview.util.IntentUtils;
import com.allavio.webview.util.StringUtils;
import com.allavio.webview.util.WebLog;
import com.allavio.webview.video.VideoScreenImpl;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * 内核WebView封装控件<p>
 * <p>
 * 该控件实现
 * <span>
 * {@link com.allavio.webview.interfase.WebViewClientEvent},
 * {@link com.allavio.webview.interfase.ChromeClientEvent},
 * <p>
 * <p>
 * 该控件包含的类
 * <span>
 * {@link BaseWebViewClient},
 * {@link BaseChromeClient},
 * {@link com.allavio.webview.interfase.WebViewEvent},
 * {@link com.allavio.webview.interfase.WebViewLoadEvent},
 * {@link android.webkit.ValueCallback},
 */
public class BaseWebView extends WebView implements WebViewClientEvent, ChromeClientEvent {
    //控件
    private WebViewEvent webViewEvent;//网页事件
    /**
     * Kept as a field because onActivityResult sends file-chooser results and cancellations to
     * this client.
     */
    private BaseChromeClient mChromeClient;//内核chrome客户端
    /**
     * When set, it decides every URL override; when null, shouldOverrideUrlLoading loads the URL
     * in this view itself.
     */
    private WebViewLoadEvent webViewLoadEvent;//重定向事件
    /**
     * Held so that onPageFinished can switch automatic image loading back on after it was turned
     * off.
     */
    private WebSettings webSetting;//配置文件
    /**
     * Set true by onPageStarted and false by onPageFinished, so it reflects the most recent page
     * lifecycle callback.
     */
    private boolean isLoading = false;

    /**
     * Each constructor calls initViews after super, so clients and settings are in place before
     * any page can load.
     */
    public BaseWebView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    //初始化控件
    private void initViews(Context context) {
        //设置WebViewClient
        setWebViewClient(new BaseWebViewClient(this));
        // The chrome client receives this view as its ChromeClientEvent, and its video screen
        // handler is attached before it is registered.
        mChromeClient = new BaseChromeClient(this);
        //添加视频全屏事件
        mChromeClient.setVideoScreenEvent(new VideoScreenImpl());
        setWebChromeClient(mChromeClient);
        // Settings are applied before onViewCreated runs. onViewCreated is public and called from
        // the constructor, so an override runs before its subclass's own fields are initialized.
        initWebSetting();
        onViewCreated();
        isLoading = false;
    }

    //初始化配置信息
    private void initWebSetting() {
        //取消滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // getView() is the engine's underlying view, so clickability and over-scroll are set on it
        // rather than on this wrapper.
        getView().setClickable(true);
        //设置过度滚动模式
        getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //初始化WebSettings
        webSetting = getSettings();
        //是否支持与JS交互
        webSetting.setJavaScriptEnabled(true);
        //设置是否支持Js执行window.open方法
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许访问文件
        webSetting.setAllowFileAccess(true);
        //设置是否允许加载摄图片资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4及以上的系统，打开图片资源。否则，关闭资源，待页面加载完毕后再打开
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            // Below KitKat, images stay off until the first onPageFinished switches them on, so
            // text can render before images arrive.
            webSetting.setLoadsImagesAutomatically(false);
        }
        //布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否支持缩放
        webSetting.setSupportZoom(true);
        //设置是否支持页面缩放
        webSetting.setBuiltInZoomControls(true);
        //使用宽视口
        webSetting.setUseWideViewPort(true);
        //设置是否支持Js是否支持多窗口打开
        webSetting.setSupportMultipleWindows(true);
        //URL是否整屏加载
        webSetting.setLoadWithOverviewMode(true);
        //是否开启缓存机制
        webSetting.setAppCacheEnabled(true);
        //是否存储数据信息
        webSetting.setDatabaseEnabled(true);
        //是否支持DOM存储
        webSetting.setDomStorageEnabled(true);
        //是否开启定位
        webSetting.setGeolocationEnabled(true);
        ////缓存最大值
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置网页插件按需加载
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //页面渲染优先级设置
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置网页缓存模式：不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止file URL跨域访问
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // File access stays allowed (see above), but scripts in file URLs may not read other file
        // URLs or any other origin.
        webSetting.setAllowFileAccessFromFileURLs(false);
        //设置是否自动加载网络图片
        webSetting.setBlockNetworkImage(false);
        // Third-party cookies and mixed-content mode are only set on Lollipop and above; the mode
        // uses the platform android.webkit constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //支持三方加载cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            //混合资源采用兼容模式加载
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    //UI创建完成后
    public void onViewCreated() {
        // Resets the loading flag; initViews calls this hook once during construction.
        isLoading = false;
    }


    //获取是否正在加载的状态
    public boolean isLoading() {
        // Reports only the flag. A load that never reaches onPageFinished leaves it true.
        return isLoading;
    }


    //加载网页
    @Override
    public void loadUrl(String url) {
        // Unlike reload, this does not sync cookies, so callers that need them call
        // syncCookies2WebView with the same URL first.
        super.loadUrl(url);
    }

    /**
     * 绑定webViewEvent事件
     *
     * @param webViewEvent 事件处理
     */
    public void setWebViewEvent(WebViewEvent webViewEvent) {
        // Passing null stops page start, finish, title and progress events from being forwarded.
        this.webViewEvent = webViewEvent;
    }

    /**
     * 绑定{@link WebViewLoadEvent}加载事件
     *
     * @param webViewLoadEvent 加载事件
     */
    public void setWebViewLoadEvent(WebViewLoadEvent webViewLoadEvent) {
        // Passing null brings back the default of loading overridden URLs inside this view.
        this.webViewLoadEvent = webViewLoadEvent;
    }


    /*
     * 该方法用于在网页加载之前调用,将Cookies同步到WebView
     * @param url 将要加载的url
     */
    public void syncCookies2WebView(String url) {
        // Delegates to the MyCookieStore singleton, which writes its cookies for this URL into the
        // view.
        MyCookieStore.getInstance().syncCookies2WebView(this, url);
    }


    @Override
    public void reload() {
        // Cookies are synced for the current URL before super.reload(), so the reload request
        // carries them.
        syncCookies2WebView(getUrl());
        super.reload();
    }

    /**
     * 在网页中执行JS方法
     *
     * @param valueCallback    回调
     * @param javaScriptName   方法名
     * @param javaScriptMethod 参数
     */
    public void loadJavaScript(
            ValueCallback<String> valueCallback, String javaScriptName, String... javaScriptMethod) {
        // StringUtils turns the function name and its arguments into one script string.
        String javaScriptString = StringUtils.formatJavaScriptName(javaScriptName, javaScriptMethod);
        loadJavaScript(javaScriptString, valueCallback);
    }

    /**
     * 在网页中执行JS方法
     *
     * @param javaScriptString javaScriptMethodString方法
     * @param valueCallback    回调
     */
    private void loadJavaScript(String javaScriptString, final android.webkit.ValueCallback<String> valueCallback) {
        // A null or empty script does nothing, and the callback is never called in that case.
        if (!TextUtils.isEmpty(javaScriptString)) {
            // Posting queues the evaluation on the view's message queue, so it runs on the thread
            // that owns the view, later than this call.
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(javaScriptString, value -> {
                        // The callback is optional; with null, the script still runs and its
                        // result is dropped.
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(value);
                        }
                    });
                }
            });
        }
    }

    /**
     * 网页开始加载
     * @param webView   WebView
     * @param url       将要加载的url
     * @param icon      favicon
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap icon) {
        isLoading = true;
        if (webViewEvent != null) {
            webViewEvent.onPageStarted(webView, url, icon);
        }
    }

    /**
     * 网页加载完毕
     * @param webView WebView
     * @param url     url
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        // The flag is cleared before listeners run, so a listener that calls isLoading() sees
        // false.
        isLoading = false;
        if (webViewEvent != null) {
            webViewEvent.onPageFinished(webView, url);
        }

        //判断图片是否开启自动加载
        if (!webSetting.getLoadsImagesAutomatically()) {
            //打开自动加载图片
            webSetting.setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A registered WebViewLoadEvent fully replaces the default, and its return value goes back
        // to the engine.
        if (webViewLoadEvent != null) {
            return webViewLoadEvent.shouldOverrideUrlLoading(view, url);
        }
        // By default the URL loads in this same view, and true reports the navigation as handled.
        view.loadUrl(url);
        return true;
    }

    /**
     * 获取Activity
     * @return Activity
     */
    @Override
    public Activity getActivity() {
        // IntentUtils resolves the Activity from the view's context; null comes back when none is
        // found.
        Activity activity = IntentUtils.getActivity(getContext());
        if (activity == null) {
            return null;
        }
        return new WeakReference<>(activity).get();
    }

    //JS弹出框
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Returns false, reporting the alert as not handled by this class.
        return false;
    }

    //JS确认框
    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        // Returns false, reporting the confirm dialog as not handled by this class.
        return false;
    }


    //网页标题
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (webViewEvent != null) {
            webViewEvent.onReceivedTitle(webView, title);
        }
    }

    //加载百分比
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (webViewEvent != null) {
            webViewEvent.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public WebView getWebView() {
        // Lets the chrome client reach this view through the ChromeClientEvent interface.
        return this;
    }

    /**
     * 设置视频播放
     */
    public void setVideoConfig(boolean standardFullScreen, boolean supportLiteWnd,
                               int DefaultVideoScreen) {
        WebLog.log("标准全屏=" + standardFullScreen +
                ",开启小窗=" + supportLiteWnd +
                ",页面播放=" + DefaultVideoScreen);
        // The parameters are applied only when the X5 extension is present; otherwise this method
        // only logs them.
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            //true表示标准全屏，false表示X5全屏
            data.putBoolean("standardFullScreen", standardFullScreen);
            //false：关闭小窗；true：开启小窗
            data.putBoolean("supportLiteWnd", supportLiteWnd);
            //1：以页面内开始播放，0：以全屏开始播放
            data.putInt("DefaultVideoScreen", DefaultVideoScreen);
            // The bundle keys hold full-screen style, small-window support and starting mode (1 in
            // page, 0 full screen), as the comments above describe.
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * 选择文件路径
     *
     * @param requestCode 请求值
     * @param resultCode  返回值
     * @param data        返回路径
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, only REQUEST_CODE_FILE_CHOOSER delivers files, and other codes are ignored. A
        // cancel with any request code releases the pending file callback. Other result codes do
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            //相册或相机选择文件的请求码
            if (requestCode == BaseChromeClient.REQUEST_CODE_FILE_CHOOSER) {
                if (mChromeClient != null) {
                    // The original request and result codes are passed on so the chrome client can
                    // deliver the chosen files.
                    mChromeClient.onReceiveValues(requestCode, resultCode, data);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mChromeClient != null) {
                mChromeClient.cancelFilePathCallback();
            }
        }
    }

}
