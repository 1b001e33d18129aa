/*
 * Binds a quoted text reply as one string of sender name and content, rendered through
 * setTextValueByDensity with 320.
 */
package com.allavio.bone.base.operation.child;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.reply.ReplyNotifyBean;
import com.allavio.mall.common.widget.SmileTextView;

public class TemplateQuoteTextOperation extends BaseAdapterItemOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        ReplyNotifyBean replyBean = (ReplyNotifyBean) bean;
        SmileTextView mContentTextView = helper.getView(R.id.chat_quote_content_text);

        String content = (String) replyBean.getContent();
        String sendName = replyBean.getSendName();
        boolean isEmptySendName = TextUtils.isEmpty(sendName);
        // An empty sender turns both the name and the ": " separator into "". So sender "abc" with
        // content "hi" gives "abc: hi", and no sender gives just "hi". A null content is formatted
        // by String.format as "null".
        mContentTextView.setTextValueByDensity(String.format("%s%s%s",isEmptySendName ? "" : sendName, isEmptySendName ? "" : ": ", content), 320);
    }
}
