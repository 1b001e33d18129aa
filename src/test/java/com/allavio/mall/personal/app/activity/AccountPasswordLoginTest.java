/*
 * Each test registers replies keyed by request path, opens the login page by route, types into its
 * two fields and taps the button. waitFor then polls, because the post and its reply complete
 * later than the click. Success is read from AccountServiceImpl's sign-in flag and from the
 * requests that server records; failure is read from the latest toast.
 */
package com.allavio.mall.personal.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;
import com.allavio.util.util.password.AESUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Account/password login (route account_login): the account and password are posted
 * encrypted and the user is signed in; a wrong password shows the server's message.
 */
public class AccountPasswordLoginTest extends PersonalJobTestCase {

    @Test
    public void loginWithAccountAndPassword() throws Exception {
        // The reply has top_switch 0 next to mall_uid and an empty user_info; the next test drops
        // top_switch and expects the same sign-in.
        answer("member/login.html?do=PostSubmit", "{\"top_switch\":0,\"mall_uid\":\"7\",\"user_info\":{}}");
        Activity page = open("account_login", null);
        ((EditText) page.findViewById(R.id.personal_login_account_account_edit)).setText("wangcai");
        ((EditText) page.findViewById(R.id.personal_login_account_password_edit)).setText("secret1");
        page.findViewById(R.id.personal_login_account_login_button).performClick();

        waitFor(() -> AccountServiceImpl.getInstance().isLogin());
        // Index 0 expects the login post to be the first request recorded in this test.
        BackendServer.Request login = server.requests().get(0);
        assertEquals("member/login.html?do=PostSubmit", login.key());
        // The expected values come from the same AESUtils.encrypt call, so the test checks that
        // both fields are encrypted without pinning the cipher output.
        assertEquals(AESUtils.encrypt("wangcai"), login.param("username"));
        assertEquals(AESUtils.encrypt("secret1"), login.param("password"));
    }

    @Test
    public void loginWithoutTopSwitchSignsIn() throws Exception {
        answer("member/login.html?do=PostSubmit", "{\"mall_uid\":\"7\",\"user_info\":{}}");
        Activity page = open("account_login", null);
        ((EditText) page.findViewById(R.id.personal_login_account_account_edit)).setText("wangcai");
        ((EditText) page.findViewById(R.id.personal_login_account_password_edit)).setText("secret1");
        page.findViewById(R.id.personal_login_account_login_button).performClick();

        waitFor(() -> AccountServiceImpl.getInstance().isLogin());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // The failing reply is set through server.answer directly and carries status_code 400 with
        // a message, which must appear verbatim as the toast.
        server.answer("member/login.html?do=PostSubmit", "{\"status_code\":400,\"message\":\"密码错误\",\"data\":null}");
        Activity page = open("account_login", null);
        ((EditText) page.findViewById(R.id.personal_login_account_account_edit)).setText("wangcai");
        ((EditText) page.findViewById(R.id.personal_login_account_password_edit)).setText("wrong");
        page.findViewById(R.id.personal_login_account_login_button).performClick();

        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked only after the toast shows, so the failed reply has been handled and
        // must have left the account signed out.
        assertFalse(AccountServiceImpl.getInstance().isLogin());
    }
}
