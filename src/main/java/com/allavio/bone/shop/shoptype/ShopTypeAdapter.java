/*
 * Binds each ShopTypeBean to a row layout and draws only its image into the row's imageView.
 */
package com.allavio.bone.shop.shoptype;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.widget.EpetImageView;

public class ShopTypeAdapter extends BaseMultiItemQuickAdapter<ShopTypeBean, BaseViewHolder> {

    public ShopTypeAdapter() {
        // Registers item type 0 as the only type, mapped to shop_type_item_layout.
        addItemType(0, R.layout.shop_type_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopTypeBean item) {
        ((EpetImageView)holder.getView(R.id.imageView)).setImageBean(item.getImage());
    }
}
