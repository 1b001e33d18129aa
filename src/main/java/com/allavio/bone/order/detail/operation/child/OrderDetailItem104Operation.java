/*
 * Binds the consignee row of view type 104: name and phone on one line, and the display address on
 * the other.
 */
package com.allavio.bone.order.detail.operation.child;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 订单详情中Item为104（收货人信息）的处理类
 */
public class OrderDetailItem104Operation extends BaseOrderDetailItemOperation<AddressBean> {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<AddressBean> data) {
        super.apply(helper, data);
        EpetTextView tvUserInfo = helper.getView(R.id.user_info);
        EpetTextView tvAddressInfo = helper.getView(R.id.address_info);

        AddressBean bean = data.getData();
        // The name and phone are joined with one space. For example, "name" and "phone" become
        // "name phone"; a null field prints as "null".
        tvUserInfo.setText(String.format("%s %s", bean.getRealname(), bean.getPhone()));
        tvAddressInfo.setText(bean.getShowAddress());
    }
}
