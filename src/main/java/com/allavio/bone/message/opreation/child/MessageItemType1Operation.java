/*
 * Binds a type-1 message row without calling the base apply, so the time, content and level views
 * are left untouched. Title text, description, avatars, status image and buttons come from the
 * item's extension bean. Padding, title colour and background image come from the outer
 * MessageBean.
 */
package com.allavio.bone.message.opreation.child;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.bean.main.MessageItemType1ExtendsBean;
import com.allavio.bone.message.opreation.BaseMessageItemOperation;
import com.allavio.bone.widget.avatar.AvatarView;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class MessageItemType1Operation extends BaseMessageItemOperation<MessageItemType1ExtendsBean> {

    public MessageItemType1Operation(Context context) {
        super(context);
    }

    @Override
    public void apply(BaseViewHolder holder, MessageBean<MessageItemType1ExtendsBean> item) {
        FrameLayout groupView = holder.getView(R.id.chat_message_main_item_1_group);
        EpetImageView bgView = holder.getView(R.id.chat_message_main_item_bg);
        EpetTextView titleView = holder.getView(R.id.chat_message_main_item_title);
        AvatarView avatarView = holder.getView(R.id.chat_message_main_item_avatar);
        ButtonView buttonView = holder.getView(R.id.chat_message_main_item_button);
        EpetImageView stateImgView = holder.getView(R.id.chat_message_main_item_status_img);

        //间距
        super.setPadding(groupView, item.getPadding());

        // Most of the row below is read from this bean rather than from item. That includes the
        // title text, where the base class uses item.getTitle() instead.
        MessageItemType1ExtendsBean extendsBean = item.getItemExtends();

        //描述
        holder.setText(R.id.chat_message_main_item_des, extendsBean.getContentText());

        //头像
        avatarView.bindData(extendsBean.getAvatars(), extendsBean.getBusinessType());

        //标题
        titleView.setTextColor(item.getTitleColor());
        titleView.setText(extendsBean.getTitle());

        //状态图标
        stateImgView.setImageBean(extendsBean.getStateImg());

        //背景图
        ImageBean bgImg = item.getBgImg();
        // Same rule as the base class: both branches set visibility, so a reused holder cannot
        // keep an earlier row's background.
        if(bgImg != null && !bgImg.isEmpty()){
            bgView.setVisibility(View.VISIBLE);
            bgView.setImageBean(bgImg);
        }else{
            bgView.setVisibility(View.GONE);
        }

        //按键
        List<ButtonBean> buttons = extendsBean.getButtons();
        // Buttons here come from the extension bean, not from item.getButtons(). Only the first
        // one is shown, and a null or empty list hides the button view.
        if(buttons != null && !buttons.isEmpty()){
            buttonView.setVisibility(View.VISIBLE);
            buttonView.applyStyle(buttons.get(0), true);
        }else{
            buttonView.setVisibility(View.GONE);
        }
    }
}
