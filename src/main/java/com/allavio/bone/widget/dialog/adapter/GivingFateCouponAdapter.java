/*
 * Renders coupon labels as rounded text chips that show whether they are selected. The constructor
 * registers view type 0 and builds the two backgrounds and two text colours once. convert picks
 * one pair for each item from its isCheck flag. Changing a selection therefore means updating the
 * bean and refreshing that item.
 */
package com.allavio.bone.widget.dialog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.dialog.bean.FateCouponBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class GivingFateCouponAdapter extends BaseMultiItemQuickAdapter<FateCouponBean, BaseViewHolder> {
    private Drawable mDefaultDrawable, mSelectDrawable;
    private int mDefaultTextColor, mSelectTextColor;
    public GivingFateCouponAdapter(Context context) {
        addItemType(0, R.layout.chat_item_giving_coupon_layout);
        // Both chips use a 15dp corner radius and a white fill. The default chip has a 0.5dp grey
        // stroke, and the selected chip has a 1dp pink stroke.
        int radius = ScreenUtils.dip2px(context, 15);
        int strokeWidth = ScreenUtils.dip2px(context, 0.5f);
        mDefaultDrawable = DrawableUtils.createDrawable("#ffffff", "#D7D7D7", strokeWidth, (float) radius);
        mSelectDrawable = DrawableUtils.createDrawable("#ffffff", "#FF7196", ScreenUtils.dip2px(context, 1), (float) radius);
        mDefaultTextColor = ContextCompat.getColor(context, R.color.resource_color_text_dark_gray);
        mSelectTextColor = ContextCompat.getColor(context, R.color.resource_color_text_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, FateCouponBean item) {
        EpetTextView textView = helper.getView(R.id.text);
        textView.setText(item.getLabel());

        boolean isCheck = item.isCheck();
        textView.setBackground(isCheck ? mSelectDrawable : mDefaultDrawable);
        textView.setTextColor(isCheck ? mSelectTextColor : mDefaultTextColor);
    }
}
