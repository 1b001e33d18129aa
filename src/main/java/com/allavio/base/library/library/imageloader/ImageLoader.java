package com.allavio.base.library.library.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allavio.base.library.library.imageloader.interfase.OnImageRequestListener;
import com.allavio.widget.image.transformation.BlurTransformation;

import java.io.File;

/**
 * 通用图片加载框架
 */

public class ImageLoader {
    /**
     * 占位图
     */
    private static int loadingPlaceHolder = com.allavio.base.library.R.drawable.library_image_loader_place_holder_loading;
    /**
     * 占位图
     */
    private static int errorPlaceHolder = com.allavio.base.library.R.drawable.library_image_loader_place_holder_error;
    /**
     * 公用的请求配置
     */
    private static RequestOptions mCommonRequestOptions = new RequestOptions().error(errorPlaceHolder);
    private static RequestOptions mCommonRequestOptionsCircle = new RequestOptions().error(errorPlaceHolder);
    private static RequestOptions mCommonRequestOptionsRadius = new RequestOptions().error(errorPlaceHolder);
    private static RequestOptions mCommonRequestOptionsVagues = new RequestOptions().error(errorPlaceHolder);

    /**
     * 根据ImageView 来 清除图片
     * @param context 上下文
     * @param imageView imageView
     */
    public static void clear(Context context, ImageView imageView) {
        // Cancels any load pending for this view and releases the resource it showed.
        Glide.with(context).clear(imageView);
    }

    /**
     * 预加载图片
     * @param context 当前页面上下文
     * @param imagePath imagePath
     */
    public static void preLoad(Context context, String imagePath) {
        // A null or empty path is skipped rather than handed to Glide.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context).load(imagePath).preload();
        }
    }

    /**
     * 暂停加载图片请求
     * @param context 上下文
     */
    public static void pauseLoadImage(Context context) {
        // Requests paused here stay pending until resumeLoadImage runs for the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 重启加载图片请求
     * @param context 上下文
     */
    public static void resumeLoadImage(Context context) {
        Glide.with(context).resumeRequests();
    }


    /**
     * 加载图片 < 通用 >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void load(@NonNull Context context, @Nullable R model, @NonNull ImageView target) {
        // Uses the shared options, which only set the error placeholder, plus a cross-fade.
        load(context, model, target, mCommonRequestOptions);
    }

    /**
     * 加载图片 < GIF >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void loadGif(@NonNull Context context, @Nullable R model, @NonNull ImageView target) {
        // Decodes as GifDrawable only, so a source that is not a GIF fails the load.
        createdBuilderGif(context, model).into(target);
    }

    /**
     * 加载图片 < Bitmap >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void loadBitmap(@NonNull Context context, @Nullable R model, @NonNull ImageView target) {
        createdBuilderBitmap(context, model).into(target);
    }

    /**
     * 加载图片 < File >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void loadLocal(@NonNull Context context, @Nullable R model, @NonNull ImageView target) {
        createdBuilderFile(context, model).into(target);
    }

    /**
     * 加载模糊图片
     * @param context 上下文
     * @param model 数据源
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void loadVague(@NonNull Context context, @Nullable R model, ImageView target) {
        // The blur radius is 20. The application context keeps the transformation from holding the
        // page context.
        load(context, model, target, mCommonRequestOptionsVagues.transform(new BlurTransformation(context.getApplicationContext(), 20)));
    }

    /**
     * 下载图片 数据源=Bitmap
     * @param context 上下文
     * @param path path
     * @param requestListener requestListener 回调
     */
    public static void downLoadImage2Bitmap(Context context, String path, OnImageRequestListener<Bitmap> requestListener) {
        // SimpleTarget has no view, so Glide loads at the original size. The request is bound to
        // the lifecycle of the given context.
        Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (requestListener != null) {
                    requestListener.onLoadSucceed(resource, path);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The super call keeps SimpleTarget's default failure handling before the listener
                // is told.
                super.onLoadFailed(errorDrawable);
                if (requestListener != null) {
                    requestListener.onLoadFailed(errorDrawable, path);
                }
            }
        });
    }

    /**
     * 加载图片 < 默认 Drawable >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void load(@NonNull Context context, @Nullable R model, @NonNull ImageView target, RequestOptions requestOptions) {
        // Cross-fade is the default transition for every Drawable load that goes through here.
        load(context, model, target, requestOptions, DrawableTransitionOptions.withCrossFade());
    }

    /**
     * 加载图片 < 默认 Drawable >
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param target 展示容器
     * @param <R> 数据源类型
     */
    public static <R> void load(@NonNull Context context, @Nullable R model, @NonNull ImageView target, RequestOptions options, TransitionOptions<?, Drawable> optionsDrawable) {
        RequestBuilder<Drawable> builder = createdBuilderDrawable(context, model).transition(optionsDrawable);
        // Null options skip apply, so only the manager defaults and the transition take effect.
        if (options == null) {
            builder.into(target);
        } else {
            builder.apply(options).into(target);
        }
    }

    /**
     * 根据不同的数据源类型构建
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param <R> 数据源类型
     * @return RequestBuilder
     */
    private static <R> RequestBuilder<Drawable> createdBuilderDrawable(@NonNull Context context, @Nullable R model) {
        return createdBuilderLoad(Glide.with(context).asDrawable(), model);
    }

    /**
     * Bitmap
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param <R> 数据源类型
     * @return RequestBuilder
     */
    private static <R> RequestBuilder<Bitmap> createdBuilderBitmap(@NonNull Context context, @Nullable R model) {
        return createdBuilderLoad(Glide.with(context).asBitmap(), model);
    }

    /**
     * 返回图片本地路径
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param <R> 数据源类型
     * @return RequestBuilder
     */
    private static <R> RequestBuilder<File> createdBuilderFile(@NonNull Context context, @Nullable R model) {
        return createdBuilderLoad(Glide.with(context).asFile(), model);
    }

    /**
     * GIF
     * @param context 页面上下文
     * @param model 数据源 图片本地路径、网络地址..
     * @param <R> 数据源类型
     * @return RequestBuilder
     */
    private static <R> RequestBuilder<GifDrawable> createdBuilderGif(@NonNull Context context, @Nullable R model) {
        return createdBuilderLoad(Glide.with(context).asGif(), model);
    }

    /**
     * 根据不同的数据源类型构建
     * @param requestBuilder RequestBuilder
     * @param model 数据源 图片本地路径、网络地址..
     * @param <R> 数据源类型
     * @return RequestBuilder
     */
    private static <R, T> RequestBuilder<T> createdBuilderLoad(@NonNull RequestBuilder<T> requestBuilder, @Nullable R model) {
        RequestBuilder<T> builder;
        // Dispatches to the typed overloads so Glide picks the matching loader. An Integer is read
        // as a resource id, and Bitmap and Drawable models skip the disk cache.
        if (model instanceof String) {
            builder = requestBuilder.load((String) model);
        } else if (model instanceof File) {
            builder = requestBuilder.load((File) model);
        } else if (model instanceof Uri) {
            builder = requestBuilder.load((Uri) model);
        } else if (model instanceof Bitmap) {
            builder = requestBuilder.load((Bitmap) model);
        } else if (model instanceof Drawable) {
            builder = requestBuilder.load((Drawable) model);
        } else if (model instanceof Integer) {
            builder = requestBuilder.load((Integer) model);
        } else {
            // Any other type goes through load(Object), and so does null. A null model makes the
            // request fail and show the error placeholder.
            builder = requestBuilder.load(model);
        }
        return builder;
    }
}
