/*
 * Shows handler buttons in a popup list. Each row inflates one button layout under view type 0 and
 * shows only the bean's text.
 */
package com.allavio.bone.shop.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.HandlerButtonBean;
import com.allavio.mall.common.widget.EpetTextView;

public class HandlerButtonPopAdapter extends BaseMultiItemQuickAdapter<HandlerButtonBean, BaseViewHolder> {
    public HandlerButtonPopAdapter() {
        super();
        // Only view type 0 is registered, so every item is expected to report that type to find
        // this layout.
        addItemType(0, R.layout.shop_item_handler_button_dialog_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandlerButtonBean item) {
        final EpetTextView controlButton = helper.getView(R.id.text);
        controlButton.setText(item.getText());
    }
}
