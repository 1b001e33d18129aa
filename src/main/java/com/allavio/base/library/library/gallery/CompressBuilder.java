/*
 * Wraps a Luban builder so images can be queued and compression configured in a chain, then
 * started. Every add and setter forwards to the same Luban.Builder, which is created from the
 * Context in from, and returns this. start calls launch, which runs compression with whatever was
 * loaded and set up to that point and reports through the OnCompressListener if one was set.
 */
package com.allavio.base.library.library.gallery;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public final class CompressBuilder {

    private final String TAG = "CompressBuilder";
    /**
     * Created once in the constructor and never reassigned.
     */
    private Luban.Builder mBuilder;

    public static CompressBuilder from(Context context){
        return new CompressBuilder(context);
    }

    private CompressBuilder(Context context) {
        mBuilder = Luban.with(context);
    }

    public CompressBuilder add(File file){
        if (mBuilder != null)
            mBuilder.load(file);
        return this;
    }

    public CompressBuilder add(String path){
        // A null or empty path is logged and skipped rather than handed to Luban, and the chain
        // continues.
        if (TextUtils.isEmpty(path)) {
            Log.d(TAG, "压缩文件路径不能为空！");
            return this;
        }
        if (mBuilder != null)
            mBuilder.load(path);
        return this;
    }

    public CompressBuilder add(Uri uri){
        if (mBuilder != null)
            mBuilder.load(uri);
        return this;
    }

    public <T> CompressBuilder add(List<T> list){
        // A null list throws NullPointerException here; an empty one adds nothing.
        if (list.isEmpty())
            return this;
        // Each element is routed by its runtime type to the matching add overload. A null element
        // or any other type throws IllegalArgumentException, and the elements before it stay
        // loaded.
        for (T t : list) {
            if (t instanceof String)
                add((String) t);
            else if (t instanceof File)
                add((File) t);
            else if (t instanceof Uri)
                add((Uri) t);
            else
                throw new IllegalArgumentException("传入的类型错误，必须是文件路径、File、URI！");
        }
        return this;
    }

    private void add(InputStreamProvider inputStreamProvider){
        if (mBuilder != null)
            mBuilder.load(inputStreamProvider);
    }

    /**
     * 压缩图片保存输出路径，
     * @param targetDir 压缩图片保存路径
     */
    public CompressBuilder setTargetDir(String targetDir){
        if (mBuilder != null)
            mBuilder.setTargetDir(targetDir);
        return this;
    }

    /**
     * 设置压缩图片名称监听器
     * @param listener OnRenameListener重命名监听器
     */
    public CompressBuilder setRenameListener(OnRenameListener listener){
        if (mBuilder != null)
            mBuilder.setRenameListener(listener);
        return this;
    }

    /**
     * 设置压缩监听器
     * @param listener OnCompressListener压缩监听器
     */
    public CompressBuilder setCompressListener(OnCompressListener listener){
        if (mBuilder != null)
            mBuilder.setCompressListener(listener);
        return this;
    }

    /**
     * 是否保留透明通道
     * @param focusAlpha boolean
     */
    public CompressBuilder setFocusAlpha(boolean focusAlpha){
        if (mBuilder != null)
            mBuilder.setFocusAlpha(focusAlpha);
        return this;
    }

    /**
     * 压缩忽略尺寸
     * @param size int
     */
    public CompressBuilder ignoreBySize(int size) {
        // Forwarded to Luban's ignoreBy threshold; EpetGallery passes 100.
        if (mBuilder != null)
            mBuilder.ignoreBy(size);
        return this;
    }

    /**
     * 设置压缩过滤器
     * @param compressionPredicate CompressionPredicate
     */
    public CompressBuilder filter(CompressionPredicate compressionPredicate) {
        // Luban consults the predicate for each source path; EpetGallery's predicate returns false
        // to exclude gif and webp files.
        if (mBuilder != null)
            mBuilder.filter(compressionPredicate);
        return this;
    }

    public void start(){
        // Sources and options must be added before this call, since launch starts compression with
        // the builder's state at that moment.
        mBuilder.launch();
    }
}
