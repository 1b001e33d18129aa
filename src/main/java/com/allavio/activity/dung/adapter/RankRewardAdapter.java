/*
 * Shows each reward as one image loaded from its URL. DungRankActivity uses it for the horizontal
 * reward strip and handles taps through its own item listener.
 */
package com.allavio.activity.dung.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.rank.HungRankRewardBean;
import com.allavio.mall.common.widget.EpetImageView;

public class RankRewardAdapter extends BaseQuickAdapter<HungRankRewardBean, BaseViewHolder> {

    public RankRewardAdapter() {
        super(R.layout.activity_item_rank_reward_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HungRankRewardBean item) {
        EpetImageView image = holder.getView(R.id.image);
        image.setImageUrl(item.getImgUrl());
    }
}
