/*
 * Reports granted permissions through broadcasts. The two sendLocationBroadcast overloads build an
 * Intent carrying an action and a "permission" string, but do not send it. A registered instance
 * splits that string on "|" and passes the action and the resulting array to its listener. The
 * location action is the permission name itself, so a single location grant uses one string for
 * both the action and the payload.
 */
package com.allavio.mall.common.android.broadcast;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.allavio.util.util.StringUtils;

import java.util.List;

public class PermissionSucceedBroadcastReceiver extends BroadcastReceiver {

    /**
     * 定位权限授权成功的广播
     */
    public static final String ACTION_PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * 获取存储权限授权成功的广播
     */
    public static final String ACTION_PERMISSION_EXTERNAL_STORAGE = "com.permission.external_storage";

    /**
     * 同时授权多个权限
     */
    public static final String ACTION_PERMISSION_MORE = "com.allavio.bone.permission.more";

    private OnPermissionGrantSucceedListener onPermissionGrantSucceedListener;

    public void setOnPermissionGrantSucceedListener(OnPermissionGrantSucceedListener onPermissionGrantSucceedListener) {
        this.onPermissionGrantSucceedListener = onPermissionGrantSucceedListener;
    }

    /**
     * 创建通知
     * @param action 操作
     * @param permission 获取权限的参数信息
     */
    public static Intent sendLocationBroadcast(String action, String permission){
        // If either value is empty the method returns null instead of an Intent, so callers must
        // check before sending.
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(action))
            return null;
        Intent intent = new Intent();
        intent.putExtra("permission", permission);
        intent.setAction(action);
        return intent;
    }

    public static Intent sendLocationBroadcast(List<String> permissionList){
        int size = permissionList == null ? 0 : permissionList.size();
        if (size == 0)
            return null;
        // A list holding only ACCESS_FINE_LOCATION takes the single-permission path, with that
        // name as the action. A list of one other permission, such as CAMERA, still goes under
        // ACTION_PERMISSION_MORE.
        if (size == 1 && ACTION_PERMISSION_LOCATION.equals(permissionList.get(0)))
            return sendLocationBroadcast(permissionList.get(0), permissionList.get(0));

        Intent intent = new Intent();
        // The "|" separator must match the one onReceive passes to StringUtils.toArray.
        intent.putExtra("permission", StringUtils.toString(permissionList, "|"));
        intent.setAction(ACTION_PERMISSION_MORE);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String permissionString = intent.getStringExtra("permission");
        // An Intent missing the action or the permission extra is ignored.
        if (TextUtils.isEmpty(permissionString) || TextUtils.isEmpty(action))
            return;
        if (null != onPermissionGrantSucceedListener)
            onPermissionGrantSucceedListener.grantPermissionSucceed(action, StringUtils.toArray(permissionString, "|"));
    }

    public static void registerReceiver(Context context, PermissionSucceedBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_PERMISSION_EXTERNAL_STORAGE can only be produced through the two-argument
        // overload, which accepts any action.
        intentFilter.addAction(ACTION_PERMISSION_MORE);
        intentFilter.addAction(ACTION_PERMISSION_LOCATION);
        intentFilter.addAction(ACTION_PERMISSION_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 注销广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void unRegisterReceiver(Context context, PermissionSucceedBroadcastReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnPermissionGrantSucceedListener {
        void grantPermissionSucceed(String action, String[] permission);
    }
}
