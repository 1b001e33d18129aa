/*
 * Exercises the shop's service list against a fake backend. The list answer drives both the count
 * header and the rows. A row's outside button starts the page named by its target. A long press
 * opens a confirm dialog, and its positive button sends the delete and removes the row. Requests
 * are checked by scanning everything the fake server recorded.
 */
package com.allavio.bone.shop.service.management;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.bone.shop.service.newservice.ShopNewServiceFosterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Manage services: the service manager (route jmd_service_manager,
 * merchant/service.html?do=list) lists the shop's services; a row's button follows its target,
 * here the edit page of a foster service; a long-pressed service is deleted once the merchant
 * confirms (?do=delete).
 */
public class ManageServicesTest extends ShopJobTestCase {

    @Test
    public void serviceManagerListsTheServicesAndTheirButtonsAct() throws Exception {
        signIn("8");
        // The edit button's target has mode edit_service with type 1 and service 31, which the
        // click below must turn into the foster edit page.
        answer("merchant/service.html?do=list", "{\"page_title\":\"服务管理\",\"service_num\":\"1\",\"list\":[{\"service_id\":\"31\","
                + "\"service_name\":\"寄养一晚\",\"price\":\"80\",\"description\":\"含遛狗\",\"outside_buttons\":[{\"text\":\"编辑\","
                + "\"target\":{\"mode\":\"edit_service\",\"param\":{\"type\":\"1\",\"service_id\":\"31\"}}}]}]}");
        ShopServiceManagementActivity activity = open("jmd_service_manager", null);

        TextView count = activity.findViewById(R.id.serviceNumberView);
        // The header count is built from service_num.
        waitFor(() -> "小店服务（1）".equals(count.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows and their nested button lists have no children until the window is laid out.
        layout(activity.getWindow().getDecorView());
        assertEquals("寄养一晚", ((TextView) list.getChildAt(0).findViewById(R.id.serviceNameView)).getText().toString());

        RecyclerView buttons = list.getChildAt(0).findViewById(R.id.outside_buttons);
        View edit = buttons.getChildAt(0);
        assertEquals("编辑", ((TextView) edit.findViewById(R.id.text)).getText().toString());
        edit.performClick();
        // The target's service_id comes through as a string extra on the started intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopNewServiceFosterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("31", started.getStringExtra("service_id"));
    }

    @Test
    public void aLongPressedServiceIsDeletedOnceConfirmed() throws Exception {
        signIn("8");
        // No outside_buttons here; this test only needs the row and its id.
        answer("merchant/service.html?do=list", "{\"service_num\":\"1\",\"list\":[{\"service_id\":\"31\",\"service_name\":\"寄养一晚\",\"price\":\"80\"}]}");
        answer("merchant/service.html?do=delete", "{}");
        ShopServiceManagementActivity activity = open("jmd_service_manager", null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(activity.getWindow().getDecorView());

        list.getChildAt(0).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button comes from the shared dialog library's resources, not the shop's.
        ShadowDialog.getLatestDialog().findViewById(com.allavio.android.app.dialog.R.id.dialog_button_icon_positive).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Keeps the last delete request. If none was made, deleted stays null and the assertion
        // throws.
        BackendServer.Request deleted = null;
        for (BackendServer.Request request : server.requests()) {
            if ("merchant/service.html?do=delete".equals(request.key())) {
                deleted = request;
            }
        }
        assertEquals("31", deleted.param("service_id"));
    }
}
