/*
 * Recycler adapter that binds each exchange item into a row: an icon on a light rounded
 * background, sub-name text, and a button styled from the item. The constructor prepares the
 * background template once, and convert runs for every row as it is bound or rebound.
 */
package com.allavio.recycle.in.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.bean.home.RIHExchangeBean;
import com.allavio.util.util.ScreenUtils;

public class RIHExchangeAdapter extends BaseQuickAdapter<RIHExchangeBean, BaseViewHolder> {
    /**
     * Created once; every row's image gets its own background made from this one's state.
     */
    private final GradientDrawable imageBgDrawable = new GradientDrawable();

    public RIHExchangeAdapter() {
        super(R.layout.recycle_in_home_exchange_item_layout);
        imageBgDrawable.setShape(GradientDrawable.RECTANGLE);
        imageBgDrawable.setColor(Color.parseColor("#F8F8F8"));
        // Uses the application context because no view context exists yet; on a 3x density screen,
        // 10 dp gives 30 px corners.
        imageBgDrawable.setCornerRadius(ScreenUtils.dip2px(BaseApplication.getContext(), 10));
    }

    @Override
    protected void convert(BaseViewHolder holder, RIHExchangeBean bean) {
        EpetImageView mImageView = (EpetImageView) holder.getView(R.id.recycle_in_exchange_item_image);
        // A Drawable can serve only one view, so each row gets a new instance built from the
        // template's shared state rather than the template itself.
        mImageView.setBackground(imageBgDrawable.getConstantState().newDrawable());
        MixTextView mSubNameTextView = (MixTextView) holder.getView(R.id.recycle_in_exchange_item_subName);
        ButtonView mButtonView = (ButtonView) holder.getView(R.id.recycle_in_exchange_item_button);
        mImageView.setImageBean(bean.getPropIcon());
        mSubNameTextView.setText(bean.getSubName());
        mButtonView.applyStyle(bean.getButton(), true);
    }
}
