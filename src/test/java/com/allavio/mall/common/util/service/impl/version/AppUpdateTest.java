/*
 * Opens a plain page, fires alert_upgrade and waits for a dialog that contains update_btn. A
 * forced answer with enforce_update true must hide both the close and the background-update
 * buttons, and the version request must carry system=android in its query.
 */
package com.allavio.mall.common.util.service.impl.version;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * App update: target alert_upgrade asks version/main.html?do=indexV2 and, when the server
 * has a newer version, shows the update dialog; a forced update leaves no way to close it.
 */
public class AppUpdateTest extends MallCommonTestCase {

    @Test
    public void aForcedUpdateShowsTheUpdateDialogWithoutClose() throws Exception {
        // has_update and enforce_update are both true, which selects the forced dialog checked
        // below.
        answer("version/main.html?do=indexV2", "{\"has_update\":true,\"enforce_update\":true,\"dialog_type\":2}");
        Activity page = open("jmd_crash_log", null);

        new EpetTargetBean("{\"mode\":\"alert_upgrade\",\"param\":{}}").go(page);
        // The wait requires update_btn as well, because another dialog could be the latest one
        // before the update dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_btn) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.close_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.background_update_btn).getVisibility());
        // The version check is taken to be the last recorded request.
        assertEquals("android", server.requests().get(server.requests().size() - 1).query.get("system"));
    }
}
