/*
 * Holds string constants for the chat and camp page names and for the refresh scenes of CP status
 * and camp data.
 */
package com.allavio.bone.common;

public class ChatConfig {
    //页面名称相关
    public static final String PAGE_NAME_CHAT = "chat";////私聊页面
    public static final String PAGE_NAME_CAMP = "camp";////阵营页面

    //刷新时机
    public static final String REFRESH_SCENE_CP = "refresh_cp";////刷新当前用户是否是cp用户
    public static final String REFRESH_SCENE_CAMP = "refresh_camp";////刷新阵营相关数据
}
