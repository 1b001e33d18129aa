/*
 * Binds a list of image strings, such as URLs, to rows that each hold a zoomable ImageViewTouch,
 * with one row per string. Glide loads each string into its row's view.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ImageAdapter(Context mContext, @Nullable List<String> data) {
        // Each row inflates the shared image layout, which must contain an ImageViewTouch with id
        // iv_img for the cast in convert to succeed.
        super(R.layout.common_item_share_image_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageViewTouch imageView = (ImageViewTouch) helper.getView(R.id.iv_img);

        // Glide loads the image asynchronously. When a row is recycled, the new request replaces
        // the earlier one on that view.
        Glide.with(mContext).load(item).into(imageView);
    }
}
