/*
 * Shows a date range row: a title, a begin date and an end date (each with a weekday and a bottom
 * tip), and a right-hand tip. initView finds the child views once the base has inflated the
 * layout. setBean fills them from a ShopServiceMainItem108Bean after the base has set the bottom
 * line.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem108Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem108ItemBean;
import com.allavio.mall.common.widget.EpetTextView;

//读取时间段
public class ShopServiceMainItemTemplateView108 extends ShopServiceMainItemTemplateViewBase {
    TextView titleView;

    TextView inDateView;
    TextView inWeekView;
    EpetTextView inTipView;

    TextView leaveDateView;
    TextView leaveWeekView;
    EpetTextView leaveTipView;

    TextView dayNumView;
    public ShopServiceMainItemTemplateView108(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView108(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView108(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_108_layout;
    }

    @Override
    protected void initView(Context context) {
        // The base call inflates the 108 layout first; without it, the lookups below would find
        // nothing.
        super.initView(context);
        titleView = findViewById(R.id.titleView);

        inDateView = findViewById(R.id.inDateView);
        inWeekView = findViewById(R.id.inWeekView);
        inTipView = findViewById(R.id.inTipView);

        leaveDateView = findViewById(R.id.leaveDateView);
        leaveWeekView = findViewById(R.id.leaveWeekView);
        leaveTipView = findViewById(R.id.leaveTipView);

        dayNumView = findViewById(R.id.dayNumView);
    }

    public void setBean(ShopServiceMainItem108Bean rowData) {
        // The base call shows or hides the bottom line according to hasLine.
        super.setBean(rowData);
        titleView.setText(rowData.getTitle());

        // The begin and end date beans are read without null checks, so both must be present in
        // the row data.
        ShopServiceMainItem108ItemBean inData = rowData.getBeginDate();
        inDateView.setText(inData.getDate());
        inWeekView.setText(inData.getWeek());
        inTipView.setTextGone(inData.getBottom_tip());

        ShopServiceMainItem108ItemBean leaveData = rowData.getEndDate();
        leaveDateView.setText(leaveData.getDate());
        leaveWeekView.setText(leaveData.getWeek());
        leaveTipView.setTextGone(leaveData.getBottom_tip());

        // The right-hand tip goes into dayNumView exactly as given; no day count is computed here.
        dayNumView.setText(rowData.getRightTip());
    }
}
