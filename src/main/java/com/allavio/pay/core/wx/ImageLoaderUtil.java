/*
 * Loads a Bitmap from a network URL, a local file path or an app drawable resource, and hands it
 * with a status message to a registered listener. The constructor fixes the source type, and
 * startLoad dispatches on it. Network loading runs on an RxJava IO thread and reports on the
 * Android main thread, while file and resource loading decode on the calling thread. The listener
 * is read only when a result is delivered, so a result produced while none is set is dropped.
 */
package com.allavio.pay.core.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allavio.pay.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoaderUtil {
    public static final String TYPE_URL = "url";//网络
    public static final String TYPE_PATH = "path";//本地
    public static final String TYPE_RESOURCE = "res";//项目资源
    private final String imageType;
    private int imageRes;
    private String imageUri;
    private onImageLoadListener onImageLoadListener;
    //图片回调接口
    public interface onImageLoadListener {
        void imageLoaded(Bitmap bitmap, String msg);
    }

    /**
     * ----网络路径----
     * 示例：ImageLoaderUtil("url","https://images.example/share.png",0)
     * ----本地路径----
     * 示例：ImageLoaderUtil("path","/storage/emulated/0/tupian/share.png",0)
     * ----项目资源----
     * 示例：ImageLoaderUtil("res",null,R.drawable.share)
     * */
    public ImageLoaderUtil(String imageType, String imageUri,int imageRes){
        // Only one source field is filled: for TYPE_RESOURCE the id is kept and imageUri stays
        // null; for any other type the string is kept and imageRes stays 0.
        this.imageType=imageType;
        if (TYPE_RESOURCE.equals(imageType)){
            this.imageRes=imageRes;
        }else {
            this.imageUri=imageUri;
        }
    }

    public void setOnImageLoadListener(onImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    public void startLoad(Context context){
        // Matching is exact and case-sensitive; any type other than the three constants returns
        // without calling the listener.
        if (TYPE_URL.equals(imageType)){
            loadNetImage(context);
        }else if (TYPE_PATH.equals(imageType)){
            loadLocalPath(context);
        }else if (TYPE_RESOURCE.equals(imageType)){
            loadProjectRes(context);
        }
    }

    private void loadNetImage(Context context){
        // Opening and decoding happen inside subscribe, so subscribeOn(Schedulers.io()) keeps the
        // blocking network read off the caller's thread, and observeOn moves delivery to the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                Bitmap bitmap;
                try {
                    URL url = new URL(imageUri);
                    //图片解析
                    try (InputStream in = url.openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures pass through observeOn and reach the listener on the main thread.
                    emitter.onError(e);
                    return;
                }
                // decodeStream returns null when the bytes are not a decodable image, and that is
                // reported as an error rather than passed on.
                if (bitmap == null) {
                    emitter.onError(new Exception("在线图片加载失败！"));
                } else {
                    emitter.onNext(bitmap);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(Bitmap bitmap) {
                if (onImageLoadListener!=null){
                    onImageLoadListener.imageLoaded(bitmap,"在线图片加载成功！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged, and the listener is told on the main thread.
                e.printStackTrace();
                if (onImageLoadListener!=null){
                    onImageLoadListener.imageLoaded(null,"在线图片加载失败！");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadLocalPath(Context context){
        Bitmap bitmap = null;
        //1.以字节流形式读取本地图片
        try (FileInputStream fis = new FileInputStream(imageUri)) {
            //2.将字节流转换成Bitmap图片
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            // A missing file is not treated as a failure: the bundled logo drawable is decoded
            // instead, so the listener gets that image with the success message.
            bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.pay_icon_logo);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Calling the listener from finally gives every outcome a callback, including an
            // IOException that leaves bitmap null.
            if (onImageLoadListener!=null){
                if (bitmap == null){
                    onImageLoadListener.imageLoaded(null,"加载本地图片失败！");
                }else {
                    onImageLoadListener.imageLoaded(bitmap,"本地图片加载成功！");
                }
            }
        }

    }

    /**
     * Decoding runs on the caller's thread, and a null result is reported as a failure.
     */
    private void loadProjectRes(Context context){
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
        if (onImageLoadListener!=null){
            if (bitmap == null){
                onImageLoadListener.imageLoaded(null,"加载项目资源图片失败！");
            }else {
                onImageLoadListener.imageLoaded(bitmap,"项目资源图片加载成功！");
            }
        }
    }

}
