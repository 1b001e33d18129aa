/*
 * Renders a chat conversation in one multi-type list. Each row's item view type picks its layout,
 * and binding is handed to operations supplied by an AdapterItemFactory. Every bind runs the
 * shared time and sender operations first, then the operation for the row's own type. Taps on the
 * registered child views go to one ChatAdapterItemChildClickEvent. Rows can be found by notify id,
 * and onDestroy empties both the list and the factory.
 */
package com.allavio.bone.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.ChatAdapterItemChildClickEvent;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.AdapterItemFactory;
import com.allavio.bone.chat.R;
import com.allavio.bone.common.ChatTemplateConfig;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    /**
     * Built from this adapter and the page method. It supplies the binding operation for each type
     * key used in convert, holds the time color, and is cleared in onDestroy.
     */
    private final AdapterItemFactory mItemFactory;

    public ChatAdapter(String pageMethod) {
        super();
        mItemFactory = new AdapterItemFactory(this, pageMethod);
        // Every view type a ChatBean may report needs an entry mapping it to a layout in this
        // block. Most templates come as a left and a right layout pair; a few types have a single
        // layout.
        addItemType(100101, R.layout.chat_template_chat_1001_left);
        addItemType(100102, R.layout.chat_template_chat_1001_right);
        addItemType(100301, R.layout.chat_template_chat_1003_1);
        addItemType(100401, R.layout.chat_template_chat_1004_left);
        addItemType(100402, R.layout.chat_template_chat_1004_right);
        addItemType(100501, R.layout.chat_template_chat_1005_left);
        addItemType(100502, R.layout.chat_template_chat_1005_right);
        addItemType(1006, R.layout.chat_template_chat_1006);
        addItemType(100701, R.layout.chat_template_chat_1007_left);
        addItemType(100702, R.layout.chat_template_chat_1007_right);
        addItemType(100801, R.layout.chat_template_chat_1008_left);
        addItemType(100802, R.layout.chat_template_chat_1008_right);
        addItemType(100901, R.layout.chat_template_chat_1009_left);
        addItemType(100902, R.layout.chat_template_chat_1009_right);
        addItemType(1010, R.layout.chat_template_chat_1010);
        addItemType(101101, R.layout.chat_template_chat_1011_left);
        addItemType(101102, R.layout.chat_template_chat_1011_right);
        addItemType(101201, R.layout.chat_template_chat_1012_left);
        addItemType(101202, R.layout.chat_template_chat_1012_right);


        // The quote templates follow the same left and right pattern for text and image, but their
        // type ids come from ChatTemplateConfig constants rather than literals.
        addItemType(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_LEFT, R.layout.chat_template_chat_quote_text_left_layout);
        addItemType(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_LEFT, R.layout.chat_template_chat_quote_image_left_layout);
        addItemType(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_RIGHT, R.layout.chat_template_chat_quote_text_right_layout);
        addItemType(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_RIGHT, R.layout.chat_template_chat_quote_image_right_layout);

        // Only the right-side content and image views react to long presses. BaseChatFragment
        // attaches the listener that turns a long press into the delete confirmation dialog.
        addChildLongClickViewIds(
                R.id.chat_tv_right_user_content,
                R.id.chat_tv_right_user_image);
        // Taps on any of these child views, on either side of the conversation, all reach the
        // single listener set below, which is given this adapter.
        addChildClickViewIds(
                R.id.chat_tv_right_user_image,
                R.id.chat_tv_left_user_image,
                R.id.chat_tv_left_user_content,
                R.id.chat_tv_right_user_content,

                R.id.content,
                R.id.link_left_layout,
                R.id.link_right_layout,
                R.id.link_url,
                R.id.copy_btn,
                R.id.content_background);
        setOnItemChildClickListener(new ChatAdapterItemChildClickEvent(this));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatBean item) {
        // The time and sender operations run on every row before the type-specific one, so the type
        // operation is applied last.
        mItemFactory.getOperation(ChatTemplateConfig.COMMON_TIME).apply(helper, item);
        mItemFactory.getOperation(ChatTemplateConfig.COMMON_SENDER).apply(helper, item);

        int type = helper.getItemViewType();
        mItemFactory.getOperation(type).apply(helper, item);
    }

    /**
     * 设置聊天时间颜色
     *
     * @param timeColor 颜色字符串，如 #FFFFFF
     */
    public void setChatTimeColor(String timeColor) {
        mItemFactory.setChatTimeColor(timeColor);
    }

    /**
     * Scans the rows from the start and returns the index of the first one whose notify id equals
     * notifyId. It returns -1 for an empty id or when nothing matches; for example, with ids [a,
     * b, b], asking for b gives 1. Callers in the fragment test for -1 before removing or
     * replacing a row.
     */
    public int getChatPosition(String notifyId) {
        if (TextUtils.isEmpty(notifyId)) {
            return -1;
        }

        int count = getData().size();
        for (int i = 0; i < count; i++) {
            if (notifyId.equals(getItem(i).getNotify_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 注销
     */
    public void onDestroy() {
        // Clears the row list directly, with no notify call, and then releases the factory's
        // state, so it suits teardown only.
        getData().clear();
        mItemFactory.clearData();
    }
}
