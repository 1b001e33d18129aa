package com.allavio.pet.life;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.pet.life.common.PetLifeRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as pet.life joins it (what MyApplication does for this part): the shared
 * setup of BaseApplication for a user who has agreed to the privacy terms, and the router with the
 * common and pet.life routes and operations.
 */
public class PetLifeJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        PetLifeRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
