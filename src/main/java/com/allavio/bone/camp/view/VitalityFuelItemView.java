/*
 * Shows one row of a vertical list: a rounded image, a square content area sized from the column
 * width, and an animated countdown number; tapping the row opens the bean's target. The list calls
 * params with the width before initViews, which reads it for the square. initData then fills the
 * views from each bean, and the listener given at construction goes to the number animation.
 */
package com.allavio.bone.camp.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.comfortable.CampVitalityDetailsWoodItemBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.listener.ShiftyAnimatorListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ShiftyTextview;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

/**
 * 活力柴列表Item
 */
public class VitalityFuelItemView extends ZLVerticalListView.ZLVerticalListViewItem<CampVitalityDetailsWoodItemBean> {
    EpetImageView imageView;
    View contentLayout;
    ShiftyTextview numText;
    /**
     * Column width stored by params. It stays 0 until then, which would make the square negative
     * (0 minus 10dp).
     */
    int mWidth = 0;
    private ShiftyAnimatorListener shiftyAnimatorListener;

    public VitalityFuelItemView() {
        super(0, R.layout.chat_camp_vitality_fuel_item_layout);
        shiftyAnimatorListener = null;
    }

    public VitalityFuelItemView(ShiftyAnimatorListener shiftyAnimatorListener) {
        super(0, R.layout.chat_camp_vitality_fuel_item_layout);
        this.shiftyAnimatorListener = shiftyAnimatorListener;
    }

    @Override
    protected void params(BaseViewHolder helper, int width) {
        super.params(helper, width);
        mWidth = width;
    }

    @Override
    protected void initViews(@NonNull BaseViewHolder helper) {
        imageView = helper.getView(R.id.imageView);
        imageView.configTransformation(new RadiusBorderTransformation(ScreenUtils.dip2px(imageView.getContext(), 5f)));
        contentLayout = helper.getView(R.id.contentLayout);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The square's side is the column width minus 10dp for both dimensions, e.g. width 200px
        // at density 2 gives 200 - 20 = 180px.
        params.width = params.height = mWidth - ScreenUtils.dip2px(contentLayout.getContext(), 10f);
        contentLayout.setLayoutParams(params);
        numText = helper.getView(R.id.numText);
    }

    @Override
    protected void initData(CampVitalityDetailsWoodItemBean bean) {
        imageView.setImageBean(bean.getImage());
        numText.setAnimatorId(bean.getCampId());
        // Only a nonzero count sets the listener, duration and number; a zero count leaves them
        // untouched and the view is hidden below.
        if(bean.getLeftNum() != 0){
            numText.setShiftyAnimatorListener(shiftyAnimatorListener);
            // Duration in milliseconds is leftNum * intervalTime / speed * 1000, e.g. leftNum 30,
            // interval 2, speed 1 gives 60000 ms.
            numText.setDuration((long) (bean.getLeftNum() * bean.getIntervalTime() / bean.getSpeed() * 1000));
            numText.setNumberString(bean.getLeftNum() + "", "0.00");
        }
        numText.setVisibility(bean.getLeftNum() != 0 ? View.VISIBLE:View.GONE);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<CampVitalityDetailsWoodItemBean, BaseViewHolder> adapter, View view, CampVitalityDetailsWoodItemBean bean, int position, List<BaseBean> datas) {
        // Navigation is left to the bean's target, using the tapped view's context.
        bean.getTarget().go(view.getContext());
    }
}
