/*
 * Each setter builds the extras one launcher's interface expects. Some call the launcher's content
 * provider through ContentResolver.call, and the others send a broadcast with the action and extra
 * names that launcher listens for. Package and launcher activity names come from the app's own
 * launch intent. Choosing which setter to call is left to the caller, and RomUtils offers the
 * maker checks. A broadcast with no receiver does nothing, and provider failures are caught and
 * printed, so the wrong setter leaves the badge unchanged.
 */
package com.allavio.mall.common.util.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sets the number on the app's launcher icon through each maker's launcher interface. A launcher
 * that lacks the interface is left as it is.
 */
public class BadgerUtils {

    /**
     * Returns "" when the package has no launch intent or the intent has no component, so the
     * extras always get a non-null string.
     */
    private static String getLauncherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return "";
        }
        ComponentName component = intent.getComponent();
        return component == null ? "" : component.getClassName();
    }

    /**
     * Any exception, such as when the device has no such provider, is printed and swallowed, and
     * the badge stays as it was.
     */
    private static void callProvider(Context context, String uri, String method, Bundle extras) {
        try {
            context.getContentResolver().call(Uri.parse(uri), method, null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHuaweiBadge(Context context, int num) {
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", getLauncherClassName(context));
        extras.putInt("badgenumber", num);
        // This badge goes through the launcher's provider, not a broadcast, so the result depends
        // on that provider being present.
        callProvider(context, "content://com.huawei.android.launcher.settings/badge/", "change_badge", extras);
    }

    public static void setVivoBadge(Context context, int num) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", getLauncherClassName(context));
        intent.putExtra("notificationNum", num);
        context.sendBroadcast(intent);
    }

    /**
     * Xiaomi and Oppo launchers count the app's notifications; Oppo also takes this broadcast.
     */
    public static void setNotificationBadge(Context context, int num) {
        // The same count is put under both "number" and "upgradeNumber".
        Intent intent = new Intent("com.oppo.unsettledevent");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("number", num);
        intent.putExtra("upgradeNumber", num);
        context.sendBroadcast(intent);
    }

    public static void setSamsungBadge(Context context, int num) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", num);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    public static void setZukBadge(Context context, int num) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", num);
        callProvider(context, "content://com.android.badge/badge", "setAppBadgeCount", extras);
    }

    public static void setHTCBadge(Context context, int num) {
        Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // flattenToShortString shortens the class when it starts with the package: package com.a.b
        // with class com.a.b.Main gives "com.a.b/.Main".
        intent.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(context.getPackageName(), getLauncherClassName(context)).flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", num);
        context.sendBroadcast(intent);
    }

    public static void setSonyBadge(Context context, int num) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName(context));
        // SHOW_MESSAGE is false for 0 or less, so a count of 0 asks to hide the badge while
        // MESSAGE still carries "0".
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", num > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(num));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
