/*
 * Renders one refund record row. Every constructor inflates the layout and finds its child views;
 * setBean then fills order number, date, formatted price, goods info and the first action button's
 * label, and makes the whole row open the record's detail target. setBean must follow
 * construction, since it relies on the views found in initView.
 */
package com.allavio.bone.order.refund.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.RefundRecordItemBean;
import com.allavio.bone.order.widget.OrderGoodView;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;

public class RefundRecordTemplateItemView extends LinearLayout {
    private TextView order_list_item_order_num = null;
    private TextView order_list_item_order_time = null;
    private EpetTextView order_list_item_order_price = null;
    private TextView order_list_item_right_view = null;
    private OrderGoodView goodInfoView = null;

    public RefundRecordTemplateItemView(Context context) {
        super(context);
        initView(context);
    }

    public RefundRecordTemplateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundRecordTemplateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        // Attaching the inflated layout to this LinearLayout makes its children reachable through
        // findViewById right after.
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_102_layout, this, true);
        goodInfoView = findViewById(R.id.goodInfoView);
        order_list_item_order_num = findViewById(R.id.order_list_item_order_num);
        order_list_item_order_time = findViewById(R.id.order_list_item_order_time);
        order_list_item_order_price = findViewById(R.id.order_list_item_order_price);
        order_list_item_right_view = findViewById(R.id.order_list_item_right_view);
    }

    public void setBean(RefundRecordItemBean bean){
        order_list_item_order_num.setText(String.format("订单编号：%s",bean.getOid()));
        order_list_item_order_time.setText(bean.getOrder_date());
        // Example: a price of "12.50" is displayed as "¥12.50", with StringUtils.getWholeNumber of
        // the raw price and 16 passed as the other two arguments.
        order_list_item_order_price.setTextAssSize("¥"+bean.getOrder_price(), StringUtils.getWholeNumber(bean.getOrder_price()),16);
        //订单信息
        goodInfoView.setBean(bean.getService_info());
        final ArrayList<ButtonBean> buttons = bean.getButtons();
        // With no buttons only the label text is cleared; its text color stays whatever an earlier
        // setBean set.
        if(buttons==null||buttons.isEmpty()){
            order_list_item_right_view.setText("");
        } else{
            //只显示第一个按钮
            ButtonBean buttonBean = buttons.get(0);
            order_list_item_right_view.setText(buttonBean.getText());
            // Color.parseColor throws IllegalArgumentException for a malformed color string, so
            // the first button needs a valid color such as "#FF0000".
            order_list_item_right_view.setTextColor(Color.parseColor(buttonBean.getTextColor()));
        }
        // Each setBean call replaces the row's click listener, so a click always follows the most
        // recently bound record.
        setOnClickListener(view -> {
                bean.getDetail_target().go(view.getContext());
        });

    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
