/*
 * Renders bottom form buttons from ButtonBean data, each with text, an optional icon and a rounded
 * background built in code. The constructor converts the corner radius and border width from dp to
 * pixels once, and convert() reuses those sizes for every row it binds. Each bound row gets a
 * fresh GradientDrawable from createButtonStyle(), so no row shares its background with another.
 */
package com.allavio.bone.shop.apply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class FormPageButtonAdapter extends BaseMultiItemQuickAdapter<ButtonBean, BaseViewHolder> {
    private Context mContext;
    private int mRoundRadius;
    private int mBorderWidth;
    private String mDefaultTextColor;
    public FormPageButtonAdapter(Context context) {
        this.mContext = context;
        // Both sizes are stored in pixels because GradientDrawable takes pixel values, not dp.
        mRoundRadius = ScreenUtils.dip2px(context, 30);
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);
        mDefaultTextColor = "#333333";
        addItemType(0, R.layout.shop_item_form_bottom_button_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ButtonBean item) {
        EpetTextView buttonTextView = helper.getView(R.id.button);
        EpetImageView buttonIcon = helper.getView(R.id.button_icon);
        buttonTextView.setText(item.getText());
        String textColor = item.getTextColor();
        // An empty or null color falls back to dark grey instead of keeping the color a recycled
        // row view showed for an earlier button.
        if(TextUtils.isEmpty(textColor)){
            buttonTextView.setTextColor(mDefaultTextColor);
        }else{
            buttonTextView.setTextColor(textColor);
        }
        //设置icon
        String icon = item.getIcon();
        // The icon is hidden explicitly when absent, since a recycled row may still show an
        // earlier button's icon.
        if(TextUtils.isEmpty(icon)){
            buttonIcon.setVisibility(View.GONE);
        }else{
            buttonIcon.setVisibility(View.VISIBLE);
            buttonIcon.setImageUrl(icon);
        }
        //设置背景色
        helper.itemView.setBackground(createButtonStyle(item));
    }

    /**
     * 创建button的样式
     */
    private GradientDrawable createButtonStyle(ButtonBean item){
        GradientDrawable drawable = new GradientDrawable();
        //设置背景色
        String bgColor = item.getBgColor();
        if(!TextUtils.isEmpty(bgColor)){
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as a hex value without the leading '#', so the bean's colors must be in a form it
            // accepts; with no color the fill stays transparent.
            drawable.setColor(Color.parseColor(bgColor));
        }
        //设置边框颜色
        String borderColor = item.getBorderColor();
        if(!TextUtils.isEmpty(borderColor)){
            // The stroke is drawn only when a border color is given, always at the fixed border
            // width.
            drawable.setStroke(mBorderWidth, Color.parseColor(borderColor));
        }
        //设置圆角
        drawable.setCornerRadius(mRoundRadius);
        //设置形状
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }
}
