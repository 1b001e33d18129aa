/*
 * Drives the service edit and type pages against a fake backend. A target with mode edit_service
 * opens the common edit page, which loads the service and then saves it with the edited price. On
 * the type list, each row opens the new-service page that matches its type and passes that type as
 * an extra. last() gives the newest recorded request for a key.
 */
package com.allavio.bone.shop.service.newservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

/**
 * Create and edit services: the operation edit_service opens a common service's edit page
 * (route shop_service_news_common, merchant/service.html?do=initCommonEdit), which shows the
 * service; the edited price is saved with it (?do=saveCommon). A type chosen on service_type
 * (?do=getServiceTypes) opens the new-service page of its kind.
 */
public class EditServiceTest extends ShopJobTestCase {

    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    @Test
    public void editServiceShowsTheServiceAndSavesTheNewPrice() throws Exception {
        answer("merchant/service.html?do=initCommonEdit", "{\"page_title\":\"编辑服务\",\"base_data\":{\"service_id\":\"31\","
                + "\"service_name\":\"小型犬洗澡\",\"text_content\":\"含吹干\",\"price\":\"59\",\"photos\":[]}}");
        answer("merchant/service.html?do=saveCommon", "{}");
        // Going to the target starts the edit page. startNext returns that started activity, which
        // is cast to the common page.
        new EpetTargetBean("{\"mode\":\"edit_service\",\"param\":{\"type\":\"5\",\"service_id\":\"31\"}}").go(app);
        ShopNewServiceActivity activity = (ShopNewServiceActivity) startNext();

        EditText name = activity.findViewById(R.id.serviceNameView);
        waitFor(() -> "小型犬洗澡".equals(name.getText().toString()));
        assertEquals("31", last("merchant/service.html?do=initCommonEdit").param("service_id"));
        ((EditText) activity.findViewById(R.id.servicePriceView)).setText("69");

        // The saved request mixes three sources: type 5 and service_id 31 from the target, the
        // name as loaded, and the price edited to 69.
        activity.findViewById(R.id.servicePostButtonView).performClick();
        waitFor(() -> last("merchant/service.html?do=saveCommon") != null);
        BackendServer.Request saved = last("merchant/service.html?do=saveCommon");
        assertEquals("31", saved.param("service_id"));
        assertEquals("5", saved.param("type"));
        assertEquals("小型犬洗澡", saved.param("service_name"));
        assertEquals("69", saved.param("service_price"));
    }

    @Test
    public void aChosenServiceTypeOpensTheNewServicePageOfItsKind() throws Exception {
        answer("merchant/service.html?do=getServiceTypes", "{\"list\":[{\"text\":\"寄养\",\"type\":\"1\"},{\"text\":\"洗护\",\"type\":\"5\"}]}");
        ShopNewServiceTypeActivity activity = open("service_type", null);
        RecyclerView types = activity.findViewById(R.id.recyclerView);
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        // Type rows have no child views until the list is laid out.
        layout(types);
        assertEquals("寄养", ((TextView) types.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        // Type 1 opens the foster page and type 5 the common page; each gets its type as an extra.
        types.getChildAt(0).performClick();
        Intent foster = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopNewServiceFosterActivity.class.getName(), foster.getComponent().getClassName());
        assertEquals("1", foster.getStringExtra("type"));
        types.getChildAt(1).performClick();
        Intent common = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopNewServiceActivity.class.getName(), common.getComponent().getClassName());
        assertEquals("5", common.getStringExtra("type"));
    }
}
