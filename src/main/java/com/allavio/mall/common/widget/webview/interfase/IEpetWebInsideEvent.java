/*
 * Services a web container gives to the JavaScript bridge: its view for posting UI work and taking
 * screenshots, its context, closing itself, toggling its controls, and calling page functions.
 */
package com.allavio.mall.common.widget.webview.interfase;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Web相关内部事件
 */
public interface IEpetWebInsideEvent {
    String KEY_TOKEN = "token";
    String KEY_UID = "uid";
    View getContentView();
    void showHead(boolean show);
    void showMenu(boolean show);
    void showClose(boolean show);
    void close();
    Context getContext();

    /**
     * Calls the page function functionName with string arguments, as the bridge does when it sends
     * "yes" or "no" back after a confirm dialog.
     */
    void loadJavaScript(ValueCallback<String> callback, String functionName, String... params);
}
