/*
 * Template section 101 shows a summary card with a rounded, white-bordered avatar, a title, a
 * styled price and a description. initView looks up the child views once. setBean then binds a
 * ShopServiceMainItem101Bean to them.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem101Bean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ShopServiceMainItemTemplateView101 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView101(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView101(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView101(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These fields are assigned in initView and are null until it has run, so setBean must not be
     * called before it.
     */
    EpetImageView userAvatarView;
    TextView titleView;
    EpetTextView priceView;
    TextView descriptionView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_101_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        userAvatarView = findViewById(R.id.userAvatarView);
        // The image is centre-cropped first and then given a rounded white border. The border
        // sizes are 5 and 2, converted from dp to pixels for the current screen density.
        userAvatarView.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 5), ScreenUtils.dip2px(getContext(), 2), Color.WHITE));
        titleView = findViewById(R.id.titleView);
        priceView = findViewById(R.id.priceView);
        descriptionView = findViewById(R.id.descriptionView);
    }

    public void setBean(ShopServiceMainItem101Bean bean) {
        // The base class receives the bean before any child view is bound.
        super.setBean(bean);
        userAvatarView.setImageBean(bean.getPhoto());
        titleView.setText(bean.getTitle());
        // The text is "￥" followed by the raw price string. The whole-number part from
        // StringUtils.getWholeNumber and the size 16 go to setTextAssSize, which treats that
        // portion apart from the rest of the text.
        priceView.setTextAssSize("￥" + bean.getPrice(), StringUtils.getWholeNumber(bean.getPrice()), 16);
        descriptionView.setText(bean.getDescription());
    }

    /**
     * This only delegates to the base view, so a click on the whole card reaches the listener.
     */
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
