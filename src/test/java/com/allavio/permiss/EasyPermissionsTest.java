/*
 * Checks EasyPermissions as pages use it: the request, the system's answer forwarded from
 * onRequestPermissionsResult, and the outcome in onPermissionsComplete. AskingActivity only
 * records the last outcome, so each test reads its fields after the flow. Robolectric's shadow
 * application decides which permissions are granted. When all of them are held, the outcome is
 * reported during requestPermissions itself. A denial is reported and can lead through
 * AppSettingsDialog to its holder activity. An empty answer from the system counts as not granted.
 */
package com.allavio.permiss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.allavio.permiss.setting.AppSettingsDialog;
import com.allavio.permiss.setting.AppSettingsDialogHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

/**
 * Pages ask for permissions the way VideoRecorderActivity does: EasyPermissions.requestPermissions,
 * the system's answer forwarded from onRequestPermissionsResult, the outcome in
 * onPermissionsComplete.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {

    public static class AskingActivity extends Activity implements EasyPermissions.PermissionCallbacks {
        /**
         * Starts at -1 so a test can tell whether onPermissionsComplete ran; allGranted stays null
         * until then.
         */
        int requestCode = -1;
        Boolean allGranted;
        List<String> granted;
        List<String> denied;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // This forwarding is what produces onPermissionsComplete for a system answer; without
            // it the denial test would see no outcome.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> granted, List<String> denied) {
            this.requestCode = requestCode;
            this.allGranted = isAllGranted;
            this.granted = granted;
            this.denied = denied;
        }
    }

    /**
     * Two permissions, so the granted case expects two entries and the mixed case one denied
     * entry.
     */
    private final String[] takePhoto = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void grantedPermissionsAreReportedAtOnce() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(takePhoto);
        AskingActivity activity = Robolectric.setupActivity(AskingActivity.class);

        assertTrue(EasyPermissions.hasPermissions(activity, takePhoto));
        // Both permissions are already held, so the callback fires inside this call and the fields
        // are set before the next line.
        EasyPermissions.requestPermissions(activity, "rationale", 0x824, takePhoto);

        assertEquals(0x824, activity.requestCode);
        assertTrue(activity.allGranted);
        assertEquals(2, activity.granted.size());
        assertEquals(Collections.emptyList(), activity.denied);
    }

    @Test
    public void aDenialIsReportedAndLeadsToTheSettingsDialog() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA);
        AskingActivity activity = Robolectric.setupActivity(AskingActivity.class);
        assertFalse(EasyPermissions.hasPermissions(activity, takePhoto));
        // RECORD_AUDIO was granted, so only CAMERA is missing and the filtered array has one
        // entry.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, EasyPermissions.filterDeniedPermissions(activity, takePhoto));

        // Only what is still missing goes to the system.
        EasyPermissions.requestPermissions(activity, "rationale", 0x824, EasyPermissions.filterDeniedPermissions(activity, takePhoto));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Plays the system's answer: the request's own code and permissions with one DENIED
        // result, sent through the activity as the framework would send it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(activity.allGranted);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), activity.denied);
        // Asked not to be asked again: only the settings page can grant it (ScanCodeSupport).
        assertTrue(EasyPermissions.permissionPermanentlyDenied(activity, Manifest.permission.CAMERA));
        // show starts the holder activity for a result with DEFAULT_SETTINGS_REQ_CODE, as the next
        // two asserts check.
        new AppSettingsDialog.Builder(activity).build().show(activity);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, next.requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next.intent.getComponent().getClassName());

        // The holder shows the dialog; declining returns RESULT_CANCELED to the page.
        AppSettingsDialogHolderActivity holder = Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, next.intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_title_settings_dialog), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so any work posted by the click has run before the holder's state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(holder).getResultCode());
    }

    @Test
    public void anInterruptedRequestIsNotReportedAsGranted() {
        AskingActivity activity = Robolectric.setupActivity(AskingActivity.class);

        // The system answers a request whose dialog was interrupted with empty arrays.
        activity.onRequestPermissionsResult(0x824, new String[0], new int[0]);

        // With empty arrays nothing is granted, so allGranted must be false even though nothing
        // was denied; the request code still comes through.
        assertEquals(0x824, activity.requestCode);
        assertFalse(activity.allGranted);
    }
}
