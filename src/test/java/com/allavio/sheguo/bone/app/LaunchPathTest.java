package com.allavio.sheguo.bone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.login.LoginMainNewActivity;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.R;

import org.junit.Test;

/**
 * The launch path after consent: on the first run the launcher opens the first-run page, whose
 * button sends a signed-out user to login; later a stored login opens the main page (backtohome),
 * no login opens login.
 */
public class LaunchPathTest extends AppShellTestCase {

    @Test
    public void firstRunOpensTheFirstRunPageWhichLeadsToLogin() throws Exception {
        WelcomeActivity welcome = launch();
        PreLoginActivity firstRun = (PreLoginActivity) startNext();
        assertTrue(welcome.isFinishing());
        assertTrue(AccountServiceImpl.getInstance().isShowedIsland());

        firstRun.findViewById(R.id.app_welcome_go_login_layout).performClick();
        assertEquals(LoginMainNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(firstRun.isFinishing());
    }

    @Test
    public void aStoredLoginOpensTheMainPage() throws Exception {
        MainActivity main = launchSignedIn();
        assertTrue(main.getCurrent() != null);
    }

    @Test
    public void signedOutOpensLogin() throws Exception {
        AccountServiceImpl.getInstance().setShowedIsland(true);
        WelcomeActivity welcome = launch();
        assertEquals(LoginMainNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
