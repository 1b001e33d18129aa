/*
 * List item that shows an ImageBean's title in a TextView; initViews looks up titleView once, so
 * it must run before initData sets the text on each bind.
 */
package com.allavio.bone.order.refund.view;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ImageTitleAddItemView extends ZLVerticalListView.ZLVerticalListViewItem<ImageBean> {
    public ImageTitleAddItemView(int layoutId, int itemViewType, int... loadMoreIds) {
        super(layoutId, itemViewType, loadMoreIds);
    }
    private TextView titleView;
    @Override
    protected void initViews(BaseViewHolder helper) {
        titleView = helper.getView(R.id.titleView);
    }

    @Override
    protected void initData(ImageBean imageBean) {
         titleView.setText(imageBean.getTitle());
    }
}
