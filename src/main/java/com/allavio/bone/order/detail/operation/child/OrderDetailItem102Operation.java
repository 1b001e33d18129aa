/*
 * Binds an addition info row of view type 102: a title, plus a vertical nested list of addition
 * items. Each apply creates a new LinearLayoutManager and a new OrderDetailAdditionAdapter from
 * the Context given at construction, so a reused holder never keeps another row's list state.
 */
package com.allavio.bone.order.detail.operation.child;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.adapter.OrderDetailAdditionAdapter;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionBean;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionItemBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

/**
 * 订单详情中Item为102（附加信息列表项）的处理类
 */
public class OrderDetailItem102Operation extends BaseOrderDetailItemOperation<OrderDetailAdditionBean> {

    private Context mContext;

    public OrderDetailItem102Operation(Context context) {
        mContext = context;
    }

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<OrderDetailAdditionBean> data) {
        super.apply(helper, data);
        // getData must be non-null for this row. getTitle is called on it without a check, so a
        // missing bean throws a NullPointerException.
        OrderDetailAdditionBean bean = data.getData();

        EpetTextView tvAdditionTitle = helper.getView(R.id.order_detail_addition_title);
        EpetRecyclerView rvAdditionList = helper.getView(R.id.order_detail_addition_list);

        tvAdditionTitle.setText(bean.getTitle());
        // Layout manager and adapter are replaced on every bind rather than cached, trading
        // allocations for independence between rows.
        rvAdditionList.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<OrderDetailAdditionItemBean> items = bean.getItems();
        OrderDetailAdditionAdapter adapter = new OrderDetailAdditionAdapter(mContext);
        // Items go into the adapter unchanged before it is attached. How a null or empty list
        // displays is left to the adapter.
        adapter.setNewData(items);
        rvAdditionList.setAdapter(adapter);
    }
}
