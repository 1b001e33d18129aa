/*
 * Binds a plain goods order row: first the shared header through the base class, then the box
 * goods view from the item's extend data.
 */
package com.allavio.bone.order.list.operation.child;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.operation.BaseOrderListItemOperation;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;
import com.allavio.mall.common.widget.box.BoxGoodsView;

/**
 * @desction: 普通商品类的订单item操作
 */
public class OrderListItemBoxGoodsOperation extends BaseOrderListItemOperation<BoxInfoBean> {
    public OrderListItemBoxGoodsOperation(Context context) {
        super(context);
    }


    @Override
    public void apply(BaseViewHolder helper, OrderListItemBean<BoxInfoBean> itemBean) {
        // Runs first so the shared header is bound before the body. The extend data must be
        // non-null here, since getBoxData is called on it.
        super.apply(helper, itemBean);
        BoxGoodsView boxGoodsView = helper.getView(R.id.order_list_item_order_box_goods_info);
        boxGoodsView.bindData(itemBean.getExtendData().getBoxData());
    }
}
