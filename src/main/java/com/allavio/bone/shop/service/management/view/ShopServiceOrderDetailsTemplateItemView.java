/*
 * Row view for an order-details list. It inflates its own layout, crops the avatar to a circle,
 * and turns the rating stars into a read-only display. setBean then fills in the avatar, user
 * name, date and star rating.
 */
package com.allavio.bone.shop.service.management.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.ShopServiceOrderDetailsItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.ratingstar.RatingStarView;

public class ShopServiceOrderDetailsTemplateItemView extends LinearLayout {
    EpetImageView imageView;
    TextView user_name;
    TextView contentView;

    EpetTextView priceView;
    TextView dateView;

    RatingStarView starView;

    /**
     * Each constructor runs initView, so the view is usable however it is created.
     */
    public ShopServiceOrderDetailsTemplateItemView(Context context){
        super(context);
        initView(context);
    }
    public ShopServiceOrderDetailsTemplateItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }
    public ShopServiceOrderDetailsTemplateItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attach set to true, so this LinearLayout becomes the row's root, laid out
     * horizontally and centered vertically.
     */
    private void initView(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_service_order_happening_list_item_layout, this, true);

        imageView = findViewById(R.id.imageView);
        imageView.configTransformations(new CenterCrop(), new CircleTransformation());

        user_name = findViewById(R.id.user_name);
        contentView = findViewById(R.id.contentView);
        dateView = findViewById(R.id.dateView);
        starView = findViewById(R.id.starView);
        // Set to read-only here, so setBean's rating is only displayed and cannot be changed by
        // touch.
        starView.setEnableSelectRating(false);
    }

    public void setBean(ShopServiceOrderDetailsItemBean bean){
        imageView.setImageBean(bean.getUser_avatar());
        user_name.setText(bean.getUser_name());
        dateView.setText(bean.getDate());
        starView.setRating(bean.getStar());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
