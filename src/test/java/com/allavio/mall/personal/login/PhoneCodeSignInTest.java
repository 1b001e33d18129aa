/*
 * The tests fill the page in this order: phone number, agreement checkbox, then the send button.
 * Once the sendCode request is recorded, the code is typed into VerifyCodeView's edit view. Typing
 * it alone is expected to start the PhoneLogin post, with no further click. Sign-in is read from
 * AccountServiceImpl and errors from lastToast; sent returns the first recorded request with a
 * key, or null.
 */
package com.allavio.mall.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.widget.verifycide.VerifyCodeView;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;

/**
 * Sign in with a phone code (route login_account), the path the app takes when one-tap
 * login is unavailable.
 */
public class PhoneCodeSignInTest extends PersonalJobTestCase {

    @Test
    public void signInWithPhoneCode() throws Exception {
        answer("member/verify.html?do=sendCode", "{}");
        answer("member/login.html?do=PhoneLogin", "{\"mall_uid\":\"7\",\"user_info\":{}}");
        Activity page = open("login_account", null);

        ((EditText) page.findViewById(R.id.phone_num)).setText("13800138000");
        // Without this tick no code request goes out, as the second test checks.
        page.findViewById(R.id.agreement_checkbox).performClick();
        page.findViewById(R.id.button).performClick();
        waitFor(() -> sent("member/verify.html?do=sendCode") != null);
        assertEquals("13800138000", sent("member/verify.html?do=sendCode").param("phone"));

        VerifyCodeView code = page.findViewById(R.id.verify_code);
        // No submit click follows; setting the whole code text is expected to start the login.
        code.getEditView().setText("1234");
        waitFor(() -> AccountServiceImpl.getInstance().isLogin());
        BackendServer.Request login = sent("member/login.html?do=PhoneLogin");
        assertEquals("13800138000", login.param("phone"));
        assertEquals("1234", login.param("phone_code"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void noCodeIsSentBeforeTheAgreementIsTicked() throws Exception {
        Activity page = open("login_account", null);
        ((EditText) page.findViewById(R.id.phone_num)).setText("13800138000");
        page.findViewById(R.id.button).performClick();
        // A fixed real 300 ms wait replaces polling, since the test waits for something not to
        // happen; a request sent later than that would go unnoticed.
        Thread.sleep(300);
        assertEquals(null, sent("member/verify.html?do=sendCode"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        answer("member/verify.html?do=sendCode", "{}");
        // The failing PhoneLogin reply carries status_code 400 and a message that must show
        // verbatim.
        server.answer("member/login.html?do=PhoneLogin", "{\"status_code\":400,\"message\":\"验证码错误\",\"data\":null}");
        Activity page = open("login_account", null);
        ((EditText) page.findViewById(R.id.phone_num)).setText("13800138000");
        page.findViewById(R.id.agreement_checkbox).performClick();
        page.findViewById(R.id.button).performClick();
        waitFor(() -> sent("member/verify.html?do=sendCode") != null);

        ((VerifyCodeView) page.findViewById(R.id.verify_code)).getEditView().setText("0000");
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(AccountServiceImpl.getInstance().isLogin());
        // A failed sign-in must leave the page open, unlike the successful path.
        assertFalse(page.isFinishing());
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
