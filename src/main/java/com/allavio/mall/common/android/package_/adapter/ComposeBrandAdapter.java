/*
 * Shows brands that can be composed as icon-and-name tiles, and marks the checked one with a
 * yellow stroke around its rounded icon frame. One selection is tracked by position.
 * onClickItemView unchecks the previous bean, checks the clicked one and refreshes both rows, and
 * getSelected returns the bean at that position.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.package_.bean.ComposeBrandBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

/**
 * 可合成的品牌列表的适配器
 */
public class ComposeBrandAdapter extends BaseQuickAdapter<ComposeBrandBean, BaseViewHolder> {

    public ComposeBrandAdapter() {
        super(R.layout.common_prop_compose_brand_item_layout);
        // Field initializers run before this body, so the 3 below is replaced by 1dp converted to
        // pixels. For example, that is 3 px on a screen with 3x density.
        mBorderWidth = ScreenUtils.dip2px(BaseApplication.getContext(), 1);
    }

    private float mBorderWidth = 3;
    private int currentSelectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ComposeBrandBean item) {
        final RoundFrameLayout groupView = helper.getView(R.id.common_compose_brand_item_icon_group);
        final EpetImageView iconImg = helper.getView(R.id.common_compose_brand_item_icon);
        final EpetTextView titleTxt = helper.getView(R.id.common_compose_brand_item_name);

        if(item.isCheck()){
            groupView.setStrokeWidth((int) mBorderWidth);
            groupView.setStrokeColor(Color.parseColor("#FFD600"));
        }else{
            // Unchecked tiles get a zero stroke so recycled views lose the highlight, and the
            // stroke colour is left unchanged.
            groupView.setStrokeWidth(0);
        }
        iconImg.setImageUrl(item.getBrand_icon());
        titleTxt.setText(item.getBrand_name());
    }

    /**
     * 获取选中的
     */
    public ComposeBrandBean getSelected(){
        int count = super.getItemCount();
        // Any index outside 0..count-1, including the starting -1, gives null.
        if(count == 0 || currentSelectedPosition < 0 || currentSelectedPosition >= count){
            return null;
        }
        return getItem(currentSelectedPosition);
    }

    /**
     * 处理Item的点击事件
     */
    public void onClickItemView(int clickPosition){
        //如果点击的是当前的，则直接进行逻辑处理
        if(currentSelectedPosition == clickPosition){
            // Clicking the current tile again sets its check flag again and redraws it, without
            // turning it off.
            if(currentSelectedPosition >= 0){
                getItem(currentSelectedPosition).setCheck(true);
                super.notifyItemChanged(currentSelectedPosition);
            }
            return;
        }

        if(currentSelectedPosition >= 0){
            //处理前面的没有选中的逻辑
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(this.currentSelectedPosition);
        }

        currentSelectedPosition = clickPosition;
        if(currentSelectedPosition >= 0) {
            getItem(currentSelectedPosition).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }
}
