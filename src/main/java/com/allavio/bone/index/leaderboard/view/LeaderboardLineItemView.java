/*
 * Draws the divider row in the list. It is registered for view type 2, the type the presenter
 * gives to rows added after a row with show_line set. The layout is static, so initViews and
 * initData do nothing.
 */
package com.allavio.bone.index.leaderboard.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

/**
 * 霸榜 列表分割线
 */
public class LeaderboardLineItemView extends ZLVerticalListView.ZLVerticalListViewItem<BaseBean> {

    public LeaderboardLineItemView(int... customType) {
        super(2, R.layout.index_leaderboard_line_item_layout, customType);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {

    }

    @Override
    protected void initData(BaseBean baseBean) {

    }


}
