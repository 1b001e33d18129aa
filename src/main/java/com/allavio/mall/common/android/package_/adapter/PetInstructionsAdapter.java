/*
 * Shows one row per pet attribute explanation: a title and description set through the view
 * holder, an icon image, and an action button styled from the bean's button data.
 */
package com.allavio.mall.common.android.package_.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.PetInstructionsBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 每个属性的详细的说明
 */
public class PetInstructionsAdapter extends BaseQuickAdapter<PetInstructionsBean, BaseViewHolder> {
    public PetInstructionsAdapter() {
        super(R.layout.common_prop_pet_instructions_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetInstructionsBean item) {
        final EpetImageView icon = helper.getView(R.id.common_prop_instructions_item_icon);
        final ButtonView button = helper.getView(R.id.common_prop_instructions_item_button);

        // Every view, including the button's style, is rewritten on each bind, so a recycled row
        // shows only this item's values.
        helper.setText(R.id.common_prop_instructions_item_title, item.getName());
        helper.setText(R.id.common_prop_instructions_item_desc_title, item.getPropDesc());
        icon.setImageBean(item.getIcon());

        //逻辑处理
        button.applyStyle(item.getButtonBean(), true);
    }
}
