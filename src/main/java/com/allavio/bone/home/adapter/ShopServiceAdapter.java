/*
 * Supplies pages to a ZLViewFlipper, each inflated from one item layout and showing a service's
 * price and name from a ShopServiceBean.
 */
package com.allavio.bone.home.adapter;

import android.view.View;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.shop.ShopServiceBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.ZLViewFlipper;

import java.util.List;

public class ShopServiceAdapter extends ZLViewFlipper.Adapter<ShopServiceBean> {

    public ShopServiceAdapter(List<ShopServiceBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_shop_service_item_layout;
    }

    @Override
    public void onBindHolder(View itemView, int index, ShopServiceBean bean) {
        EpetTextView mPirce = itemView.findViewById(R.id.home_main_shop_service_price);
        EpetTextView mText = itemView.findViewById(R.id.home_main_shop_service_name);
        // The price goes through the widget's own price formatting, while the name on the next
        // line is set as plain text.
        mPirce.setPrice(bean.getPrice(), true, 9);
        mText.setText(bean.getName());
    }
}
