/*
 * Binds a type-3 message row. After the base apply fills the shared views, it adds a pin marker,
 * the sender's avatar image and the unread badge. It works on the raw MessageBean, so no extension
 * bean is read.
 */
package com.allavio.bone.message.opreation.child;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.opreation.BaseMessageItemOperation;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.NewBadgeView;

public class MessageItemType3Operation extends BaseMessageItemOperation {

    public MessageItemType3Operation(Context context) {
        super(context);
    }

    @Override
    public void apply(BaseViewHolder holder, MessageBean item) {
        super.apply(holder, item);

        //置顶标识
        EpetImageView topIconIv = holder.getView(R.id.top_icon);
        // Only a value of exactly 1 shows the pin icon; 0 or any other value hides it.
        topIconIv.setVisibility(item.getSetTop() == 1 ? View.VISIBLE : View.GONE);

        //头像
        EpetImageView avatarIv = holder.getView(R.id.chat_message_main_item_user_avatar);
        avatarIv.setImageBean(item.getSenderAvatar());

        //消息数量
        NewBadgeView badgeView = holder.getView(R.id.chat_message_main_item_badge);
        int badgeNum = item.getUnreadNum();
        super.setBadgeNum(badgeView, badgeNum, item.getUnreadStyle());
    }
}
