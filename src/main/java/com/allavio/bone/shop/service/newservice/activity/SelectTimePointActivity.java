/*
 * A translucent 24-hour time picker that reads an optional "time" extra and returns the chosen
 * time as a zero-padded "HH:mm" string in a "time" extra with RESULT_OK. The hour and minute
 * spinners are found by their platform ids so their divider can be recolored by reflection. Every
 * close plays a slide-out-to-bottom animation.
 */
package com.allavio.bone.shop.service.newservice.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;

import java.lang.reflect.Field;

/**
 * 类的作用: 选择时间点
 */
public class SelectTimePointActivity extends BaseMallActivity {
    private TimePicker mTimePicker;
    private EpetImageView mEnterBtn;
    /**
     * Holds the incoming time, then the formatted result when the user confirms.
     */
    private String mTime;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_time_point_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTimePicker = findViewById(R.id.time_picker);
        mEnterBtn = findViewById(R.id.time_enter_btn);

        mTimePicker.setIs24HourView(true);
        mEnterBtn.setSelected(true);
        Resources system = Resources.getSystem();
        // The spinner ids are looked up by name at runtime because they are not public constants.
        int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");
        NumberPicker hourNumberPicker = mTimePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = mTimePicker.findViewById(minuteNumberPickerId);
        setDividerColor(hourNumberPicker);
        setDividerColor(minuteNumberPicker);

        initData();
        initEvent();
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    private void initData() {
        final String time = getIntent().getStringExtra("time");
        if(TextUtils.isEmpty(time)){
            return;
        }
        mTime = time;
        // Expects hour and minute separated by a colon; "08:30" sets hour 8 and minute 30.
        final String[] hourMinute = time.split(":");
        mTimePicker.setCurrentHour(Integer.parseInt(hourMinute[0]));
        mTimePicker.setCurrentMinute(Integer.parseInt(hourMinute[1]));
    }

    private void initEvent() {
        mEnterBtn.setOnClickListener(v -> {
            int hour = mTimePicker.getCurrentHour();
            int minute = mTimePicker.getCurrentMinute();
            // Pads single digits by hand: hour 9 and minute 5 give "09:05", hour 14 and minute 30
            // give "14:30".
            mTime = String.format("%s:%s", hour < 10 ? "0" + hour : hour, minute < 10 ? "0" + minute : minute);

            final Intent data = new Intent();
            data.putExtra("time", mTime);
            setResult(RESULT_OK, data);

            finish();
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    public void setDividerColor(NumberPicker numberPicker) {
        final int count = numberPicker.getChildCount();
        // The field is set on the picker itself, not on a child, so each pass writes the same
        // drawable.
        for (int i = 0; i < count; i++) {
            try {
                // NumberPicker类中的变量名
                final Field selectionDivider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(numberPicker, new ColorDrawable(ContextCompat.getColor(this, R.color.resource_colorPrimary)));
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    @Override
    public void finish() {
        // Overridden so the exit animation also plays when the confirm button calls finish.
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
