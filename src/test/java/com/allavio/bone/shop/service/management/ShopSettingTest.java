/*
 * Fills and saves the shop's settings against a fake backend. Two checks must pass before
 * basicSave is sent: the shop name and the daily maximum must both be filled. The introduction is
 * edited on its own page, and its result is fed back by hand before the save. last() and toast()
 * read what the fake server recorded and the latest shown message.
 */
package com.allavio.bone.shop.service.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The shop's settings (route shop_setting, merchant/shop.html?do=basicEdit): without a
 * shop name nothing is saved and the page says why; the introduction edited on shop_introduction
 * is saved with the rest (?do=basicSave); a foster shop's typed daily maximum is saved as
 * daily_max, and an empty one is refused.
 */
public class ShopSettingTest extends ShopJobTestCase {

    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    /**
     * Null when no toast has been shown. Otherwise it reads the text from the toast's custom view
     * rather than the toast's own text.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString();
    }

    @Test
    public void settingsNeedAShopNameAndADailyMaximumAndSaveTheEditedIntroduction() throws Exception {
        answer("merchant/shop.html?do=basicEdit", "{\"shop_id\":\"12\",\"type_id\":\"1\",\"daily_max\":0,\"shop_name\":\"汪汪寄养店\","
                + "\"shop_desc\":\"老店\",\"show_place\":\"成都市\",\"address\":\"春熙路8号\",\"phone\":\"02888886666\","
                + "\"photos\":[\"http://127.0.0.1/p1.jpg\"]}");
        answer("merchant/shop.html?do=basicSave", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", "12");
        ShopServiceSettingActivity activity = open("shop_setting", params);
        EditText name = activity.findViewById(R.id.shop_service_setting_shop_name);
        EditText max = activity.findViewById(R.id.shop_service_setting_shop_max_edit);
        // Both fields filling from basicEdit, with daily_max 0 shown as "0", marks the page as
        // loaded.
        waitFor(() -> "汪汪寄养店".equals(name.getText().toString()) && "0".equals(max.getText().toString()));

        // Each check is hit on its own: first an empty name with a set maximum, then a set name
        // with an empty maximum. Each one gets its own message.
        max.setText("12");
        name.setText("");
        activity.findViewById(R.id.shop_service_setting_shop_button).performClick();
        waitFor(() -> "请输入小店名称！".equals(toast()));
        name.setText("汪汪宠物店");
        max.setText("");
        activity.findViewById(R.id.shop_service_setting_shop_button).performClick();
        waitFor(() -> "请设置单日最多接待宠物数量！".equals(toast()));
        // Neither refused click reached the backend.
        assertNull(last("merchant/shop.html?do=basicSave"));

        max.setText("12");
        // The introduction page gets the current shop_desc as its introduction extra.
        activity.findViewById(R.id.shop_service_setting_shop_desc).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals("老店", edit.getStringExtra("introduction"));
        ShopIntroductionActivity introduction = Robolectric.buildActivity(ShopIntroductionActivity.class, edit).setup().get();
        ((EditText) introduction.findViewById(R.id.shop_service_edit_view)).setText("十年老店");
        introduction.findViewById(R.id.shop_service_edit_putButtonView).performClick();
        // Robolectric does not carry a result between activities, so the introduction page's
        // result intent is delivered to the settings page here.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(introduction).getResultIntent());

        activity.findViewById(R.id.shop_service_setting_shop_button).performClick();
        waitFor(() -> last("merchant/shop.html?do=basicSave") != null);
        BackendServer.Request saved = last("merchant/shop.html?do=basicSave");
        assertEquals("12", saved.param("shop_id"));
        assertEquals("汪汪宠物店", saved.param("shop_name"));
        assertEquals("十年老店", saved.param("shop_desc"));
        assertEquals("12", saved.param("daily_max"));
    }
}
