/*
 * Checks and requests runtime permissions, treating every permission as granted below Android M.
 * hasPermissions and filterDeniedPermissions both loop over hasPermission. A caller can pass the
 * result of filterDeniedPermissions to requestPermissions, which asks the Activity or Fragment
 * only for a non-empty array on M and later.
 */
package com.allavio.webview.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static boolean hasPermission( @NonNull  Context context,@NonNull String permissionStr) {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context,permissionStr) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions( @NonNull  Context context,@NonNull String...permissions) {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permissionStr : permissions)
        {
            // Stops at the first missing permission; an empty argument list yields true.
            if (!hasPermission(context,permissionStr)){
                return false;
            }
        }
        return true;
    }

    @Nullable
    public static String[] filterDeniedPermissions( @NonNull  Context context,@NonNull String... permission){
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Null is returned both below M and when nothing is denied, so callers treat null as
            // nothing to request; with two permissions where only the second is denied, the result
            // holds just that one.
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String p:permission){
            if (!hasPermission( context , p)){
                list.add(p);
            }
        }
        return list.isEmpty() ? null : list.toArray(new String[list.size()]);
    }

    public static void requestPermissions(@NonNull final Activity activity, String[] permission, final int requestCode) {
        // The array must be non-null because its length is read; an empty array sends no request.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M && permission.length>0) {
            ActivityCompat.requestPermissions(activity , permission, requestCode);
        }
    }

    public static void requestPermissions(@NonNull final Fragment fragment, String[] permission, final int requestCode) {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M && permission.length>0) {
            fragment.requestPermissions( permission,  requestCode);
        }
    }
}
