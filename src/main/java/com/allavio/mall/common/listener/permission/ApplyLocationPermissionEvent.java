/*
 * Declares one no-argument callback, which its comment describes as requesting location
 * permission.
 */
package com.allavio.mall.common.listener.permission;

public interface ApplyLocationPermissionEvent {
    /**
     * 申请定位权限
     */
    void applyLocationPermission();
}
