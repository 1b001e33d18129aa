/*
 * Runs applyPermission on a minimal BaseMallActivity subclass whose onPermissionsComplete records
 * each answer as one string, so a whole callback sequence compares in one assertEquals. The first
 * test grants the permission up front and expects the answer with no system round trip. The second
 * denies both permissions, reads back what was requested, and replays a mixed system answer.
 */
package com.allavio.mall.common.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.allavio.mall.common.MallCommonTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A page asks for permissions with applyPermission; the answer, granted at once or given later by
 * the system, reaches its onPermissionsComplete with the request code and the sorted permissions.
 */
public class BaseMallActivityPermissionTest extends MallCommonTestCase {

    /**
     * Returning NONE_LAYOUT_RES lets the page be set up with no views, since only its permission
     * callbacks are exercised.
     */
    public static class PermissionPage extends BaseMallActivity {
        final List<String> answers = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return NONE_LAYOUT_RES;
        }

        @Override
        public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
            super.onPermissionsComplete(requestCode, isAllGranted, grantedList, deniedList);
            // Calls super first so the base class's handling still runs. Each answer is formatted
            // as code, flag, granted list and denied list, e.g. "7 true
            // [android.permission.CAMERA] []".
            answers.add(requestCode + " " + isAllGranted + " " + grantedList + " " + deniedList);
        }
    }

    @Test
    public void aGrantedPermissionIsReportedAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionPage page = Robolectric.buildActivity(PermissionPage.class).setup().get();

        page.applyPermission("camera please", 7, Manifest.permission.CAMERA);

        // A single entry shows the callback ran exactly once, already inside applyPermission.
        assertEquals("[7 true [android.permission.CAMERA] []]", page.answers.toString());
    }

    @Test
    public void theSystemsAnswerReachesOnPermissionsComplete() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PermissionPage page = Robolectric.buildActivity(PermissionPage.class).setup().get();

        page.applyPermission("camera please", 8, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Replaying the exact array the page requested keeps the results aligned by index: CAMERA
        // granted, RECORD_AUDIO denied.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        page.onRequestPermissionsResult(8, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // One denial is enough to make isAllGranted false, while the granted permission is still
        // reported.
        assertEquals("[8 false [android.permission.CAMERA] [android.permission.RECORD_AUDIO]]", page.answers.toString());
    }
}
