/*
 * Collects every route the RouterConfig classes register by giving each init a
 * UriAnnotationHandler whose register only records path and target class. It then opens each path
 * through EpetRouter.goPage with the signed-in app as context. For each route it checks that the
 * started intent names the registered class and that the activity gets through setup. Failures are
 * gathered rather than thrown, so one run reports every broken route. Extras, and the temporary
 * data two screens read, are prepared before the loop.
 */
package com.allavio.sheguo.bone.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.allavio.activity.common.ActivityRouterConfig;
import com.allavio.bone.common.ChatRouterConfig;
import com.allavio.bone.device.bean.config_net.ConfigTargetData;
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
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.common.ContentRouterConfig;
import com.allavio.mall.personal.common.PersonRouterConfig;
import com.allavio.mall.pet.common.PetRouterConfig;
import com.allavio.pet.life.common.PetLifeRouterConfig;
import com.allavio.recycle.in.common.RecycleInRouterConfig;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sytera.gallery.common.GalleryRouterConfig;
import com.sytera.gallery.utils.GalleryPreviewDataUtils;
import com.sytera.gallery.widget.bean.GalleryItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table: each route of every RouterConfig, opened from the running MyApplication the
 * way the app's navigation opens it (EpetRouter.goPage), starts its activity. Routes whose screen
 * needs extras get the ones their callers pass.
 */
public class RouteTableTest extends AppShellTestCase {

    @Test
    public void everyRouteStartsItsActivity() throws Exception {
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        // The override keeps only path and target and drops scheme, host and the exported flag. If
        // two configs register the same path, the later class replaces the earlier one but keeps
        // the first one's place in the iteration order.
        UriAnnotationHandler table = new UriAnnotationHandler() {
            @Override
            public void register(String scheme, String host, String path, Class<?> target, boolean exported) {
                routes.put(path, target);
            }
        };
        // The tables are read in the same order StartApplication.ROUTER_CONFIGS lists them, so a
        // path registered twice resolves to the same class in both.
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
        // what the callers pass: EpetRouter.goShowDialogByTarget, goMediaMenu, goShopServiceNewsTravelStocks
        Map<String, HashMap<String, String>> extras = new HashMap<>();
        extras.put("showDialog", extra("content", "{}"));
        extras.put("media_menu_activity", extra("menu_bean", "{\"url\":\"http://127.0.0.1/a.jpg\",\"type\":\"picture\"}"));
        extras.put("shop_service_travel_stocks", extra("service_id", "1"));
        // what they keep for the page first: the target config_network (ConfigNetTarget) the device
        // to provision, under the key it passes; the gallery the pictures to preview
        ConfigTargetData device = new ConfigTargetData();
        device.parse(JSON.parseObject("{\"device_sn\":\"SN42\",\"product_id\":\"3\",\"network_type\":\"wifi\",\"data\":{}}"));
        // The device object is stored under key_config_net_2_data, and route
        // device_config_network_2 receives that key name as its "key" extra, so its screen can
        // look the object up.
        SystemConfig.putTempParam("key_config_net_2_data", device);
        extras.put("device_config_network_2", extra("key", "key_config_net_2_data"));
        // Puts one picture into the shared preview list, so a route that previews pictures has an
        // item to show.
        GalleryPreviewDataUtils.getInstance().setListData(new ArrayList<>(List.of(new GalleryItemBean(JSON.parseObject("{\"src\":\"http://127.0.0.1/a.jpg\",\"size\":\"100x100\"}")))));
        // Signing in happens after the tables are read and before any route opens, so every route
        // is opened with account "5" signed in.
        signIn("5");

        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // A route with no prepared extras gets an empty map, never null.
            EpetRouter.goPage(app, route.getKey(), extras.getOrDefault(route.getKey(), new HashMap<>()));
            // getNextStartedActivity removes and returns the oldest recorded intent. If goPage
            // started nothing it returns null, which the assertion reports as a mismatch with the
            // expected class name.
            Intent started = shadowOf(app).getNextStartedActivity();
            try {
                assertEquals(route.getValue().getName(), started == null ? null : started.getComponent().getClassName());
                // asSubclass throws ClassCastException when a registered target is not an
                // Activity. That, like any exception during create, start or resume, is caught and
                // recorded.
                Robolectric.buildActivity(route.getValue().asSubclass(Activity.class), started).setup();
            } catch (Throwable e) {
                failed.add(route.getKey() + " -> " + route.getValue().getSimpleName() + ": " + e);
            }
            // Draining the intents the page started while it was set up keeps them from being read
            // as the next route's intent.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the page itself started
            }
        }
        // The message lists every failure, one per line; an empty list passes with an empty
        // message.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /**
     * Builds a mutable one-entry HashMap, the map type goPage takes for extras.
     */
    private static HashMap<String, String> extra(String key, String value) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put(key, value);
        return extra;
    }
}
