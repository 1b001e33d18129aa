/*
 * Single no-argument callback for an order list button operation.
 */
package com.allavio.bone.order.listener;

/**
 * 包名：com.allavio.bone.order.listener
 * 描述：订单列表的操作事件回调
 **/
public interface OrderButtonOperateCallBack {
    void orderOperateCallBack();
}
