/*
 * Crop view built on uCrop's GestureCropImageView that can be given an image by URL. setImageUrl
 * downloads the image to a Bitmap through ImageLoader and, when the download succeeds, hands it to
 * the crop view asynchronously.
 */
package com.sytera.gallery.widget.matrix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.base.library.library.imageloader.interfase.OnImageRequestListener;
import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * 描述: 剪裁图片的view
 */
public class GalleryImageView extends GestureCropImageView {
    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String imageUrl) {
        ImageLoader.downLoadImage2Bitmap(getContext(), imageUrl, new OnImageRequestListener<Bitmap>() {
            @Override
            public void onLoadSucceed(Bitmap resource, String model) {
                setImageBitmap(resource);
                //设置bitmap已经解码
                mBitmapDecoded = true;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable, @Nullable String model) {

            }
        });
    }
}
