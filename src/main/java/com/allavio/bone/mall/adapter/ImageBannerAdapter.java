/*
 * Feeds a list of images to a pager, inflating the banner item layout for each page and loading
 * that page's image bean into its image view.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;
import android.view.View;

import com.allavio.base.library.android.adapter.BasePagerAdapter;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class ImageBannerAdapter extends BasePagerAdapter<ImageBean> {

    public ImageBannerAdapter(Context context, List<ImageBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutRes() {
        // Each page is inflated from this single layout, which must contain the banner image view
        // used below.
        return R.layout.mall_goods_detail_banner_item_view;
    }

    @Override
    protected void loadViews(int position, View container, ImageBean bean) {
        EpetImageView imageView =
                container.findViewById(R.id.mall_goods_detail_banner_item_image_view);
        imageView.setImageBean(bean);
    }
}
