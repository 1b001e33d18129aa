/*
 * A list item type for ZLVerticalListView over BaseBean that only passes its view type, layout id
 * and width layout ids to the item base class. Its view setup, data binding and click handler all
 * do nothing.
 */
package com.allavio.bone.shop.details.view;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class ShopImageAddItemView extends ZLVerticalListView.ZLVerticalListViewItem<BaseBean> {

    public ShopImageAddItemView(int viewType, int layoutId, int... widthLayoutIds) {
        super(viewType, layoutId, widthLayoutIds);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {

    }

    @Override
    protected void initData(BaseBean data) {

    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<BaseBean, BaseViewHolder> adapter, View view, BaseBean bean, int position, List<BaseBean> data) {

    }
}
