/*
 * Drives the JiGuangLogin singleton with a listener that appends each callback as a string to
 * heard, so the tests can assert both the order and the content of what the app hears. Without a
 * SIM operator, fast login is disabled and getToken reports exactly one failure and starts no
 * activity. With an operator set, initUI and getToken start LoginAuthActivity, and clicking two of
 * its texts yields change account and then a success token. tearDown calls destroy on the shared
 * instance after each test.
 */
package com.allavio.third.jiguang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.LoginAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * One-tap login through JiGuangLogin and the JVerification stand-in: with no SIM carrier the app
 * hears a failure (and its screens fall back to phone login); with one, the login page built from
 * initUI's config hands the token to the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class JiGuangLoginTest {

    /**
     * JUnit creates a new test instance for each test, so this record starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Sets a listener that records every callback in heard, then returns the shared instance.
     */
    private JiGuangLogin login(Activity activity) {
        JiGuangLogin login = JiGuangLogin.getInstance();
        login.setOnOneKeyLoginListener(new OnOneKeyLoginListener() {
            @Override
            public void oneKeyLoginSuccess(String token) {
                heard.add("success " + token);
            }

            @Override
            public void oneKeyLoginFailure(String message) {
                heard.add("failure " + message);
            }

            @Override
            public void oneKeyLoginChangeAccount() {
                heard.add("change account");
            }
        });
        return login;
    }

    @After
    public void tearDown() {
        JiGuangLogin.getInstance().destroy();
    }

    @Test
    public void withoutCarrierTheListenerHearsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JiGuangLogin login = login(activity);

        assertFalse(login.enableFastLogin(activity));
        login.getToken(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("failure "));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void withCarrierTheLoginPageGivesTheToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting a SIM operator makes enableFastLogin return true in this test, where the other
        // test, without one, expects false.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        JiGuangLogin login = login(activity);

        assertTrue(login.enableFastLogin(activity));
        login.initUI(activity);
        login.getToken(activity);
        // Idling lets the work getToken posted start the login page before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        LoginAuthActivity pageActivity = Robolectric.buildActivity(LoginAuthActivity.class, page).setup().get();

        ViewGroup root = (ViewGroup) pageActivity.findViewById(android.R.id.content);
        // The clicks happen in this order, so heard holds change account first and the success
        // second.
        findText(root, "其他手机号登录").performClick();
        findText(root, "一键登录").performClick();

        assertEquals("change account", heard.get(0));
        // The token is expected to begin with the operator value set above followed by a dash.
        assertTrue(heard.get(1), heard.get(1).startsWith("success 46000-"));
        assertTrue(pageActivity.isFinishing());
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given string and returns
     * null if none matches; the caller's performClick would then throw NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
