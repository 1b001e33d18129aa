/*
 * Multi-type adapter for the order detail list. Each item's type selects a layout registered in
 * the constructor, and convert hands the binding to the operation that OrderDetailItemFactory
 * returns for that type. Only type-101 rows react to clicks, by opening the goods bean's target.
 * onDestroy releases the factory and empties the data list.
 */
package com.allavio.bone.order.detail.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.OrderDetailItemFactory;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailItemTemplateBean, BaseViewHolder> {

    private OrderDetailItemFactory mOrderDetailItemFactory;
    public OrderDetailAdapter(Context context) {
        mOrderDetailItemFactory = new OrderDetailItemFactory(context);
        // Type numbers here must match both the item types the beans report and the types the
        // factory handles.
        addItemType(0, R.layout.order_item_detail_order_state_layout);
        addItemType(4, R.layout.order_item_detail_bottom_space_layout);
        addItemType(101, R.layout.order_item_detail_order_service_goods_layout);
        addItemType(102, R.layout.order_item_detail_addition_layout);
        addItemType(103,R.layout.order_item_detail_order_label_value_layout);
        addItemType(104, R.layout.order_item_detail_address_layout);
        addItemType(105, R.layout.order_item_detail_box_goods_layout);
        setOnItemClickListener(this::handlerItemClickEvent);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailItemTemplateBean item) {
        int viewType = item.getItemType();
        // The factory is asked for the operation on every bind, keyed by the same type that chose
        // the layout.
        mOrderDetailItemFactory.getOrderDetailItemOperation(viewType).apply(holder,item);
    }


    private void handlerItemClickEvent(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // 101: goods list item
        if(101 == getItemViewType(position)){
            handlerGoodsViewClickEvent(view,position);
        }
    }

    private void handlerGoodsViewClickEvent(View view, int position) {
        OrderDetailItemTemplateBean item = getItem(position);
        // The cast relies on every type-101 row carrying a GoodInfoBean. A null target makes the
        // click do nothing.
        GoodInfoBean bean = (GoodInfoBean) item.getData();
        EpetTargetBean target = bean.getTarget();
        if(target == null)
            return;
        target.go(view.getContext());
    }

    public void onDestroy() {
        mOrderDetailItemFactory.onDestroy();
        // Clears the backing list in place after the factory is released.
        List<OrderDetailItemTemplateBean> listData = getData();
        if (listData != null) {
            listData.clear();
        }
    }
}
