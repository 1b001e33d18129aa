/*
 * Binds fixed goods cells for a RecyclerView from BDGoodsBean items, using one layout registered
 * for view type 0. convert sends type-0 holders to setGoodData, which fills the count badge,
 * tinted icon background, background image, icon, optional top icon and trimmed title. Every view
 * whose state depends on the item is set on both branches of each condition, because recycled
 * holders would otherwise keep the last row's tint or top-icon visibility. The corner-radius array
 * is filled once in the constructor and shared by every badge drawable made in setNumBgColor.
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
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;

public class BoxDetailFixedGoodsAdapter extends BaseMultiItemQuickAdapter<BDGoodsBean, BaseViewHolder> {
    /**
     * Radii for GradientDrawable.setCornerRadii: four x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] numberBgRadius = new float[8];
    public BoxDetailFixedGoodsAdapter(Context mContext) {
        addItemType(0, R.layout.mall_box_detail_fixed_goods_item_layout);

        // Rounded top-left and bottom-right corners
        numberBgRadius[0] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[1] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[2] = 0;
        numberBgRadius[3] = 0;
        numberBgRadius[4] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[5] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[6] = 0;
        numberBgRadius[7] = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, BDGoodsBean item) {
        // Only type 0 is bound; a holder of any other type keeps its inflated layout unchanged.
        if(holder.getItemViewType() == 0){
            setGoodData(holder, item);
        }
    }

    private void setGoodData(BaseViewHolder holder, BDGoodsBean item){
        FrameLayout iconLayout = holder.getView(R.id.mall_box_detail_fixed_goods_item_icon_layout);
        EpetImageView bg = holder.getView(R.id.mall_box_detail_fixed_goods_item_bg);
        EpetImageView icon = holder.getView(R.id.mall_box_detail_fixed_goods_item_icon);
        EpetTextView title = holder.getView(R.id.mall_box_detail_fixed_goods_item_title);
        EpetTextView num = holder.getView(R.id.mall_box_detail_fixed_goods_item_num);
        EpetImageView topIconView = holder.getView(R.id.mall_box_detail_fixed_goods_item_top_icon);

        // The count is formatted with %s, so 3 shows as "x3".
        num.setText(String.format("x%s",item.getNum()));
        // A new GradientDrawable is made on every bind, reading the shared radius array.
        setNumBgColor(num);
        // Color.parseColor throws on an unparsable string, so it only runs when ColorUtils.isColor
        // accepts the value.
        if(ColorUtils.isColor(item.getColor())){
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.mall_goods_bg_shade_purple);
            if (drawable != null) {
                // mutate gives this row its own drawable state, so the tint does not leak into
                // other users of the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(item.getColor())));
                iconLayout.setBackground(drawable);
            } else {
                iconLayout.setBackground(null);
            }
        }else{
            iconLayout.setBackground(null);
        }
        bg.setImageUrl(item.getBgImg());
        icon.setImageBean(item.getImg());
        ImageBean topIcon = item.getTopIcon();
        // Visibility is set both ways, so a recycled holder that showed a top icon hides it for an
        // item without one.
        if(topIcon == null){
            topIconView.setVisibility(View.GONE);
        }else{
            topIconView.setVisibility(View.VISIBLE);
            topIconView.setImageBean(topIcon);
        }
        title.setText(item.getTitle().trim());
    }

    /**
     * Builds a light-grey rectangle with the shared corner radii and sets it as the given view's
     * background.
     */
    public void setNumBgColor(View view){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(numberBgRadius);
        gradientDrawable.setColor(Color.parseColor("#EBEBEB"));
        view.setBackground(gradientDrawable);
    }

}
