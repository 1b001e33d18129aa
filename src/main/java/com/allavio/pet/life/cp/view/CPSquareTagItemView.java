/*
 * Binds one tag chip, an optional icon beside a text, for both tag lists of CPSquareItemView. The
 * icon is hidden when the bean has no usable image.
 */
package com.allavio.pet.life.cp.view;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.square.CPSquareItemTagBean;

public class CPSquareTagItemView extends ZLVerticalListView.ZLVerticalListViewItem<CPSquareItemTagBean> {

    EpetImageView iconView;
    EpetTextView textView;

    public CPSquareTagItemView(int type, int layout, int... idArray) {
        super(type, layout, idArray);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        this.iconView = holder.getView(R.id.iconView);
        this.textView = holder.getView(R.id.textView);
    }

    @Override
    protected void initData(CPSquareItemTagBean itemBean) {
        // The icon is hidden when there is no icon bean or its URL is empty; setImageBean is still
        // called on the hidden view below.
        this.iconView.setVisibility(itemBean.getIcon() == null || TextUtils.isEmpty(itemBean.getIcon().getUrl()) ? View.GONE : View.VISIBLE);
        this.iconView.setImageBean(itemBean.getIcon());
        this.textView.setText(itemBean.getText());
    }
}
