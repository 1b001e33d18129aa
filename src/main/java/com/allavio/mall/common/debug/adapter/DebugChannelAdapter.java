/*
 * Shows DebugChannelBean items by name in rows of a fixed layout through BaseQuickAdapter.
 */
package com.allavio.mall.common.debug.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.debug.bean.DebugChannelBean;

import java.util.List;

public class DebugChannelAdapter extends BaseQuickAdapter<DebugChannelBean, BaseViewHolder> {
    public DebugChannelAdapter(List<DebugChannelBean> list) {
        // The given list becomes the adapter's initial data. convert only fills in each row's
        // title.
        super(R.layout.common_debug_channel_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DebugChannelBean bean) {
        holder.setText(R.id.common_debug_channel_item_title, bean.getName());
    }
}
