/*
 * Single-layout list that loads each reward bean's image URL into one image view; it starts
 * without data, so items are supplied later through the base adapter.
 */
package com.allavio.mall.content.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3019.CT3019RewardBean;

public class CT3019RewardAdapter extends BaseQuickAdapter<CT3019RewardBean, BaseViewHolder> {
    public CT3019RewardAdapter() {
        super(R.layout.content_item_3019_reward_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CT3019RewardBean item) {
        EpetImageView image = helper.getView(R.id.image);
        image.setImageUrl(item.getImgUrl());
    }
}
