/*
 * Checks the box page and the goods detail dialog, signed in as member 1001. The box page loads
 * the detail for box_id 5 and shows its page_title in the toolbar. An op target built from JSON
 * then opens BoxGoodsDetailDialog over that page, and the dialog loads GoodsDetail for goods_id 31
 * and shows the goods title.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.mall.activity.JMMallBoxDetailActivity;
import com.allavio.bone.mall.dialog.BoxGoodsDetailDialog;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

import java.util.HashMap;

/**
 * Box and goods detail: the box page (route blind_box_detail, main.html?do=detail) and a
 * goods' detail dialog (op blind_box_goods_detail, main.html?do=GoodsDetail).
 */
public class BoxDetailTest extends OrderJobTestCase {

    @Test
    public void boxDetailShowsTheBoxAndAGoodsDetailOpensOnItsTarget() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/main.html?do=detail", "{\"page_title\":\"猫咪盲盒\",\"footer_data\":{\"buy_price\":\"99\",\"show_price\":\"99\"},"
                + "\"base_info\":{\"title\":\"猫咪盲盒\",\"banner_photos\":[{\"img_url\":\"box.png\"}]}}");
        answer("jmShop/blindBox/main.html?do=GoodsDetail", "{\"title\":\"猫抓板\",\"box_code\":\"A\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("box_id", "5");
        JMMallBoxDetailActivity activity = open("blind_box_detail", params);

        TextView title = activity.findViewById(R.id.mall_box_detail_toolbar_title);
        // The toolbar title is the sign that the detail answer has been applied.
        waitFor(() -> "猫咪盲盒".contentEquals(title.getText()));
        assertEquals("5", firstRequest("jmShop/blindBox/main.html?do=detail").param("box_id"));

        // The target is run directly on the box activity, with mode blind_box_goods_detail and
        // goods_id 31 as its only param.
        new EpetTargetBean(JSON.parseObject("{\"mode\":\"blind_box_goods_detail\",\"param\":{\"goods_id\":\"31\"}}")).go(activity);
        BoxGoodsDetailDialog goods = shownDialog(BoxGoodsDetailDialog.class);
        TextView goodsName = goods.findViewById(R.id.mall_dialog_goods_detail_goods_name);
        waitFor(() -> "猫抓板".contentEquals(goodsName.getText()));
        // goods_id reaches the GoodsDetail request unchanged from the target's param.
        assertEquals("31", firstRequest("jmShop/blindBox/main.html?do=GoodsDetail").param("goods_id"));
    }
}
