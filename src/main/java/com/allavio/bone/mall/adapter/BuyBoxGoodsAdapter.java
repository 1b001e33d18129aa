/*
 * Displays box goods as square tiles whose side length is computed once from a 57 dp base width, a
 * 3 dp gap and the number of tiles per row. Each bind loads the goods image and writes an "x"
 * count badge on a grey background with two rounded corners. The tile background is either a
 * default white bordered shape or a shape tinted with the item's own colour.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.android.app.dialog.helper.DrawableHelper;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.bean.box.BoxGoodsBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class BuyBoxGoodsAdapter extends BaseQuickAdapter<BoxGoodsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Side length in pixels used for both width and height of every tile, fixed at construction.
     */
    private final int mItemWidth;
    /**
     * Corner radii for the count badge as x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout `GradientDrawable.setCornerRadii` expects.
     */
    private final float[] numberBgRadius = new float[8];

    /**
     * `rowPerCount` is only passed to the width calculation; the adapter does not lay out rows
     * itself.
     */
    public BuyBoxGoodsAdapter(Context context, int rowPerCount) {
        super(R.layout.mall_item_buy_box_goods_layout);
        mContext = context;
        // 57 是单个商品图片的宽度
        mItemWidth = GridItemWidthUtils.
                getGridItemWidth(ScreenUtils.dip2px(context, 57),
                        // 3 是商品图片之间的间隔
                        ScreenUtils.dip2px(context, 3),
                        rowPerCount);
        // Indices 0–1 and 4–5 round the top-left and bottom-right corners by 7.5 dp, while the
        // zeros keep the top-right and bottom-left corners square.
        numberBgRadius[0] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[1] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[2] = 0f;
        numberBgRadius[3] = 0f;
        numberBgRadius[4] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[5] = ScreenUtils.dip2px(mContext, 7.5f);
        numberBgRadius[6] = 0f;
        numberBgRadius[7] = 0f;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BoxGoodsBean boxGoodsDefaultBean) {
        RoundFrameLayout rootLayout = baseViewHolder.getView(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Setting height equal to width makes every tile square at the computed size.
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        EpetImageView goodsImageView = baseViewHolder.getView(R.id.goods_image);
        goodsImageView.setImageBean(boxGoodsDefaultBean.getImg());

        EpetTextView goodsNumTextView = baseViewHolder.getView(R.id.goods_num);
        // The count gets an "x" prefix, so a quantity of 3 shows as "x3".
        goodsNumTextView.setText(String.format("x%s", boxGoodsDefaultBean.getNum()));
        setNumBgColor(goodsNumTextView);

        String colorString = boxGoodsDefaultBean.getColor();
        // A null or empty colour falls back to the bordered white shape; any other value must be a
        // string `Color.parseColor` accepts, such as "#FF8800", or it throws.
        if (TextUtils.isEmpty(colorString)) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.resource_shape_rectangle_solid_white_border_e7e7e7_1px_corner_10);
            rootLayout.setBackground(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.mall_goods_bg_shade_purple);
            DrawableHelper.setDrawableTintColor(drawable,
                    Color.parseColor(colorString));
            rootLayout.setBackground(drawable);
        }
    }

    /**
     * Builds a new drawable on each call, so badges never share background state; the corner radii
     * come from `numberBgRadius` and the fill is a fixed light grey.
     */
    public void setNumBgColor(View view) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(numberBgRadius);
        gradientDrawable.setColor(Color.parseColor("#EBEBEB"));
        view.setBackground(gradientDrawable);
    }

}
