/*
 * Binds each ShopDetailsMenuBean to one row of the shared top-menu item layout, showing its icon
 * and name. ShopDetailsActivity uses it to fill its top-right menu dialog.
 */
package com.allavio.bone.shop.details.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.bean.ShopDetailsMenuBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ShopDetailMenuAdapter extends BaseQuickAdapter<ShopDetailsMenuBean, BaseViewHolder> {
    public ShopDetailMenuAdapter(List<ShopDetailsMenuBean> data) {
        // 一次性传入 item 布局文件
        super(R.layout.common_top_menu_dialog_item_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopDetailsMenuBean menuBean) {
        EpetImageView topImg = holder.getView(R.id.common_menu_dialog_item_icon);
        EpetTextView topTitle = holder.getView(R.id.common_menu_dialog_item_text);
        holder.getView(R.id.common_menu_dialog_item_line);
        // The icon is a resource id supplied by the bean, so choosing the icon for share or
        // collect is left to ShopDetailsMenuBean.
        topImg.setImageRes(menuBean.getIcon());
        topTitle.setText(menuBean.getName());
    }
}
