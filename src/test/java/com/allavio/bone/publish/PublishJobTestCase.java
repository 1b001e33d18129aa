package com.allavio.bone.publish;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs the publish screens in Robolectric against the backend stand-in, opened by their routes as
 * the app's navigation opens them.
 */
@Config(application = PublishJobTestApplication.class)
public abstract class PublishJobTestCase extends MallCommonTestCase {

    /**
     * The last request the app sent under this key ("path?do=x"), or null.
     */
    protected BackendServer.Request lastRequest(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }
}
