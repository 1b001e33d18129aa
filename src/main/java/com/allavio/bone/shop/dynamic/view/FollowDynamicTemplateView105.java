/*
 * A text block that inflates a layout holding one TextView and shows the bean's text each time
 * setData is called, replacing whatever was shown before.
 */
package com.allavio.bone.shop.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic105Bean;

public class FollowDynamicTemplateView105 extends LinearLayout {
    TextView textView;

    public FollowDynamicTemplateView105(Context context) {
        super(context);
        initView(context);
    }

    public FollowDynamicTemplateView105(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDynamicTemplateView105(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_105_layout, this, true);
        textView = findViewById(R.id.textView);
    }

    public void setData(ShopDynamic105Bean data) {
        // data must be non-null; each call overwrites the previous text.
        textView.setText(data.getText());
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only passes the listener to the base LinearLayout, which adds no handling of its own.
        super.setOnClickListener(l);
    }
}
