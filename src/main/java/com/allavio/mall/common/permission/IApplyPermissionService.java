/*
 * Declares a single contract for requesting Android runtime permissions on behalf of an Activity.
 */
package com.allavio.mall.common.permission;

import android.app.Activity;

public interface IApplyPermissionService {
    void applyPermission(Activity activity, String type,int requestCode,String ...permissions);
}
