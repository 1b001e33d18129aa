/*
 * Binds one top reward entry in a vertical list: initViews caches the icon and number views from
 * the holder, then initData fills them from a RewardRecordDetailItemBean.
 */
package com.allavio.mall.content.reward.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.bean.RewardRecordDetailItemBean;

public class RewardTopItemView extends ZLVerticalListView.ZLVerticalListViewItem<RewardRecordDetailItemBean> {

    private EpetImageView imageView;
    private EpetTextView numberView;

    /**
     * The layout id, action flag and clickable view ids go straight to the base item.
     */
    public RewardTopItemView(int layoutId, int actionFlag, int... clickViewIds) {
        super(layoutId, actionFlag, clickViewIds);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        imageView = helper.getView(R.id.content_reward_record_top_item_view_image);
        numberView = helper.getView(R.id.content_reward_record_top_item_view_number);
    }

    @Override
    protected void initData(RewardRecordDetailItemBean data) {
        imageView.setImageBean(data.getIcon());
        // Shows the count prefixed by x, so num 5 shows x5; both views must already have been set
        // by initViews.
        numberView.setText(String.format("x%s", data.getNum()));
    }
}
