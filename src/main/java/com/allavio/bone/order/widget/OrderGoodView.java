/*
 * Shows one ordered service as a horizontal row. init inflates the layout into this view, pads it
 * by 15dp on every side and caches the image, name, description and check-in date views. setBean
 * then copies a GoodInfoBean into those views and shows the check-in label and date only when the
 * bean carries a service date.
 */
package com.allavio.bone.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.order.R;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.bean.GoodInfoDateBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class OrderGoodView extends LinearLayout {
    private EpetImageView mGoodImage;
    private EpetTextView mGoodName;
    private EpetTextView mGoodDes;
    private EpetTextView mCheckInDateLabel;
    private EpetTextView mCheckInDate;

    public OrderGoodView(Context context) {
        super(context);
        init(context);
    }

    public OrderGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. The layout is attached to this view, so the findViewById
     * lookups that follow search it and must run after inflation.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.order_view_order_good_layout, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        mGoodImage = findViewById(R.id.order_good_image);
        mGoodName = findViewById(R.id.order_good_name);
        mGoodDes = findViewById(R.id.order_good_des);
        mCheckInDateLabel = findViewById(R.id.order_good_check_in_date_label);
        mCheckInDate = findViewById(R.id.order_good_check_in_date);
    }

    /**
     * Expects a non-null bean. The image, name and description are overwritten on every call, so a
     * reused row keeps none of the previous good's values for them.
     */
    public void setBean(GoodInfoBean bean){
        mGoodImage.setImageBean(bean.getMainPhoto());
        mGoodName.setText(bean.getServiceName());
        mGoodDes.setText(bean.getDescription());
        GoodInfoDateBean dateBean = bean.getServiceDate();
        // Both views are made visible before setTextGone is called on them. Without a date bean
        // both are hidden, so a row reused after a good that had a date does not show a stale one.
        if(dateBean != null){
            mCheckInDateLabel.setVisibility(VISIBLE);
            mCheckInDate.setVisibility(VISIBLE);
            mCheckInDateLabel.setTextGone(dateBean.getTitle());
            mCheckInDate.setTextGone(dateBean.getValue());
        }else{
            mCheckInDateLabel.setVisibility(GONE);
            mCheckInDate.setVisibility(GONE);
        }
    }
}
