/*
 * Preset of DeviceNumberPicker with 14sp text and fixed minus and plus icons and backgrounds, set
 * while the views are first set up.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.device.R;

public class DeviceNumberPicker_ extends DeviceNumberPicker {

    public DeviceNumberPicker_(Context context) {
        super(context);
    }

    public DeviceNumberPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceNumberPicker_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Runs after the parent's initView, so the views exist before they are styled.
        super.initView(context);

        // 文本大小
        super.setTextSize(14f);
        // 设置减图标
        super.setSubtractImage(R.drawable.device_select_number_subtract_style_s);
        // 设置加图标
        super.setAddImage(R.drawable.device_select_number_add_style_s);
        // 设置减背景
        super.setSubtractBackground(R.drawable.device_number_button_style);
        // 设置加背景
        super.setAddBackground(R.drawable.device_number_button_style);
    }


}
