package com.allavio.bone.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the device screens in Robolectric against the backend stand-in, opened by their routes and
 * target operations as the app's navigation opens them.
 */
@Config(application = DeviceJobTestApplication.class)
public abstract class DeviceJobTestCase extends MallCommonTestCase {

    /**
     * The last request the app sent under this key ("path?do=x"), waiting until one has come.
     */
    protected BackendServer.Request request(String key) throws InterruptedException {
        waitFor(() -> last(key) != null);
        return last(key);
    }

    /**
     * The text of the last toast the app showed (EpetToast's own view).
     */
    protected String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString();
    }

    /**
     * Lets the app's clock run a second at a time (its ticks and delayed tasks) until the
     * condition holds.
     */
    protected void runClock(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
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
