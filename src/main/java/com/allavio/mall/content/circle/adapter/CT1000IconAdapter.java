/*
 * Binds a list of icon beans into a recycler view. Every row is inflated from one fixed layout,
 * and for each item convert finds the row's image view and hands it that bean's image.
 */
package com.allavio.mall.content.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000IconBean;

public class CT1000IconAdapter extends BaseQuickAdapter<CT1000IconBean, BaseViewHolder> {
    public CT1000IconAdapter() {
        super(R.layout.content_circle_template_1000_icon_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CT1000IconBean item) {
        EpetImageView imageView = helper.getView(R.id.content_circle_template_1000_icon_item_icon);
        imageView.setImageBean(item.getImageBean());
    }
}
