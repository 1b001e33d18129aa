/*
 * Binds tag beans, each with an icon and text, into rows of a recycler list. CPSquareAdapter uses
 * it as the horizontal tag strip inside each cell.
 */
package com.allavio.pet.life.cp.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPTagBean;

import java.util.List;

public class CPTagAdapter extends BaseRecyclerAdapter<CPTagBean> {
    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_tag_item_layout;
    }

    public CPTagAdapter(List<CPTagBean> list){
        super(list);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull View itemView, @NonNull CPTagBean bean, int position) {
        // Unlike the other lists here, the click is bound to the bean's own target and not to the
        // row position.
        super.addClickEventByTarget(itemView, bean.getTarget());
        EpetImageView iconView = itemView.findViewById(R.id.pet_life_cp_tag_icon);
        EpetTextView textView = itemView.findViewById(R.id.pet_life_cp_tag_title);
        iconView.setImageBean(bean.getIcon());
        textView.setText(bean.getText());
    }
}
