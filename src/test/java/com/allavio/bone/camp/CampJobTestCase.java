package com.allavio.bone.camp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.backend.BackendServer;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.router.RouterHelper;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the camp screens in Robolectric against the backend stand-in, opened by their routes and
 * target operations as the app's navigation opens them.
 */
@Config(application = CampJobTestApplication.class)
public abstract class CampJobTestCase extends MallCommonTestCase {

    /**
     * Camp screens run endless animations (rotating radars, looping labels). Robolectric moves the
     * clock on for every frame such an animation asks for, so the main looper would never go idle:
     * frames run only as time passes, and waiting lets one frame's time pass at a time.
     */
    private static final Duration FRAME = Duration.ofMillis(16);

    @Before
    public void framesOnlyWhenTimePasses() {
        ShadowChoreographer.setPaused(true);
    }

    @Override
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The router refuses a path opened again within 1.2 s; its double-click guard lives in statics
     * that outlast a test while every test starts on the same clock, so each test starts it afresh.
     */
    @Before
    public void forgetTheLastRoute() throws Exception {
        Field lastPath = RouterHelper.class.getDeclaredField("mLastTargetPath");
        lastPath.setAccessible(true);
        lastPath.set(null, "");
    }

    /**
     * The text of the last toast: EpetToast's own view, or a plain text toast.
     */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.common_toast_content_view)).getText().toString();
    }

    /**
     * The last dialog of this type that was shown, waiting until there is one.
     */
    protected <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        waitFor(() -> shown(type) != null);
        return shown(type);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /**
     * Lets the app's one-second clock (BaseApplication's second listeners) tick that many times.
     */
    protected static void seconds(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(count));
    }

    /**
     * A camp as camp/main.html describes it, with the parts every camp screen reads.
     */
    protected static final String DETAIL = "{\"camp_id\":\"7\",\"camp_name\":\"喵星营地\",\"percent\":\"12\","
            + "\"comfort\":{\"text\":\"舒适\",\"random\":{\"default_percent\":60,\"min\":60,\"max\":80,\"interval_time\":0}},"
            + "\"level_item\":{},\"camp_rank\":{\"rank_number\":\"3\"},"
            + "\"member_list\":[{\"nickname\":\"阿花\"}]}";

    /**
     * The last request the app sent under this key ("path?do=x"), waiting until one has come.
     */
    protected BackendServer.Request request(String key) throws InterruptedException {
        waitFor(() -> last(key) != null);
        return last(key);
    }

    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }
}
