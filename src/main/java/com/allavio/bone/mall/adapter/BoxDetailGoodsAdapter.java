/*
 * Binds goods cells for a RecyclerView from BDGoodsBean items. It registers an item layout, a
 * header layout and a footer layout as view types 0, 1 and 2. convert only fills type-0 holders,
 * through setGoodData, so headers and footers show their inflated layout as is. A goods cell gets
 * an "x"-prefixed count on a grey badge, an icon background tinted with the item colour when that
 * colour parses, a background image, an icon and a trimmed title.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.detail.BDGoodsBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;

public class BoxDetailGoodsAdapter extends BaseMultiItemQuickAdapter<BDGoodsBean, BaseViewHolder> {
    /**
     * Eight corner radii as x/y pairs, in the order top-left, top-right, bottom-right,
     * bottom-left, filled once and reused by every badge.
     */
    private final float[] numberBgRadius = new float[8];
    public BoxDetailGoodsAdapter(Context context) {
        addItemType(0, R.layout.mall_box_detail_goods_item_layout);
        addItemType(1, R.layout.mall_box_detail_goods_item_header_layout);
        addItemType(2, R.layout.mall_box_detail_goods_item_footer_layout);
        // Rounded top-left and bottom-right corners
        numberBgRadius[0] = ScreenUtils.dip2px(context, 7.5f);
        numberBgRadius[1] = ScreenUtils.dip2px(context, 7.5f);
        numberBgRadius[2] = 0;
        numberBgRadius[3] = 0;
        numberBgRadius[4] = ScreenUtils.dip2px(context, 7.5f);
        numberBgRadius[5] = ScreenUtils.dip2px(context, 7.5f);
        numberBgRadius[6] = 0;
        numberBgRadius[7] = 0;
    }
    @Override
    protected void convert(BaseViewHolder holder, BDGoodsBean item) {
        // Header (1) and footer (2) holders are not bound.
        if(holder.getItemViewType() == 0){
            setGoodData(holder, item);
        }
    }



    private void setGoodData(BaseViewHolder holder, BDGoodsBean item){
        FrameLayout iconLayout = holder.getView(R.id.mall_box_detail_goods_item_icon_layout);
        EpetImageView bg = holder.getView(R.id.mall_box_detail_goods_item_bg);
        EpetImageView icon = holder.getView(R.id.mall_box_detail_goods_item_icon);
        EpetTextView title = holder.getView(R.id.mall_box_detail_goods_item_title);
        EpetTextView num = holder.getView(R.id.mall_box_detail_goods_item_num);

        // With %s a count of 12 renders as "x12".
        num.setText(String.format("x%s",item.getNum()));
        setNumBgColor(num);
        // The string reaches Color.parseColor, which throws on bad input, only after
        // ColorUtils.isColor accepts it.
        if(ColorUtils.isColor(item.getColor())){
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.mall_goods_bg_shade_purple);
            if (drawable != null) {
                // Wrapped and mutated so tinting changes only this row's copy and not the shared
                // resource state.
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(item.getColor())));
                iconLayout.setBackground(drawable);
            } else {
                iconLayout.setBackground(null);
            }
        }else{
            // The background is cleared in both non-tint branches, so recycled holders drop the
            // previous row's tint.
            iconLayout.setBackground(null);
        }
        bg.setImageUrl(item.getBgImg());
        icon.setImageBean(item.getImg());
        title.setText(item.getTitle().trim());
    }

    /**
     * Creates a fresh grey GradientDrawable with the shared radii for each call, so badges never
     * share drawable state.
     */
    public void setNumBgColor(View view){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(numberBgRadius);
        gradientDrawable.setColor(Color.parseColor("#EBEBEB"));
        view.setBackground(gradientDrawable);
    }
}
