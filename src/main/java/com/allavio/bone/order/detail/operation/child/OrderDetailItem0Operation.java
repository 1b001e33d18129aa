/*
 * Binds the order header row of view type 0: the state text, the rich price text, and an optional
 * tip line with an optional icon. Visibility is set on every branch because RecyclerView holders
 * are reused across binds.
 */
package com.allavio.bone.order.detail.operation.child;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.OrderDetailHeaderTipBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailHeaderBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 订单详情中Item为0（订单头）的处理类
 */
public class OrderDetailItem0Operation extends BaseOrderDetailItemOperation {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean data) {
        super.apply(helper, data);
        // The cast requires the type 0 row to be an OrderDetailHeaderBean, which is how the
        // presenter builds it. Any other bean throws ClassCastException.
        OrderDetailHeaderBean bean = (OrderDetailHeaderBean) data;

        EpetTextView tvOrderState = helper.getView(R.id.order_detail_state);
        MixTextView tvOrderPrice = helper.getView(R.id.order_detail_price);
        EpetImageView ivOrderStateTipIcon = helper.getView(R.id.order_detail_order_state_time_icon);
        EpetTextView tvOrderStateTip = helper.getView(R.id.order_detail_order_state_tip);

        tvOrderState.setText(bean.getState());
        tvOrderPrice.setText(bean.getOrderMoneyRich());

        OrderDetailHeaderTipBean headerTipBean = bean.getTip();
        // Without a tip, both the icon and the text are hidden. This stops a reused holder from
        // showing the previous order's tip.
        if(headerTipBean!=null){
            String headerTipBeanIcon = headerTipBean.getIcon();
            String headerTipBeanText = headerTipBean.getText();
            // The icon depends only on its own URL: an empty or null icon hides the image even
            // when tip text exists.
            if(!TextUtils.isEmpty(headerTipBeanIcon)){
                ivOrderStateTipIcon.setVisibility(View.VISIBLE);
                ivOrderStateTipIcon.setImageUrl(headerTipBeanIcon);
            }else {
                ivOrderStateTipIcon.setVisibility(View.GONE);
            }

            // The tip text is shown whenever a tip object exists, even if its text is empty.
            tvOrderStateTip.setVisibility(View.VISIBLE);
            tvOrderStateTip.setText(headerTipBeanText);
        }else {
            ivOrderStateTipIcon.setVisibility(View.GONE);
            tvOrderStateTip.setVisibility(View.GONE);
        }
    }
}
