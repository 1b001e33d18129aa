package com.allavio.mall.content;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.content.common.ContentRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as mall.content joins it (what MyApplication does for this part): the
 * shared setup of BaseApplication for a user who has agreed to the privacy terms, and the router
 * with the common and content routes.
 */
public class MallContentJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        ContentRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
