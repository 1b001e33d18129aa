package com.allavio.permiss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checking them, asking for them (with a rationale dialog where the system
 * says one should be shown) and turning the system's answer into one callback.
 * <p>
 * The asking activity forwards its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult(int, String[], int[], Object...)}, which reports to every
 * receiver that implements {@link PermissionCallbacks}.
 */
public class EasyPermissions {

    /**
     * The answer to a request: whether all were granted, and which were and which weren't.
     */
    public interface PermissionCallbacks {
        void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedPermissions, List<String> deniedPermissions);
    }

    /**
     * Whether the user went on from the rationale dialog to the system request, or declined.
     */
    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    /**
     * True when every permission is granted (always before Android 6.0, which grants at install).
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The permissions not granted yet; null when all are granted.
     */
    public static String[] filterDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermissions(context, permission)) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }

    /**
     * Asks for the permissions. When all are granted already, the activity's callbacks hear so
     * at once. When the system says a rationale should be shown for any of them, a dialog with
     * the rationale comes first: going on asks the system, declining reports them all denied.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            int[] grantResults = new int[permissions.length];
            onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
            return;
        }
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_ok, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleAccepted(requestCode);
                    }
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                })
                .setNegativeButton(R.string.permission_cancel, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleDenied(requestCode);
                    }
                    int[] grantResults = new int[permissions.length];
                    java.util.Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
                    onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
                })
                .show();
    }

    /**
     * Sorts the system's answer into granted and denied and reports it to every receiver that
     * implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                ((PermissionCallbacks) receiver).onPermissionsComplete(requestCode, grantResults.length > 0 && denied.isEmpty(), granted, denied);
            }
        }
    }

    /**
     * After a denial: true when the user chose not to be asked again, so the system will not show
     * its request any more and only the settings page can grant it.
     */
    public static boolean permissionPermanentlyDenied(Activity activity, String permission) {
        return !hasPermissions(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
