package com.allavio.bone.shop.apply;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;

import org.junit.Test;

import java.util.HashMap;

/**
 * Job 67, apply to open a shop: the apply form (route app_form) is built from the page the backend
 * sends (shop/apply.html?do=applyPage); its submit button posts what the applicant typed to the
 * address its target names (?do=applySave).
 */
public class ApplyToOpenShopTest extends ShopJobTestCase {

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
    public void applyFormPostsWhatTheApplicantTyped() throws Exception {
        answer("shop/apply.html?do=applyPage", "{\"page_title\":\"店铺信息\",\"modules\":[{\"type\":102,"
                + "\"data\":{\"label\":\"店铺名称\",\"param_name\":\"shop_name\",\"tip\":\"请输入店铺名称\"}}],"
                + "\"buttons\":[{\"text\":\"提交审核\",\"bg_color\":\"#ffd600\",\"target\":{\"mode\":\"app_form_post\","
                + "\"param\":{\"method\":\"post\",\"url\":\"shop/apply.html?do=applySave\",\"param\":\"{\\\"step\\\":\\\"1\\\"}\"}}}]}");
        answer("shop/apply.html?do=applySave", "{\"is_refresh\":\"0\",\"target\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "get");
        params.put("url", "shop/apply.html?do=applyPage");
        params.put("param", "{\"type\":\"2\"}");
        ApplyShopFormActivity activity = open("app_form", params);

        waitFor(() -> activity.findViewById(R.id.label_text) != null);
        assertEquals("店铺名称", ((TextView) activity.findViewById(R.id.label_text)).getText().toString());
        assertEquals("2", last("shop/apply.html?do=applyPage").param("type"));
        ((EditText) activity.findViewById(R.id.edit)).setText("汪汪洗护店");

        RecyclerView buttons = activity.findViewById(R.id.button_list);
        layout(buttons);
        assertEquals("提交审核", ((TextView) buttons.getChildAt(0).findViewById(R.id.button)).getText().toString());
        buttons.getChildAt(0).performClick();
        waitFor(() -> last("shop/apply.html?do=applySave") != null);
        assertEquals("汪汪洗护店", last("shop/apply.html?do=applySave").param("shop_name"));
        assertEquals("1", last("shop/apply.html?do=applySave").param("step"));
    }
}
