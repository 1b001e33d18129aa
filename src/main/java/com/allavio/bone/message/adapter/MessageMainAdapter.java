/*
 * Binds rows of the main message list by passing each row to the operation that MessageItemFactory
 * returns for the row's item type, so the per-type binding is kept outside this adapter. Types 1
 * to 3 each use their own layout.
 */
package com.allavio.bone.message.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.opreation.MessageItemFactory;

import java.util.ArrayList;
import java.util.List;

public class MessageMainAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {

    private final MessageItemFactory mItemFactory;

    public MessageMainAdapter(Context context) {
        mItemFactory = new MessageItemFactory(context);
        addItemType(1, R.layout.chat_message_main_item_1_layout);
        addItemType(2, R.layout.chat_message_main_item_2_layout);
        addItemType(3, R.layout.chat_message_main_item_3_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        mItemFactory.getOperationByType(item.getItemType()).apply(holder, item);
    }

    /**
     * Collects the guide group view from rows of type 1 or 2 among the first 20 positions, so it
     * returns at most 20 views. Both of those layouts share the same guide group id.
     */
    public List<View> getGuideView() {
        List<View> views = new ArrayList<>();
        for (int i = 0, size = Math.min(getItemCount(), 20); i < size; i++) {
            MessageBean item = getItem(i);
            if (item.getItemType() == 1
                    || item.getItemType() == 2) {
                views.add(getViewByPosition(i,R.id.chat_message_main_item_12_guide_group));
            }
        }
        return views;
    }
}
