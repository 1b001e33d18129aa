/*
 * Recycler adapter over ValueLabelBean items whose rows all use one layout resource, handed to
 * BaseRecyclerAdapter through getLayoutRes.
 */
package com.allavio.mall.content.pk.create.view;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.content.R;

import java.util.List;

/**
 * 打赏机制规则
 */
public class CircleCreateRewardRuleAdapter extends BaseRecyclerAdapter<ValueLabelBean> {

    public CircleCreateRewardRuleAdapter(List<ValueLabelBean> list) {
        super(list);
    }

    /**
     * Every row, whatever its position or item, gets this same layout.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.content_activity_circle_create_confrontation_rewared_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, ValueLabelBean item, int position) {
    }
}
