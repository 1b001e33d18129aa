/*
 * Binds each item bean of the smell record list into a template view found in the row layout. Row
 * creation and list storage are left to BaseRecyclerAdapter, whose setNewsData and addData the
 * activity calls.
 */
package com.allavio.pet.life.smell;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.content.circle.bean.template.CT3017.CircleTemplate3017ItemBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Item;
import com.allavio.pet.life.R;

public class SmellRecordAdapter extends BaseRecyclerAdapter<CircleTemplate3017ItemBean> {
    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_smell_record_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, CircleTemplate3017ItemBean bean, int position) {
        // The view is looked up on every bind, so the row layout must contain this id or the bind
        // call below fails.
        CircleTemplateView3017Item templateView3017Item = itemView.findViewById(R.id.pet_life_smell_record_item_view);
        templateView3017Item.bindBean(bean);
    }
}
