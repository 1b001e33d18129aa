/*
 * Shows one selectable pet row. The cached views show the name, the type and age, a round avatar,
 * and a checked or unchecked frame and tick. A tap toggles the bean's check flag and redraws only
 * that row, so each pet is chosen on its own with no single-choice rule.
 */
package com.allavio.bone.shop.order.view;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.PetItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PetItemView extends ZLVerticalListView.ZLVerticalListViewItem<PetItemBean> {

    TextView nameView;
    TextView contentView;
    EpetImageView imageView;
    View bgLayout;
    EpetImageView selectView;

    public PetItemView(int itemViewType, int layoutId,  int... resIds) {
        super(itemViewType, layoutId, resIds);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        helper.itemView.getContext();
        nameView = helper.itemView.findViewById(R.id.nameView);
        contentView = helper.itemView.findViewById(R.id.contentView);
        imageView = helper.itemView.findViewById(R.id.imageView);
        bgLayout = helper.itemView.findViewById(R.id.bgLayout);
        selectView = helper.itemView.findViewById(R.id.selectView);
        // The transformations are set once per view holder: crop to fill, then clip to a circle.
        // They apply to every avatar later set in initData.
        imageView.configTransformations(new CenterCrop(), new CircleTransformation());
    }

    @Override
    protected void initData(PetItemBean data) {
        nameView.setText(data.getPet_name());
        // Type and age are joined by two spaces; for example, type "Cat" and age "2" give "Cat
        // 2".
        contentView.setText(String.format("%s  %s", data.getPet_type(), data.getAge()));
        bgLayout.setBackgroundResource(data.isCheck() ? R.drawable.resource_shape_rectangle_solid_fafafa_stroke_ffd600_5:R.drawable.resource_shape_rectangle_solid_fafafa_border_5);
        selectView.setImageResource(data.isCheck() ? R.drawable.common_check_yellow_checked: R.drawable.common_check_normal_check);
        // The avatar is set last, after the text and check state are drawn.
        imageView.setImageBean(data.getPet_avatar());
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<PetItemBean, BaseViewHolder> adapter, View view, PetItemBean data, int position, List<BaseBean> mBeans) {
        data.setAutoCheck();
        // Only this position is rebound, because no other row's state changes on this tap.
        adapter.notifyItemChanged(position);
    }
}
