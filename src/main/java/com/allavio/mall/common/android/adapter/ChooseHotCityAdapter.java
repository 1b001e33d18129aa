/*
 * Shows one hot-city label per CityBean, passing the bean's label to EpetTextView.setTextGone in
 * the single registered layout.
 */
package com.allavio.mall.common.android.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.widget.EpetTextView;

public class ChooseHotCityAdapter extends BaseMultiItemQuickAdapter<CityBean, BaseViewHolder> {
    public ChooseHotCityAdapter() {
        // Only item type 0 is mapped to a layout.
        addItemType(0, R.layout.common_item_hot_city_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CityBean item) {
        ((EpetTextView)holder.getView(R.id.choose_city_hot_city_name)).setTextGone(item.getLabel());
    }

}
