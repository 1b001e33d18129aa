/*
 * Gets the app permission to post notifications: if they are already enabled nothing happens,
 * before Android 13 the user is sent to the system notification settings, and from 13 on the
 * runtime permission is requested from the main activity. The permission result must be passed
 * back through onPermissionsComplete, which opens settings only when the request failed and the
 * permission is permanently denied. An instance can also be set directly as a click listener.
 */
package com.allavio.mall.common.android.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.system.AppBroadcatUtils;
import com.allavio.permiss.EasyPermissions;

import java.util.List;

/**
 * 消息通知权限设置
 */
public class NotificationPermissionSupport implements View.OnClickListener {

    public static final String PERMISSION_NOTIFICATION = "android.permission.POST_NOTIFICATIONS";

    /**
     * Passed with the request and checked again in onPermissionsComplete, so both sides must use
     * this value.
     */
    public static final int REQUEST_CODE_PERMISSION_NOTIFICATION = 2359;//通知权限申请

    /**
     * Text that EasyPermissions shows with the request; replace it through setRationale before
     * requesting.
     */
    private String rationale = "为了避免错过重要的信息，强烈建议您开启通知权限~";

    public void setRationale(String rationale) {
        this.rationale = rationale;
    }


    /**
     * 查看消息通知权限是否授权
     * @param context
     * @return
     */
    public boolean areNotificationsEnabled(Context context) {
        return AppBroadcatUtils.isNotificationEnable(context);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the request always runs against the main activity.
        Activity activity = AppManager.newInstance().getMainActivity();
        postApplyNotificationPermission(activity);
    }

    /**
     * 申请消息通知权限
     * @param context
     */
    public void postApplyNotificationPermission(Context context) {
        if (areNotificationsEnabled(context)) {
            MLog.d("通知权限已经授权 ~");
            return;
        }

        //判断Android版本小于 Android 13
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            goNotificationSetting(context);
        } else {
            // The request goes through the main activity, not the context passed in.
            Activity activity = AppManager.newInstance().getMainActivity();
            EasyPermissions.requestPermissions(activity, rationale, REQUEST_CODE_PERMISSION_NOTIFICATION, PERMISSION_NOTIFICATION);
        }
    }

    public void onPermissionsComplete(int requestCode, boolean successFlag, List<String> perms, List<String> noperms) {
        // Results for other request codes are logged and ignored.
        if (REQUEST_CODE_PERMISSION_NOTIFICATION != requestCode) {
            MLog.d("这里仅处理通知权限逻辑 ~");
            return;
        }
        //检测权限是否禁止授权逻辑
        if (!successFlag) {
            Activity activity = AppManager.newInstance().getMainActivity();
            //禁止再次询问
            if (EasyPermissions.permissionPermanentlyDenied(activity, PERMISSION_NOTIFICATION)) {
                goNotificationSetting(activity);
            }
        }
    }

    /**
     * 跳转到消息通知设置页面
     * @param context
     */
    public void goNotificationSetting(Context context) {
        Intent intent = new Intent();
        // Android 8 and later use the settings action and package extra from the platform
        // constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5 to 7 use the same action by its string, with the "app_package" and
            // "app_uid" extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Before Android 5 only the general app details page is opened, addressed by a package
            // URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
