/*
 * Covers gifting a box by phone, showing the sender to a receiver, and refusing a bad phone
 * number, each signed in as member 1001. The gift test opens the box page, then the gift page with
 * box_id 5 and gift_price 99. It types a phone number, waits for the member search to name the
 * receiver, and confirms; the SendGift request must carry the box and the phone. The receiver test
 * runs the alert_blind_box_gift target and reads the sender from PickUpGoodsDialog. The refusal
 * test checks that a seven-digit number sends nothing.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.bone.mall.activity.JMMallSendGiftActivity;
import com.allavio.bone.mall.dialog.BuyBoxConfirmDialog;
import com.allavio.bone.mall.dialog.PickUpGoodsDialog;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

import java.util.HashMap;

/**
 * Gift a box: the gift page (route send_box_gift) finds the member by phone
 * (member/relation.html?do=searchMember) and the confirm dialog posts trade.html?do=SendGift; the
 * receiver's op alert_blind_box_gift (main.html?do=GiftBoxData) shows who sent it. A phone number
 * of the wrong length is refused with the code's message.
 */
public class BoxGiftTest extends OrderJobTestCase {

    @Test
    public void aGiftToAPhoneFindsTheMemberAndPostsTheGift() throws Exception {
        signIn("1001");
        answer("member/relation.html?do=searchMember", "{\"list\":[{\"nickname\":\"小黑\"}]}");
        answer("jmShop/blindBox/trade.html?do=SendGift", "{}");
        answer("jmShop/blindBox/main.html?do=detail", "{\"footer_data\":{\"buy_price\":\"99\",\"show_price\":\"99\"},"
                + "\"base_info\":{\"title\":\"猫咪盲盒\",\"banner_photos\":[{\"img_url\":\"box.png\"}]}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("box_id", "5");
        // The gift page is opened over the box page, which the confirm dialog then shows on.
        open("blind_box_detail", params);
        // gift_price is added to the same map, so the gift page also receives box_id 5.
        params.put("gift_price", "99");
        JMMallSendGiftActivity activity = open("send_box_gift", params);

        // The phone way is chosen before typing, so the phone field is the one the gift uses.
        activity.findViewById(R.id.mall_send_gift_activity_way_phone).performClick();
        ((EditText) activity.findViewById(R.id.mall_send_gift_activity_phone_edit)).setText("13800001111");
        TextView name = activity.findViewById(R.id.mall_send_gift_activity_phone_user_name);
        waitFor(() -> "小黑".contentEquals(name.getText()));
        // Typing the eleven-digit number is enough to send the member search, with the number as
        // keyword.
        assertEquals("13800001111", firstRequest("member/relation.html?do=searchMember").param("keyword"));
        activity.findViewById(R.id.mall_send_gift_buy_btn).performClick();
        BuyBoxConfirmDialog confirm = shownDialog(BuyBoxConfirmDialog.class);
        confirm.findViewById(R.id.confirm_button).performClick();
        // The SendGift request is awaited only after the confirm dialog's button has been pressed.
        waitFor(() -> firstRequest("jmShop/blindBox/trade.html?do=SendGift") != null);

        BackendServer.Request gift = firstRequest("jmShop/blindBox/trade.html?do=SendGift");
        assertEquals("5", gift.param("box_id"));
        // The gift goes to the typed phone, with box_id 5 taken from the route params.
        assertEquals("13800001111", gift.param("phone"));
    }

    @Test
    public void aWaitingGiftShowsItsSender() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/main.html?do=GiftBoxData", "{\"user_name\":\"小白\",\"trade_id\":\"12\"}");
        JMMallSendGiftActivity activity = open("send_box_gift", null);

        // No route params are passed, so the sender name can only come from the GiftBoxData
        // answer.
        new EpetTargetBean(JSON.parseObject("{\"mode\":\"alert_blind_box_gift\"}")).go(activity);
        waitFor(() -> shownDialog(PickUpGoodsDialog.class) != null);
        TextView sender = shownDialog(PickUpGoodsDialog.class).findViewById(R.id.nick_name);
        assertEquals("小白", sender.getText().toString());
    }

    @Test
    public void aPhoneNumberOfWrongLengthIsRefused() throws Exception {
        signIn("1001");
        JMMallSendGiftActivity activity = open("send_box_gift", null);

        activity.findViewById(R.id.mall_send_gift_activity_way_phone).performClick();
        ((EditText) activity.findViewById(R.id.mall_send_gift_activity_phone_edit)).setText("1380000");
        activity.findViewById(R.id.mall_send_gift_buy_btn).performClick();
        // Seven digits, 1380000, are refused at the buy button with this toast, before any member
        // search or confirm dialog.
        assertEquals("请输入正确的电话号码", lastToast());
        assertNull(firstRequest("member/relation.html?do=searchMember"));
        assertNull(shownDialog(BuyBoxConfirmDialog.class));
    }
}
