/*
 * Adapter for a grid of service-type images that draws every picture as a square. The constructor
 * computes one item width, from two dp values converted to pixels and a column count of 3. Each
 * bind then applies that width to both sides of the image view before loading the item's image
 * URL.
 */
package com.allavio.mall.common.widget.publish.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.publish.ServiceTypeItemBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

public class ServiceTypeAdapter extends BaseMultiItemQuickAdapter<ServiceTypeItemBean,BaseViewHolder> {

    private int mItemWidth;

    public ServiceTypeAdapter(Context context) {
        // Computed once at construction from the screen metrics of the given context, so every row
        // reuses the same pixel width.
        mItemWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 22F),
                ScreenUtils.dip2px(context, 28F), 3);
        // Only item type 0 is mapped to a layout.
        addItemType(0,R.layout.common_item_service_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeItemBean item) {
        EpetImageView imageView = helper.getView(R.id.service_type_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height both take mItemWidth, which keeps the image square.
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        imageView.setImageUrl(item.getImageBean().getUrl());
    }
}
