package com.allavio.bone.equity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Job 52, the prop trade centre (route prop_trade_center, member/prop/trade.html): the props and
 * their prices, and a prop's row opening its trade detail (route prop_trade_detail).
 */
@Config(application = StartApplication.class)
public class PropTradeCentreTest extends MallCommonTestCase {

    @Test
    public void tradeCentreShowsThePropPricesAndARowOpensItsTradeDetail() throws Exception {
        server.answer("member/prop/trade.html", "{\"status_code\":200,\"message\":\"\",\"data\":{\"prop_list\":["
                + "{\"prop_name\":\"金骨头\",\"prop_price\":\"12.5\",\"prop_unit\":\"个\",\"price_increase\":\"1.5\","
                + "\"target\":{\"mode\":\"prop_trade_detail\",\"param\":{\"prop_id\":\"31\"}}},"
                + "{\"prop_name\":\"银骨头\",\"prop_price\":\"0\",\"prop_unit\":\"个\",\"price_increase\":\"0\"}]},"
                + "\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
        Activity activity = open("prop_trade_center", null);
        RecyclerView list = activity.findViewById(R.id.my_equity_activity_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View priced = list.getChildAt(0);
        assertEquals("12.5", ((TextView) priced.findViewById(R.id.my_equity_item_price)).getText().toString());
        assertEquals("/个", ((TextView) priced.findViewById(R.id.my_equity_item_unit)).getText().toString());
        // a prop without a price shows the dash
        assertEquals("——", ((TextView) list.getChildAt(1).findViewById(R.id.my_equity_item_unit)).getText().toString());

        priced.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(EquityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("prop_id"));
        BackendServer.Request request = server.requests().get(0);
        assertEquals("1", request.param("page"));
    }
}
