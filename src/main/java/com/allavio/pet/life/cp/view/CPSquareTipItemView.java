/*
 * Binds a match-tag bean's label into a single TextView for the tip list of a CP square card.
 */
package com.allavio.pet.life.cp.view;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.square.CPSquareItemMatchTagBean;

/**
 * 匹配标签的子项目视图
 */
public class CPSquareTipItemView extends ZLVerticalListView.ZLVerticalListViewItem<CPSquareItemMatchTagBean> {
    TextView tipView;

    public CPSquareTipItemView(int type, int layout, int... idArray) {
        super(type, layout, idArray);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        this.tipView = holder.getView(R.id.tipView);
    }

    @Override
    protected void initData(CPSquareItemMatchTagBean itemBean) {
        // initViews must have run on this holder first, since tipView is only assigned there.
        this.tipView.setText(itemBean.getLabel());
    }
}
