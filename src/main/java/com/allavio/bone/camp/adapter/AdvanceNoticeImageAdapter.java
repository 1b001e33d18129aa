/*
 * Binds each ImageBean of a list to an image view in a single item layout.
 */
package com.allavio.bone.camp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

public class AdvanceNoticeImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    public AdvanceNoticeImageAdapter() {
        // Registers the only layout, under item type 0; items are matched to it by the type they
        // report.
        addItemType(0, R.layout.chat_item_camp_mine_advance_notice_image_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageBean imageBean) {
        EpetImageView mImage = holder.getView(R.id.advance_notice_image);
        mImage.setImageBean(imageBean);
    }

}
