package com.allavio.recycle.in;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.recycle.in.common.RecycleInRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.recycle joins it (what MyApplication does for this part):
 * the shared setup of BaseApplication and the router with the common and the recycle-bin routes.
 */
public class RecycleInTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        RecycleInRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
