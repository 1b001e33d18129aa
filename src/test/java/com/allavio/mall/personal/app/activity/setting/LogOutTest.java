/*
 * Both tests sign in as user 7, register replies, open the settings page by route and drive it by
 * view ids. Logout passes through a confirmation dialog taken from ShadowDialog. Account deletion
 * passes through two activities taken with startNext. The sent helper returns the first recorded
 * request with a key, or null, and waitFor polls it.
 */
package com.allavio.mall.personal.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log out (route system_setting, after the confirmation) and delete the account (its
 * tips page, then the code sent to the bound phone).
 */
public class LogOutTest extends PersonalJobTestCase {

    @Test
    public void logOut() throws Exception {
        signIn("7");
        answer("member/logout.html?do=logout", "{}");
        Activity page = open("system_setting", null);
        page.findViewById(R.id.personal_setting_logout_btn).performClick();
        // The latest dialog is the confirmation opened by the click; its positive button must be
        // tapped before the logout post goes out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.allavio.android.app.dialog.R.id.dialog_button_icon_positive).performClick();

        waitFor(page::isFinishing);
        // The logout is expected to be the first recorded request, so nothing recorded earlier in
        // the test may come before it.
        assertEquals("member/logout.html?do=logout", server.requests().get(0).key());
        assertFalse(AccountServiceImpl.getInstance().isLogin());
    }

    @Test
    public void deleteAccount() throws Exception {
        signIn("7");
        // The bare member/logout.html key and the two keys with do= are separate entries; the bare
        // one supplies the masked mobile shown on the delete page.
        answer("member/logout.html", "{\"mobile\":\"138****8000\"}");
        answer("member/logout.html?do=SendCloseCode", "{}");
        answer("member/logout.html?do=logOff", "{}");
        Activity settings = open("system_setting", null);
        settings.findViewById(R.id.personal_setting_log_off_btn).performClick();
        Activity tips = startNext();
        tips.findViewById(R.id.next_btn).performClick();
        Activity logOff = startNext();

        TextView phone = logOff.findViewById(R.id.personal_log_off_phone);
        // The page puts "+86 " before the reply's mobile, so 138****8000 shows as "+86
        // 138****8000".
        waitFor(() -> "+86 138****8000".equals(phone.getText().toString()));
        logOff.findViewById(R.id.personal_log_off_phone_get_code_button).performClick();
        waitFor(() -> sent("member/logout.html?do=SendCloseCode") != null);
        ((EditText) logOff.findViewById(R.id.personal_log_off_phone_msg_code)).setText("4321");
        logOff.findViewById(R.id.personal_log_off_submit_btn).performClick();

        waitFor(logOff::isFinishing);
        assertEquals("4321", sent("member/logout.html?do=logOff").param("code"));
        assertFalse(AccountServiceImpl.getInstance().isLogin());
        // A finished deletion must also close the tips page opened earlier, not only the delete
        // page.
        assertTrue(tips.isFinishing());
    }

    private BackendServer.Request sent(String key) {
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                return request;
            }
        }
        return null;
    }
}
