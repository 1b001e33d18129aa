/*
 * Binds a quoted image reply: the bean is cast to ReplyNotifyBean, the sender's name is shown with
 * a trailing colon when present, and the reply content is loaded as an image URL.
 */
package com.allavio.bone.base.operation.child;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.reply.ReplyNotifyBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class TemplateQuoteImageOperation extends BaseAdapterItemOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        ReplyNotifyBean replyBean = (ReplyNotifyBean) bean;
        EpetTextView mChatNickNameTextView = helper.getView(R.id.chat_quote_nickName);
        EpetImageView mImageView = helper.getView(R.id.chat_quote_image);
        String sendName = replyBean.getSendName();
        // A null or empty name hides the nickname view; a name such as "abc" is shown as "abc:".
        if(TextUtils.isEmpty(sendName)){
            mChatNickNameTextView.setVisibility(View.GONE);
        }else{
            mChatNickNameTextView.setVisibility(View.VISIBLE);
            mChatNickNameTextView.setText(String.format("%s:", sendName));
        }

        // The content is cast to String, so for this template it must be a URL string or the cast
        // throws ClassCastException.
        mImageView.setImageUrl((String) replyBean.getContent());
    }
}
