/*
 * Holds integer type codes for chat list items. There are two shared codes, four-digit base types
 * for left, right, center, ribbon, mixed, voice and quoted messages, and six-digit variants of
 * those bases. All the codes are distinct, so each one can identify a single item template.
 */
package com.allavio.bone.common;

/**
 * Six-digit variants are formed as base times 100 plus a suffix. For example, 1004 × 100 + 1 =
 * 100401 and 1004 × 100 + 2 = 100402. Keeping to this rule stops a variant from colliding with
 * another base or variant.
 */
public class ChatTemplateConfig {
    /**
     * 注册模块的相关模板类型
     *
     * 该文件是专门给该模块内定义模板类型使用的
     */
    //公共切面 不可改动
    public static final int COMMON_TIME = 100,COMMON_SENDER=200;

    //一级菜单
    //左侧文本消息类型 1/2/3 = 文本/文本+标签/文本+标签+引言
    public static final int CHAT_ITEM_TYPE_TEXT_1001=1001,
        CHAT_ITEM_TYPE_TEXT_100101=100101,
        CHAT_ITEM_TYPE_TEXT_100102 = 100102,
    //中心
        CHAT_ITEM_TYPE_CENTER_1003=1003,
        CHAT_ITEM_TYPE_CENTER_100301=100301,//中心-中心字符
    //左侧图片消息类型 1/2 = 图片/图片+标签
        CHAT_ITEM_TYPE_IMAGE_1004=1004,
        CHAT_ITEM_TYPE_IMAGE_100401=100401,
        CHAT_ITEM_TYPE_IMAGE_100402 =100402,
    //丝带消息 1/2  = 丝带+紫光/灰光
        CHAT_ITEM_TYPE_CIRCLE_1005 = 1005,
        CHAT_ITEM_TYPE_CIRCLE_100501 = 100501,
        CHAT_ITEM_TYPE_CIRCLE_100502 = 100502,
    //左侧的综合消息 图片/文本 2/0 = 图片消息/文本消息
        CHAT_ITEM_TYPE_MIX_1006 = 1006,
    //右侧文本消息类型 1/2/3 = 文本/文本+标签/文本+标签+引言
        CHAT_ITEM_TYPE_1007=1007,
        CHAT_ITEM_TYPE_100701=100701,
        CHAT_ITEM_TYPE_100702 =100702,
    //右侧图片消息类型 1/2 = 图片/图片+标签
        CHAT_ITEM_TYPE_1008=1008,
        CHAT_ITEM_TYPE_100801=100801,
        CHAT_ITEM_TYPE_100802 =100802,
    //右侧的综合消息 图片/文本 2/0 = 图片消息/文本消息
        CHAT_ITEM_TYPE_1009 = 1009,
        CHAT_ITEM_TYPE_100901 =100901,
        CHAT_ITEM_TYPE_100902 =100902,
    //左侧语音消息类型 1/2 = 文本/文本+标签
        CHAT_ITEM_TYPE_1010 = 1010,
    //右侧语音消息类型 1/2 = 文本/文本+标签
        CHAT_ITEM_TYPE_1011 = 1011,
        CHAT_ITEM_TYPE_101101=101101,
        CHAT_ITEM_TYPE_101102 =101102,
    //引用文本消息
        CHAT_ITEM_TYPE_1012 =1012,
        CHAT_ITEM_TYPE_101201 = 101201,
        CHAT_ITEM_TYPE_101202 = 101202;

    //新增的引用消息
    public static final int CHAT_ITEM_TYPE_QUOTE_TEXT_LEFT = 301;
    /**
     * The newer quote codes use three digits, outside the base scheme. A hundreds digit of 3 means
     * text and 4 means image; a last digit of 1 means left and 2 means right.
     */
    public static final int CHAT_ITEM_TYPE_QUOTE_TEXT_RIGHT = 302;
    public static final int CHAT_ITEM_TYPE_QUOTE_IMAGE_LEFT = 401;
    public static final int CHAT_ITEM_TYPE_QUOTE_IMAGE_RIGHT = 402;
}
