/*
 * Maps the URI with scheme "epet", host "app" and path "recycle_bin" to RecycleInHomeActivity. The
 * mapping exists only after init has been called with the router's UriAnnotationHandler.
 */
package com.allavio.recycle.in.common;

import com.allavio.recycle.in.activity.RecycleInHomeActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class RecycleInRouterConfig {
    public static void init(UriAnnotationHandler uriAnnotationHandler) {
        uriAnnotationHandler.register("epet", "app", "recycle_bin", RecycleInHomeActivity.class, false);
    }

}
