package com.allavio.mall.personal;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.personal.common.PersonRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.mall.personal joins it (what MyApplication does for this
 * part): the shared setup of BaseApplication and the router with the common and the personal routes.
 */
public class PersonalJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        PersonRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
