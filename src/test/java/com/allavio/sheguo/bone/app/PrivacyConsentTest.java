/*
 * Robolectric tests that start the launcher under the new-install application and click one of the
 * consent dialog's two buttons. After each click they check the stored agreement flag, the next
 * activity the launcher started, and that the launcher is finishing. Each test begins with launch,
 * which also checks that the manifest's launcher is WelcomeActivity, so the dialog read from
 * ShadowDialog is the one that activity showed.
 */
package com.allavio.sheguo.bone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Privacy consent and browse mode: the launcher (the manifest's, under MyApplication) asks
 * for consent; agreeing stores it and goes on to the first-run page, declining to browse opens
 * browser_mode and closes the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppShellTestCase.NewInstallApplication.class)
public class PrivacyConsentTest {

    /**
     * Resolves the launch intent the package manager reports for the package, so a test fails here
     * if the manifest names another launcher. setup() runs create, start and resume, and the tests
     * read the latest dialog right after it returns.
     */
    private WelcomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void agreeingStoresConsentAndOpensTheFirstRunPage() {
        WelcomeActivity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertFalse(AccountServiceImpl.getInstance().isAgreePrivacy());

        consent.findViewById(R.id.common_dialog_warm_tips_enter_button).performClick();
        // Idling the main looper runs whatever the click posted, so the flag and the started
        // activity are checked only after that work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AccountServiceImpl.getInstance().isAgreePrivacy());
        assertEquals(PreLoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void decliningToBrowseOpensBrowseMode() {
        WelcomeActivity welcome = launch();

        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_warm_tips_cancel_button_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Declining leaves the flag false, as it was before the launch.
        assertFalse(AccountServiceImpl.getInstance().isAgreePrivacy());
        assertEquals(BrowseModeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
