package com.allavio.sheguo.bone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.app.MainActivity;
import com.allavio.sheguo.bone.app.WelcomeActivity;
import com.allavio.sheguo.bone.common.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Runs the app from its launcher under MyApplication, as on a start after the user agreed to the
 * privacy terms on an earlier one, with the backend stand-in answering from the test's data.
 */
@Config(application = AppShellTestCase.ConsentGivenApplication.class)
public abstract class AppShellTestCase extends MallCommonTestCase {

    /** MyApplication on a new install. */
    public static class NewInstallApplication extends MyApplication {
        @Override
        protected void onCreate(Application app) {
            forgetEarlierTests();
            super.onCreate(app);
        }
    }

    /** MyApplication on a later start: the consent given on an earlier start is stored. */
    public static class ConsentGivenApplication extends MyApplication {
        @Override
        protected void onCreate(Application app) {
            forgetEarlierTests();
            AccountServiceImpl.getInstance().setAgreePrivacy(true);
            super.onCreate(app);
        }
    }

    /** Not the preferences an earlier test's application kept (a static field outlives it). */
    private static void forgetEarlierTests() {
        try {
            Field preferences = EpetPrePreferences.class.getDeclaredField("instances");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher the manifest names, as the home screen does. */
    protected WelcomeActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /** A signed-in user who has seen the intro starts the app: the launcher opens the main page. */
    protected MainActivity launchSignedIn() throws Exception {
        AccountServiceImpl.getInstance().setShowedIsland(true);
        signIn("5");
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (MainActivity) startNext();
    }

    /** Taps the bottom tab (0 the avatar, 1 to 4 the icons), as a finger would. */
    protected static void tapTab(MainActivity main, int tab) {
        int[] ids = {R.id.app_main_tab_5_layout, R.id.app_main_tab_1_image, R.id.app_main_tab_2_image,
                R.id.app_main_tab_3_image, R.id.app_main_tab_4_image};
        main.findViewById(ids[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown view under the root has this text. */
    protected static boolean shows(View root, String text) {
        layout(root);
        return findText(root, text) != null;
    }

    /** Whether the list with this id under the root (laid out, so that pagers make their pages) shows the text. */
    protected static boolean listShows(View root, int listId, String text) {
        layout(root);
        View list = root.findViewById(listId);
        return list != null && shows(list, text);
    }

    /** Taps what shows this text under the root: the nearest view that takes taps. */
    protected static void clickText(View root, String text) {
        layout(root);
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
