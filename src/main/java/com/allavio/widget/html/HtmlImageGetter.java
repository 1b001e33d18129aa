/*
 * Resolves image sources from Html into drawables for a TextView, choosing the loader by the
 * source's prefix. Assets, local file and project drawable bitmaps are decoded at once and wrapped
 * in an HtmlDrawable. Http and https sources get an empty LevelListDrawable right away, which
 * Glide fills later through simpleTarget. Both paths size the drawable in setBounds, using the
 * fixed width and height when both are non-zero. When a network bitmap arrives, either the
 * listener is told or the TextView's text is set again so the layout picks up the image.
 */
package com.allavio.widget.html;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allavio.widget.html.core.HtmlDrawable;
import com.allavio.widget.html.core.IHtmlImageGetter;
import com.allavio.widget.util.FileUtils;

/**
 * des:加载Html图片<br/><br/>
 */
public class HtmlImageGetter implements IHtmlImageGetter {
    private final TextView mTextView;                                                               //当前关联的TextView
    private final Resources mResources;                                                             //资源
    private final String mPackName;                                                                 //应用包名.
    /**
     * Replaced on every http/https load; simpleTarget adds the loaded bitmap to whichever instance
     * this field holds when Glide delivers it.
     */
    private LevelListDrawable mListDrawable;                                                        //正在加载的Drawable
    /**
     * Zero in either value means images keep their bitmap's own size; see setBounds.
     */
    private int width, height;                                                                      //图片的宽高
    private OnNetBitmapLoadListener onNetBitmapLoadListener;

    private RequestOptions mRequestOptions;                                                         //加载Glide的配置

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Creates mRequestOptions on the first call; once it is non-null, loadImageFromHttp applies it
     * to each network load, so call this before getDrawable runs for the html.
     */
    public RequestOptions configTransformations(BitmapTransformation... bitmapTransformations) {
        if (mRequestOptions == null)
            mRequestOptions = new RequestOptions();
        return mRequestOptions.transform(bitmapTransformations);
    }

    /**
     * 加载网络图片回调
     */
    public interface OnNetBitmapLoadListener {
        void loadBitmapSucceed();
    }

    public void setOnNetBitmapLoadListener(OnNetBitmapLoadListener onNetBitmapLoadListener) {
        this.onNetBitmapLoadListener = onNetBitmapLoadListener;
    }

    public HtmlImageGetter(TextView textView, int width, int height) {
        this.mTextView = textView;
        mResources = textView.getResources();
        mPackName = textView.getContext().getPackageName();
        setWidth(width);
        setHeight(height);
    }

    @Override
    public Drawable getDrawable(String source) {
        // An empty source or a missing TextView yields null.
        if (!TextUtils.isEmpty(source) && mTextView != null) {
            Bitmap bitmap = null;
            if (source.startsWith(MODEL_ASSETS)) {
                source = source.substring(9);
                bitmap = FileUtils.getAssetsBitmap(mTextView.getContext(), source);         //Assets下加载.
            } else if (source.startsWith(MODEL_FILE)) {
                source = source.substring(7);
                bitmap = BitmapFactory.decodeFile(source);                   //来源文件
            } else if (source.startsWith(MODEL_DRAWABLE)) {
                source = source.substring(11);
                bitmap = FileUtils.getProjectBitmap(mTextView.getContext(), source, mPackName);        //来源于工程的Drawable
            } else if (source.startsWith(MODEL_HTTP) || source.startsWith(MODEL_HTTPS)) {                       //加载网络图片.
                return loadImageFromHttp(source);
            }
            // A source with no known prefix, or one whose decode failed, leaves bitmap null and so
            // returns null.
            if (bitmap != null) {                                 //加载成功?
                HtmlDrawable htmlDrawable = new HtmlDrawable(mResources, bitmap);
                setBounds(htmlDrawable, bitmap);
                return htmlDrawable;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 加载网络图片资源.
     *
     * @param source 网络路径
     * @return Drawable对象
     */
    private Drawable loadImageFromHttp(String source) {
        // A fresh, still empty container is returned at once so Html can place the image; it shows
        // nothing until level 1 is added in simpleTarget.
        mListDrawable = new LevelListDrawable();
        if (mRequestOptions == null) {
            Glide.with(mTextView)
                    .asBitmap()
                    .load(source)
                    .into(simpleTarget);
        } else {
            Glide.with(mTextView)
                    .asBitmap()
                    .load(source)
                    .apply(mRequestOptions)
                    .into(simpleTarget);
        }
        return mListDrawable;
    }

    private void setBounds(Drawable drawable, Bitmap bitmap) {
        // Example: width 200 and height 0 fall back to the bitmap's own size, while 200 and 100
        // force every image to 200x100 whatever its aspect ratio.
        if (width == 0 || height == 0) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            drawable.setBounds(0, 0, width, height);
        }
    }


    private final SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            BitmapDrawable drawable = new BitmapDrawable(mResources, resource);
            // The bitmap becomes the level-1 child and the container is switched to that level, so
            // the drawable returned earlier by loadImageFromHttp starts showing it.
            mListDrawable.addLevel(1, 1, drawable);
            setBounds(mListDrawable, resource);
            mListDrawable.setLevel(1);
            // With a listener set, refreshing the text is left to that listener. Without one,
            // the text is set again so it reflows around the new bounds.
            if (onNetBitmapLoadListener == null) {
                if (mTextView != null) {
                    mTextView.setText(mTextView.getText());
                }
            } else {
                onNetBitmapLoadListener.loadBitmapSucceed();
            }
        }
    };
}
