/*
 * Binds message list rows for a multi-type adapter that registers a single item type. convert
 * fills each row from a MessageBean in this order: avatar, member level, title and time, then the
 * unread and circle badges, and finally the online icon, notification type icon and content text.
 * Every optional element is set to visible or gone on each bind, so a recycled holder keeps no
 * state from the item it showed before.
 */
package com.allavio.bone.message.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.common.widget.level.LevelView;
import com.allavio.mall.common.widget.pet.PetPhotoView;
import com.allavio.widget.BadgeView;

public class MyMessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {

    public MyMessageAdapter() {
        // Rows whose item type is 1 use this layout. The three ids below are registered so that
        // taps on them reach the adapter's child-click listener.
        addItemType(1, R.layout.chat_my_message_slide_item_layout);
        //只要点击消息列表中的子项就需要添加到这个方法中声明
        addChildClickViewIds(R.id.chat_normal_message, R.id.chat_cl_chat, R.id.chat_tv_delete_chat);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean item) {
        PetPhotoView ivHeadPhoto = helper.getView(R.id.chat_my_message_item_img);
        EpetImageView imOnlineIcon = helper.getView(R.id.chat_my_message_item_online_icon);
        EpetImageView imNotifyTypeIcon = helper.getView(R.id.chat_my_notify_type_icon);
        LevelView memberLevel = helper.getView(R.id.chat_my_message_item_tv_level);
        //头像设置
        ivHeadPhoto.setUserPhoto(item.getSenderAvatar());
        //会员等级设置
        memberLevel.setData(item.getMemberLevel());
        //昵称和时间
        helper.setText(R.id.chat_my_message_item_tv_name, item.getTitle())
                .setText(R.id.chat_my_message_item_tv_time, item.getNotifyTime());
        //未读消息数目
        setMessageUnReadNum(helper, item);
        setCircleNum(helper, item);
        //聊天item会话
        setChatItem(helper, imOnlineIcon, imNotifyTypeIcon, item);
    }

    //显示未读消息条数
    private void setMessageUnReadNum(BaseViewHolder holder, MessageBean item) {
        BadgeView imRedDot = holder.getView(R.id.chat_my_message_item_badge);
        int unReadNum = item.getUnreadNum();
        // Only a positive count shows the badge; zero or a negative count hides it.
        if (unReadNum > 0) {
            imRedDot.setVisibility(View.VISIBLE);
            imRedDot.setBadge(unReadNum);
        } else {
            imRedDot.setVisibility(View.GONE);
        }
    }

    //显示朋友圈未读数目
    private void setCircleNum(@NonNull BaseViewHolder holder, MessageBean bean) {
        int newCircle = bean.getNewCircle();
        BadgeView circleNum = holder.getView(R.id.chat_my_message_circle_badge);
        // Follows the same rule as the unread badge: the circle badge appears only for a positive
        // count, and its type is set before the count.
        if (newCircle > 0) {
            circleNum.setBadgeType(0);
            circleNum.setBadge(newCircle);
            circleNum.setVisibility(View.VISIBLE);
        } else {
            circleNum.setVisibility(View.GONE);
        }
    }

    //显示item的聊天信息
    private void setChatItem(BaseViewHolder holder, EpetImageView imOnlineIcon, EpetImageView imNotifyTypeIcon, MessageBean bean) {
        setOnlineIcon(imOnlineIcon, bean);
        setNotifyTypeIcon(imNotifyTypeIcon, bean);
        SmileTextView tvTextValue = holder.getView(R.id.chat_my_message_item_tv_content);
        MessageBean.TargetAction action = bean.getTargetAction();
        // When the action value is non-empty, the row shows HTML: a coloured bracketed tag with
        // the action icon and name, followed by the content in grey. For example, colour #ff0000,
        // name Reply and content hi give <font color='#ff0000'>[ <img src='…'></img>Reply
        // ]</font><font color='#666666'>hi</font>. The icon is read without a null check, so such
        // an action needs one. Otherwise the plain content text is shown.
        if (action != null && !TextUtils.isEmpty(action.getAction())) {
            String text = "<font color='" + action.getTextColor() + "'>[ " +
                    "<img src='" + action.getActionIcon().getUrl() + "'></img>" +
                    action.getActionName() + " ]</font>" +
                    "<font color='#666666'>" + bean.getContentText() + "</font>";
            tvTextValue.setImageText(text, 40, 40);
        } else {
            tvTextValue.setTextValue(bean.getContentText());
        }
    }

    //当前item设置在线状态
    private void setOnlineIcon(EpetImageView imOnlineIcon, MessageBean bean) {
        ImageBean onlineIcon = bean.getOnlineIcon();
        // The icon is shown only when a bean exists and its URL is non-empty; the notification
        // type icon below follows the same rule.
        if (onlineIcon != null && !TextUtils.isEmpty(onlineIcon.getUrl())) {
            imOnlineIcon.setVisibility(View.VISIBLE);
            imOnlineIcon.setImageBean(onlineIcon);
        } else {
            imOnlineIcon.setVisibility(View.GONE);
        }
    }

    //整个会话界面item通知类型
    private void setNotifyTypeIcon(EpetImageView imNotifyTypeIcon, MessageBean bean) {
        ImageBean notifyType = bean.getNotifyTypeIcon();
        if (notifyType != null && !TextUtils.isEmpty(notifyType.getUrl())) {
            imNotifyTypeIcon.setVisibility(View.VISIBLE);
            imNotifyTypeIcon.setImageBean(notifyType);
        } else {
            imNotifyTypeIcon.setVisibility(View.GONE);
        }
    }
}
