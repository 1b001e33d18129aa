/*
 * Shows PropItemBean entries in one of two layouts, picked by item type 1 or 2, and hands all
 * drawing to the PropListItemView in the row. It passes along a cell width that is computed once
 * for a four-column grid.
 */
package com.allavio.mall.common.widget.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.PropItemBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.dialog.widget.PropListItemView;
import com.allavio.util.util.ScreenUtils;

public class PropListAdapter extends BaseMultiItemQuickAdapter<PropItemBean, BaseViewHolder> {

    /**
     * Pixel width passed to every row, fixed in the constructor from the context's screen density.
     */
    private final int mItemWidth;

    public PropListAdapter(Context context) {
        addItemType(1, R.layout.common_dialog_prop_list_item_1_layout);
        addItemType(2, R.layout.common_dialog_prop_list_item_2_layout);
        // 16dp and 10dp are converted to pixels for this screen and passed with a column count of
        // 4.
        mItemWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 16f), ScreenUtils.dip2px(context, 10f), 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropItemBean item) {
        // Both registered layouts must contain a view with this id, since it is looked up the same
        // way whatever the item type.
        PropListItemView propListItemView = helper.getView(R.id.common_pl_item_view_);
        propListItemView.bindData(mItemWidth, item);
    }

}
