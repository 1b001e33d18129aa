/*
 * Shows one travel booking line for a person: a title, a price, a remaining-seat count and a
 * number picker. Construction inflates the layout and caches the child views, so setBean can only
 * run after construction. The owner hears about count changes through
 * setPersonalNumChangeListener.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelBuyNumBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.number.EpetNumChangeView;

/**
 * 旅游服务订单对于个人的视图滴定
 */
public class TravelEditPersonalView extends LinearLayout {
    private EpetTextView mTitle, mPersonalPrice,mRemainder;
    private EpetNumChangeView mNumberChange;
    public TravelEditPersonalView(Context context) {
        super(context);
        init(context);
    }

    public TravelEditPersonalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TravelEditPersonalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The layout is attached to this view itself, so the findViewById
     * lookups below search its own children.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_travel_edit_personal_num_layout,this,true);
        // Set in code so that an instance created without its own layout params fills the parent's
        // width and wraps its height.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        mTitle = findViewById(R.id.shop_travel_personal_title);
        mPersonalPrice = findViewById(R.id.shop_travel_personal_price);
        mNumberChange = findViewById(R.id.shop_order_personal_num_change);
        mRemainder = findViewById(R.id.shop_travel_personal_remainder);
    }

    /**
     * Fills all four views from the bean, and the picker starts at the bean's default count.
     */
    public void setBean(TravelBuyNumBean bean){
        mNumberChange.setDefaultNum(bean.getDefaultBuyNum());
        mTitle.setText(bean.getItemName());
        mPersonalPrice.setTextAssSize("￥"+bean.getPrice(),bean.getPrice(),16);
        // For example, a left count of 8 shows as 余位：8.
        mRemainder.setText(String.format("余位：%s",bean.getLeftNum()));
    }

    /**
     * The listener goes straight to the picker, and this view keeps no reference of its own.
     */
    public void setPersonalNumChangeListener(EpetNumChangeView.NumberBtnOnclickListener listener){
        mNumberChange.setNumberBtnOnclickListener(listener);
    }
}
