package com.sankuai.waimai.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.utils.RouterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Routing as the app sets it up (MyApplication.initEpetRouter) and starts it (RouterHelper/RouterBuilder). */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    public static class AlbumDetailActivity extends Activity {
    }

    /** The app's RouterBuilder: scheme "epet", host "app". */
    static class AppRouterBuilder extends BaseRouterBuilder<AppRouterBuilder> {
        AppRouterBuilder(Context context, String path, HashMap<String, String> params) {
            super(context, "epet", "app", path, params);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private int errorCode;
    private UriRequest failed;

    @Before
    public void initRouter() {
        DefaultRootUriHandler root = new DefaultRootUriHandler(app, RouterUtils.toLowerCase("epet"), RouterUtils.toLowerCase("app"));
        root.setGlobalOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onSuccess(UriRequest request) {
            }

            @Override
            public void onError(UriRequest request, int resultCode) {
                failed = request;
                errorCode = resultCode;
            }
        });
        root.getUriAnnotationHandler().register("epet", "app", "album_detail", AlbumDetailActivity.class, false);
        Router.init(root);
    }

    @Test
    public void registeredRouteStartsItsActivityWithTheExtras() {
        HashMap<String, String> params = new HashMap<>();
        params.put("album_id", "42");
        new AppRouterBuilder(app, "album_detail", params).start();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("album_id"));
        assertNull(failed);
    }

    @Test
    public void unknownRouteReportsNotFoundToTheGlobalListener() {
        new AppRouterBuilder(app, "no_such_page", null).start();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(404, errorCode);
        assertEquals("epet://app/no_such_page", failed.getUri().toString());
    }
}
