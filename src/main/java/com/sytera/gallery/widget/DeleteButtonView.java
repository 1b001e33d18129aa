/*
 * Builds a pill-shaped delete button from an inflated layout holding an icon and a label.
 * Initialisation lays the children out horizontally and centered, with 26dp side and 10dp vertical
 * padding and a themed background drawable. The selected state drives everything else: setting it
 * on this view passes it down to the icon and label, and isEnableClick reports whether the button
 * is currently selected.
 */
package com.sytera.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sytera.gallery.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class DeleteButtonView extends LinearLayout {
    private EpetImageView mDeleteIcon;
    private EpetTextView mDeleteText;

    public DeleteButtonView(Context context) {
        super(context);
        init(context);
    }

    public DeleteButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        // Attaches the inflated children directly to this layout, so the icon and label lookups
        // below succeed.
        LayoutInflater.from(context).inflate(R.layout.gallery_view_delete_btn_layout,this, true);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int horPadding = ScreenUtils.dip2px(context, 26);
        int verPadding =  ScreenUtils.dip2px(context, 10);

        setPadding(horPadding,verPadding,horPadding,verPadding);
        setBackground(ContextCompat.getDrawable(context, R.drawable.common_theme_button_bg_style));

        mDeleteIcon = findViewById(R.id.delete_icon);
        mDeleteText = findViewById(R.id.delete_text);
    }

    /**
     * Propagates selection to the icon and text so their state-dependent drawables and colors
     * change with the button.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mDeleteIcon.setSelected(selected);
        mDeleteText.setSelected(selected);
    }

    /**
     * Click availability is tied to the selected state, not to isEnabled.
     */
    public boolean isEnableClick(){
        return isSelected();
    }
}
