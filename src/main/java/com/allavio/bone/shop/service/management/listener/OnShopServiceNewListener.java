/*
 * A callback the presenter runs after a putNewService request succeeds.
 */
package com.allavio.bone.shop.service.management.listener;

public interface OnShopServiceNewListener {
    void putNewServiceCallBack();
}
