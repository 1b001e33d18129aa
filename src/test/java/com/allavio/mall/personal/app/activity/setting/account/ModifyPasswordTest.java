/*
 * The page posts to one of two keys, depending on whether signIn ran first. Signed in, it posts
 * ResetPass with phone, code and encrypted password. Signed out, it posts
 * ResetPasswordWhenNotLogin with the encrypted password in two fields. fill types the code and the
 * new password, while each test types the phone itself. sent returns the first recorded request
 * with a key, or null, so waitFor can poll for posts that go out after a click.
 */
package com.allavio.mall.personal.app.activity.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.allavio.backend.BackendServer;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;
import com.allavio.util.util.password.AESUtils;

import org.junit.Test;

/**
 * Change the password (route userSaveCenter): the code is asked for, then the phone, the
 * code and the new password are posted; signed out the reset goes to the not-signed-in address.
 */
public class ModifyPasswordTest extends PersonalJobTestCase {

    @Test
    public void changePassword() throws Exception {
        signIn("7");
        answer("member/verify.html?do=sendCode", "{}");
        answer("member/setting.html?do=ResetPass", "{}");
        Activity page = open("userSaveCenter", null);
        ((EditText) page.findViewById(R.id.personal_modify_password_phone_number_edit)).setText("13800138000");
        page.findViewById(R.id.personal_login_account_get_code_button).performClick();
        waitFor(() -> sent("member/verify.html?do=sendCode") != null);
        // RESET_PASSWORD is the code type this page posts.
        assertEquals("RESET_PASSWORD", sent("member/verify.html?do=sendCode").param("code_type"));

        fill(page, "1234", "newpass1");
        page.findViewById(R.id.personal_modify_password_button).performClick();
        waitFor(page::isFinishing);
        BackendServer.Request reset = sent("member/setting.html?do=ResetPass");
        assertEquals("13800138000", reset.param("phone"));
        assertEquals("1234", reset.param("code"));
        // The expected value comes from the same AESUtils.encrypt call, so encryption is checked
        // without pinning its output.
        assertEquals(AESUtils.encrypt("newpass1"), reset.param("password"));
    }

    @Test
    public void signedOutTheResetGoesToTheNotSignedInAddress() throws Exception {
        // No code is requested in this test; the code field is filled directly and the reset still
        // goes out.
        answer("member/password.html?do=ResetPasswordWhenNotLogin", "{}");
        Activity page = open("userSaveCenter", null);
        ((EditText) page.findViewById(R.id.personal_modify_password_phone_number_edit)).setText("13800138000");
        fill(page, "1234", "newpass1");
        page.findViewById(R.id.personal_modify_password_button).performClick();
        waitFor(page::isFinishing);
        BackendServer.Request reset = sent("member/password.html?do=ResetPasswordWhenNotLogin");
        assertEquals(AESUtils.encrypt("newpass1"), reset.param("newpwd"));
        // newpwd and rptpwd both carry the one encrypted password typed into the single field.
        assertEquals(AESUtils.encrypt("newpass1"), reset.param("rptpwd"));
    }

    @Test
    public void withoutACodeNothingIsSent() throws Exception {
        signIn("7");
        Activity page = open("userSaveCenter", null);
        ((EditText) page.findViewById(R.id.personal_modify_password_phone_number_edit)).setText("13800138000");
        // An empty code must stop the post on the page: the code-missing string resource shows as
        // a toast, nothing is recorded and the page stays open.
        fill(page, "", "newpass1");
        page.findViewById(R.id.personal_modify_password_button).performClick();
        waitFor(() -> page.getString(R.string.personal_msg_code_null).equals(lastToast()));
        // The count is read after the toast wait, once the click has been handled.
        assertEquals(0, server.requests().size());
        assertFalse(page.isFinishing());
    }

    private static void fill(Activity page, String code, String password) {
        ((EditText) page.findViewById(R.id.personal_modify_password_msg_code)).setText(code);
        ((EditText) page.findViewById(R.id.personal_modify_new_password_edit)).setText(password);
    }

    /**
     * Returns the first request with the key in recorded order, or null.
     */
    private BackendServer.Request sent(String key) {
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                return request;
            }
        }
        return null;
    }
}
