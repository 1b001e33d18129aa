package com.allavio.bone.device;

import android.app.Application;

import com.allavio.bone.device.common.DeviceRouterConfig;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

/**
 * The application as far as com.allavio.bone.device joins it (what MyApplication does for this
 * part): the shared setup of BaseApplication and the router with the common and the device routes.
 */
public class DeviceJobTestApplication extends BaseApplication {
    @Override
    protected void onCreate(Application app) {
        super.onCreate(app);
        init();
        DefaultRootUriHandler root = new DefaultRootUriHandler(this, "epet", "app");
        CommonRouterConfig.init(root.getUriAnnotationHandler());
        DeviceRouterConfig.init(root.getUriAnnotationHandler());
        Router.init(root);
    }
}
