/*
 * Shows a row's notify_time in the time separator view, in a color that can be changed, and hides
 * the view when the row has no time.
 */
package com.allavio.bone.base.operation.child;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetTextView;

public class CommonTimeOperation extends BaseAdapterItemOperation {
    /**
     * Default color until setChatTimeColor replaces it. A new value reaches only rows bound after
     * the change, because apply reads it at bind time.
     */
    private String chatTimeColor = "#FF666666";

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        EpetTextView chatTimeTextView = helper.getView(R.id.chat_tv_time);
        // Holders whose layout has no chat_tv_time view are skipped.
        if (chatTimeTextView == null) {
            return;
        }
        String notify_time = chatBean.getNotify_time();
        // Visibility is set in both branches because a recycled holder may still be hidden from an
        // earlier row.
        if (!TextUtils.isEmpty(notify_time)) {
            chatTimeTextView.setVisibility(View.VISIBLE);
            chatTimeTextView.setText(notify_time);
            chatTimeTextView.setTextColor(chatTimeColor);
        } else {
            chatTimeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置聊天时间
     * @param chatTimeColor 聊天时间颜色
     */
    public void setChatTimeColor(String chatTimeColor) {
        this.chatTimeColor = chatTimeColor;
    }
}
