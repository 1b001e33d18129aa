/*
 * Holds string keys used for sub-task callbacks and page-refresh messages, and new callback kinds
 * are added here as further constants. The fields are compile-time constants, so Java copies their
 * values into every class that uses them. A changed value therefore only takes effect in classes
 * that are recompiled.
 */
package com.allavio.mall.common.target.config;

/**
 * ==========================================
 * 跳转链接【子任务完成】后的回调数据定义
 * ==========================================
 * 新增一个具体的回调内容  （请按照如下类型）
 * 首先在该类中新增相关定义
 */
public class CallBackConfig {

    // 子任务完成后
    // 子任务完成后的回调
    public static final String CALL_BACK_USE_PROP_DIALOG = "used_prop_succeed";

    // 发送消息刷新页面
    // 消息刷新类型
    public static final String NOTIFY_PAGE_REFRESH = "page_refresh";

    public static final String NOTIFY_PAGE_REFRESH_CHAT_CP = "refresh_cp";
    // 消息刷新页面类型添加模板
    public static final String NOTIFY_TEMPLATE_ADD = "notify_template_add";
    // 消息刷新页面类型更换模板
    public static final String NOTIFY_TEMPLATE_REPLACE = "notify_template_replace";
    // 删除模板
    public static final String CIRCLE_TEMPLATE_DEL = "circle_template_del";


    // 营地赠送道具
    public static final String CAMP_CALLBACK_TYPE_PICK_PROP_REFRESH = "camp_game_pick_prop_refresh";
}
