package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.mall.activity.JMMallOpenBoxActivity;
import com.allavio.bone.mall.dialog.OpenBoxEnterDialog;
import com.allavio.bone.order.OrderJobTestCase;

import org.junit.Test;

import java.util.HashMap;

/**
 * Job 57, open a box: the open page (route blind_open_box, trade.html?do=ViewOpenResult) shows the
 * box's result tip; opening it once and confirming the bones posts trade.html?do=OpenBox. A
 * result that fails to load closes the page.
 */
public class OpenBoxTest extends OrderJobTestCase {

    @Test
    public void openingABoxPostsTheTradeWithoutTicket() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/trade.html?do=ViewOpenResult", "{\"result_type\":1,\"trade_id\":\"12\",\"open_price\":\"10\","
                + "\"buy_price\":\"100\",\"show_price\":\"100\",\"result_tip\":[{\"type\":\"text\",\"content\":\"好运开箱\"}]}");
        answer("jmShop/blindBox/trade.html?do=OpenBox", "{\"success_dialog\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("trade_id", "12");
        JMMallOpenBoxActivity activity = open("blind_open_box", params);

        TextView title = activity.findViewById(R.id.mall_box_open_box_title);
        waitFor(() -> "好运开箱".contentEquals(title.getText()));
        activity.findViewById(R.id.mall_box_open_box_open_btn).performClick();
        OpenBoxEnterDialog confirm = shownDialog(OpenBoxEnterDialog.class);
        assertEquals("10", ((TextView) confirm.findViewById(R.id.bones_num)).getText().toString());
        confirm.findViewById(R.id.enter_btn).performClick();
        waitFor(() -> firstRequest("jmShop/blindBox/trade.html?do=OpenBox") != null);

        BackendServer.Request open = firstRequest("jmShop/blindBox/trade.html?do=OpenBox");
        assertEquals("12", open.param("trade_id"));
        assertEquals("0", open.param("is_use_ticket"));
    }

    @Test
    public void aFailedResultClosesThePage() throws Exception {
        signIn("1001");
        HashMap<String, String> params = new HashMap<>();
        params.put("trade_id", "12");
        JMMallOpenBoxActivity activity = open("blind_open_box", params);

        waitFor(activity::isFinishing);
        assertNull(firstRequest("jmShop/blindBox/trade.html?do=OpenBox"));
    }
}
