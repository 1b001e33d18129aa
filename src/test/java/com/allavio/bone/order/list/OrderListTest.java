/*
 * Tests the buyer's order list. The first test answers the tab options and one order, opens the
 * route, waits until a laid-out row shows the order and then checks the row, the button icon fetch
 * and the list request. The second test hands the activity a target callback about an order the
 * tab does not list, the same kind of result an order page returns, and checks that the list is
 * unchanged.
 */
package com.allavio.bone.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;
import com.allavio.mall.common.target.bean.TargetCallBackBean;

import org.junit.Test;

/**
 * Order list: the buyer's order list (route jmd_order_list, order/list.html?do=getOptions,
 * order/list.html?do=getList).
 */
public class OrderListTest extends OrderJobTestCase {

    @Test
    public void orderListShowsTheOrdersOfTheFirstTab() throws Exception {
        signIn("1001");
        // Two options give two tab pages, and each one asks for its own list with its own
        // order_type.
        answer("order/list.html?do=getOptions", "{\"title\":\"我的订单\",\"options\":[{\"text\":\"全部\",\"order_type\":\"0\",\"param\":{}},"
                + "{\"text\":\"待付款\",\"order_type\":\"1\",\"param\":{}}]}");
        // The icon URL points at the test server, so loading it shows up as a request for the path
        // img/pay.png.
        answer("order/list.html?do=getList", "{\"list\":[{\"oid\":\"88\",\"item_type\":\"1\",\"base_data\":{\"sum_money\":\"59.00\","
                + "\"create_time\":\"2024-05-01 10:00\",\"state_text\":\"待付款\",\"shop_info\":{\"shop_name\":\"汪汪洗护店\"},"
                + "\"buttons\":[{\"text\":\"去支付\",\"icon\":\"" + server.url() + "/img/pay.png\"}]},"
                + "\"extend_data\":{\"service_info\":{\"service_name\":\"小型犬洗澡\",\"description\":\"60分钟\"}}}]}");
        // No route params are given, so the list opens with only what the options answer supplies.
        OrderMainActivity activity = open("jmd_order_list", null);

        RecyclerView list = activity.findViewById(R.id.order_list);
        waitFor(() -> {
            layout(list);
            return list.findViewById(R.id.order_good_name) != null;
        });
        TextView goodName = list.findViewById(R.id.order_good_name);
        assertEquals("小型犬洗澡", goodName.getText().toString());
        // The order's button loads its icon.
        waitFor(() -> server.requests().stream().anyMatch(request -> "img/pay.png".equals(request.path)));
        // The pages of both tabs ask at once, so their requests come in either order.
        assertTrue(server.requests().stream().anyMatch(request -> "order/list.html?do=getList".equals(request.key())
                && "0".equals(request.param("order_type"))));
    }

    @Test
    public void anUpdateForAnOrderNotInTheListLeavesTheList() throws Exception {
        signIn("1001");
        // A single option here gives one page, so the callback can reach only the list the test
        // reads.
        answer("order/list.html?do=getOptions", "{\"title\":\"我的订单\",\"options\":[{\"text\":\"全部\",\"order_type\":\"0\",\"param\":{}}]}");
        answer("order/list.html?do=getList", "{\"list\":[{\"oid\":\"88\",\"item_type\":\"1\",\"base_data\":{\"sum_money\":\"59.00\","
                + "\"create_time\":\"2024-05-01 10:00\",\"state_text\":\"待付款\",\"shop_info\":{\"shop_name\":\"汪汪洗护店\"}},"
                + "\"extend_data\":{\"service_info\":{\"service_name\":\"小型犬洗澡\"}}}]}");
        OrderMainActivity activity = open("jmd_order_list", null);
        RecyclerView list = activity.findViewById(R.id.order_list);
        waitFor(() -> {
            layout(list);
            return list.findViewById(R.id.order_good_name) != null;
        });

        // An order page returns with order 99 changed, which this tab does not list.
        TargetCallBackBean callBack = new TargetCallBackBean();
        // The changed order is wrapped under order_item. Its oid 99 matches no row, because only
        // order 88 is listed.
        callBack.setData("{\"order_item\":{\"oid\":\"99\",\"item_type\":\"1\",\"base_data\":{\"sum_money\":\"30.00\","
                + "\"create_time\":\"2024-05-02 10:00\",\"state_text\":\"待付款\",\"shop_info\":{\"shop_name\":\"汪汪洗护店\"}},"
                + "\"extend_data\":{\"service_info\":{\"service_name\":\"猫咪美容\"}}}}");
        activity.handlerTargetCallback(callBack);

        // Another layout pass makes any rebinding visible before the row is read. The first row
        // still shows order 88's service name, not 猫咪美容.
        layout(list);
        assertEquals("小型犬洗澡", ((TextView) list.findViewById(R.id.order_good_name)).getText().toString());
    }
}
