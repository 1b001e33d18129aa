package com.sytera.gallery;

import android.app.Application;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sytera.gallery.common.GalleryRouterConfig;

/**
 * The application as far as com.sytera.gallery joins it (what MyApplication does for this part):
 * the shared setup of BaseApplication and the router with the common and the gallery routes.
 */
public class GalleryTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        GalleryRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
