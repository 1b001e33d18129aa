/*
 * Supplies ButtonView with a dialog-specific layout resource and turns its sizing hooks into
 * no-ops.
 */
package com.allavio.mall.common.widget.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.ButtonView;

public class DialogButtonView extends ButtonView {
    public DialogButtonView(Context context) {
        super(context);
    }

    public DialogButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_view_button_layout_dialog;
    }

    /**
     * Keeps the base initialisation unchanged.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    /**
     * This and the following overrides have empty bodies, so width, minimum height, side margin
     * and padding requests made through ButtonView's API change nothing on this view.
     */
    @Override
    public void setButtonWidth(int width) {
    }

    @Override
    public void setButtonMinHeight(int minHeight) {
    }

    @Override
    protected void buttonMarginSide(int marginSide) {
    }

    @Override
    public void buttonPadding(int[] padding) {
    }

    @Override
    public void setPadding(float corner, float textSize) {
    }
}
