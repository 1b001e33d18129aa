/*
 * Opens the purchase log signed in as 1001 with one TradeList entry, and checks that the first row
 * shows the buyer's user_name once the adapter holds the item and the list has been laid out.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.mall.activity.JMMallBuyLogActivity;
import com.allavio.bone.order.OrderJobTestCase;

import org.junit.Test;

/**
 * Purchase log of a box (route blind_box_trade_list, main.html?do=TradeList).
 */
public class BoxTradeListTest extends OrderJobTestCase {

    @Test
    public void purchaseLogShowsWhoBoughtTheBox() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/main.html?do=TradeList", "{\"list\":[{\"user_name\":\"小白\",\"luck_value\":\"3\","
                + "\"time_tip\":\"1分钟前\"}]}");
        JMMallBuyLogActivity activity = open("blind_box_trade_list", null);

        RecyclerView list = activity.findViewById(R.id.mall_box_buy_log_list_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // Laying out the list creates the child rows that getChildAt reads.
        layout(list);
        assertEquals("小白", ((TextView) list.getChildAt(0).findViewById(R.id.mall_box_buy_log_item_name)).getText().toString());
    }
}
