/*
 * Recycler adapter that binds each recycle item into a row: an icon on a light rounded background
 * and its sub-name text in the content view. The constructor prepares the background template
 * once, and convert applies it and the item's data each time a row is bound.
 */
package com.allavio.recycle.in.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.bean.home.RIHRecycleBean;
import com.allavio.util.util.ScreenUtils;

public class RIHRecycleAdapter extends BaseQuickAdapter<RIHRecycleBean, BaseViewHolder> {
    /**
     * One drawable's state is shared by the background of every row's image.
     */
    private final GradientDrawable imageBgDrawable = new GradientDrawable();

    public RIHRecycleAdapter() {
        super(R.layout.recycle_in_home_recycle_item_layout);
        imageBgDrawable.setShape(GradientDrawable.RECTANGLE);
        imageBgDrawable.setColor(Color.parseColor("#F8F8F8"));
        // On a 3x density screen, 10 dp becomes 30 px corners; the application context is used
        // because the adapter has no view context.
        imageBgDrawable.setCornerRadius(ScreenUtils.dip2px(BaseApplication.getContext(), 10));
    }

    @Override
    protected void convert(BaseViewHolder holder, RIHRecycleBean bean) {
        EpetImageView mImageView = (EpetImageView) holder.getView(R.id.recycle_in_recycle_item_image);
        // Each row needs its own Drawable, since one instance can be attached to only one view;
        // newDrawable copies the template's state into a new one.
        mImageView.setBackground(imageBgDrawable.getConstantState().newDrawable());
        MixTextView mSubNameTextView = (MixTextView) holder.getView(R.id.recycle_in_recycle_item_content);
        mImageView.setImageBean(bean.getPropIcon());
        mSubNameTextView.setText(bean.getSubName());
    }
}
