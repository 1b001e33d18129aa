package com.allavio.bone.camp;

import android.app.Application;

import com.allavio.bone.common.ChatRouterConfig;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as the camp screens join it (what MyApplication does for them): the
 * shared setup of BaseApplication and the router with the common and chat routes and operations.
 */
public class CampJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        ChatRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
