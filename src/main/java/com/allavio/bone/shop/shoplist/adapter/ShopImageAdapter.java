/*
 * Binds a list of ImageBean items to one image layout and sends every image's taps to a single
 * click handler. That handler opens the target passed to the constructor. All images in one
 * adapter lead to the same target, whichever image is tapped, and with a null target taps do
 * nothing.
 */
package com.allavio.bone.shop.shoplist.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;

import org.jetbrains.annotations.NotNull;

public class ShopImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> implements View.OnClickListener {
    private EpetTargetBean mTarget;

    public ShopImageAdapter(EpetTargetBean target) {
        this.mTarget = target;
        addItemType(0, R.layout.shop_item_shop_list_image_item_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ImageBean imageBean) {
        EpetImageView imageView = holder.getView(R.id.shop_list_image);
        // The adapter itself is the listener, so the tapped position is not used; only the view's
        // context is.
        imageView.setOnClickListener(this);
        imageView.setImageBean(imageBean);
    }

    @Override
    public void onClick(View v) {
        if(null == mTarget) {
            return;
        }
        mTarget.go(v.getContext());
    }
}
