package com.allavio.mall.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.LinkedmeUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Runs mall.common in Robolectric against the backend stand-in: screens are opened by route, the
 * way the app's own navigation opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MallCommonTestApplication.class)
public abstract class MallCommonTestCase {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start().pointAppHere();
        // Each test is a fresh start of the app: the app's process-wide singletons still hold the
        // application, pages and preferences of an earlier test (static fields outlive it).
        clearStatic(RouterHelper.class, "mLastTargetPath");
        clearStatic(AppManager.class, "mInstance");
        clearStatic(LoadingHelper.class, "instance");
        clearStatic(EpetPrePreferences.class, "instances");
        LinkedmeUtils.clear();
        // What the launcher (WelcomeActivity) does first: keep the screen size for the pages.
        EpetService.getDeviceService().init(Robolectric.buildActivity(Activity.class).get());
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopBackend() {
        server.close();
        System.clearProperty("bone.api.host");
        System.clearProperty("bone.im.host");
    }

    /**
     * Answers the request key with the app's envelope around this data (JSON).
     */
    protected void answer(String key, String dataJson) {
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson + "}");
    }

    /**
     * Signs the user in as the login page would on success.
     */
    protected static void signIn(String uid) {
        LoginResponse login = new LoginResponse();
        login.parse(JSON.parseObject("{\"mall_uid\":\"" + uid + "\",\"user_info\":{}}"));
        AccountServiceImpl.getInstance().loginSucceedInit(login);
    }

    /**
     * Lays the view out on a phone-sized screen, so that lists create their rows.
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Opens the route as EpetRouter does and builds the activity the router started.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String path, HashMap<String, String> params) throws Exception {
        EpetRouter.goPage(app, path, params == null ? new HashMap<>() : params);
        return (T) startNext();
    }

    /**
     * Builds and shows the activity that was last asked to start.
     */
    protected Activity startNext() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
