/*
 * Extends ChatAdapter for group chats, passing the chat key to the parent and binding each message
 * exactly as the parent does, with nothing added.
 */
package com.allavio.bone.camp.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.chat.adapter.ChatAdapter;

public class GroupChatAdapter extends ChatAdapter {
    public GroupChatAdapter(String chatKey) {
        super(chatKey);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatBean chatBean) {
        super.convert(baseViewHolder, chatBean);
    }
}
