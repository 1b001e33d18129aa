/*
 * The first test sets a SIM operator on the telephony shadow, and the login route then starts the
 * carrier's LoginAuthActivity. The second leaves it unset, and the phone-code page starts instead.
 * In both cases the routed page finishes itself. The carrier page is driven through find, a
 * depth-first search by view type.
 */
package com.allavio.mall.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.PersonalJobTestCase;

import org.junit.Test;

import cn.jiguang.verifysdk.api.LoginAuthActivity;

/**
 * One-tap login (route login) over the carrier sign-in stand-in: the carrier's token is
 * posted and the user is signed in.
 */
public class OneTapLoginTest extends PersonalJobTestCase {

    @Test
    public void oneTapLogin() throws Exception {
        // "46000" is set as the SIM operator; the posted token is later expected to begin with it
        // followed by a dash.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        answer("member/login.html?do=OneLogin", "{\"mall_uid\":\"7\",\"user_info\":{}}");
        Activity page = open("login", null);

        Activity carrier = startNext();
        assertTrue(carrier instanceof LoginAuthActivity);
        // The checkbox is ticked before the button is tapped; the later Button search skips
        // CheckBox views.
        find(carrier.getWindow().getDecorView(), CheckBox.class).performClick();
        find(carrier.getWindow().getDecorView(), Button.class).performClick();
        waitFor(() -> AccountServiceImpl.getInstance().isLogin());
        // The last recorded request is read, so requests made while the pages opened do not
        // matter.
        BackendServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("member/login.html?do=OneLogin", sent.key());
        assertTrue(sent.param("token").startsWith("46000-"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutCarrierThePhoneCodePageOpens() throws Exception {
        Activity page = open("login", null);
        Activity next = startNext();
        assertEquals(PhoneLoginNewActivity.class, next.getClass());
        assertTrue(page.isFinishing());
    }

    /**
     * The first view of the type on the carrier's page (its views have no ids).
     */
    private static <T extends View> T find(View view, Class<T> type) {
        // CheckBox is a subclass of Button in Android, so without this exclusion a Button search
        // could return the checkbox.
        if (type.isInstance(view) && !(type == Button.class && view instanceof CheckBox)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
