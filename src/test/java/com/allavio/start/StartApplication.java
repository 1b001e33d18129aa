/*
 * An application for tests that must start with privacy consent already given. It sets the consent
 * flag, runs init, builds a root URI handler for scheme epet and host app, loads each route table
 * into it by class name, and installs it with Router.init. Tables are found by reflection, so a
 * table class that cannot be loaded is skipped with a printed line instead of stopping the start.
 */
package com.allavio.start;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * The test application of part tests that start with consent given (the manifest's MyApplication
 * starts without it): what MyApplication does, with consent given, over its route tables.
 */
public class StartApplication extends BaseApplication {
    /** MyApplication's route tables, in its order, and the recycle bin's. */
    static final String[] ROUTER_CONFIGS = {
            "com.allavio.sheguo.bone.common.AppRouterConfig", "com.allavio.mall.common.common.CommonRouterConfig",
            "com.allavio.mall.content.common.ContentRouterConfig", "com.allavio.mall.personal.common.PersonRouterConfig",
            "com.allavio.pet.life.common.PetLifeRouterConfig", "com.allavio.bone.common.ChatRouterConfig",
            "com.allavio.mall.pet.common.PetRouterConfig", "com.sytera.gallery.common.GalleryRouterConfig",
            "com.allavio.bone.follow.common.FollowRouterConfig", "com.allavio.bone.shop.common.ShopRouterConfig",
            "com.allavio.bone.order.common.OrderRouterConfig", "com.allavio.activity.common.ActivityRouterConfig",
            "com.allavio.bone.index.common.IndexRouterConfig", "com.allavio.bone.publish.common.PublishRouterConfig",
            "com.allavio.bone.equity.common.EquityRouterConfig", "com.allavio.bone.mall.common.MallRouterConfig",
            "com.allavio.bone.home.common.HomeRouterConfig", "com.allavio.bone.device.common.DeviceRouterConfig",
            "com.allavio.recycle.in.common.RecycleInRouterConfig"};

    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        // Consent is set before init(), so init runs with the flag already true.
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        for (String name : ROUTER_CONFIGS) {
            try {
                // Invokes each table's static init(UriAnnotationHandler) with a null receiver;
                // this is the same call RouteTableTest makes directly.
                Class.forName(name).getMethod("init", UriAnnotationHandler.class).invoke(null, root.getUriAnnotationHandler());
            } catch (ClassNotFoundException notCompiledYet) {
                System.out.println("route table not compiled yet: " + name);
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing init method or an exception
                // thrown inside it, stops the application with the class name as the message.
                throw new IllegalStateException(name, e);
            }
        }
        // Router is initialised only after every loadable table has registered into the root
        // handler.
        Router.init(root);
    }
}
