/*
 * List adapter for SubMenuBean rows that registers a single row layout with the multi-item adapter
 * base, under item type 0.
 */
package com.allavio.bone.index.widget.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.widget.bean.SubMenuBean;

public class SubMenuAdapter extends BaseMultiItemQuickAdapter<SubMenuBean, BaseViewHolder> {

    public SubMenuAdapter() {
        // Only items whose item type is 0 are given this layout.
        addItemType(0, R.layout.index_view_sub_menu_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubMenuBean item) {

    }
}
