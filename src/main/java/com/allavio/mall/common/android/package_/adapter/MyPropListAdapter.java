/*
 * Binds each PropListBean onto one row from a fixed item layout: icon, name and count text. The
 * row's click target is wired through the base adapter's addClickEventByTarget helper.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class MyPropListAdapter extends BaseRecyclerAdapter<PropListBean> {
    public MyPropListAdapter(List<PropListBean> recyclerData) {
        super(recyclerData);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_list_item_layout;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, View itemView, PropListBean bean, int position) {
        // Wired on every bind, so a recycled row always opens the target of the bean it currently
        // shows.
        super.addClickEventByTarget(itemView, bean.getTarget());

        // The child views are looked up again on each bind instead of being cached in the holder.
        EpetImageView iconView = itemView.findViewById(R.id.pet_life_package_list_item_image);
        EpetTextView titleView = itemView.findViewById(R.id.pet_life_package_list_item_name);
        EpetTextView numberView = itemView.findViewById(R.id.pet_life_package_list_item_number);
        EpetImageView arrowView = itemView.findViewById(R.id.pet_life_package_list_item_arrow);

        iconView.setImageBean(bean.getPropIcon());
        titleView.setText(bean.getPropName());
        numberView.setText(bean.getPropNum());
    }
}
