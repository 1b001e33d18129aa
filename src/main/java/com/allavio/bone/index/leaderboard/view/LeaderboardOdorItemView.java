/*
 * List item registered for view type 0 with its own layout. It binds no data, so the layout is
 * shown as it is for every item it receives.
 */
package com.allavio.bone.index.leaderboard.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

/**
 * 霸榜 列表数据
 */
public class LeaderboardOdorItemView extends ZLVerticalListView.ZLVerticalListViewItem<BaseBean> {

    public LeaderboardOdorItemView(int... customType) {
        super(0, R.layout.index_leaderboard_odor_item_layout, customType);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {

    }

    @Override
    protected void initData(BaseBean baseBean) {

    }


}
