/*
 * Base for device dialogs with an optional title view and button bar. The constructor runs the
 * subclass's initViews and then initEvent, which wires the bar's cancel, sure and know buttons to
 * the three public listeners. A click dismisses the dialog when no listener is set or when the
 * listener returns true, and leaves it open when the listener returns false.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.bone.device.view.DeviceButtonLayout;
import com.allavio.mall.common.widget.EpetTextView;

public abstract class BaseCommonDialog extends Dialog {
    protected EpetTextView mTitleView;

    /**
     * Empty string when the one-argument constructor is used.
     */
    protected final String mDeviceId;

    public BaseCommonDialog(Context context) {
        this(context, "");
    }

    /**
     * initViews runs inside this call, before a subclass's own field initializers and constructor
     * body, so a subclass must find its views there and cannot rely on state set in its
     * constructor.
     */
    public BaseCommonDialog(Context context, String deviceId) {
        super(context);
        mDeviceId = deviceId;
        initViews(context);
        initEvent(context);
    }

    /**
     * 初始化视图部分内容
     *
     * @param context 上下文内容
     */
    protected abstract void initViews(Context context);


    /**
     * Subclasses assign this in initViews; if it is still null when initEvent runs, no click
     * handlers are attached to the buttons.
     */
    protected DeviceButtonLayout buttonLayout;

    /**
     * 初始化一下事件
     *
     * @param context 上下文内容，绝大多数情况下无需使用!!!
     */
    protected void initEvent(Context context) {
        if (buttonLayout != null) {
            // The handlers read the listener fields at click time, so a listener set after
            // construction still takes effect.
            buttonLayout.setOnClickCancelListener(view -> {
                if (onClickCancelListener == null) {
                    dismiss();
                } else {
                    if (onClickCancelListener.clickButton(this, view)) {
                        dismiss();
                    }
                }
            });
            buttonLayout.setOnClickSureListener(view -> {
                if (onClickSureListener == null) {
                    dismiss();
                } else {
                    if (onClickSureListener.clickButton(this, view)) {
                        dismiss();
                    }
                }
            });
            buttonLayout.setOnClickKnowListener(view -> {
                if (onClickKnowListener == null) {
                    dismiss();
                } else {
                    if (onClickKnowListener.clickButton(this, view)) {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleView != null) {
            // A null title is turned into an empty string before it reaches the title view.
            mTitleView.setTextGone(title == null ? "" : title.toString());
        }
    }

    /**
     * 设置按钮的名称，分别设置左侧取消按钮和右侧按钮的名称
     *
     * @param nameLeft  左侧按钮名称
     * @param nameRight 右侧按钮名称
     */
    public void setButtonName(String nameLeft, String nameRight) {
        if (buttonLayout != null) {
            // Setting names also makes the button bar visible again, undoing an earlier GONE.
            buttonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setButtonName(nameLeft, nameRight);
        }
    }

    /**
     * 单个按钮名称的设置
     *
     * @param name 名称
     */
    public void setButtonName(String name) {
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setButtonName(name);
        }
    }

    public OnButtonClickListener onClickCancelListener;

    public void setOnClickCancelListener(OnButtonClickListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public OnButtonClickListener onClickSureListener;

    public void setOnClickSureListener(OnButtonClickListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

    public OnButtonClickListener onClickKnowListener;

    public void setOnClickKnowListener(OnButtonClickListener onClickKnowListener) {
        this.onClickKnowListener = onClickKnowListener;
    }


}
