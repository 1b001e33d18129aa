/*
 * Shows one of two white cards built from a JSON object: an account card with this month's amount
 * and the total amount, or a reminder card with an icon, a name and a day countdown. Each bind
 * method first removes all children and then inflates its own layout into this view. Because of
 * that, the card from the last call replaces any earlier one, and an empty JSON object leaves the
 * view blank.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class AccountRemindLayout extends FrameLayout {
    public AccountRemindLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AccountRemindLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountRemindLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the background is set here; no child layout exists until one of the bind methods
     * inflates it.
     */
    private void initView(Context context) {
        super.setBackgroundColor(Color.WHITE);
    }

    /**
     * Removing the children first keeps repeated calls from stacking copies of the card, and it
     * also clears a reminder card bound earlier.
     */
    public void bindAccount(JSONObject accountJson){
        super.removeAllViews();
        if(JSONHelper.isEmpty(accountJson)){
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.home_circle_list_account_layout, AccountRemindLayout.this, true);
        final EpetTextView currentMonthValue = findViewById(R.id.cct_account_current_month_value);
        final EpetTextView totalValue = findViewById(R.id.cct_account_total_value);
        // The amount string is inserted as received, with no number formatting; for example "12.5"
        // is shown as "¥12.5".
        currentMonthValue.setText(String.format("¥%s", accountJson.getString("current_month_amount")));
        totalValue.setText(String.format("¥%s", accountJson.getString("total_amount")));
    }

    /**
     * Follows the same clear-then-inflate order as bindAccount, so the reminder card replaces
     * whatever card was shown before.
     */
    public void bindRemind(JSONObject remindJson){
        super.removeAllViews();
        if(JSONHelper.isEmpty(remindJson)){
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.home_circle_list_remind_layout, AccountRemindLayout.this, true);

        final EpetImageView remindIcon = findViewById(R.id.cct_remind_icon);
        final EpetTextView remindName = findViewById(R.id.cct_remind_name);
        final EpetTextView remindLeftDay = findViewById(R.id.cct_remind_left_day);
        final EpetTextView remindLeftDayUnit = findViewById(R.id.cct_remind_left_day_1);

        final ImageBean imageBean = new ImageBean();
        // The icon comes from the nested "remind_icon" object, not from a plain string field.
        imageBean.parserJson4(remindJson.getJSONObject("remind_icon"));
        remindIcon.setImageBean(imageBean);

        remindName.setText(remindJson.getString("remind_name"));

        final String leftDay = remindJson.getString("remind_left_day");
        // A value of "0", an empty string or a missing value is shown as 今天 (today), and the unit
        // text is blanked. Any other value is shown as the number followed by 天后 (days later); for
        // example "3" reads as "3" then "天后".
        if("0".equals(leftDay) || TextUtils.isEmpty(leftDay)){
            remindLeftDay.setText("今天");
            remindLeftDayUnit.setText("");
        }else{
            remindLeftDay.setText(leftDay);
            remindLeftDayUnit.setText("天后");
        }
    }
}
