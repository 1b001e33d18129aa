/*
 * Binds one row of the 102 list. initViews caches the row's child views from the holder, and
 * initData fills the titles and toggles the divider for each ShopServiceMainItem102BeanItem.
 */
package com.allavio.bone.shop.service.create.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem102BeanItem;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceMainItemTemplateView102Item extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceMainItem102BeanItem> {
    public ShopServiceMainItemTemplateView102Item(int type, int resId) {
        super(type, resId);
    }

    TextView leftTitleView;
    TextView rightTextView;
    View showRightArrowView;
    View lineView;

    @Override
    protected void initViews(BaseViewHolder holder) {
        leftTitleView = holder.itemView.findViewById(R.id.leftTitleView);
        rightTextView = holder.itemView.findViewById(R.id.rightTextView);
        showRightArrowView = holder.itemView.findViewById(R.id.showRightArrowView);
        lineView = holder.itemView.findViewById(R.id.lineView);
    }

    @Override
    protected void initData(ShopServiceMainItem102BeanItem bean) {
        // Both texts are copied straight from the bean, with no formatting.
        leftTitleView.setText(bean.getLeft_title());
        rightTextView.setText(bean.getRight_text());
        // GONE removes the divider and its space entirely, so the last row can end without a
        // trailing line.
        lineView.setVisibility(bean.hasLine() ? View.VISIBLE : View.GONE);
    }
}
