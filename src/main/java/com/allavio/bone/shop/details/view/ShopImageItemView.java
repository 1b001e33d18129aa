/*
 * Binds one ImageBean to a photo cell for ZLVerticalListView-style lists, such as the photo strip
 * in the service card. initViews finds the cell's image view and configures it for center-cropped,
 * rounded display. initData then loads the bean into that view.
 */
package com.allavio.bone.shop.details.view;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class ShopImageItemView extends ZLVerticalListView.ZLVerticalListViewItem<ImageBean>{

    public ShopImageItemView(int viewType, int layoutId, int... widthLayoutIds) {
        super(viewType, layoutId, widthLayoutIds);
    }

    /**
     * Set in initViews and used by initData, so initViews must run before any data is bound.
     */
    EpetImageView imageView;

    @Override
    protected void initViews(BaseViewHolder holder) {
        imageView = holder.itemView.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The rounded corners use a 5dp radius, converted to pixels from the image view's own
        // context.
        imageView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(imageView.getContext(), 5)));
    }

    @Override
    protected void initData(ImageBean data) {
        imageView.setImageBean(data);
    }

}
