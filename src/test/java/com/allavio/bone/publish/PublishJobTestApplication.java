package com.allavio.bone.publish;

import android.app.Application;

import com.allavio.bone.publish.common.PublishRouterConfig;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.bone.publish joins it (what MyApplication does for this
 * part): the shared setup of BaseApplication and the router with the common and the publish routes.
 */
public class PublishJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        PublishRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
