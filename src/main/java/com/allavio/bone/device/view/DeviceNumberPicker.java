/*
 * Number picker with minus and plus image buttons around a text value. It fills the hooks its base
 * class defines: layout, view setup, showing the number, and the enabled looks. It also offers
 * setters for text size, icons and backgrounds.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.number.BaseNumberPicker;

public class DeviceNumberPicker extends BaseNumberPicker {

    /** 减少 **/
    private AppCompatImageView mSubtractView;
    /** 增加 **/
    private AppCompatImageView mAddView;
    /** 数量 **/
    private EpetTextView mValueView;

    public DeviceNumberPicker(Context context) {
        super(context);
    }

    public DeviceNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain the subtract, add and value ids that initView looks up.
        return R.layout.device_view_select_number_view;
    }

    @Override
    protected void initView(Context context) {
        // Calls the base setup first, then binds the inherited onClickSubtract and onClickAdd
        // handlers to the two buttons.
        super.initView(context);
        // 实例化控件
        mSubtractView = findViewById(R.id.device_select_number_btn_subtract);
        mAddView = findViewById(R.id.device_select_number_btn_add);
        mValueView = findViewById(R.id.device_select_number_value);

        // 添加事件
        mSubtractView.setOnClickListener(this::onClickSubtract);
        mAddView.setOnClickListener(this::onClickAdd);
    }

    @Override
    public void setNumber(int number){
        // The base picker handles the value first; the text then shows the number passed in.
        super.setNumber(number);
        mValueView.setText(String.valueOf(number));
    }

    @Override
    protected void setNumberEnable(boolean enable){
        // Enabled state is shown as the selected state, so clicks still reach the handlers and the
        // drawables need selected-state styles.
        mValueView.setSelected(enable);
    }

    @Override
    protected void setEnableSubtract(boolean enable){
        // The null check covers calls made while the button field is still unset.
        if(null != mSubtractView){
            mSubtractView.setSelected(enable);
        }
    }

    @Override
    protected void setEnableAdd(boolean enable){
        if(null != mAddView){
            mAddView.setSelected(enable);
        }
    }

    /**
     * 设置字体大小
     * @param textSize
     */
    public void setTextSize(float textSize){
        mValueView.setTextSize(textSize);
    }

    /**
     * 设置减图标
     * @param resDrawableID
     */
    public void setSubtractImage(int resDrawableID){
        // These setters use the views directly, so they work only after initView has run.
        mSubtractView.setImageDrawable(ContextCompat.getDrawable(getContext(),resDrawableID));
    }

    /**
     * 设置加图标
     * @param resDrawableID
     */
    public void setAddImage(int resDrawableID){
        mAddView.setImageDrawable(ContextCompat.getDrawable(getContext(),resDrawableID));
    }

    /**
     * 设置减背景
     * @param resDrawableID
     */
    public void setSubtractBackground(int resDrawableID){
        mSubtractView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),resDrawableID));
    }

    /**
     * 设置加背景
     * @param resDrawableID
     */
    public void setAddBackground(int resDrawableID){
        mAddView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),resDrawableID));
    }
}
