/*
 * Binds a TypeItemBean into a list cell, showing the selected or the normal icon according to the
 * item's check state. The caller picks the view type through the position argument. initViews
 * caches the child views and initData uses them for each item, so initViews must run first.
 */
package com.allavio.bone.index.leaderboard.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.TypeItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;

/**
 * 通用霸榜页面，类型数据
 */
public class LeaderboardTypeItemView extends ZLVerticalListView.ZLVerticalListViewItem<TypeItemBean> {

    /**
     * position goes into the first constructor slot, where the other item views pass fixed view
     * types such as 2 or 1000.
     */
    public LeaderboardTypeItemView(int position,int... customType) {
        super(position, R.layout.index_leaderboard_type_item_layout, customType);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        imageView = helper.getView(R.id.imageView);
        // findView is used here, while imageView uses getView.
        titleView = helper.findView(R.id.titleView);
    }

    @Override
    protected void initData(TypeItemBean item) {
        // Because getItemIcon checks isCheck, binding again after the check state changes swaps
        // the icon.
        imageView.setImageBean(item.getItemIcon());
    }


    EpetImageView imageView;
    EpetTextView titleView;
}
