package com.allavio.mall.content.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

/**
 * A post's place: route circle_map (a post's address tapped) shows the place in the pin's
 * window once the device is located; its button plans the route there in the GaoDe map app. Then
 * what the map rests on: a map app to navigate with, and the location permission.
 */
public class CircleMapTest extends MallContentJobTestCase {

    @Test
    public void mapShowsThePlaceAndNavigatesThereFromHere() throws Exception {
        CircleMapActivity activity = openLocatedMap();
        PackageInfo gaoDe = new PackageInfo();
        gaoDe.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaoDe);

        assertEquals("Sunny Park", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        activity.findViewById(R.id.navi_btn).performClick();
        Uri plan = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("29.56", plan.getQueryParameter("slat"));
        assertEquals("29.6", plan.getQueryParameter("dlat"));
        assertEquals("Sunny Park", plan.getQueryParameter("dname"));
    }

    @Test
    public void withoutAMapAppTheUserIsAskedToInstallOne() throws Exception {
        CircleMapActivity activity = openLocatedMap();

        activity.findViewById(R.id.navi_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装高德或者百度地图", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutLocationPermissionDecliningTheTipClosesTheMap() throws Exception {
        CircleMapActivity activity = open("circle_map", place());

        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("开启定位服务，才能使用地图功能哦~", ((TextView) tip.findViewById(R.id.common_dialog_permission_tips_content)).getText().toString());
        tip.findViewById(R.id.common_dialog_permission_tips_cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the map of a place on a device located nearby, after the pin's window has opened.
     */
    private CircleMapActivity openLocatedMap() throws Exception {
        // A fresh start: the locating service of an earlier test asks that test's device.
        Field service = AddressServiceImpl.class.getDeclaredField("addressService");
        service.setAccessible(true);
        service.set(null, null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.56);
        here.setLongitude(106.55);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CircleMapActivity activity = open("circle_map", place());
        // The pin's window opens 300 ms after the camera has moved to the place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static HashMap<String, String> place() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", "29.6");
        params.put("lng", "106.5");
        params.put("address", "Sunny Park");
        return params;
    }
}
