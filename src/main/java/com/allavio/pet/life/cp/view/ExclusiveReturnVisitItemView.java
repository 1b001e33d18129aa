/*
 * Binds one return-visit list row. initViews looks up the avatar, title, time and tip views and
 * sets the avatar to load as a circle. initData fills them from an ExclusiveReturnVisitItemBean
 * and hides the value tip when the value is zero.
 */
package com.allavio.pet.life.cp.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.action.ExclusiveReturnVisitItemBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ExclusiveReturnVisitItemView extends ZLVerticalListView.ZLVerticalListViewItem<ExclusiveReturnVisitItemBean> {
    public ExclusiveReturnVisitItemView(int itemSpanSize, int layoutId, int... viewIDs) {
        super(itemSpanSize, layoutId, viewIDs);
    }
    EpetImageView headView;
    TextView titleView,timeView;
    EpetTextView tipView;
    View tipFhView;

    @Override
    protected void initViews(BaseViewHolder viewHolder) {
        headView = viewHolder.getView(R.id.headView);
        headView.configTransformation(new CircleTransformation());
        titleView = viewHolder.getView(R.id.titleView);
        timeView = viewHolder.getView(R.id.timeView);

        tipView = viewHolder.getView(R.id.tipView);
        tipFhView = viewHolder.getView(R.id.tipFhView);
    }

    @Override
    protected void initData(ExclusiveReturnVisitItemBean data) {
        headView.setImageUrl(data.getAvatar());
        titleView.setText(data.getTitle());
        // The value text is set even when the lines below hide it.
        tipView.setText(data.getCp_value());
        timeView.setText(data.getTime());

        // Only the exact string "0" hides the value and its companion view; null, empty or "00"
        // keeps both visible, since the check uses String.equals.
        tipFhView.setVisibility("0".equals(data.getCp_value()) ? View.GONE : View.VISIBLE);
        tipView.setVisibility("0".equals(data.getCp_value()) ? View.GONE : View.VISIBLE);
    }
}
