/*
 * Compresses a batch of image paths into the app cache's "picture" folder and reports once, after
 * every path has produced a success or an error callback. The constructors fix the list of paths
 * and its size. start() hands the paths to CompressBuilder with this object as the listener.
 * onSuccess and onError each bump a shared counter and call compressCallback, which fires the
 * listener only when the counter reaches the original count.
 */
package com.allavio.base.library.library.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.allavio.util.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 批量图片压缩
 */

public class MultiplePictureCompress implements OnCompressListener {
    private final String TAG = "MultiplePictureCompress";
    /**
     * Counts finished items, successes and errors alike; it is compared against originPictureSize
     * to detect completion.
     */
    private int finalPictureSize;
    /**
     * Fixed at construction, so adding paths later would not change when completion fires.
     */
    private final int originPictureSize;
    /**
     * 原始图片
     */
    private final List<String> originPaths = new ArrayList<>();
    /**
     * 压缩后图片
     */
    private final List<String> finalPaths;
    /**
     * Set by start(); when null, completion is only logged.
     */
    private OnMultipleComPressListener onComPressListener;


    /**
     * A null or empty path leaves originPaths empty, so start() reports completion at once with
     * success false.
     */
    public MultiplePictureCompress(String path) {
        finalPaths = new ArrayList<>(originPaths.size());
        finalPaths.clear();
        originPaths.clear();
        if (!TextUtils.isEmpty(path)) {
            originPaths.add(path);
        }
        originPictureSize = originPaths.size();
        finalPictureSize = 0;
    }

    /**
     * The caller's paths are copied into this object's own list, so later changes to the caller's
     * list do not alter the batch; duplicates are kept and each one is counted.
     */
    public MultiplePictureCompress(@NonNull List<String> paths) {
        finalPaths = new ArrayList<>(originPaths.size());
        finalPaths.clear();
        originPaths.clear();
        originPaths.addAll(paths);
        originPictureSize = originPaths.size();
        finalPictureSize = 0;
    }

    /**
     * 开始压缩
     *
     * @param context 当前上下文
     */
    public void start(Context context, OnMultipleComPressListener listener) {
        onComPressListener = listener;
        // Empty batch: no callback would ever arrive to reach the count, so completion is reported
        // here with two empty lists and success false.
        if (originPaths.isEmpty()) {
            if (onComPressListener != null) {
                onComPressListener.compressComplete(originPaths, finalPaths, false);
            }
            return;
        }
        // 文件目录
        String outDir = String.format("%s/picture", FileUtils.getCacheDirPath(context));
        // 创建文件目录
        FileUtils.mkdirs(outDir);
        CompressBuilder compressBuilder = CompressBuilder.from(context)
                .add(originPaths)
                .ignoreBySize(100)
                .setFocusAlpha(true)
                .setTargetDir(outDir)
                .filter(path -> {
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    // The extension check is case-insensitive, so "A.GIF" and "b.WebP" are both
                    // rejected, along with empty paths.
                    return !path.toLowerCase().endsWith(".gif") && !path.toLowerCase().endsWith(".webp");
                })
                .setCompressListener(this);
        compressBuilder.start();
    }


    @Override
    public void onStart() {
        // 压缩开始前调用，可以在方法内启动 loading UI
        Log.d(TAG, "开始压缩！");
    }

    @Override
    public void onSuccess(File file) {
        // 压缩成功后调用，返回压缩后的图片文件
        Log.d(TAG, "压缩成功：" + file);
        // The counter is bumped before the null check, so a null file still advances completion
        // but adds no path, which later makes success false.
        finalPictureSize++;
        if (file != null) {
            finalPaths.add(file.getAbsolutePath());
        }
        compressCallback();
    }

    @Override
    public void onError(Throwable e) {
        // 当压缩过程出现问题时调用
        finalPictureSize++;
        Log.d(TAG, "压缩失败！");
        compressCallback();
    }

    private void compressCallback() {
        // 全部图片处理完成后才回调
        if (finalPictureSize < originPictureSize) {
            Log.d(TAG, String.format("压缩进行中：%s/%s", String.valueOf(finalPictureSize), String.valueOf(originPictureSize)));
        } else {
            if (onComPressListener != null) {
                // Success means every original produced a path; for example, 3 paths with 2
                // successes and 1 error reach a count of 3, but finalPaths holds 2, so success is
                // false.
                onComPressListener.compressComplete(originPaths, finalPaths, originPictureSize == finalPaths.size());
            } else {
                Log.d(TAG, "压缩完成：原图数量=" + originPictureSize);
            }
        }
    }

    public interface OnMultipleComPressListener {
        void compressComplete(List<String> originPaths, List<String> finalPaths, boolean success);
    }
}
