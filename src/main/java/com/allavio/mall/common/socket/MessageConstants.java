/*
 * Shared constants for socket messages: the fixed notification id for interaction notices and the
 * action strings naming each incoming message kind.
 */
package com.allavio.mall.common.socket;

public class MessageConstants {
    public   static final int NOTIFYCATION_ID_INTERACTION=10;

    public static final String ACTION_MESSAGE_PRIVATE_CHAT = "new_private_message";
    public static final String ACTION_MESSAGE_GROUP_MESSAGE = "new_group_message";
    public static final String ACTION_MESSAGE_INTERACTION = "new_interaction_remind";
    public static final String ACTION_MESSAGE_DEVICE_MESSAGE = "device_message";
}
