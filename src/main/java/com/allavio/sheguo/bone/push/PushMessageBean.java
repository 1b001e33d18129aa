/*
 * Copies a JPush NotificationMessage's public fields, one by one, into a fastjson JSONObject under
 * camel-case keys; toString serializes that object. The wrapped message is fixed at construction,
 * and a null message makes toJsonObject throw at its first field read.
 */
package com.allavio.sheguo.bone.push;

import cn.jpush.android.api.NotificationMessage;

import com.alibaba.fastjson.JSONObject;

public class PushMessageBean {
    private final NotificationMessage message;

    public PushMessageBean(NotificationMessage message) {
        this.message = message;
    }

    /**
     * A new object is built on every call, so the result reflects the message fields as they are
     * at that moment. Each value is stored as read, with no defaults for missing ones.
     */
    public JSONObject toJsonObject(){
        JSONObject json = new JSONObject();
        json.put("notificationId",message.notificationId);
        json.put("msgId",message.msgId);
        // The source field is spelled appkey, but the key written is appKey, so readers must look
        // up appKey.
        json.put("appKey",message.appkey);
        json.put("notificationContent",message.notificationContent);
        json.put("notificationAlertType",message.notificationAlertType);
        json.put("notificationTitle",message.notificationTitle);
        json.put("notificationSmallIcon",message.notificationSmallIcon);
        json.put("notificationLargeIcon",message.notificationLargeIcon);
        json.put("notificationExtras",message.notificationExtras);
        json.put("notificationStyle",message.notificationStyle);
        json.put("notificationBuilderId",message.notificationBuilderId);
        json.put("notificationBigText",message.notificationBigText);
        json.put("notificationBigPicPath",message.notificationBigPicPath);
        json.put("notificationInbox",message.notificationInbox);
        json.put("notificationPriority",message.notificationPriority);
        json.put("notificationCategory",message.notificationCategory);
        json.put("developerArg0",message.developerArg0);
        json.put("platform",message.platform);
        json.put("notificationChannelId",message.notificationChannelId);
        json.put("displayForeground",message.displayForeground);
        json.put("notificationType",message.notificationType);
        json.put("inAppMsgType",message.inAppMsgType);
        json.put("inAppMsgShowType",message.inAppMsgShowType);
        json.put("inAppMsgShowPos",message.inAppMsgShowPos);
        json.put("inAppMsgTitle",message.inAppMsgTitle);
        json.put("inAppMsgContentBody",message.inAppMsgContentBody);
        json.put("inAppType",message.inAppType);
        return json;
    }

    @Override
    public String toString() {
        // Each call rebuilds the whole object before serializing it.
        return toJsonObject().toString();
    }
}
