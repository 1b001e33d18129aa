/*
 * Compound view that inflates a number picker, a switch and a weight label, and keeps the label
 * showing the picked count times a multiplier. Both picker changes and setNumber go through
 * setWeightValue, so the label follows either source. The picker starts at minimum 1 showing 1.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceNumberPicker;
import com.allavio.bone.device.view.DeviceSwitcher;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgLinearLayout;

/**
 * 投喂 添加食物额选择界面
 */
public class PlantNumberPicker extends BgLinearLayout {
    /**
     * Grams per unit, 10 by default, so a count of 3 shows 约30g; changing it leaves the label as
     * is until the next number change or setNumber.
     */
    private int multiple = 10;
    private EpetTextView mWeightView;
    private DeviceNumberPicker numberPicker;
    private DeviceSwitcher deviceSwitcher;
    public PlantNumberPicker(Context context) {
        super(context);
        initView(context);
    }

    public PlantNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlantNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_plant_add_select_number_view, this, true);
        numberPicker = findViewById(R.id.df_plant_add_number_picker);
        deviceSwitcher = findViewById(R.id.df_plant_item_switcher);
        // Lets a tap on the switch toggle its checked state.
        deviceSwitcher.setEnableClickEvent(true);
        mWeightView = findViewById(R.id.df_plant_add_number_picker_weight);
        // Every number change from the picker rewrites the weight text.
        numberPicker.setOnNumberChangedListener(this::setWeightValue);
        numberPicker.setMinNumber(1);
        // Runs after the minimum is set, so the first value is within range and the label is
        // filled at once.
        setNumber(1);
    }
    public void setNumber(int number){
        numberPicker.setNumber(number);
        setWeightValue(number);
    }
    public void setCallPet(boolean isPet){
        deviceSwitcher.setCheck(isPet);
    }
    private void setWeightValue(int number){
        // Example: number 5 with multiple 10 gives "约50g".
        mWeightView.setText(String.format("约%sg", number * multiple));
    }
    public void setMultiple(int hz){
        this.multiple = hz;
    }
    public int getNumber(){
        // Returns 0 rather than failing when the picker is null.
        return numberPicker == null ? 0 : numberPicker.getNumber();
    }
    public boolean isEnableCallPet(){
        return deviceSwitcher.isChecked();
    }

    public void setMaxValue(int maxZ) {
        numberPicker.setMaxNumber(maxZ);
    }
}
