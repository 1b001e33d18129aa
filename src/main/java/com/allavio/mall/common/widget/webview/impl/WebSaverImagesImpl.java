/*
 * Saves web images to the public picture directory. saveImage parses a JSON array of URLs, has
 * Glide load each one as a bitmap and writes it as a JPEG. After the last load finishes, it shows
 * a single toast with the number of images saved. saveImageByBitmap is also called directly for
 * screenshots. The URL list and counters belong to the instance and are reset at the start of each
 * saveImage call.
 */
package com.allavio.mall.common.widget.webview.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.image.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class WebSaverImagesImpl {
    /**
     * Counts finished loads, both successes and failures, and the batch is done when this reaches
     * urls.size().
     */
    private int saveTotalSize = 0;
    /**
     * Counts only the images whose JPEG write returned true.
     */
    private int saveSucceedSize = 0;
    private List<String> urls = new ArrayList<>();
    public final void saveImage(final Context context, String urls) {
        this.urls.clear();
        this.saveTotalSize = 0;
        this.saveSucceedSize = 0;
        // Parses only strings that start with '[' and end with ']', such as ["a.jpg","b.jpg"], and
        // any other input is ignored without a message.
        if (!TextUtils.isEmpty(urls) && urls.startsWith("[") && urls.endsWith("]")) {
            List<String> urlArry = JSON.parseArray(urls, String.class);
            if(urlArry != null){
                this.urls.addAll(urlArry);
            }
            if (this.urls == null || this.urls.isEmpty())return;
            for (String item:this.urls) {
                saveImageByUrl(context, item);
            }
        }
    }
    public void saveImageByUrl(final Context context, String url){
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveTotalSize++;
                if(saveImageByBitmap(context,resource)){
                    saveSucceedSize++;
                }
                // For example, with two URLs where one fails to load, the second callback brings
                // the total to 2 and the toast reports 1 image saved.
                if(saveTotalSize == urls.size()){
                    EpetToast.getInstance().show(String.format("%s张图片保存成功！", String.valueOf(saveSucceedSize)));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                saveTotalSize++;
                Log.d("common", "WebView图片保存失败！");
                if(saveTotalSize == urls.size()){
                    EpetToast.getInstance().show(String.format("%s张图片保存成功！", String.valueOf(saveSucceedSize)));
                }
            }
        });
    }

    /**
     * Builds a fresh time-based path and returns whether BitmapUtils wrote the JPEG there.
     */
    public boolean saveImageByBitmap(Context context, Bitmap bitmap){
        String path = createPicturePath(context);
        Log.d("common", "WebView保存图片路径：" + path);
        return BitmapUtils.saveImage2Jpg(context, bitmap, path);
    }

    private String createPicturePath(Context context){
        String fileName = String.format("EPET_WEB_%s.jpg", String.valueOf(System.currentTimeMillis()));
        String path = SystemConfig.getPublicPictureDir(context);
        FileUtils.mkdirs(path);
        return String.format("%s/%s", path,fileName);
    }
}
