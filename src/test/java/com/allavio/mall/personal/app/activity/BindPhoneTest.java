/*
 * Both flows run in two steps: tap the get-code button and wait until the code request is
 * recorded, then fill in the code and tap confirm. The private sent helper scans server.requests()
 * in order and returns the first request with a matching key, or null. This lets waitFor poll on
 * it and lets later asserts read its params. The bind_phone cases call signIn("7") first; the
 * WeChat case starts signed out and expects to end signed in.
 */
package com.allavio.mall.personal.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Bind a phone (route bind_phone) and bind a WeChat sign-in to a phone (route
 * my/union_bind): the code is asked for, then the phone and code are posted.
 */
public class BindPhoneTest extends PersonalJobTestCase {

    @Test
    public void bindPhone() throws Exception {
        signIn("7");
        answer("member/verify.html?do=sendCode", "{}");
        answer("member/phone.html?do=BindPhone", "{}");
        Activity page = open("bind_phone", null);
        ((EditText) page.findViewById(R.id.personal_bind_phone_number_edit)).setText("13800138000");
        page.findViewById(R.id.personal_bind_phone_get_code_button).performClick();
        // Polling is needed because the send-code request goes out after the click returns;
        // reading it at once could give null.
        waitFor(() -> sent("member/verify.html?do=sendCode") != null);
        // NEW_BD_PHONE is the code type this page posts; the WeChat page's code type is not
        // asserted.
        assertEquals("NEW_BD_PHONE", sent("member/verify.html?do=sendCode").param("code_type"));

        ((EditText) page.findViewById(R.id.personal_bind_phone_identifying_code_edit)).setText("1234");
        page.findViewById(R.id.personal_bind_phone_enter_button).performClick();
        // Finishing is the only sign of success checked here, since the bind reply body is just
        // {}.
        waitFor(page::isFinishing);
        BackendServer.Request bind = sent("member/phone.html?do=BindPhone");
        assertEquals("13800138000", bind.param("phone"));
        assertEquals("1234", bind.param("phone_code"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        signIn("7");
        // No sendCode reply is registered, because the code is typed directly without asking for
        // one.
        server.answer("member/phone.html?do=BindPhone", "{\"status_code\":400,\"message\":\"验证码错误\",\"data\":null}");
        Activity page = open("bind_phone", null);
        ((EditText) page.findViewById(R.id.personal_bind_phone_number_edit)).setText("13800138000");
        ((EditText) page.findViewById(R.id.personal_bind_phone_identifying_code_edit)).setText("0000");
        page.findViewById(R.id.personal_bind_phone_enter_button).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike a successful bind, which finishes the page, an error reply must leave it open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void bindWeChatToPhone() throws Exception {
        answer("member/verify.html?do=sendCode", "{\"top_switch\":0}");
        // Unlike the bind_phone reply {}, this bind reply carries mall_uid and user_info, and the
        // test expects to be signed in afterwards.
        answer("member/phone.html?do=BindPhone", "{\"mall_uid\":\"7\",\"user_info\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("moid", "wx-42");
        params.put("oauthType", "微信");
        // moid and oauthType go in as route params; moid is expected back as a post param of the
        // bind.
        Activity page = open("my/union_bind", params);
        ((EditText) page.findViewById(R.id.personal_reset_password_phone_number_edit)).setText("13800138000");
        page.findViewById(R.id.personal_login_account_get_code_button).performClick();
        waitFor(() -> sent("member/verify.html?do=sendCode") != null);

        ((EditText) page.findViewById(R.id.personal_reset_password_msg_code)).setText("5678");
        page.findViewById(R.id.personal_reset_password_button).performClick();
        waitFor(() -> AccountServiceImpl.getInstance().isLogin());
        BackendServer.Request bind = sent("member/phone.html?do=BindPhone");
        assertEquals("wx-42", bind.param("moid"));
        // The union bind posts other field names than the plain bind to the same key: bdphone,
        // code and type bind, instead of phone and phone_code.
        assertEquals("bind", bind.param("type"));
        assertEquals("13800138000", bind.param("bdphone"));
        assertEquals("5678", bind.param("code"));
        assertTrue(page.isFinishing());
    }

    /**
     * If the key was posted twice, the earliest request is returned; null means it has not been
     * sent yet.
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
