/*
 * Opens the address list route on a canned getList answer, lays the list out and reads its rows.
 * The first test taps a row and reads the activity's result. The second sends back an editor
 * result and waits for a reload that empties the list.
 */
package com.allavio.mall.common.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.address.AddressBean;

import org.junit.Test;

import java.util.HashMap;

/**
 * The address book: route jmd_address_list lists the user's addresses from
 * member/address.html?do=getList, and tapping one returns it to the asking page.
 */
public class AddressBookTest extends MallCommonTestCase {

    @Test
    public void addressBookListsTheAddressesAndReturnsTheTappedOne() throws Exception {
        // getList's data is a bare array, not an object. This address is both the default and the
        // id passed in the route params, and the test expects its checkbox selected.
        answer("member/address.html?do=getList", "[{\"user_address_id\":\"7\",\"realname\":\"Lin\",\"phone\":\"13800000000\","
                + "\"show_address\":\"Wuhan Hongshan\",\"default\":true}]");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_address_id", "7");
        AddressListActivity activity = open("jmd_address_list", params);

        RecyclerView list = activity.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Sizes the list to a phone screen so it creates its row, as the base class's layout does.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The name and phone are joined by a single space.
        assertEquals("Lin 13800000000", ((TextView) row.findViewById(R.id.user_info)).getText().toString());
        assertEquals("Wuhan Hongshan", ((TextView) row.findViewById(R.id.address_info)).getText().toString());
        assertEquals(true, row.findViewById(R.id.checkbox).isSelected());

        row.performClick();
        // Tapping a row sets RESULT_OK, with the address as a parcelable extra under "address".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("7", result.<AddressBean>getParcelableExtra("address").getUserAddressId());
    }

    @Test
    public void anAddressDeletedInTheEditorLeavesTheList() throws Exception {
        answer("member/address.html?do=getList", "[{\"user_address_id\":\"7\",\"realname\":\"Lin\",\"phone\":\"13800000000\","
                + "\"show_address\":\"Wuhan Hongshan\"}]");
        AddressListActivity activity = open("jmd_address_list", null);
        RecyclerView list = activity.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);

        // the user edits the only address and deletes it there; the list reloads and gets none back
        list.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        // The editor is started for a result, so its answer is delivered through receiveResult
        // below.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The answer is swapped to an empty list before the result is delivered, so the reload the
        // result triggers gets no addresses.
        answer("member/address.html?do=getList", "[]");
        // Records the request count so the wait below detects the reload.
        int before = server.requests().size();
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent());
        waitFor(() -> server.requests().size() > before);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
