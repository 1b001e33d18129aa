/*
 * Builds a 24-hour time chooser from two NumberPickers inflated from a layout, each showing
 * zero-padded strings while its raw value starts at 1. The change listeners and setHour/setMinute
 * turn a raw value into the 0-based hour or minute and store it in mHour or mMinute. They then
 * copy the padded text to the label beside the picker, and the listeners also report both values
 * to an ITimePickerSelectedLister. That listener is set only through setDefault, so picker changes
 * made before setDefault update state and labels but notify no one.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.interfase.ITimePickerSelectedLister;
import com.allavio.widget.bg.BgFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 布局说明-布局样式：
 * <com.allavio.bone.device.view.DeviceTimePicker
 * android:layout_width="match_parent"
 * android:layout_height="200dp" />
 */
public class DeviceTimePicker extends BgFrameLayout {

    private NumberPicker mHourPicker, mMinutePicker;
    private TextView mValue1View, mValue2View;
    /**
     * Hold the 0-based hour and minute, one less than the matching picker's raw value.
     */
    private int mHour, mMinute;


    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public DeviceTimePicker(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DeviceTimePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DeviceTimePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ITimePickerSelectedLister mTimePickerSelectedLister;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.device_common_time_picker_view, this, true);
        mHourPicker = findViewById(R.id.device_time_picker_num1);
        mMinutePicker = findViewById(R.id.device_time_picker_num2);
        mValue1View = findViewById(R.id.device_time_picker_select1);
        mValue2View = findViewById(R.id.device_time_picker_select2);
        mHour = 0;
        mMinute = 0;

        List<String> hourList = new ArrayList<>();
        int hour = 0;
        while (hour < 24) {
            hourList.add(formatNumber(hour++));
        }
        int size = hourList.size();
        // Displayed values are indexed from the minimum value, so raw value 1 shows "00" and raw
        // 24 shows "23"; this is why the range is 1..size rather than 0..23.
        mHourPicker.setDisplayedValues(hourList.toArray(new String[size]));
        mHourPicker.setMinValue(1);
        mHourPicker.setMaxValue(size);
        mHourPicker.setValue(1);
        // Blocks focus on the picker's inner text field, so the value changes by scrolling and
        // cannot be typed.
        mHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setNumberPickerDividerColor(mHourPicker);
        mHourPicker.setOnValueChangedListener(onValueChangeListener1);

        List<String> minuteList = new ArrayList<>();
        int minute = 0;
        while (minute < 60) {
            minuteList.add(formatNumber(minute++));
        }
        int sizeMin = minuteList.size();
        mMinutePicker.setDisplayedValues(minuteList.toArray(new String[sizeMin]));
        mMinutePicker.setMinValue(1);
        mMinutePicker.setMaxValue(sizeMin);
        mMinutePicker.setValue(1);
        mMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setNumberPickerDividerColor(mMinutePicker);
        mMinutePicker.setOnValueChangedListener(onValueChangeListener2);
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private String formatNumber(int value) {
        return value < 10 ? String.format("0%s", value) : String.valueOf(value);
    }

    /**
     * Takes the raw 1-based picker value, not the hour itself: setHour(9) moves the picker to the
     * row showing "08", stores 8 and shows "08".
     */
    public void setHour(int hour) {
        this.mHour = (hour - 1) % 24;
        mHourPicker.setValue(hour);
        mValue1View.setText(formatNumber(mHour));
    }

    /**
     * Same mapping as setHour, applied to the minute picker: setMinute(31) stores 30 and shows
     * "30".
     */
    public void setMinute(int minute) {
        this.mMinute = (minute - 1) % 60;
        mMinutePicker.setValue(minute);
        mValue2View.setText(formatNumber(mMinute));
    }

    /**
     * Both arguments are raw picker values, as in setHour and setMinute, and the listener is
     * called at once with the resulting 0-based time, so it must not be null.
     */
    public void setDefault(int hour, int minute, ITimePickerSelectedLister timePickerSelectedLister) {
        setHour(hour);
        setMinute(minute);
        this.mTimePickerSelectedLister = timePickerSelectedLister;
        mTimePickerSelectedLister.onTimeSelected(this.mHour, this.mMinute);
    }

    /**
     * Hides the selection divider line of a NumberPicker; it is static so any picker can use it.
     */
    public static void setNumberPickerDividerColor(NumberPicker number) {
        // Before Android Q there is no public setter, so the private NumberPicker fields are found
        // by name through reflection; the loop returns after the first of the two names it meets,
        // whether or not setting that field succeeds.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if ("mSelectionDivider".equals(pf.getName())) {
                    // 设置分割线的颜色值
                    pf.setAccessible(true);
                    try {
                        pf.set(number, new ColorDrawable(Color.TRANSPARENT));
                        return;
                    } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if ("mSelectionDividerHeight".equals(pf.getName())) {
                    // 设置分割线的高度 0 去除底线
                    pf.setAccessible(true);
                    try {
                        pf.set(number, 0);
                        return;
                    } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        } else {
            // Android Q added setSelectionDividerHeight, and a height of 0 removes the line.
            number.setSelectionDividerHeight(0);
        }
    }

    private final NumberPicker.OnValueChangeListener onValueChangeListener1 = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The raw value minus one gives the hour, so raw 24 gives 23; the minute listener
            // below does the same for minutes.
            mHour = newVal - 1;
            mValue1View.setText(formatNumber(mHour));
            // There is no listener until setDefault runs; the label still updates, but nothing is
            // reported.
            if (null == mTimePickerSelectedLister) return;
            mTimePickerSelectedLister.onTimeSelected(mHour, mMinute);
        }
    };

    private final NumberPicker.OnValueChangeListener onValueChangeListener2 = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mMinute = newVal - 1;

            mValue2View.setText(formatNumber(mMinute));
            if (null == mTimePickerSelectedLister) return;
            mTimePickerSelectedLister.onTimeSelected(mHour, mMinute);
        }
    };
}
