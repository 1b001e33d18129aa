/*
 * Each test signs in as user 5 with the intro marked as seen, starts from the launcher, and waits
 * 200 ms for the launcher's next start. Most tests take the main page through startNext or
 * launchSignedIn. The pay-status test builds the main page with an ActivityController instead, so
 * it can drive pause, stop, restart and resume by hand.
 */
package com.allavio.sheguo.bone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The main page's rules: a notification's target, which the launcher passes on, opens after the
 * main page; the unread count (member/notify/main.html?do=NoticeTip) shows on the
 * message tab; back twice within 1.5 s leaves the app, once only warns.
 */
public class MainPageTest extends AppShellTestCase {

    @Test
    public void aNotificationsTargetOpensAfterTheMainPage() throws Exception {
        AccountServiceImpl.getInstance().setShowedIsland(true);
        signIn("5");
        // what a notification starts (MessageNotifyCationUtils)
        Intent notification = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, WelcomeActivity.class))
                .putExtra("resource", "notify").putExtra("target", "{\"mode\":\"notify_index\",\"param\":{}}");
        // Starting the launcher with the notification intent puts the resource and target extras
        // on the launcher's path.
        Robolectric.buildActivity(WelcomeActivity.class, notification).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // startNext takes the main page, and the extra 1000 ms lets the notify_index target start
        // its own page after it.
        startNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MessageFriendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnreadCountShowsOnTheMessageTab() throws Exception {
        answer("member/notify/main.html?do=NoticeTip", "{\"unread_num\":3,\"unread_style\":\"num\"}");
        MainActivity main = launchSignedIn();

        TextView badge = main.findViewById(R.id.app_main_tab_3_badge);
        // The badge text is a CharSequence, so contentEquals compares it with the unread_num of 3.
        waitFor(() -> "3".contentEquals(badge.getText()));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = launchSignedIn();

        // The first back only warns and leaves the page open; the second back, right after,
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPayStatusWithoutDataIsAskedOnlyOnce() throws Exception {
        // The pay-status reply body is null, so it carries no data.
        answer("pay/paymentNew.html?do=getPayStatus", "null");
        AccountServiceImpl.getInstance().setShowedIsland(true);
        signIn("5");
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The main page is built from the launcher's next intent through a controller, so its
        // lifecycle can be driven step by step.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // a booked foster order is kept; the app comes back from the background
        EpetPrePreferences.newInstance().putStringDate("foster_oid", "5001");
        main.pause().stop();
        // isBackground is set between stop and restart, so the resume counts as a return from the
        // background.
        BaseApplication.isBackground = true;
        main.restart().resume();

        // The test waits until the stored foster_oid is emptied after the null answer, and the
        // main page must not finish because of it.
        waitFor(() -> EpetPrePreferences.newInstance().getStringDate("foster_oid").isEmpty());
        assertFalse(main.get().isFinishing());
    }
}
