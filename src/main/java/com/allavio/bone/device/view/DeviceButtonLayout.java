/*
 * Dialog button row with two modes: cancel and confirm, or a single acknowledge button. Each
 * setButtonName overload shows its own buttons and hides the rest, and listeners are attached per
 * button.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgFrameLayout;

public class DeviceButtonLayout extends BgFrameLayout {

    /** 取消按钮 **/
    private EpetTextView mButtonCancelView;
    /** 确定按钮 **/
    private EpetTextView mButtonSureView;
    /** 已经知道按钮 **/
    private EpetTextView mButtonKnowView;

    /**
     * All three constructors inflate the same layout after super, so the button fields are set
     * before any setter is used.
     */
    public DeviceButtonLayout(Context context) {
        super(context);
        // 初始化视图
        this.initView(context);
    }

    public DeviceButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化视图
        this.initView(context);
    }

    public DeviceButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化视图
        this.initView(context);
    }

    private void initView(Context context) {
        // 加载视图
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.device_common_button_layout,this,true);

        mButtonCancelView = findViewById(R.id.device_common_button_cancel);
        mButtonSureView = findViewById(R.id.device_common_button_sure);
        mButtonKnowView = findViewById(R.id.device_common_button_know);
    }

    /**
     * 显示 取消按钮，确定按钮
     * @param cancel
     * @param sure
     */
    public void setButtonName(String cancel, String sure){
        // Two-button mode; the acknowledge button is hidden so only one mode is visible at a time.
        mButtonCancelView.setVisibility(VISIBLE);
        mButtonSureView.setVisibility(VISIBLE);
        mButtonKnowView.setVisibility(GONE);

        mButtonCancelView.setText(cancel);
        mButtonSureView.setText(sure);
    }

    /**
     * 只显示已经知道按钮
     * @param know
     */
    public void setButtonName(String know){
        // Single-button mode; cancel and confirm are hidden, but their listeners stay attached.
        mButtonCancelView.setVisibility(GONE);
        mButtonSureView.setVisibility(GONE);
        mButtonKnowView.setVisibility(VISIBLE);

        mButtonKnowView.setText(know);
    }

    /**
     * 按钮用户点击事件
     * @param listener
     */
    public void setOnClickCancelListener(View.OnClickListener listener){
        mButtonCancelView.setOnClickListener(listener);
    }

    /**
     * 按钮用户点击事件
     * @param listener
     */
    public void setOnClickSureListener(View.OnClickListener listener){
        mButtonSureView.setOnClickListener(listener);
    }

    /**
     * 按钮用户点击事件
     * @param listener
     */
    public void setOnClickKnowListener(View.OnClickListener listener){
        mButtonKnowView.setOnClickListener(listener);
    }
}
