/*
 * Compound button that inflates an icon above-or-beside-text layout on a rounded grey background
 * and fills both parts from an IconTextButtonBean.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.IconTextButtonBean;

public class PublishIconTextButtonView extends LinearLayout {
    private EpetImageView icon;
    private EpetTextView text;

    public PublishIconTextButtonView(Context context) {
        super(context);
        init(context);
    }

    public PublishIconTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishIconTextButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor calls this, so icon and text are found from the inflated layout before
        // bindData can run.
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_icon_text_btn_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_18dp));
        setGravity(Gravity.CENTER);
        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
    }

    /**
     * The bean must not be null; callers such as setButtonData hide the button instead of binding
     * null.
     */
    public void bindData(final IconTextButtonBean iconTextButtonBean) {
        text.setText(iconTextButtonBean.getText());
        icon.setImageBean(iconTextButtonBean.getIcon());
    }
}
