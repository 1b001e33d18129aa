/*
 * A two-type list adapter for the stock dates of a travel service. Type 0 rows use an "add" layout
 * and get no data. Type 1 rows are NewTravelStockBean entries showing the date, adult price, child
 * price and stock count. The edit button id is registered for child clicks, so taps on it reach
 * whatever child-click listener is set on the base adapter.
 */
package com.allavio.bone.shop.service.newservice.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.bean.NewTravelStockBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ShopNewTravelServiceSetStockAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public ShopNewTravelServiceSetStockAdapter(List<BaseBean> list) {
        super(list);
        // Each row's type comes from its BaseBean's getItemType. Only 0 and 1 are registered.
        addItemType(0, R.layout.shop_new_service_travel_set_stock_item_add);
        addItemType(1, R.layout.shop_new_service_travel_set_stock_item_layout);
        addChildClickViewIds(R.id.shop_service_group_date_stock_edit_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // Only type 1 is cast and filled, because type 0 rows have nothing to bind.
        if(item.getItemType() == 1){
            setBean(helper, (NewTravelStockBean) item);
        }
    }

    private void setBean(BaseViewHolder helper, NewTravelStockBean item) {
        EpetTextView timeV = helper.getView(R.id.shop_service_group_date_stock_time);
        EpetImageView editImg = helper.getView(R.id.shop_service_group_date_stock_edit_btn);
        EpetTextView adultPriceV = helper.getView(R.id.shop_service_group_date_stock_adult_price);
        EpetTextView childrenPriceV = helper.getView(R.id.shop_service_group_date_stock_children_price);
        EpetTextView numStockV = helper.getView(R.id.shop_service_group_date_stock_num_stock);

        timeV.setText(item.getDate());
        // The price is passed twice: once inside the full label and once on its own, along with
        // the colour value.
        adultPriceV.setTextAssColor(String.format("成人价：%s", item.getNormal_price()), item.getNormal_price(), Color.parseColor("#FF5757"));
        childrenPriceV.setTextAssColor(String.format("儿童价：%s", item.getChild_price()), item.getChild_price(), Color.parseColor("#FF5757"));
        // String.valueOf turns the stock number into text, so a stock of 12 shows as the label
        // followed by 12.
        numStockV.setText(String.format("库存：%s", String.valueOf(item.getStock_num())));
    }
}
