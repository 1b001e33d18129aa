/*
 * Pill-shaped icon-plus-label view: it inflates its own layout, then bindData copies an
 * IconTextBean's text, icon and selected flag onto the child views.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.main.bean.IconTextBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class PublishIconTextView extends LinearLayout {
    public PublishIconTextView(Context context) {
        super(context);
        init(context);
    }

    public PublishIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected EpetImageView icon;
    protected EpetTextView text;

    /**
     * Called from every constructor. The layout is attached to this view, which is centred and
     * given a fixed background. The children are looked up only after inflation, since
     * findViewById finds nothing before it.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_icon_text_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_18dp));
        setGravity(Gravity.CENTER);
        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
    }

    /**
     * The selected flag goes to both children, not to this layout itself. The bean is stored as
     * the view's tag, where a click handler can read it back with getTag.
     */
    public void bindData(IconTextBean buttonBean) {
        text.setText(buttonBean.getText());
        icon.setDrawable(ContextCompat.getDrawable(getContext(), buttonBean.getIconRes()));
        boolean isSelected = buttonBean.isSelected();
        icon.setSelected(isSelected);
        text.setSelected(isSelected);
        setTag(buttonBean);
    }
}
