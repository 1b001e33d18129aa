/*
 * Shows a list of ButtonBean entries, each in the same row layout, with the row's ButtonView
 * styled from its bean.
 */
package com.allavio.bone.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.ButtonView;

public class ChatButtonAdapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {

    public ChatButtonAdapter(Context context) {
        super(R.layout.chat_item_button_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ButtonBean button) {
        ButtonView buttonView = holder.getView(R.id.button);
        // The style is applied on every bind, so a recycled row is restyled from whichever bean it
        // receives.
        buttonView.applyStyle(button, true);
    }
}
