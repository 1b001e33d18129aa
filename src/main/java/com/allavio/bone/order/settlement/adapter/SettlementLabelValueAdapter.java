/*
 * Binds the rows of the nested list inside a titled settlement block, one left/right text pair per
 * SettlementDetailItemBean.
 */
package com.allavio.bone.order.settlement.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.settlement.bean.SettlementDetailItemBean;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 结算明细小列表 label value 适配器
 */
public class SettlementLabelValueAdapter extends BaseMultiItemQuickAdapter<SettlementDetailItemBean, BaseViewHolder> {

    public SettlementLabelValueAdapter() {
        // Only type 0 has a layout, and convert binds every row the same way without checking its
        // type.
        addItemType(0, R.layout.order_item_settlement_title_list_item_label_value_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SettlementDetailItemBean item) {
        EpetTextView titleLabel = holder.getView(R.id.order_settlement_title_label);
        EpetTextView titleValue= holder.getView(R.id.order_settlement_title_value);

        titleLabel.setText(item.getLeftTitle());
        titleValue.setText(item.getRightTitle());
    }
}
