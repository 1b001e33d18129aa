/*
 * Opens the blind-box shop signed in, with an empty top answer and one recommended box, and checks
 * that the box's goods_num_tip 共12款 shows in the first list row.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.mall.activity.JMMallShopMainActivity;
import com.allavio.bone.order.OrderJobTestCase;

import org.junit.Test;

/**
 * Browse the blind-box shop (route blind_box_list, jmShop/main.html?do=top,
 * jmShop/main.html?do=Recommend).
 */
public class BlindBoxShopTest extends OrderJobTestCase {

    @Test
    public void blindBoxShopShowsTheRecommendedBoxes() throws Exception {
        signIn("1001");
        answer("jmShop/main.html?do=top", "{}");
        answer("jmShop/main.html?do=Recommend", "{\"list\":[{\"item_type\":1,\"title\":\"猫咪盲盒\",\"goods_num_tip\":\"共12款\","
                + "\"photo\":{\"img_url\":\"http://127.0.0.1/box.png\"},\"button_text\":[{\"text\":\"购买\"}]}]}");
        JMMallShopMainActivity activity = open("blind_box_list", null);

        // The list view may not exist until the shop content is built, so the wait checks for it
        // before asking its adapter for a count.
        waitFor(() -> activity.findViewById(R.id.mall_shop_goods_list) != null
                && ((RecyclerView) activity.findViewById(R.id.mall_shop_goods_list)).getAdapter().getItemCount() >= 1);
        RecyclerView list = activity.findViewById(R.id.mall_shop_goods_list);
        // The list is laid out so that its first row exists as a child to read.
        layout(list);
        assertEquals("共12款", ((TextView) list.getChildAt(0).findViewById(R.id.mall_box_shop_goods_des)).getText().toString());
    }
}
