/*
 * A header row that inflates a title and a DeviceSwitcher into itself and passes calls straight
 * through to them. The constructors chain to the three-argument one. That one inflates the layout
 * from getLayoutRes and then looks up both children by id, so any layout it returns must contain
 * both ids.
 */
package com.allavio.bone.device.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceSwitcher;
import com.allavio.mall.common.widget.EpetTextView;

public class ModeHeaderView extends ConstraintLayout {

    private final EpetTextView mTitleView;
    private final DeviceSwitcher mSwitcher;

    /**
     * Called from the constructor while the superclass part is still being built, so an override
     * must not rely on a subclass's own fields.
     */
    protected int getLayoutRes() {
        return R.layout.device_common_mode_header_layout;
    }

    public ModeHeaderView(Context context) {
        this(context, null);
    }

    public ModeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mTitleView = findViewById(R.id.device_mode_header_title);
        mSwitcher = findViewById(R.id.device_mode_header_switcher);
    }

    public boolean isCheck() {
        return mSwitcher.isChecked();
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setCheck(boolean status) {
        mSwitcher.setCheck(status);
    }

    /**
     * Only the switcher gets this listener, so taps on the title or the rest of the header do not
     * reach it.
     */
    public void setOnClickSwitcherListener(View.OnClickListener listener) {
        mSwitcher.setOnClickListener(listener);
    }
}
