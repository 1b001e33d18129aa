/*
 * Lists introduction images one per row, loading each ImageBean's URL into the row's image view.
 * The constructor fixes the row layout, and the adapter keeps no state of its own.
 */
package com.allavio.pet.life.cp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;

public class UnMatchIntroduceAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public UnMatchIntroduceAdapter() {
        super(R.layout.pet_life_item_un_match_introduce_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        EpetImageView imageView = holder.getView(R.id.un_match_introduce_image);
        imageView.setImageUrl(item.getUrl());
    }
}
