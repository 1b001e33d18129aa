package com.allavio.bone.order;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.R;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the order and blind-box shop screens in Robolectric against the backend stand-in, opened by
 * their routes as the app's navigation opens them, for a signed-in user.
 */
@Config(application = OrderJobTestApplication.class)
public abstract class OrderJobTestCase extends MallCommonTestCase {

    /**
     * The smile table the application starts loading has loaded, as it has long before a user
     * reaches these pages (until then mixed texts show nothing).
     */
    @Before
    public void waitForSmileTable() throws InterruptedException {
        waitFor(() -> SmileUtils.getInstance(app).getSmiledText(app, "a") != null);
    }

    /**
     * Answers the request key with the app's envelope around this data (JSON), page one of one.
     */
    @Override
    protected void answer(String key, String dataJson) {
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson
                + ",\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
    }

    /**
     * The first request the app sent under this key, or null.
     */
    protected BackendServer.Request firstRequest(String key) {
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                return request;
            }
        }
        return null;
    }

    /**
     * The last shown dialog of this type (a loading dialog may have been shown after it), or null.
     */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        T found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(shown) ? type.cast(shown) : found;
        }
        return found;
    }

    /**
     * The text of the app's last toast (EpetToast shows it in its own view).
     */
    protected static String lastToast() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString();
    }
}
