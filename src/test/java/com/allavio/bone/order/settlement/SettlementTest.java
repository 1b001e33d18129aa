/*
 * Opens the merchant's settlement of order 88 and waits for the laid-out list. The answer's header
 * becomes the first row, which shows the amount, and each entry in lists becomes a following row
 * with a label and a value.
 */
package com.allavio.bone.order.settlement;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;

import org.junit.Test;

import java.util.HashMap;

/**
 * Settlement: the merchant's settlement of an order (route merchant_account_detail,
 * order/settlement.html?do=getDetail) shows the settled amount and its rows.
 */
public class SettlementTest extends OrderJobTestCase {

    @Test
    public void theSettlementShowsTheSettledAmountAndItsRows() throws Exception {
        signIn("1001");
        // header.title carries the settled amount "56.00", which the first row shows as "￥56.00".
        answer("order/settlement.html?do=getDetail", "{\"header\":{\"state\":1,\"title\":\"56.00\"},"
                + "\"lists\":[{\"left_title\":\"平台服务费\",\"right_title\":\"-3.00\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        SettlementActivity activity = open("merchant_account_detail", params);

        RecyclerView list = activity.findViewById(R.id.order_settlement_list);
        waitFor(() -> {
            layout(list);
            // The value view exists only in the entry rows, so finding it shows that the rows
            // after the header have been laid out.
            return list.findViewById(R.id.order_settlement_value) != null;
        });
        assertEquals("88", firstRequest("order/settlement.html?do=getDetail").param("oid"));
        assertEquals("￥56.00", ((TextView) list.getChildAt(0).findViewById(R.id.order_settlement_price)).getText().toString());
        // Child 1 is the first entry of lists, the one that follows the header row.
        View row = list.getChildAt(1);
        assertEquals("平台服务费", ((TextView) row.findViewById(R.id.order_settlement_label)).getText().toString());
        assertEquals("-3.00", ((TextView) row.findViewById(R.id.order_settlement_value)).getText().toString());
    }
}
