/*
 * Binds each merge entry to a row that shows its prop icon, the compound count and the tip for the
 * remaining count. There is no selection or click handling here.
 */
package com.allavio.mall.common.android.package_.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.altas.PropMergeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class MergePropAdapter extends BaseQuickAdapter<PropMergeBean, BaseViewHolder> {
    public MergePropAdapter() {
        super(R.layout.common_prop_merge_dialog_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropMergeBean item) {
        final EpetImageView icon = helper.getView(R.id.common_prop_merge_item_icon);
        final EpetTextView number = helper.getView(R.id.common_prop_merge_item_num);
        final MixTextView tip = helper.getView(R.id.common_prop_merge_item_tip);

        icon.setImageBean(item.getPropIcon());
        // All three views are overwritten on every bind, so nothing from an earlier entry stays in
        // a recycled row.
        number.setText(item.getCompoundNum());
        tip.setText(item.getLeftNum());
    }
}
