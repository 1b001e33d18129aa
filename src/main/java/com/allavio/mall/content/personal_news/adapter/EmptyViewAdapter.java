/*
 * Shows one static empty-state layout for item type 0 in a multi-type list. Items of that type
 * need no binding.
 */
package com.allavio.mall.content.personal_news.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.R;

public class EmptyViewAdapter  extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public EmptyViewAdapter() {
        super();
        // Type 0 is the only registered type, so every item must report item type 0.
        addItemType(0, R.layout.content_item_home_circle_empty_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {

    }
}
