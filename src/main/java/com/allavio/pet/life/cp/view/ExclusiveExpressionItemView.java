/*
 * Binds one expression list row. initViews finds the views and makes the image load with a
 * circular transformation, set up once per holder. initData sets the icon URL and title and
 * toggles the two marker views.
 */
package com.allavio.pet.life.cp.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.action.ExpressionItemBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ExclusiveExpressionItemView extends ZLVerticalListView.ZLVerticalListViewItem<ExpressionItemBean> {
    public ExclusiveExpressionItemView(int itemSpanSize, int layoutId, int... viewIDs) {
        super(itemSpanSize, layoutId, viewIDs);
    }
    EpetImageView imageView;
    TextView titleView;
    View qView,gView;

    @Override
    protected void initViews(BaseViewHolder viewHolder) {
        imageView = viewHolder.getView(R.id.imageView);
        // Configured here rather than in initData so the transformation is set once per holder
        // instead of on every bind.
        imageView.configTransformation(new CircleTransformation());
        titleView = viewHolder.getView(R.id.titleView);
        qView = viewHolder.getView(R.id.qView);
        gView = viewHolder.getView(R.id.gView);
    }

    @Override
    protected void initData(ExpressionItemBean data) {
        imageView.setImageUrl(data.getIcon());
        titleView.setText(data.getTitle());
        // Both markers follow the same check flag: visible when checked and gone otherwise, so
        // they always appear or vanish together.
        gView.setVisibility(data.isCheck() ? View.VISIBLE: View.GONE);
        qView.setVisibility(data.isCheck() ? View.VISIBLE: View.GONE);
    }

}
