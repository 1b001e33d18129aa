/*
 * Shows a refund progress row with order number, application time and an OrderScheduleView fed by
 * the bean's state. Each constructor inflates the layout and looks up the three child views, which
 * setBean then fills, so setBean must follow construction.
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
import com.allavio.bone.order.refund.bean.RefundScheduleItem101Bean;
import com.allavio.bone.order.widget.OrderScheduleView;

public class RefundScheduleTemplateItem101View extends LinearLayout {
    public RefundScheduleTemplateItem101View(Context context) {
        super(context);
        initView(context);
    }

    public RefundScheduleTemplateItem101View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundScheduleTemplateItem101View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Package-private fields filled once in initView.
     */
    TextView orderNumberView;
    TextView dateView;
    OrderScheduleView scheduleView;
    private void initView(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        // The layout is attached to this LinearLayout, so its children are found directly with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_101_layout,this,true);
        orderNumberView =findViewById(R.id.orderNumberView);
         dateView = findViewById(R.id.dateView);
        scheduleView= findViewById(R.id.scheduleView);
    }

    public void setBean(RefundScheduleItem101Bean bean){
        orderNumberView.setText(bean.getRefund_no());
        dateView.setText(bean.getApply_time());
         // The bean's state is handed unchanged to OrderScheduleView.setNumber.
         scheduleView.setNumber(bean.getState());
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
