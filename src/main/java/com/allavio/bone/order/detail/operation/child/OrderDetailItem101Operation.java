/*
 * Binds a service goods row of view type 101 by handing the row's GoodInfoBean to the
 * OrderGoodView in the layout, which does all of the drawing.
 */
package com.allavio.bone.order.detail.operation.child;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.bone.order.widget.OrderGoodView;

/**
 * 订单详情中Item为101（服务商品）的处理类
 */
public class OrderDetailItem101Operation extends BaseOrderDetailItemOperation<GoodInfoBean> {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<GoodInfoBean> data) {
        super.apply(helper, data);

        // The explicit type argument makes getView return an OrderGoodView, so setBean can be
        // called without a cast.
        OrderGoodView orderGoodView = helper.<OrderGoodView>getView(R.id.order_detail_service_goods);
        orderGoodView.setBean(data.getData());
    }
}
