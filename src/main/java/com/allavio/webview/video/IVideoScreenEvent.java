/*
 * Contract for laying a web page's full-screen video view over an Activity and removing it again;
 * VideoScreenImpl implements it.
 */
package com.allavio.webview.video;

import android.app.Activity;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public interface IVideoScreenEvent {

    void onShowCustomView(Activity activity , View view, IX5WebChromeClient.CustomViewCallback callback);

    void onHideCustomView(Activity activity);

}
