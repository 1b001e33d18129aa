/*
 * Shows a one-item save menu when the user long-presses an image in the web view. If the item is
 * chosen, it downloads the image with Glide, writes it as a JPEG into the public picture directory
 * and shows a toast with the saved path or a failure message. The web view's hit test decides
 * whether the press landed on an image and supplies its URL.
 */
package com.allavio.mall.common.widget.webview.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.webview.EpetWebView;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.tencent.smtt.sdk.WebView;

public class WebLongClickSaveImageImpl implements View.OnLongClickListener{
    private EpetWebView mEpetWebView;

    public WebLongClickSaveImageImpl(EpetWebView webView){
        this.mEpetWebView = webView;
    }

    /**
     * Returns false on every path, so the long click is never consumed and other long-click
     * handling still runs.
     */
    @Override
    public boolean onLongClick(View view) {
        if(mEpetWebView != null && view != null){
            final WebView.HitTestResult result = mEpetWebView.getHitTestResult();
            if (null == result) {
                return false;
            }

            // Covers both plain images and images wrapped in links. Presses on text or blank areas
            // show no menu.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
               String[] items = new String[]{"保存图片到本地"};
               AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
               builder.setItems(items, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                       if(which == 0){
                           // For these hit types the result's extra holds the image URL.
                           saveImage2Local(mEpetWebView.getContext(), result.getExtra());
                       }
                   }
               });
               builder.setCancelable(true);
               builder.show();
            }
        }
        return false;
    }

    private void saveImage2Local(Context context, String url){
        // Glide loads the image in the background and calls these target methods on the main
        // thread, so the file write and the toast happen there.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                String path = createPicturePath(context);
                Log.d("common", "WebView保存图片路径：" + path);
                if(BitmapUtils.saveImage2Jpg(context, resource, path)){
                    EpetToast.getInstance().show(String.format("保存成功：%s", path));
                }else {
                    EpetToast.getInstance().show("保存失败！");
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                EpetToast.getInstance().show("保存失败！");
            }
        });
    }

    private String createPicturePath(Context context){
        // Names the file from the current time in milliseconds, giving a name of the form
        // EPET_WEB_<millis>.jpg.
        String fileName = String.format("EPET_WEB_%s.jpg", String.valueOf(System.currentTimeMillis()));
        String path = SystemConfig.getPublicPictureDir(context);
        // Creates the directory first so the first save into a new directory has somewhere to
        // write.
        FileUtils.mkdirs(path);
        return String.format("%s/%s", path,fileName);
    }

}
