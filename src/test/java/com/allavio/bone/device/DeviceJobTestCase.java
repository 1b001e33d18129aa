package com.allavio.bone.device;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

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
