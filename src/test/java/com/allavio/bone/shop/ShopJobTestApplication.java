package com.allavio.bone.shop;

import android.app.Application;

import com.allavio.bone.shop.common.ShopRouterConfig;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.bone.shop joins it (what MyApplication does for this part):
 * the shared setup of BaseApplication with consent given and the router with the common and the
 * shop routes.
 */
public class ShopJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        // The user agreed to the privacy consent at the first start, so the full setup runs.
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        ShopRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
