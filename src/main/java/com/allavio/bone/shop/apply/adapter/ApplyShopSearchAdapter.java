/*
 * Binds each SearchBean in a list to one row layout and shows only the bean's name in that row's
 * text view.
 */
package com.allavio.bone.shop.apply.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.mvp.bean.apply.SearchBean;
import com.allavio.mall.common.widget.EpetTextView;

public class ApplyShopSearchAdapter extends BaseMultiItemQuickAdapter<SearchBean, BaseViewHolder> {
    public ApplyShopSearchAdapter() {
        // Only item type 0 is registered, so rows are inflated from this layout only when the bean
        // reports type 0.
        addItemType(0, R.layout.shop_item_apply_search_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchBean item) {
        EpetTextView textView = helper.getView(R.id.text);
        textView.setText(item.getName());
    }
}
