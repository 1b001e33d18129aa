/*
 * Grants location, answers the filters with an empty object and the list with one shop, then opens
 * the shop list route. It checks the first row's name and that the list request asked for page 1.
 */
package com.allavio.bone.shop.shoplist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;

import org.junit.Test;

/**
 * Find shops: the shop list (route jmd_shop_list, shop/list.html?do=getFilters, shop/list.html).
 */
public class FindShopsTest extends ShopJobTestCase {

    @Test
    public void shopListShowsTheShopsTheBackendNames() throws Exception {
        // Location is granted up front so the page does not stop at a permission request before
        // loading.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answer("shop/list.html?do=getFilters", "{}");
        answer("shop/list.html", "{\"list\":[{\"shop_name\":\"汪汪洗护店\",\"nickname\":\"店主阿花\",\"distance_tip\":\"1.2km\","
                + "\"shop_desc\":\"洗澡美容\",\"photos\":[],\"service_list\":[{\"type\":\"洗护\",\"service_name\":\"小型犬洗澡\",\"price\":\"59\"}],"
                + "\"price_tip\":{\"text\":\"59元起\"}}]}");
        ShopMainActivity activity = open("jmd_shop_list", null);

        RecyclerView list = activity.findViewById(R.id.shop_list);
        // The wait asks for at least two items although the answer names one shop; only the first
        // row is then checked to be that shop.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        layout(list);
        assertEquals("汪汪洗护店", ((TextView) list.getChildAt(0).findViewById(R.id.shop_info_name)).getText().toString());
        BackendServer.Request request = null;
        // Keeps the last shop/list.html request seen, so if the list loaded more than once the
        // page check is made on the latest one.
        for (BackendServer.Request r : server.requests()) {
            if ("shop/list.html".equals(r.key())) {
                request = r;
            }
        }
        assertEquals("1", request.param("page"));
    }
}
