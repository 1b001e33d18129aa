/*
 * Shows a title and a text line from RefundScheduleItem104Bean in a horizontal, vertically
 * centered row. All constructors inflate the layout and look up both text views, which setBean
 * then overwrites on every call.
 */
package com.allavio.bone.order.refund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.RefundScheduleItem104Bean;

public class RefundScheduleTemplateItem104View extends LinearLayout {
    public RefundScheduleTemplateItem104View(Context context) {
        super(context);
        initView(context);
    }

    public RefundScheduleTemplateItem104View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundScheduleTemplateItem104View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private TextView titleView;
    private TextView textView;
    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        // Attaching the inflated layout to this LinearLayout lets initView look up titleView and
        // textView right after inflation.
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_104_layout, this, true);
        titleView = findViewById(R.id.titleView);
        textView = findViewById(R.id.textView);
    }

    public void setBean(RefundScheduleItem104Bean bean){
        // Calling setBean again replaces both texts, so the row can be rebound to another bean.
        titleView.setText(bean.getTitle());
        textView.setText(bean.getText());
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
