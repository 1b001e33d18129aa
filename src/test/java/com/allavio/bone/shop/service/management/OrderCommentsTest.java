/*
 * Opens a service's order-and-comments page with both of its backend answers queued. It checks
 * that the service's details head the page and that the commenter from replyList appears in the
 * list. The orderDetail request must carry the service_id given to the route.
 */
package com.allavio.bone.shop.service.management;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;

import org.junit.Test;

import java.util.HashMap;

/**
 * A service's orders and their comments (route service_order_comment_list,
 * merchant/service.html?do=orderDetail and ?do=replyList): the service heads the page and the
 * first tab lists who commented.
 */
public class OrderCommentsTest extends ShopJobTestCase {

    @Test
    public void orderCommentsShowTheServiceAndItsCommenters() throws Exception {
        // text_content fills descriptionView, and the wait below uses it to tell that orderDetail
        // was answered.
        answer("merchant/service.html?do=orderDetail", "{\"titile\":\"寄养一晚\",\"text_content\":\"含遛狗\",\"price\":\"80\","
                + "\"total__num\":\"1\",\"90_days_num\":\"1\"}");
        answer("merchant/service.html?do=replyList", "{\"list\":[{\"data\":{\"user_name\":\"阿花\",\"date\":\"2026-12-01\",\"star\":5}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopServiceOrderDetailsActivity activity = open("service_order_comment_list", params);

        TextView description = activity.findViewById(R.id.descriptionView);
        waitFor(() -> "含遛狗".equals(description.getText().toString()));
        assertEquals("31", server.requests().stream().filter(r -> "merchant/service.html?do=orderDetail".equals(r.key()))
                .findFirst().get().param("service_id"));
        // The comment rows are built only after a layout pass and the replyList answer, so the
        // wait is for user_name to exist.
        layout(activity.getWindow().getDecorView());
        waitFor(() -> activity.findViewById(R.id.user_name) != null);
        assertEquals("阿花", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
    }
}
