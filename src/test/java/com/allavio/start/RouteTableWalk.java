package com.allavio.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
@Config(application = StartApplication.class)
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
        for (String name : StartApplication.ROUTER_CONFIGS) {
            try {
                Class.forName(name).getMethod("init", UriAnnotationHandler.class).invoke(null, table);
            } catch (ClassNotFoundException notCompiledYet) {
                // a part that is not in the build yet
            }
        }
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
