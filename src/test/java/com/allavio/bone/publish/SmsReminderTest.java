/*
 * Tests the SMS reminder pages. The purchase page shows the count left and the packs from
 * smsNum.html. Buying a pack goes through a confirm dialog and a ?do=buy request, and the page
 * sets RESULT_OK with the new count. The settings button leads to the phone page, which loads the
 * saved reminder number and sends an update only for a valid mobile number. Every answer a flow
 * needs is registered before its page opens.
 */
package com.allavio.bone.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.EpetEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * SMS reminder purchase (route remind_sms_detail): the page shows the messages left and
 * the packs; buying a pack is a request to the backend (paid with silver bones), and the settings
 * button leads to the reminder phone page.
 */
public class SmsReminderTest extends PublishJobTestCase {

    @Test
    public void buySmsReminders() throws Exception {
        // Three messages left and one pack of 10 priced 100.
        answer("member/extend/smsNum.html", "{\"sms_num\":\"3\",\"content_text\":\"提醒短信\","
                + "\"buy_list\":[{\"buy_id\":\"b10\",\"num\":\"10\",\"price\":\"100\"}]}");
        // The buy reply's count, 13, is what the page returns in its result.
        answer("member/extend/smsNum.html?do=buy", "{\"sms_num\":\"13\"}");
        SmsPayActivity activity = open("remind_sms_detail", null);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("3", ((TextView) activity.findViewById(R.id.sms_num)).getText().toString());
        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would give null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The pack row shows its num followed by "条".
        assertEquals("10条", ((TextView) list.getChildAt(0).findViewById(R.id.sms_num)).getText().toString());

        // Pay only opens a confirm dialog; the buy request goes out after its positive button.
        list.getChildAt(0).findViewById(R.id.pay_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_icon_positive).performClick();
        // The result intent is set once the buy answer is handled.
        waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals("b10", lastRequest("member/extend/smsNum.html?do=buy").param("buy_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13", shadowOf(activity).getResultIntent().getStringExtra("sms_num"));

        // The head's right button opens the reminder phone page.
        activity.findViewById(R.id.common_head_iv_right_button).performClick();
        assertEquals(TipPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderPhoneSavesOnlyAMobileNumber() throws Exception {
        answer("member/setting.html?do=getValue", "{\"type\":\"member_setting\",\"key\":\"remind_mobile\",\"value\":\"13900000000\"}");
        answer("member/setting.html?do=update", "{}");
        // Built directly rather than by route; setup runs it through to resumed.
        TipPhoneActivity activity = Robolectric.buildActivity(TipPhoneActivity.class).setup().get();
        EpetEditText phone = activity.findViewById(R.id.phone);
        // The field may show the number with spaces, so they are removed before comparing.
        waitFor(() -> phone.getText().toString().replace(" ", "").equals("13900000000"));
        // Edit comes first, before saving a new number.
        activity.findViewById(R.id.edit_btn).performClick();

        // Five digits are not a mobile number.
        phone.setText("12345");
        activity.findViewById(R.id.save_btn).performClick();
        // Checked at once: no request may be recorded for the update key.
        assertNull("not a mobile number: nothing is sent", lastRequest("member/setting.html?do=update"));

        phone.setText("13800138000");
        activity.findViewById(R.id.save_btn).performClick();
        waitFor(() -> lastRequest("member/setting.html?do=update") != null);
        // The saved number goes as value, under the key remind_mobile.
        assertEquals("13800138000", lastRequest("member/setting.html?do=update").param("value"));
        assertEquals("remind_mobile", lastRequest("member/setting.html?do=update").param("key"));
    }
}
