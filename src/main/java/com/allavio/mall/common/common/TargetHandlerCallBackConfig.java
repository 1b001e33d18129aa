/*
 * Names the two callback keys used to signal refreshes after a user is added to or removed from
 * the blacklist.
 */
package com.allavio.mall.common.common;

public class TargetHandlerCallBackConfig {

    /**
     * 移出黑名刷新
     */
    public static final String CALL_BACK_REFRESH_OUT_BLACK_LIST = "handler_out_black_list";
    /**
     * 加入黑名单刷新
     */
    public static final String CALL_BACK_REFRESH_IN_BLACK_LIST = "handler_in_black_list";

}
