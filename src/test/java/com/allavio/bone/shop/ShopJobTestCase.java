package com.allavio.bone.shop;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs the shop screens in Robolectric against the backend stand-in, opened by their routes as the
 * app's navigation opens them.
 */
@Config(application = ShopJobTestApplication.class)
public abstract class ShopJobTestCase extends MallCommonTestCase {

    /**
     * Answers the request key with the app's envelope around this data (JSON), with the meta block
     * the backend sends with every answer (page one of one).
     */
    @Override
    protected void answer(String key, String dataJson) {
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson
                + ",\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
    }
}
