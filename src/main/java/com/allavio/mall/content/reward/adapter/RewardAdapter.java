/*
 * Fills each cell of a reward detail grid with the item's icon and number, using the quick-adapter
 * library's convert callback. Only view type 0 has a layout registered, so every cell uses that
 * one layout.
 */
package com.allavio.mall.content.reward.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.bean.RewardDetailBean;

import org.jetbrains.annotations.NotNull;

public class RewardAdapter extends BaseMultiItemQuickAdapter<RewardDetailBean, BaseViewHolder> {
    public RewardAdapter() {
        addItemType(0, R.layout.content_item_reward_detail_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RewardDetailBean item) {
        EpetImageView imageView = helper.getView(R.id.reward_detail_image);
        EpetTextView textView = helper.getView(R.id.reward_detail_num);
        imageView.setImageBean(item.getIcon());
        textView.setText(item.getNum());
    }
}
