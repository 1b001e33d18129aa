package com.allavio.bone.order;

import android.app.Application;

import com.allavio.bone.mall.common.MallRouterConfig;
import com.allavio.bone.order.common.OrderRouterConfig;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.bone.order and com.allavio.bone.mall join it (what
 * MyApplication does for these parts): BaseApplication's setup with consent given and the router with the common,
 * order and blind-box shop routes.
 */
public class OrderJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        // The user agreed to the privacy consent at the first start, so the full setup runs.
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        OrderRouterConfig.init(root.getUriAnnotationHandler());
        MallRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
