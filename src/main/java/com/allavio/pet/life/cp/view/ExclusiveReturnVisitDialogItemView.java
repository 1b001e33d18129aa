/*
 * Binds one option of the dialog: the expression's title goes into a text bubble. The bubble's
 * drawable switches between on and off by the bean's check state.
 */
package com.allavio.pet.life.cp.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.action.ExpressionItemBean;

/**
 * 主人专属回访的弹框，对应的子项目视图
 */
public class ExclusiveReturnVisitDialogItemView extends ZLVerticalListView.ZLVerticalListViewItem<ExpressionItemBean> {
    TextView textView;
    View bgView;

    public ExclusiveReturnVisitDialogItemView(int type, int layout, int... idArray) {
        super(type, layout, idArray);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        this.bgView = holder.getView(R.id.bgView);
        this.textView = holder.getView(R.id.textView);
    }

    @Override
    protected void initData(ExpressionItemBean itemBean) {
        this.textView.setText(itemBean.getTitle());
        // The bubble is recomputed on every bind, so a recycled row never keeps a previous
        // option's checked look.
        this.textView.setBackgroundResource(itemBean.isCheck() ? R.drawable.pet_life_cp_bubble_on : R.drawable.pet_life_cp_bubble_off);
    }
}
