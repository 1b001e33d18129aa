/*
 * Checks whether either map app is installed by asking the PackageManager for its package. It then
 * builds a route-planning URI in that app's own scheme and launches it with an ACTION_VIEW intent
 * bound to that package. Callers should check isGdMapInstalled or isBaiduMapInstalled first: the
 * intent names the package, so startActivity on a device without that app throws
 * ActivityNotFoundException.
 */
package com.allavio.mall.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.allavio.mall.common.android.BaseApplication;

/**
 * Hands a route from one point to another to an installed map app (GaoDe or Baidu).
 */
public class MapNaviUtils {
    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that becomes false.
     * The application context is used, so no Context argument is needed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU);
    }

    public static void openGaoDeNavi(Context context, double startLat, double startLng, String startName, double endLat, double endLng, String endName) {
        // appendQueryParameter percent-encodes each value, so place names with spaces or Chinese
        // text go through intact. Coordinates pass through String.valueOf, e.g. 30.5 becomes
        // "slat=30.5".
        Uri uri = Uri.parse("amapuri://route/plan/").buildUpon()
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("slat", String.valueOf(startLat))
                .appendQueryParameter("slon", String.valueOf(startLng))
                .appendQueryParameter("sname", startName)
                .appendQueryParameter("dlat", String.valueOf(endLat))
                .appendQueryParameter("dlon", String.valueOf(endLng))
                .appendQueryParameter("dname", endName)
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that one app, so no chooser appears and no other app
        // receives the URI.
        intent.setPackage(PACKAGE_GAODE);
        context.startActivity(intent);
    }

    public static void openBaiDuNavi(Context context, double startLat, double startLng, String startName, double endLat, double endLng, String endName) {
        // Origin and destination are each a single value such as "latlng:30.5,104.0|name:Home",
        // encoded as a whole. The coordinates are declared as gcj02, so callers must pass
        // coordinates in that system.
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", "latlng:" + startLat + "," + startLng + "|name:" + startName)
                .appendQueryParameter("destination", "latlng:" + endLat + "," + endLng + "|name:" + endName)
                .appendQueryParameter("coord_type", "gcj02")
                .appendQueryParameter("mode", "driving")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(PACKAGE_BAIDU);
        context.startActivity(intent);
    }
}
