/*
 * Keeps a small static stack of web views built on the application context, so a page can take a
 * ready instance instead of building one. preload schedules one creation for when the calling
 * thread's message queue is idle. getWebView pops a cached view or creates a new one, then
 * switches its context to the requesting Activity.
 */
package com.allavio.mall.common.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import com.allavio.mall.common.android.BaseApplication;

import java.util.Stack;

/**
 * Webview预加载创建辅助类
 */
public class PreLoadWebView {

    //  缓存最多数量
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;

    // Webview缓存栈
    private static final Stack<EpetWebView> mWebviewCachedStack = new Stack<>();

    private static class PreLoadWebViewHandler {
        private static final PreLoadWebView INSTANCE = new PreLoadWebView();
    }

    public static PreLoadWebView getInstance() {
        return PreLoadWebViewHandler.INSTANCE;
    }

    public void preload() {
        // Each call adds at most one view, and only while fewer than 2 are cached. Looper.myQueue
        // needs the calling thread to have a Looper.
        Looper.myQueue().addIdleHandler(() -> {
            if (mWebviewCachedStack.size() < CACHED_WEBVIEW_MAX_NUM) {
                mWebviewCachedStack.push(createWebView());
            }
            // 返回 false, 任务执行完毕后会自动将 Handler移除队列
            return false;
        });
    }

    /**
     * 创建 Webview
     * 使用 new MutableContextWrapper(context) 只要调用 setBaseContext 进行下 Context的替换就可以到这么用Webview
     *
     * @return
     */
    private EpetWebView createWebView() {
        // Wrapping the application context lets setWebviewContext later swap in an Activity as the
        // base context.
        return new EpetWebView(new MutableContextWrapper(BaseApplication.getApplication()));
    }

    /**
     * 获取新的 Webview
     *
     * @param context 当前页面的
     * @return
     */
    public EpetWebView getWebView(Context context) {
        // 判断是否是 从 Activity中传进来的 Context
        if (context == null || !(context instanceof Activity)) {
            // Rejects null and non-Activity contexts before anything is taken from the cache.
            throw new RuntimeException("Context must not null and Context must is ACTIVITY!");
        }
        // 判断是否存在已创建的
        if (mWebviewCachedStack == null || mWebviewCachedStack.isEmpty()) {
            EpetWebView webView = createWebView();
            setWebviewContext(webView, context);
            return webView;
        }
        EpetWebView webView = mWebviewCachedStack.pop();
        setWebviewContext(webView, context);
        return webView;
    }

    private void setWebviewContext(EpetWebView webView, Context context){
        // Relies on each view from createWebView having a MutableContextWrapper as its context.
        MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
        mutableContextWrapper.setBaseContext(context);
    }


}
