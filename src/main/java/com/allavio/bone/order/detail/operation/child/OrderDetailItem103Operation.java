/*
 * Binds a label/value row of view type 103: a title, plus a vertical nested list of label/value
 * pairs. Like type 102, each bind creates a fresh LinearLayoutManager and adapter; here
 * OrderLabelValueAdapter needs no Context, so the stored Context is used only by the layout
 * manager.
 */
package com.allavio.bone.order.detail.operation.child;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.adapter.OrderLabelValueAdapter;
import com.allavio.bone.order.detail.bean.OrderDetailLabelValueBean;
import com.allavio.bone.order.detail.bean.OrderDetailLabelValueItemBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

/**
 * 订单详情中Item为103（标签值对列表项）的处理类
 */
public class OrderDetailItem103Operation extends BaseOrderDetailItemOperation<OrderDetailLabelValueBean> {

    private Context mContext;

    public OrderDetailItem103Operation(Context context) {
        mContext = context;
    }

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<OrderDetailLabelValueBean> data) {
        super.apply(helper, data);

        // The bean must be non-null, since getTitle is called on it directly.
        OrderDetailLabelValueBean bean = data.getData();

        EpetTextView tvTitle = helper.getView(R.id.order_detail_label_value_title);
        EpetRecyclerView rvList = helper.getView(R.id.order_detail_label_value_list);

        tvTitle.setText(bean.getTitle());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        ArrayList<OrderDetailLabelValueItemBean> items = bean.getItems();
        OrderLabelValueAdapter adapter = new OrderLabelValueAdapter();
        // Data is set before setAdapter, so the list shows its items from the first layout pass.
        adapter.setNewData(items);
        rvList.setAdapter(adapter);
    }
}
