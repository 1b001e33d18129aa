/*
 * Shows bill-detail rows as label/value pairs. A single view type, 0, maps to one row layout, and
 * each item's left text fills the label while its right text fills the value.
 */
package com.allavio.bone.shop.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.bean.BillDetailsItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class BillDetailAdapter extends BaseMultiItemQuickAdapter<BillDetailsItemBean, BaseViewHolder> {

    public BillDetailAdapter() {
        // Type 0 is the only registered view type, so items are expected to report type 0 to map
        // to this row layout.
        addItemType(0, R.layout.shop_item_bill_details_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailsItemBean item) {
        MixTextView label = helper.getView(R.id.shop_bill_details_label);
        MixTextView value = helper.getView(R.id.shop_bill_details_value);
        label.setText(item.getLeftJson());
        value.setText(item.getRightJson());
    }

}
