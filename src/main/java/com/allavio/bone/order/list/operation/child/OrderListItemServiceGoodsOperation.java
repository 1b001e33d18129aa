/*
 * Binds a service order row: after the shared header it fills the order time, the total price, an
 * optional deposit line and the service goods view. Time and price come from the base data;
 * deposit and goods come from the typed extend data.
 */
package com.allavio.bone.order.list.operation.child;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListItemBaseDataBean;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.bean.extendsdata.OrderListItemExtendsServiceInfoBean;
import com.allavio.bone.order.list.operation.BaseOrderListItemOperation;
import com.allavio.bone.order.widget.OrderGoodView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * @desction: 服务型订单item
 */
public class OrderListItemServiceGoodsOperation extends BaseOrderListItemOperation<OrderListItemExtendsServiceInfoBean> {
    public OrderListItemServiceGoodsOperation(Context context) {
        super(context);
    }

    @Override
    public void apply(BaseViewHolder helper, OrderListItemBean<OrderListItemExtendsServiceInfoBean> itemBean) {
        // Header binding comes first; the rest touches only views the base class does not.
        super.apply(helper, itemBean);
        EpetTextView orderTimeText = helper.getView(R.id.order_list_item_order_time);
        EpetTextView orderPriceText = helper.getView(R.id.order_list_item_order_price);
        OrderGoodView orderGoodView = helper.getView(R.id.order_list_item_order_good_info);
        EpetTextView orderDepositMoney = helper.getView(R.id.order_list_item_order_deposit);

        //扩展信息
        OrderListItemExtendsServiceInfoBean extendsServiceInfoBean = itemBean.getExtendData();
        //保证金
        String depositText = extendsServiceInfoBean.getBookingMoney();
        // TextUtils.isEmpty is true for null as well as "", so a missing deposit hides the view
        // instead of showing blank text.
        if(TextUtils.isEmpty(depositText)){
            orderDepositMoney.setVisibility(View.GONE);
        }else{
            orderDepositMoney.setVisibility(View.VISIBLE);
            orderDepositMoney.setText(depositText);
        }
        //基础的扩展信息
        OrderListItemBaseDataBean baseDataBean = itemBean.getBaseData();
        //下单的时间
        orderTimeText.setText(baseDataBean.getCreateTime());
        //总价
        String totalPrice = baseDataBean.getSumMoney();
        // The full text puts a yuan sign before the sum, so "59.00" becomes "￥59.00"; the bare sum
        // and 16 are passed as the second and third arguments.
        orderPriceText.setTextAssSize(String.format("￥%s", totalPrice), totalPrice, 16);

        //商品信息
        orderGoodView.setBean(extendsServiceInfoBean.getServiceInfo());

    }
}
