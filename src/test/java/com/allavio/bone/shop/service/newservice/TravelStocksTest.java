/*
 * Drives the travel stock page from start to finish. The getTravelSkuList answer is registered
 * before the route opens, and the list is laid out so its rows exist. The two editor launches are
 * then read from the application's started-activity queue, in the order they were triggered.
 */
package com.allavio.bone.shop.service.newservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.bone.shop.service.newservice.activity.ShopServiceEditGroupDateStockActivity;
import com.allavio.bone.shop.service.newservice.activity.ShopServiceSetGroupDateStockActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * A travel service's dates and stock (route shop_service_travel_stocks, opened with the
 * service's service_id as ShopNewServiceTravelActivity opens it;
 * merchant/service/travel.html?do=getTravelSkuList): each date shows its prices and stock; a
 * date's edit button and the add row open the stock editor for that date or a new one.
 */
public class TravelStocksTest extends ShopJobTestCase {

    @Test
    public void travelDatesShowTheirStockAndOpenTheEditor() throws Exception {
        // The single SKU carries sku_id 71, which the edit button must pass on. The answer is
        // registered before opening because the page loads it as it starts.
        answer("merchant/service/travel.html?do=getTravelSkuList", "{\"footer_tip\":\"\",\"list\":[{\"sku_id\":\"71\","
                + "\"date\":\"2027-01-03\",\"normal_price\":\"999\",\"child_price\":\"499\",\"stock_num\":10}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopServiceSetGroupDateStockActivity activity = open("shop_service_travel_stocks", params);
        RecyclerView dates = activity.findViewById(R.id.shop_group_date_stock_list);
        // One date from the backend gives two adapter items: the date row, then the add row after
        // it.
        waitFor(() -> dates.getAdapter().getItemCount() == 2);
        layout(dates);
        assertEquals("2027-01-03", ((TextView) dates.getChildAt(0).findViewById(R.id.shop_service_group_date_stock_time)).getText().toString());
        assertEquals("库存：10", ((TextView) dates.getChildAt(0).findViewById(R.id.shop_service_group_date_stock_num_stock)).getText().toString());

        dates.getChildAt(0).findViewById(R.id.shop_service_group_date_stock_edit_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the add
        // click sees only the add row's intent.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopServiceEditGroupDateStockActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("71", edit.getStringExtra("sku_id"));
        dates.getChildAt(1).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        // A new date has no SKU yet, so the add row passes an empty sku_id along with service_id
        // 31 from the route parameters.
        assertEquals("", add.getStringExtra("sku_id"));
        assertEquals("31", add.getStringExtra("service_id"));
    }
}
