/*
 * Grid adapter for box goods. Each cell is square and sized from a width computed with the span
 * count. It shows the goods image and an "xN" quantity badge on a gray background rounded at two
 * corners. The cell background is a bordered white shape, or a shaded drawable tinted with the
 * item's colour when it supplies one.
 */
package com.allavio.bone.order.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.android.app.dialog.helper.DrawableHelper;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.bean.box.BoxGoodsBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class OrderDetailBoxGoodsAdapter extends BaseQuickAdapter<BoxGoodsBean, BaseViewHolder> {

    /**
     * Corner radii in GradientDrawable order, as x,y pairs for top-left, top-right, bottom-right
     * and bottom-left. Only indices 0,1 and 4,5 are set (7.5dp), so the badge is rounded at
     * top-left and bottom-right.
     */
    private final float[] numberBgRadius = new float[8];
    private int mItemWidth;
    private Context mContext;

    public OrderDetailBoxGoodsAdapter(Context context, int spanCount) {
        super(R.layout.order_item_detail_box_goods_item_goods_layout);
        mContext = context;
        // Computed once from 87dp and 3dp values and spanCount, and used as both the width and the
        // height of every cell.
        mItemWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 87),
                ScreenUtils.dip2px(context, 3), spanCount);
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
    protected void convert(BaseViewHolder holder, BoxGoodsBean item) {
        FrameLayout rootLayout = holder.getView(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Setting width and height to the same value keeps every cell square.
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        EpetImageView goodsImg = holder.getView(R.id.goods_image);
        goodsImg.setImageBean(item.getImg());
        EpetTextView goodsNum = holder.getView(R.id.goods_num);
        // A quantity of 3 is shown as "x3".
        goodsNum.setText(String.format("x%s",item.getNum()));
        setNumBgColor(goodsNum);
        String colorString = item.getColor();
        if(TextUtils.isEmpty(colorString)){
            rootLayout.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.resource_shape_rectangle_solid_white_border_e7e7e7_1px_corner_10));
        }else{
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.order_box_goods_bg_shade_purple);
            // colorString must be a form Color.parseColor accepts, such as #RRGGBB; otherwise it
            // throws IllegalArgumentException.
            DrawableHelper.setDrawableTintColor(drawable, Color.parseColor(colorString));
            rootLayout.setBackground(drawable);
        }
    }

    public void setNumBgColor(View view){
        // A new drawable is built on every bind, with the shared radii and a fixed #EBEBEB fill.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        //设置圆角 分别是四个角的半径
        gd.setCornerRadii(numberBgRadius);
        //设置背景色
        gd.setColor(Color.parseColor("#EBEBEB"));
        view.setBackground(gd);
    }
}
