/*
 * Tab entry for the service-management top bar: it binds a bean's main image and tip image to the
 * two image views of the top item layout.
 */
package com.allavio.bone.shop.service.management.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.ShopServiceManagementTopItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceTopItemView extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceManagementTopItemBean> {

    EpetImageView imageView, tipImageView;
    public ShopServiceTopItemView(int... viewId){
        // Passes 0, the top item layout and the given view ids up to ZLVerticalListViewItem.
        super(0, R.layout.shop_service_management_top_item_layout, viewId);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        imageView = holder.getView(R.id.imageView);
        tipImageView = holder.getView(R.id.tipImageView);
    }

    @Override
    protected void initData(ShopServiceManagementTopItemBean bean) {
        // Only the images are bound; the item shows no text.
        imageView.setImageBean(bean.getImage());
        tipImageView.setImageBean(bean.getTipImage());
    }
}
