package com.allavio.bone.home;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.robolectric.annotation.Config;

/**
 * Runs the personal home screens in Robolectric against the backend stand-in, with the route
 * tables MyApplication registers.
 */
@Config(application = StartApplication.class)
public abstract class HomeJobTestCase extends MallCommonTestCase {

    /**
     * Answers the request key with the app's envelope around this data (JSON), page one of one.
     */
    @Override
    protected void answer(String key, String dataJson) {
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson
                + ",\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
    }
}
