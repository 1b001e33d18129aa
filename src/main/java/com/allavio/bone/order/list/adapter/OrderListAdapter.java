/*
 * Recycler adapter for order list entries, with item type 0 using the service layout and type 1
 * using the box layout. Binding is delegated to OrderListItemFactory, which chooses an operation
 * from the item type converted to a string. onDestroy releases the factory and empties the data
 * held by the adapter.
 */
package com.allavio.bone.order.list.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.operation.OrderListItemFactory;

import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderListItemBean, BaseViewHolder> {
    private OrderListItemFactory mOrderListItemFactory;
    public OrderListAdapter(Context context) {
        //创建两个布局
        addItemType(0, R.layout.order_item_order_list_service_layout);
        addItemType(1, R.layout.order_item_order_list_box_layout);
        mOrderListItemFactory = new OrderListItemFactory(context);
        // Taps on the shop logo, the shop name and the more button are reported through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.order_list_item_shop_logo,
                R.id.order_list_item_shop_name,
                R.id.more_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemBean item) {
        //按条目类型交给对应的操作类绑定
        mOrderListItemFactory.getOperationByType(String.valueOf(item.getItemType())).apply(helper, item);
    }

    public void onDestroy(){
        mOrderListItemFactory.onDestroy();
        // Empties the adapter's list in place without notifying the view, so this belongs only to
        // teardown.
        List<OrderListItemBean> data = getData();
        if(null != data){
            data.clear();
        }
    }

}
