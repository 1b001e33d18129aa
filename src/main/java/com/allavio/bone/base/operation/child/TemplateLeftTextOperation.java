/*
 * Binds an incoming text message by passing the bean's notify content to the left-side
 * SmileTextView through setTextValueByDensity with 320, the value the outgoing text and quoted
 * text operations also use.
 */
package com.allavio.bone.base.operation.child;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.SmileTextView;

public class TemplateLeftTextOperation extends BaseAdapterItemOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        String notify_content = bean.getNotify_content();
        SmileTextView tv_user_content = helper.getView(R.id.chat_tv_left_user_content);
        tv_user_content.setTextValueByDensity(notify_content, 320);
    }
}
