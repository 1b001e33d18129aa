/*
 * Binds a list of shop service beans into rows of one layout, where each row shows a price and a
 * name and the whole row opens the bean's target on click.
 */
package com.allavio.mall.personal.personal.adapter;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.shop.PersonalMainShopServiceBean;

import java.util.List;

public class PersonalHomeShopServiceAdapter extends BaseRecyclerAdapter<PersonalMainShopServiceBean> {
    @Override
    protected int getLayoutRes() {
        return R.layout.personal_item_main_shop_service_layout;
    }

    public PersonalHomeShopServiceAdapter(List<PersonalMainShopServiceBean> items) {
        super(items);
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, PersonalMainShopServiceBean data, int index) {
        // Views are found by id on every bind, and the row container, not the text views, receives
        // the click handler built from the bean's target.
        View layout = itemView.findViewById(R.id.personal_main_shop_service_layout);
        EpetTextView price = itemView.findViewById(R.id.personal_main_shop_service_price);
        EpetTextView name = itemView.findViewById(R.id.personal_main_shop_service_name);

        addClickEventByTarget(layout, data.getTarget());
        price.setPrice(data.getPrice(), true, 9);
        name.setText(data.getName());
    }
}
