/*
 * Maps each order detail view type to the operation that binds its row. The constructor fills a
 * HashMap once with one shared instance for each of types 0, 4, 101, 102, 103, 104 and 105. The
 * three operations that build nested lists (102, 103, 105) receive the Context.
 * getOrderDetailItemOperation looks a type up and falls back to a new empty operation, so callers
 * never receive null. onDestroy clears the map and drops it.
 */
package com.allavio.bone.order.detail.operation;

import android.content.Context;

import com.allavio.bone.order.detail.operation.child.OrderDetailItem0Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem101Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem102Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem103Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem104Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem105Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItem4Operation;
import com.allavio.bone.order.detail.operation.child.OrderDetailItemEmptyOperation;

import java.util.HashMap;

/**
 * 订单详情中Item的操作处理工厂类
 */
public class OrderDetailItemFactory {

    private Context mContext;
    /**
     * Keys are view types. Each value is reused for every row of that type, so the operations must
     * not keep per-row state.
     */
    private HashMap<Integer, IOrderDetailItemOperation> mDetailItemOperationMap;

    public OrderDetailItemFactory(Context context) {
        mContext = context;
        mDetailItemOperationMap = new HashMap<>();

        // Must run after the map is created on the line above, or the puts would hit a null field.
        initItemOperation();
    }

    /**
     * 初始化处理类
     */
    private void initItemOperation() {
        mDetailItemOperationMap.put(0,new OrderDetailItem0Operation());
        mDetailItemOperationMap.put(4,new OrderDetailItem4Operation());
        mDetailItemOperationMap.put(101,new OrderDetailItem101Operation());
        mDetailItemOperationMap.put(102,new OrderDetailItem102Operation(mContext));
        mDetailItemOperationMap.put(103,new OrderDetailItem103Operation(mContext));
        mDetailItemOperationMap.put(104,new OrderDetailItem104Operation());
        mDetailItemOperationMap.put(105,new OrderDetailItem105Operation(mContext));
    }

    /**
     * 根据viewType获取对应的处理类
     * @param viewType
     * @return
     */
    public IOrderDetailItemOperation getOrderDetailItemOperation(int viewType){
        // Only registered types return the shared instance. An unregistered type such as 3 or 106
        // gets a fresh OrderDetailItemEmptyOperation on every call.
        if(mDetailItemOperationMap.containsKey(viewType)){
            return mDetailItemOperationMap.get(viewType);
        }

        //默认返回一个空的处理类
        return new OrderDetailItemEmptyOperation();
    }

    public void onDestroy() {
        mDetailItemOperationMap.clear();
        // With the map set to null, getOrderDetailItemOperation must not be called after
        // onDestroy, or containsKey throws a NullPointerException.
        mDetailItemOperationMap = null;
    }
}
