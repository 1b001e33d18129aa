/*
 * Renders HandlerButtonBean items as buttons in a RecyclerView list. Only item type 0 is
 * registered, tied to one button layout, and binding just copies each bean's text into that
 * layout's text view.
 */
package com.allavio.bone.shop.service.management.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.HandlerButtonBean;
import com.allavio.mall.common.widget.EpetTextView;

public class ServiceManagerOutsideButtonsAdapter extends BaseMultiItemQuickAdapter<HandlerButtonBean, BaseViewHolder> {

    public ServiceManagerOutsideButtonsAdapter() {
        super();
        addItemType(0, R.layout.shop_item_service_manager_outside_button_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HandlerButtonBean item) {
        EpetTextView view = holder.getView(R.id.text);
        view.setText(item.getText());
    }
}
