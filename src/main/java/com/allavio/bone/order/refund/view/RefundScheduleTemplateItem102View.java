/*
 * Horizontal, vertically centered LinearLayout row that inflates the same layout
 * RefundRecordTemplateItemView uses and keeps its OrderGoodView in goodInfoView. All three
 * constructors run initView, so the goods view is found before any caller can use the row.
 */
package com.allavio.bone.order.refund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.RefundScheduleItem102Bean;
import com.allavio.bone.order.widget.OrderGoodView;

public class RefundScheduleTemplateItem102View extends LinearLayout {
    public RefundScheduleTemplateItem102View(Context context) {
        super(context);
        initView(context);
    }

    public RefundScheduleTemplateItem102View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundScheduleTemplateItem102View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    OrderGoodView goodInfoView ;

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        // Inflation attaches to this view as parent, so goodInfoView is found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_102_layout, this, true);
        goodInfoView = findViewById(R.id.goodInfoView);
    }

    public void setBean(RefundScheduleItem102Bean bean){

    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
