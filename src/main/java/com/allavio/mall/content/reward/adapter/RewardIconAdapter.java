/*
 * Adapter that shows a list of ImageBean icons on the reward page, binding each one into the image
 * view of the reward icon item layout.
 */
package com.allavio.mall.content.reward.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

/**
 * 打赏页面的图标adapter
 */
public class RewardIconAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public RewardIconAdapter() {
        super(R.layout.content_reward_icon_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean bean) {
        // The view id must exist in content_reward_icon_item_layout, or getView fails for each
        // row.
        final EpetImageView image = holder.getView(R.id.content_pk_reward_item_image);

        image.setImageBean(bean);
    }
}
