/*
 * Action string that opened-box broadcasts are built with and filtered on.
 */
package com.allavio.bone.mall.broadcast;

public class BroadcastConfig {
    public static final String ACTION_MALL_TYPE_KEY_OPENED_BOX = "com.allavio.bone.action.opened.box";
}
