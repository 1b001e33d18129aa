/*
 * Binds icon-and-text button items into a list, setting each row's label text and icon image from
 * its IconTextButtonBean.
 */
package com.allavio.mall.content.publish.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.IconTextButtonBean;

public class AddTopicFriendAdapter extends BaseMultiItemQuickAdapter<IconTextButtonBean, BaseViewHolder> {
    public AddTopicFriendAdapter() {
        // Only view type 0 is registered, so every item must report item type 0 to get this
        // layout.
        addItemType(0, R.layout.content_view_publish_icon_text_btn_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconTextButtonBean item) {
        EpetImageView icon = helper.getView(R.id.icon);
        EpetTextView text = helper.getView(R.id.text);
        text.setText(item.getText());
        icon.setImageBean(item.getIcon());
    }
}
