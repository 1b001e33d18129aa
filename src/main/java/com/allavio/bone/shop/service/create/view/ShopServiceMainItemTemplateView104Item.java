/*
 * Binds one entry in the 104 strip. initViews caches the child views. initData writes name,
 * description and check styling only for type-0 entries, so the add layout is left as inflated.
 */
package com.allavio.bone.shop.service.create.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem104ItemBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceMainItemTemplateView104Item extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceMainItem104ItemBean> {
    public ShopServiceMainItemTemplateView104Item(int type, int resId, int... clickIds) {
        super(type, resId, clickIds);
    }

    TextView nameView;
    TextView contentView;
    View bgLayout;
    View gouView;

    /**
     * The ids are looked up for every layout. For the add layout they may resolve to null, which
     * is harmless because initData skips that type.
     */
    @Override
    protected void initViews(BaseViewHolder holder) {
        nameView = holder.itemView.findViewById(R.id.nameView);
        contentView = holder.itemView.findViewById(R.id.contentView);
        bgLayout = holder.itemView.findViewById(R.id.bgLayout);
        gouView = holder.itemView.findViewById(R.id.gouView);
    }

    @Override
    protected void initData(ShopServiceMainItem104ItemBean bean) {
        if (bean.getItemType() == 0) {
            nameView.setText(bean.getName());
            contentView.setText(bean.getDescription());
            // Checked entries get the yellow stroke background and a visible check mark. Unchecked
            // entries get the grey bordered background.
            bgLayout.setBackgroundResource(bean.isCheck() ? R.drawable.resource_shape_rectangle_stroke_ffd600_w1dp_r5dp : R.drawable.resource_shape_rectangle_solid_trans_border_ffe7e7e7_corner_5);
            gouView.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        }
    }
}
