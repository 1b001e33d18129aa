/*
 * Renders one prize cell inside a task row's horizontal list by showing the prize icon and its
 * count text.
 */
package com.allavio.activity.view;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.DungBagTaskPrizeItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class DungBagTaskPrizeItemView extends ZLVerticalListView.ZLVerticalListViewItem<DungBagTaskPrizeItemBean>{

    EpetImageView imageView;
    TextView numberView;

    public DungBagTaskPrizeItemView(int id, int layoutId, int... type) {
        super(id, layoutId, type);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        imageView = holder.getView(R.id.bagIconView);
        numberView = holder.getView(R.id.numberView);
    }

    @Override
    protected void initData(DungBagTaskPrizeItemBean data) {
        // initViews must have run on this holder first, or these fields are still null.
        imageView.setImageBean(data.getPic());
        numberView.setText(data.getNum());
    }
}
