/*
 * A row with a title and a value box that holds text and an icon, recoloured to match its enabled
 * state. The constructor inflates the layout from getLayoutRes and finds the four children by id.
 * setEnabled then calls notifyEnableStatus, which recolours the title, the value text and the
 * value box background together. The value box shares the row's click listener, and callers set
 * the icon's selected state.
 */
package com.allavio.bone.device.view.mode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgLinearLayout;
import com.allavio.widget.util.ScreenUtils;

public class ModeItemView extends FrameLayout {

    private final EpetTextView mTitleView;
    private final BgLinearLayout mValueGroup;
    private final EpetTextView mValueView;
    private final AppCompatImageView mIconView;

    /**
     * This runs inside the constructor, before any subclass fields are set, so an override must
     * return a constant layout.
     */
    protected int getLayoutRes() {
        return R.layout.device_common_mode_item_layout;
    }

    public ModeItemView(Context context) {
        this(context, null);
    }

    public ModeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mTitleView = findViewById(R.id.device_mode_item_title);
        mValueGroup = findViewById(R.id.device_mode_item_value_group);
        mValueView = findViewById(R.id.device_mode_item_value_);
        mIconView = findViewById(R.id.device_mode_item_value_icon);
    }

    /**
     * Colours change only through this override. Until setEnabled is first called, the row shows
     * the colours written in the inflated layout.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        notifyEnableStatus();
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setValue(String value) {
        mValueView.setText(value);
    }

    public String getValue() {
        return mValueView.getText().toString();
    }

    public void setIconSelected(boolean isSelected) {
        mIconView.setSelected(isSelected);
    }

    /**
     * The value box is registered as well, so a tap on it calls the same listener as a tap on the
     * row.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        mValueGroup.setOnClickListener(l);
    }

    protected void notifyEnableStatus() {
        // The corner radius is 10dp turned into pixels for the current screen. Both branches use
        // that same radius and differ only in colours, with the enabled branch giving the value
        // box a white background.
        int radius = ScreenUtils.dip2px(getContext(), 10f);
        if (isEnabled()) {
            mTitleView.setTextColor("#FF333333");
            mValueGroup.setBackground(Color.parseColor("#FFFFFF"), 0, 0, radius);
            mValueView.setTextColor("#FF333333");
        } else {
            mTitleView.setTextColor("#FF999999");
            mValueGroup.setBackground(Color.parseColor("#FFE0E5EE"), 0, 0, radius);
            mValueView.setTextColor("#FFBBBBBB");
        }
    }
}
