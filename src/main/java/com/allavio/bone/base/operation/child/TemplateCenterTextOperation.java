/*
 * Fills a row's centered notice text view with the bean's notify_content.
 */
package com.allavio.bone.base.operation.child;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetTextView;

public class TemplateCenterTextOperation extends BaseAdapterItemOperation {
    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        String notify_content = chatBean.getNotify_content();
        EpetTextView text = helper.getView(R.id.chat_tv_center_user_content);
        // The content is set as it is; no empty check or visibility change happens here.
        text.setText(notify_content);
    }
}
