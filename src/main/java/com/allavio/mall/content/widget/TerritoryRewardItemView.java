/*
 * A list item that shows one reward image: initViews caches the image view from the holder, and
 * initData loads the bean's image URL into it.
 */
package com.allavio.mall.content.widget;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryRewardItemBean;

public class TerritoryRewardItemView extends ZLVerticalListView.ZLVerticalListViewItem<TerritoryRewardItemBean> {
    public TerritoryRewardItemView(int layoutResId, int itemType, int... viewIds) {
        super(layoutResId, itemType, viewIds);
    }

    EpetImageView rewardImage;

    @Override
    protected void initViews(BaseViewHolder helper) {
        // initData relies on this field, so initViews has to run first for the same item instance.
        rewardImage = helper.getView(R.id.rewardImage);
    }

    @Override
    protected void initData(TerritoryRewardItemBean data) {
        rewardImage.setImageUrl(data.getImage());
    }
}
