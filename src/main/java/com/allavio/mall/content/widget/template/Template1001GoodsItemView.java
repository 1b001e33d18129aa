/*
 * Renders one product card with a photo, a title, a current price and an older price, on a rounded
 * rectangle background with 10dp padding. Template1001GoodsView creates one card per product and
 * calls setBean once. setBean copies the bean's fields into the child views and wires a tap on the
 * whole card to the product's target.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.widget.template.bean.CircleGoodsBean;
import com.allavio.util.util.ScreenUtils;

public class Template1001GoodsItemView extends ConstraintLayout {
    private EpetImageView mPhotoView;
    private EpetTextView mSubjectView,mPriceView,mPriceOldView;
    public Template1001GoodsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Template1001GoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001GoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Background and padding are applied to this view itself, so the inflated children sit
        // 10dp in from every edge of the card.
        super.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_10dp);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_goods_item, this, true);
        int padding = ScreenUtils.dip2px(context, 10);
        super.setPadding(padding, padding, padding, padding);
        mPhotoView = findViewById(R.id.content_circle_1001_goods_item_photo);
        mSubjectView = findViewById(R.id.content_circle_1001_goods_item_subject);
        mPriceView = findViewById(R.id.content_circle_1001_goods_item_price);
        mPriceOldView = findViewById(R.id.content_circle_1001_goods_item_price_old);
    }

    public void setBean(CircleGoodsBean goodsBean){
        mPhotoView.setImageBean(goodsBean.getPic());
        mSubjectView.setText(goodsBean.getTitle());
        // The sale price goes into the main price field, and the bean's plain price goes into the
        // old-price field.
        mPriceView.setText(goodsBean.getSale_price());
        mPriceOldView.setText(goodsBean.getPrice());
        // Without a target no listener is attached, so this method does not make the card
        // clickable in that case.
        if(goodsBean.getTarget() != null){
            super.setOnClickListener(new TargetOnclickListener(goodsBean.getTarget()));
        }
    }
}
