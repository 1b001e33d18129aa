package com.allavio.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.allavio.activity.common.ActivityRouterConfig;
import com.allavio.backend.BackendServer;
import com.allavio.bone.common.ChatRouterConfig;
import com.allavio.bone.device.common.DeviceRouterConfig;
import com.allavio.bone.equity.common.EquityRouterConfig;
import com.allavio.bone.follow.common.FollowRouterConfig;
import com.allavio.bone.home.common.HomeRouterConfig;
import com.allavio.bone.index.common.IndexRouterConfig;
import com.allavio.bone.mall.common.MallRouterConfig;
import com.allavio.bone.order.common.OrderRouterConfig;
import com.allavio.bone.publish.common.PublishRouterConfig;
import com.allavio.bone.shop.common.ShopRouterConfig;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.content.common.ContentRouterConfig;
import com.allavio.mall.personal.common.PersonRouterConfig;
import com.allavio.mall.pet.common.PetRouterConfig;
import com.allavio.pet.life.common.PetLifeRouterConfig;
import com.allavio.recycle.in.common.RecycleInRouterConfig;
import com.allavio.sheguo.bone.common.AppRouterConfig;
import com.sytera.gallery.common.GalleryRouterConfig;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the whole route table (every RouterConfig the application registers): each route, opened
 * the way the app's navigation opens it, starts its activity. Run with -Dtest=RouteTableWalk (its
 * name keeps it out of the CI run until every table it walks is green); it lists each route whose
 * activity does not start, and why.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableWalk {

    @Test
    public void everyRegisteredRouteStartsItsActivity() throws Exception {
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        UriAnnotationHandler table = new UriAnnotationHandler() {
            @Override
            public void register(String scheme, String host, String path, Class<?> target, boolean exported) {
                routes.put(path, target);
            }
        };
        // MyApplication's route tables, in its order
        AppRouterConfig.init(table);
        CommonRouterConfig.init(table);
        ContentRouterConfig.init(table);
        PersonRouterConfig.init(table);
        PetLifeRouterConfig.init(table);
        ChatRouterConfig.init(table);
        PetRouterConfig.init(table);
        GalleryRouterConfig.init(table);
        FollowRouterConfig.init(table);
        ShopRouterConfig.init(table);
        OrderRouterConfig.init(table);
        ActivityRouterConfig.init(table);
        IndexRouterConfig.init(table);
        PublishRouterConfig.init(table);
        EquityRouterConfig.init(table);
        MallRouterConfig.init(table);
        HomeRouterConfig.init(table);
        DeviceRouterConfig.init(table);
        RecycleInRouterConfig.init(table);
        Application app = RuntimeEnvironment.getApplication();
        EpetService.getDeviceService().init(Robolectric.buildActivity(Activity.class).get());
        List<String> failed = new ArrayList<>();
        try (BackendServer server = BackendServer.start().pointAppHere()) {
            for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
                EpetRouter.goPage(app, route.getKey());
                Intent started = shadowOf(app).getNextStartedActivity();
                try {
                    if (started == null || !route.getValue().getName().equals(started.getComponent().getClassName())) {
                        throw new AssertionError("not started");
                    }
                    Robolectric.buildActivity(route.getValue().asSubclass(Activity.class), started).setup();
                } catch (Throwable e) {
                    failed.add(route.getKey() + " -> " + route.getValue().getSimpleName() + ": " + e);
                }
                while (shadowOf(app).getNextStartedActivity() != null) {
                    // what the page itself started
                }
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
