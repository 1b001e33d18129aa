// Stand-in for JPush (cn.jpush.android.api): not served; only the members this app calls.
package cn.jpush.android.api;

/** A push notification as delivered to the app; the fields the app reads. */
public class NotificationMessage {
    public int notificationId;
    public String msgId;
    public String appkey;
    public String notificationContent;
    public int notificationAlertType;
    public String notificationTitle;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    public String notificationExtras;
    public int notificationStyle;
    public int notificationBuilderId;
    public String notificationBigText;
    public String notificationBigPicPath;
    public String notificationInbox;
    public int notificationPriority;
    public String notificationCategory;
    public String developerArg0;
    public byte platform;
    public String notificationChannelId;
    public String displayForeground;
    public int notificationType;
    public int inAppMsgType;
    public int inAppMsgShowType;
    public int inAppMsgShowPos;
    public String inAppMsgTitle;
    public String inAppMsgContentBody;
    public int inAppType;
}
