/*
 * Drives the my_props bag screen with answered propList data and checks, in order, the bone
 * counters, the first item cell inside the pager, and the detail request a tap on that cell sends.
 * A second test builds PropAttrDialog by hand over an empty bag and follows its preview target.
 * firstCell walks pager, page list and grid, returning null at any level that has no children yet,
 * so waitFor can poll it.
 */
package com.allavio.mall.common.android.package_;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.dialog.PropAttrDialog;

import org.junit.Test;

/**
 * The props bag: route my_props shows the user's bones and props from
 * member/propDetails.html?do=propList, and tapping a prop asks for its detail.
 */
public class PropsBagTest extends MallCommonTestCase {

    @Test
    public void propsBagShowsBonesAndPropsAndATapAsksForTheDetail() throws Exception {
        // The single list entry has prop_id p9, prop_num 3 and a param object with from=bag; the
        // tap later must send p9 and bag in the detail query.
        answer("member/propDetails.html?do=propList", "{\"is_self\":true,"
                + "\"gold_bone\":{\"value\":\"12\"},\"silver_bone\":{\"value\":\"340\"},"
                + "\"lists\":[{\"id\":\"1\",\"prop_id\":\"p9\",\"prop_name\":\"Bone brush\",\"prop_num\":3,\"param\":{\"from\":\"bag\"}}]}");
        // An empty detail answer is registered up front so the request the tap sends gets a reply.
        answer("member/propDetails.html?do=detail", "{}");
        MyPackageActivity activity = open("my_props", null);

        TextView gold = activity.findViewById(R.id.common_prop_bone_gold_value);
        // contentEquals compares the TextView's CharSequence directly, and the bones are filled
        // only once the list answer arrives.
        waitFor(() -> "12".contentEquals(gold.getText()));
        assertEquals("340", ((TextView) activity.findViewById(R.id.common_prop_bone_silver_value)).getText().toString());

        ViewPager2 pages = activity.findViewById(R.id.common_prop_view_pager2);
        waitFor(() -> firstCell(pages) != null);
        // prop_num 3 shows as the text 3 in the first cell's number view.
        assertEquals("3", ((TextView) firstCell(pages).findViewById(R.id.common_package_list_item_number)).getText().toString());

        firstCell(pages).performClick();
        // The detail request is picked by its do value from all recorded requests, because the
        // propList request is recorded first.
        waitFor(() -> server.requests().stream().anyMatch(request -> "detail".equals(request.doValue)));
        BackendServer.Request detail = server.requests().stream().filter(request -> "detail".equals(request.doValue)).findFirst().get();
        assertEquals("p9", detail.query.get("prop_id"));
        assertEquals("bag", detail.query.get("from"));
    }

    @Test
    public void propAttrPreviewOpensItsTarget() throws Exception {
        // An empty lists array is enough, since the dialog is built directly and uses the activity
        // only as its host.
        answer("member/propDetails.html?do=propList", "{\"is_self\":true,\"lists\":[]}");
        MyPackageActivity activity = open("my_props", null);
        PropAttrDialog dialog = new PropAttrDialog(activity);
        // The preview target has mode my_props with a uid param; the assertion below expects it to
        // start TAPackageActivity.
        dialog.show(JSON.parseObject("{\"prop_name\":\"Bone brush\",\"desc\":\"Brushes bones\",\"prop_attr_list\":[],"
                + "\"icon\":{},\"preview_target\":{\"mode\":\"my_props\",\"param\":{\"uid\":\"u9\"}}}"));

        dialog.findViewById(R.id.preview_btn).performClick();
        assertEquals(TAPackageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0, each page holds a grid, and
     * the grid's first child is the first prop cell.
     */
    private static View firstCell(ViewPager2 pages) {
        RecyclerView pageList = (RecyclerView) pages.getChildAt(0);
        View page = pageList.getChildCount() == 0 ? null : pageList.getChildAt(0);
        RecyclerView grid = page == null ? null : page.findViewById(R.id.common_package_list_group_item_view);
        // A null or empty grid yields null, so callers can poll until the cell exists.
        return grid == null || grid.getChildCount() == 0 ? null : grid.getChildAt(0);
    }
}
