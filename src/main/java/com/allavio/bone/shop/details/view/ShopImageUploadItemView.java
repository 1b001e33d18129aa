/*
 * Binds one ImageBean into an upload-image cell of a ZLVerticalListView. initViews looks up the
 * cell's UploadImageView and sets its scaling, and initData then hands it the bean. initViews must
 * therefore run first, or imageView is still null.
 */
package com.allavio.bone.shop.details.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class ShopImageUploadItemView extends ZLVerticalListView.ZLVerticalListViewItem<ImageBean> {
    UploadImageView imageView;
    public ShopImageUploadItemView(int type, @LayoutRes int layoutId, @IdRes int... relateViewIds) {
        super(type, layoutId, relateViewIds);
    }

    @Override
    protected void initViews(BaseViewHolder baseViewHolder) {
        imageView = baseViewHolder.itemView.findViewById(R.id.imageView);
        // CENTER_CROP scales the picture to cover the whole view and trims what overflows, so the
        // cell is filled whatever the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void initData(ImageBean itemDataBean) {
        // The UploadImageView takes the whole bean, not just a URL, so whatever else the bean
        // carries travels with it.
        imageView.setImageBean(itemDataBean);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<ImageBean, BaseViewHolder> baseQuickAdapter, View view, ImageBean imageBean, int i, List<BaseBean> list) {

    }
}
