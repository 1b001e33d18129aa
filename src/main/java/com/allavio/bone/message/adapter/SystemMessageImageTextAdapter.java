/*
 * Binds the picture-and-caption cells shown in the horizontal strip of an actionable system
 * notice. All cells use one layout, with the image taken from the bean's pic and the caption
 * passed to setTextGone.
 */
package com.allavio.bone.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.system.ImageTextBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class SystemMessageImageTextAdapter extends BaseQuickAdapter<ImageTextBean, BaseViewHolder> {
    public SystemMessageImageTextAdapter() {
        super(R.layout.chat_item_system_message_item_image_text_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTextBean item) {
        EpetImageView image = helper.getView(R.id.image);
        EpetTextView text = helper.getView(R.id.text);
        image.setImageBean(item.getPic());
        text.setTextGone(item.getText());
    }
}
