/*
 * Binds each aura prop row. The constructor converts a 0.6 dp border width and a 30 dp corner
 * radius to pixels once, and each convert call reuses them to build a rounded, bordered background
 * for the image group. It then loads the icon URL and shows the aura rate text in the color
 * carried by the item.
 */
package com.allavio.pet.life.charm.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.CharmPropBean;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

/**
 * @ClassName AuraPropsAdapter
 */
public class AuraPropsAdapter extends BaseQuickAdapter<CharmPropBean, BaseViewHolder> {
    private final int borderWidth;
    private final int radius;
    public AuraPropsAdapter() {
        super(R.layout.pet_life_item_aura_prop_layout);
        borderWidth = ScreenUtils.dip2px(BaseApplication.getContext(), 0.6f);
        radius = ScreenUtils.dip2px(BaseApplication.getContext(), 30f);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharmPropBean item) {
        View view = helper.getView(R.id.pl_home_aura_prop_item_image_group);
        EpetImageView imageView = helper.getView(R.id.pl_home_aura_prop_item_image);
        EpetTextView textView = helper.getView(R.id.pl_home_aura_prop_item_text);
        // A new drawable is built on every bind. The fill and border colors are fixed here, while
        // the stroke width and radius come from the fields set in the constructor.
        view.setBackground(DrawableUtils.createDrawable("#FFF8F8F8", "#FFE7E7E7", borderWidth, radius));
        imageView.setImageUrl(item.getIcon());
        textView.setTextColor(item.getColor());
        textView.setText(item.getAuraRate());
    }
}
