/*
 * Binds a type-2 message row. The base apply first fills the shared views, and then this class
 * applies padding, the avatars and business type from the extension bean, and the unread badge.
 * The row layout must therefore hold both the base view ids and the type-2 group, avatar and badge
 * ids.
 */
package com.allavio.bone.message.opreation.child;

import android.content.Context;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.bean.main.MessageItemType2ExtendsBean;
import com.allavio.bone.message.opreation.BaseMessageItemOperation;
import com.allavio.bone.widget.avatar.AvatarView;
import com.allavio.widget.NewBadgeView;

public class MessageItemType2Operation extends BaseMessageItemOperation<MessageItemType2ExtendsBean> {

    public MessageItemType2Operation(Context context) {
        super(context);
    }

    @Override
    public void apply(BaseViewHolder holder, MessageBean<MessageItemType2ExtendsBean> item) {
        super.apply(holder, item);
        FrameLayout groupView = holder.getView(R.id.chat_message_main_item_2_group);
        AvatarView avatarView = holder.getView(R.id.chat_message_main_item_avatar);

        //间距
        super.setPadding(groupView, item.getPadding());

        //头像
        MessageItemType2ExtendsBean extendsBean = item.getItemExtends();
        avatarView.bindData(extendsBean.getAvatars(), extendsBean.getBusinessType());

        //消息数量
        NewBadgeView badgeView = holder.getView(R.id.chat_message_main_item_badge);
        int badgeNum = item.getUnreadNum();
        // An unread style of "num" gives badge type 1, and anything else gives type 0. Either way
        // the count comes from getUnreadNum.
        super.setBadgeNum(badgeView, badgeNum, item.getUnreadStyle());
    }
}
