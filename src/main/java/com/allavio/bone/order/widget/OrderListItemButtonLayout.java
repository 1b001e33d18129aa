/*
 * Lays out up to four action buttons of an order row side by side. init inflates a layout that
 * holds four OrderListItemButton children and caches them. For a list of N beans, setBean shows
 * and binds the first N buttons and hides the rest. A null or empty list hides the whole
 * container, and entries beyond the fourth are never shown.
 */
package com.allavio.bone.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.order.R;
import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.ArrayList;

/**
 * 订单列表内按钮布局容器
 */
public class OrderListItemButtonLayout extends LinearLayout {
    /**
     * Fixed slots in display order: slot k receives list element k-1.
     */
    private OrderListItemButton mButton1, mButton2, mButton3, mButton4;

    public OrderListItemButtonLayout(Context context) {
        super(context);
        init(context);
    }

    public OrderListItemButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderListItemButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.order_view_order_list_item_button_list_layout, this, true);
        setOrientation(HORIZONTAL);
        mButton1 = findViewById(R.id.order_list_button_1);
        mButton2 = findViewById(R.id.order_list_button_2);
        mButton3 = findViewById(R.id.order_list_button_3);
        mButton4 = findViewById(R.id.order_list_button_4);
    }

    public void setBean(ArrayList<ButtonBean> buttonList){
        // Returning early leaves the children and their old data untouched. They are rebound only
        // by a later non-empty call.
        if(buttonList == null || buttonList.isEmpty()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Each branch sets all four visibilities, so a reused row never shows a button left over
        // from a longer earlier list. For example, count 2 after count 4 hides slots 3 and 4.
        int count = buttonList.size();
        if(count == 1) {
            mButton1.setVisibility(VISIBLE);
            mButton2.setVisibility(GONE);
            mButton3.setVisibility(GONE);
            mButton4.setVisibility(GONE);
            mButton1.setButtonData(buttonList.get(0));
        }else if(count == 2){
            mButton1.setVisibility(VISIBLE);
            mButton2.setVisibility(VISIBLE);
            mButton3.setVisibility(GONE);
            mButton4.setVisibility(GONE);
            mButton1.setButtonData(buttonList.get(0));
            mButton2.setButtonData(buttonList.get(1));
        }else if(count == 3){
            mButton1.setVisibility(VISIBLE);
            mButton2.setVisibility(VISIBLE);
            mButton3.setVisibility(VISIBLE);
            mButton4.setVisibility(GONE);
            mButton1.setButtonData(buttonList.get(0));
            mButton2.setButtonData(buttonList.get(1));
            mButton3.setButtonData(buttonList.get(2));
        }else{
            mButton1.setVisibility(VISIBLE);
            mButton2.setVisibility(VISIBLE);
            mButton3.setVisibility(VISIBLE);
            mButton4.setVisibility(VISIBLE);
            mButton1.setButtonData(buttonList.get(0));
            mButton2.setButtonData(buttonList.get(1));
            mButton3.setButtonData(buttonList.get(2));
            mButton4.setButtonData(buttonList.get(3));
        }
    }
}
