/*
 * Binds one upload-file entry to an image cell. initViews looks up the UploadImageView once per
 * holder and crops it to fill. initData then picks the image source and pushes the entry's upload
 * state and progress. Clicks on the cell do nothing.
 */
package com.allavio.bone.shop.details.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class ShopImageUpItemView extends ZLVerticalListView.ZLVerticalListViewItem<UploadFileBean> {
    public ShopImageUpItemView(int layoutId, int viewType, int... itemViewTypes) {
        super(layoutId, viewType, itemViewTypes);
    }
    UploadImageView imageView;
    @Override
    protected void initViews(BaseViewHolder baseViewHolder) {
        imageView = baseViewHolder.itemView.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void initData(UploadFileBean bean) {
        // The local path is checked first, so a locally picked file shows even when a URL is also
        // set. If both are empty, no image is set, but the progress status below is still applied.
        if(!TextUtils.isEmpty(bean.getPath())) {
            imageView.setPath(bean.getPath());
        }else if(!TextUtils.isEmpty(bean.getUrl())) {
            imageView.setUrl(bean.getUrl());
        }
        imageView.notifyProgressStatus(bean.getState(), bean.getProgress());
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<UploadFileBean, BaseViewHolder> adapter, View view, UploadFileBean data, int position, List<BaseBean> beans) {

    }
}
