package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allavio.bone.home.fragment.PersonalMainFragment;
import com.allavio.bone.index.tools.IndexToolsFragment;
import com.allavio.mall.common.android.activity.EmptyActivity;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.app.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * One's own personal home (main tab 0): the operations personal_homepage with one's own
 * uid and user_center bring the running main page back to its home tab instead of opening a page.
 */
public class OwnHomeOperationsTest extends AppShellTestCase {

    @Test
    public void ownHomeOperationsSwitchTheMainPageToItsHomeTab() throws Exception {
        AccountServiceImpl.getInstance().setShowedIsland(true);
        signIn("5");
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity main = running.get();

        tapTab(main, 4);
        assertTrue(main.getCurrent() instanceof IndexToolsFragment);
        new EpetTargetBean("{\"mode\":\"personal_homepage\",\"param\":{\"uid\":\"5\"}}").go(main);
        shadowOf(Looper.getMainLooper()).idle();
        showsHomeTab(main);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // user_center leaves the pages above the main page (here none: a blank page that closes at once)
        tapTab(main, 4);
        new EpetTargetBean("{\"mode\":\"user_center\",\"param\":{}}").go(main);
        assertEquals(EmptyActivity.class, startNext().getClass());
        running.pause().resume();
        showsHomeTab(main);
    }

    private static void showsHomeTab(MainActivity main) {
        assertTrue(main.findViewById(com.allavio.sheguo.bone.R.id.app_main_tab_5_layout).isSelected());
        assertTrue(main.getCurrent() instanceof PersonalMainFragment);
        assertTrue(main.getCurrent().isVisible());
    }
}
