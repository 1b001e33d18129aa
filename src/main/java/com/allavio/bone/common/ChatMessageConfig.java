package com.allavio.bone.common;

/**
 * 说明 :聊天消息类型常量
 */
public class ChatMessageConfig {

    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_TEXT_1001 - 文字信息
     */
    public static final int CHAT_ITEM_TYPE_TEXT_1001 = 1001;

    /**
     * 聊天消息内容类型 - 100101 文字信息 - others
     */
    public static final int CHAT_ITEM_TYPE_TEXT_100101 = 100101;

    /**
     * 聊天消息内容类型 - 100102 文字信息 - mine
     */
    public static final int CHAT_ITEM_TYPE_TEXT_100102 = 100102;

    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_CENTER_1003 - 中间信息扩展
     */
    public static final int CHAT_ITEM_TYPE_CENTER_1003 = 1003;

    /**
     * 聊天消息内容类型 - 100301 中间信息
     */
    public static final int CHAT_ITEM_TYPE_CENTER_100301 = 100301;


    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_IMAGE_1004 - 图片信息
     */
    public static final int CHAT_ITEM_TYPE_IMAGE_1004 = 1004;

    /**
     * 聊天消息内容类型 - 100401 图片信息 - others
     */
    public static final int CHAT_ITEM_TYPE_IMAGE_100401 = 100401;

    /**
     * 聊天消息内容类型 - 100402 图片信息 - mine
     */
    public static final int CHAT_ITEM_TYPE_IMAGE_100402 = 100402;

    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_CIRCLE_1005 - 群聊邀请
     */
    public static final int CHAT_ITEM_TYPE_CIRCLE_1005 = 1005;
    /**
     * 聊天消息内容类型 - 100501 群聊邀请 - others
     */
    public static final int CHAT_ITEM_TYPE_CIRCLE_100501 = 100501;

    /**
     * 聊天消息内容类型 - 100502 群聊邀请 - mine
     */
    public static final int CHAT_ITEM_TYPE_CIRCLE_100502 = 100502;

    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_MIX_1006 - 图文混排
     */
    public static final int CHAT_ITEM_TYPE_MIX_1006 = 1006;


    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_1007 - 语音对戏
     */
    public static final int CHAT_ITEM_TYPE_1007 = 1007;
    /**
     * 聊天消息内容类型 - 100701 语音对戏 - others
     */
    public static final int CHAT_ITEM_TYPE_100701 = 100701;

    /**
     * 聊天消息内容类型 - 100702 语音对戏 - mine
     */
    public static final int CHAT_ITEM_TYPE_100702 = 100702;


    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_1008 - 视频对戏
     */
    public static final int CHAT_ITEM_TYPE_1008 = 1008;
    /**
     * 聊天消息内容类型 - 100801 视频对戏 - others
     */
    public static final int CHAT_ITEM_TYPE_100801 = 100801;

    /**
     * 聊天消息内容类型 - 100802 视频对戏 - mine
     */
    public static final int CHAT_ITEM_TYPE_100802 = 100802;

    /**
     * 聊天消息父ID - CHAT_ITEM_TYPE_1009 - 视频聊天
     */
    public static final int CHAT_ITEM_TYPE_1009 = 1009;
    /**
     * 聊天消息内容类型 - 100901 视频聊天 - others
     */
    public static final int CHAT_ITEM_TYPE_100901 = 100901;

    /**
     * 聊天消息内容类型 - 100902 视频聊天 - mine
     */
    public static final int CHAT_ITEM_TYPE_100902 = 100902;
}
