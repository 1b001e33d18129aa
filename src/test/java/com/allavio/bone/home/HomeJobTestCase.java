package com.allavio.bone.home;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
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
}
