/*
 * Shows selectable role avatars as circles and toggles a bean's check state when its row is
 * tapped.
 */
package com.allavio.pet.life.publish.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.mvp.bean.RoleBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class RoleAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {

    public RoleAdapter() {
        super(R.layout.pet_life_item_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoleBean bean) {
        EpetImageView imageView = holder.getView(R.id.pet_life_iv_pet_avatar);
        EpetImageView stroke = holder.getView(R.id.pet_life_iv_pet_avatar_circle);
        EpetImageView check = holder.getView(R.id.pet_life_iv_pet_avatar_check);
        imageView.configTransformation(new CircleTransformation());
        imageView.setImageBean(bean.getAvatar());
        // An Is_checked value of 1 shows the check mark and the yellow ring; any other value makes
        // the check INVISIBLE, keeping its space, and resource 0 removes the ring background.
        check.setVisibility(bean.getIs_checked() == 1 ? View.VISIBLE : View.INVISIBLE);
        stroke.setBackgroundResource(bean.getIs_checked() == 1 ? R.drawable.resource_shape_oval_stroke_yellow_border_2dp : 0);
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // super runs first, so item-click listeners see the bean before autoCheck changes it; only
        // this position is then redrawn.
        getData().get(position).autoCheck();
        notifyItemChanged(position);
    }
}
