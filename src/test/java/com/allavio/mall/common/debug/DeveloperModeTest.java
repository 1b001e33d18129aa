/*
 * Drives the debug screens directly through Robolectric, without routing. The first test reads the
 * first two tool titles, opens the account-switch dialog from the second tool, submits a uid and
 * waits until the account service reports it. The second seeds a float preference, edits it
 * through the config list's dialog and reads it back from the same SharedPreferences file.
 */
package com.allavio.mall.common.debug;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.debug.activity.DebugAppConfigActivity;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Developer mode: the debug screen shows its tools; switching account with a uid posts it
 * to member/login.html?do=testLogin and signs in as the answered user; the app config screen
 * saves an edited entry.
 */
public class DeveloperModeTest extends MallCommonTestCase {

    @Test
    public void developerScreenSwitchesToTheTypedAccount() throws Exception {
        // The answered mall_uid and user_info.uid equal the typed uid, so the final wait passes
        // only if sign-in used this answer.
        answer("member/login.html?do=testLogin", "{\"mall_uid\":\"6196965\",\"user_info\":{\"uid\":\"6196965\",\"nickname\":\"Tester A\"}}");
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();

        RecyclerView tools = debug.findViewById(R.id.common_debug_list_view);
        // Rows are read by position, so indexes 0 and 1 must hold these two titles; reordering the
        // tool list breaks this check.
        assertEquals("切换接口", ((TextView) tools.getChildAt(0).findViewById(R.id.common_debug_main_item_title)).getText().toString());
        assertEquals("切换账号", ((TextView) tools.getChildAt(1).findViewById(R.id.common_debug_main_item_title)).getText().toString());

        tools.getChildAt(1).performClick();
        // getLatestDialog returns the most recently shown dialog, here the one the second tool
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common_debug_switch_account_dialog_uid)).setText("6196965");
        dialog.findViewById(R.id.common_debug_switch_accounte_dialog_button).performClick();

        waitFor(() -> !server.requests().isEmpty());
        // Index 0 assumes the login post is the first request recorded in this test.
        BackendServer.Request login = server.requests().get(0);
        assertEquals("testLogin", login.doValue);
        // The uid is read from the form body, not from the query string.
        assertEquals("6196965", login.form.get("uid"));
        waitFor(() -> "6196965".equals(AccountServiceImpl.getInstance().getUid()));
    }

    @Test
    public void configScreenSavesAnEditedDecimal() {
        SharedPreferences store = app.getSharedPreferences(EpetPrePreferences.EPET_SHARE_NAME, Context.MODE_PRIVATE);
        // clear() leaves font_scale as the only entry, so it becomes row 0 of the config list;
        // commit() writes synchronously before the activity reads the file.
        store.edit().clear().putFloat("font_scale", 1.5f).commit();
        DebugAppConfigActivity config = Robolectric.buildActivity(DebugAppConfigActivity.class).setup().get();
        RecyclerView entries = config.findViewById(R.id.common_debug_application_config_list);
        // The list is laid out first so getChildAt(0) has a child to click.
        layout(entries);

        entries.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common_debug_dialog_change_config_value_input)).setText("2.5");
        dialog.findViewById(R.id.common_debug_dialog_change_config_post).performClick();

        // The typed 2.5 is stored back as a float under the same key, and the zero delta demands
        // that exact value.
        assertEquals(2.5f, store.getFloat("font_scale", 0f), 0f);
    }
}
