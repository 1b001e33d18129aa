/*
 * Lets a web page drive native actions through JavaScript bridge methods. CallLocal moves onto the
 * UI thread by posting to the content view, parses a JSON command and picks an action by its
 * "mode": "back" closes the view, "alert_callback" opens a confirm dialog whose answer is sent
 * back by calling a page function, and any other mode is handed to EpetTargetBean to navigate.
 * setWebView must be called before the bridge is used, and the methods that need the view do
 * nothing while none is set. The callback name from the latest command is kept in a field that the
 * dialog listeners and getCallBackFunctionName both read.
 */
package com.allavio.mall.common.widget.webview.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.webview.interfase.IEpetWebInsideEvent;
import com.allavio.util.util.file.ScreenShotUtils;

public class EpetWebJsImpl {

    /**
     * Replaced by every parsed command, and set to null when a command has no "callback" key.
     */
    private String mCallBackFunctionName;

    private IEpetWebInsideEvent mWebView;

    public EpetWebJsImpl() {
    }

    public void setWebView(IEpetWebInsideEvent webView){
        this.mWebView = webView;
    }

    public String getCallBackFunctionName() {
        return mCallBackFunctionName;
    }

    /**
     * The page calls this on the bridge thread, and posting moves the parsing and any dialog or
     * navigation onto the UI thread. Null or empty strings are dropped. For example,
     * {"mode":"back"} closes the container.
     */
    @JavascriptInterface
    public void CallLocal(String jsonStr){
        if (mWebView != null && !TextUtils.isEmpty(jsonStr)){
            mWebView.getContentView().post(() -> {
                MLog.d(String.format("WebView调原生:%s",jsonStr));
                loadNativeByWebParam(jsonStr);
            });

        }
    }

    /**
     * Malformed JSON is logged and the command is dropped, so a bad message from the page never
     * reaches the dispatch below.
     */
    private void loadNativeByWebParam(String jsonStr){
        try{
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            String mode = jsonObj.getString("mode");
            this.mCallBackFunctionName = jsonObj.getString("callback");
            if ("back".equals(mode)) {
                if (mWebView != null){
                    mWebView.close();
                }
            }else if ("alert_callback".equals(mode)){
                // Expects a command shaped like
                // {"mode":"alert_callback","callback":"onAnswer","param":{"content":"...","sub_title":"..."}}.
                showConfirmDialog(jsonObj,mCallBackFunctionName);
            }else {
                if (mWebView != null){
                    // A missing mode also lands here, so the whole command object is treated as a
                    // navigation target.
                    new EpetTargetBean(jsonObj).go(mWebView.getContext());
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            MLog.d("WebView调原生参数转JSON出错！");
        }
    }

    /**
     * 保存图片数组
     * @param urls 图片链接Json字符串
     */
    @JavascriptInterface
    public void saveImages(String urls) {
        MLog.d("准备保存图片数组："+urls);
        if (mWebView != null){
            // A new saver for each call keeps the counters of one batch apart from any other
            // batch.
            new WebSaverImagesImpl().saveImage(mWebView.getContext(), urls);
        }
    }

    /**
     * 保存截屏图片
     */
    @JavascriptInterface
    public final void saveScreenHots(){
        if (mWebView != null){
            // The page calls this on the bridge thread; the view is drawn on the UI thread.
            mWebView.getContentView().post(() -> {
                Bitmap bitmap = ScreenShotUtils.getViewByBitmap(mWebView.getContentView());
                if (bitmap != null && new WebSaverImagesImpl().saveImageByBitmap(mWebView.getContext(),bitmap)){
                    EpetToast.getInstance().show("截图保存成功！");
                }
            });
        }
    }

    /**
     * 跟h5联调时，需要输出参数用
     * @param jsonStr
     */
    @JavascriptInterface
    public void log(String jsonStr) {
        MLog.d(jsonStr);
    }

    @JavascriptInterface
    public final void close(){
        if (mWebView != null){
            mWebView.close();
        }
    }

    @JavascriptInterface
    public final void downLoadApk(String url){
        if (mWebView != null && !TextUtils.isEmpty(url)){
            // The URL is opened in the system browser rather than downloaded inside the app.
            mWebView.getContentView().post(() -> EpetRouter.goWebWithSystemBrowser(mWebView.getContext(),url));
        }
    }

    /**
     * Does nothing without a callback name, since the answer would have no page function to go to.
     * The first listener sends "no" to the page and the second sends "yes", both through
     * loadJavaScript with no result callback.
     */
    private void showConfirmDialog(JSONObject jsonObject,String callback){
        if (mWebView != null && mWebView.getContext() != null && !TextUtils.isEmpty(callback)){
            JSONObject param = jsonObject.getJSONObject("param");
            EpetDialog.showConfirmDialogIcon(mWebView.getContext(), param.getString("content"),param.getString("sub_title"),(dialog,which) -> {
                this.mWebView.loadJavaScript(null,mCallBackFunctionName,"no");
                return true;
            },(dialog,which) -> {
                this.mWebView.loadJavaScript(null,mCallBackFunctionName,"yes");
                return true;
            });
        }
    }
}
