/*
 * List item type for ZLVerticalListView bound to ImageBean; it forwards the layout id, view type
 * and load-more ids to the base item and binds nothing in initViews or initData.
 */
package com.allavio.bone.order.refund.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ImageAddItemView extends ZLVerticalListView.ZLVerticalListViewItem<ImageBean> {
    public ImageAddItemView(int layoutId, int itemViewType, int... loadMoreIds) {
        super(layoutId, itemViewType, loadMoreIds);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {

    }

    @Override
    protected void initData(ImageBean imageBean) {

    }
}
