/*
 * Binds one card in the 103 pet strip. The same class serves both the pet layout and the add
 * layout. initViews caches child views and gives the avatar a circular transform. initData fills
 * name, breed text, avatar and check state only for type-0 entries.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107ItemPetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ShopServiceMainItemTemplateView103Item extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceMainItem107ItemPetBean> {
    /**
     * clickIds lists the child view ids whose clicks go to the strip's child-click listener.
     */
    public ShopServiceMainItemTemplateView103Item(int type, int resId, int... clickIds) {
        super(type, resId, clickIds);
    }

    View bgLayout;
    View gouView;
    TextView nameView;
    TextView contentView;
    EpetImageView imageView;

    @Override
    protected void initViews(BaseViewHolder holder) {
        Context context = holder.itemView.getContext();

        bgLayout = holder.itemView.findViewById(R.id.bgLayout);
        gouView = holder.itemView.findViewById(R.id.gouView);
        nameView = holder.itemView.findViewById(R.id.nameView);
        contentView = holder.itemView.findViewById(R.id.contentView);
        imageView = holder.itemView.findViewById(R.id.imageView);
        // The null check matters because this class is also used with the add layout, where an
        // avatar view may be absent.
        if (imageView != null) {
            imageView.configTransformations(new CircleTransformation());
        }
    }

    @Override
    protected void initData(ShopServiceMainItem107ItemPetBean bean) {
        // Type-1 add entries fall through untouched, so the fields that may be null for that
        // layout are never used.
        if (bean.getItemType() == 0) {
            imageView.setImageBean(bean.getPet_avatar());
            nameView.setText(bean.getPet_name());
            contentView.setText(bean.getPet_type());
            // A checked pet gets the yellow 1dp stroke background and the check mark. An unchecked
            // pet gets the grey bordered background and no mark.
            bgLayout.setBackgroundResource(bean.isCheck() ? R.drawable.resource_shape_rectangle_stroke_ffd600_w1dp_r5dp : R.drawable.resource_shape_rectangle_solid_trans_border_ffe7e7e7_corner_5);
            gouView.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        }
    }
}
