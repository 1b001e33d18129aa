package com.allavio.bone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.util.service.impl.device.DeviceScreenHelper;
import com.allavio.start.StartApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the bone chat group in Robolectric against the backend stand-in, with the route tables
 * MyApplication registers: screens are opened by route, the way the app's own navigation opens
 * them, and the stand-in answers from the test's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public abstract class ChatJobTestCase {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what the launcher (WelcomeActivity) does first: remember the screen size
        DeviceScreenHelper.initScreen((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        server = BackendServer.start().pointAppHere();
        // a new run of the app: no earlier tap on a route to hold back as a double click (the
        // router helper keeps it in a static field, which outlives the test's application)
        Field lastPath = RouterHelper.class.getDeclaredField("mLastTargetPath");
        lastPath.setAccessible(true);
        lastPath.set(null, null);
    }

    @After
    public void stopBackend() {
        server.close();
        System.clearProperty("bone.api.host");
        System.clearProperty("bone.im.host");
    }

    /** Answers the request key with the app's envelope around this data (JSON). */
    protected void answer(String key, String dataJson) {
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson + "}");
    }

    /**
     * The last request with this do parameter or key (e.g. "sendPrivate", "common/report.html";
     * null: the IM socket's connection), or null.
     */
    protected BackendServer.Request request(String doValueOrKey) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (doValueOrKey == null ? "WEBSOCKET".equals(request.method)
                    : doValueOrKey.equals(request.doValue) || doValueOrKey.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    /** Signs in as a login answer would (member/login.html): the user with this uid. */
    protected static void signIn(String uid) {
        LoginResponse login = new LoginResponse();
        login.parse(JSON.parseObject("{\"mall_uid\":\"" + uid + "\",\"user_info\":{}}"));
        AccountServiceImpl.getInstance().loginSucceedInit(login);
    }

    /** Opens the route as EpetRouter does and builds the activity the router started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String path, HashMap<String, String> params) throws Exception {
        EpetRouter.goPage(app, path, params == null ? new HashMap<>() : params);
        return (T) startNext();
    }

    /** Builds and shows the activity that was last asked to start. */
    protected Activity startNext() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the view out on a phone-sized screen, so that lists create their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks what shows this text under the root, as a finger would: the list row holding it when
     * it sits in a list, else the view itself. Lays the root out first so that lists have rows.
     */
    protected static void clickText(View root, String text) {
        layout(root);
        View view = findText(root, text);
        // not on screen: scroll the lists through, as a finger would
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                layout(root);
                view = findText(root, text);
            }
        }
        assertTrue("no view shows " + text, view != null);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast shown (the app's toasts are custom views), or null. */
    protected static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<TextView> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    private static void collectTexts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Whether a shown view under the root has this text. */
    protected static boolean shows(View root, String text) {
        layout(root);
        return findText(root, text) != null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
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
