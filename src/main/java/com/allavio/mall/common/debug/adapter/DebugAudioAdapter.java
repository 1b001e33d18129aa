/*
 * Lists DebugAudioBean items by name through BaseQuickAdapter, using a fixed item layout.
 */
package com.allavio.mall.common.debug.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.debug.bean.DebugAudioBean;

public class DebugAudioAdapter extends BaseQuickAdapter<DebugAudioBean, BaseViewHolder> {
    public DebugAudioAdapter() {
        super(R.layout.common_debug_audio_item_layout);
        // Registering the button id lets the adapter's child-click listener fire when that button
        // is tapped in any row.
        super.addChildClickViewIds(R.id.common_debug_audio_item_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, DebugAudioBean debugAudioBean) {
        holder.setText(R.id.common_debug_audio_item_title, debugAudioBean.getName());
    }
}
