/*
 * Maps an order item type string to the operation that binds that row, so an adapter can pick a
 * binder by type. Two shared operations are built once in the constructor. Unknown types fall back
 * to a binder that draws nothing.
 */
package com.allavio.bone.order.list.operation;

import android.content.Context;

import com.allavio.bone.order.list.operation.child.OrderListItemBoxGoodsOperation;
import com.allavio.bone.order.list.operation.child.OrderListItemEmptyOperation;
import com.allavio.bone.order.list.operation.child.OrderListItemServiceGoodsOperation;

import java.util.HashMap;

/**
 * @desction: 订单item数据类型
 *            ServiceInfo = 0; //服务商品
 *            ShopGoodsInfo = 1; // 普通商品
 */
public class OrderListItemFactory {
    private Context mContext;
    private HashMap<String, IOrderListItemOperation> mOperationMap;
    public OrderListItemFactory(Context context){
        mContext = context;
        mOperationMap = new HashMap<>();
        initOrderListItemOperation();
    }

    /**
     * 初始化订单列表操作Item
     */
    private void initOrderListItemOperation(){
        //服务订单
        mOperationMap.put("0", new OrderListItemServiceGoodsOperation(mContext));
        // Keys are strings, so the type must be exactly "0" or "1"; a value such as "01", or null,
        // misses the map.
        mOperationMap.put("1", new OrderListItemBoxGoodsOperation(mContext));
    }

    /**
     * 获取对应的操作实现类
     * @param type 订单列表类型
     * @return 继承与IOrderListItemOperation的实现类
     */
    public IOrderListItemOperation getOperationByType(String type){
        // A miss gets a new empty operation on each call, not a cached one.
        return mOperationMap.containsKey(type) ? mOperationMap.get(type) : new OrderListItemEmptyOperation(mContext);
    }

    /**
     * view销毁清空数据源
     */
    public void onDestroy(){
        mOperationMap.clear();
        mOperationMap = null;

    }

}
