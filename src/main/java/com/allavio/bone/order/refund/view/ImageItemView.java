/*
 * Shows an ImageBean as a center-cropped, rounded thumbnail inside ZLVerticalListView and opens an
 * image browser on click. initViews must run before initData, because it finds and configures the
 * imageView field that initData fills.
 */
package com.allavio.bone.order.refund.view;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;
import java.util.List;

public class ImageItemView  extends ZLVerticalListView.ZLVerticalListViewItem<ImageBean> {
    public ImageItemView(int layoutId, int itemViewType, int... loadMoreIds) {
        super(layoutId, itemViewType, loadMoreIds);
    }

    /**
     * Set in initViews; the crop and rounding transformations are configured there once, not on
     * each bind.
     */
    EpetImageView imageView;
    @Override
    protected void initViews(BaseViewHolder helper) {
         imageView = helper.itemView.findViewById(R.id.imageView);
         imageView.configTransformations(new CenterCrop()
                    ,new RoundTransformation(ScreenUtils.dip2px(imageView.getContext(),5f)));
    }

    @Override
    protected void initData(ImageBean bean) {
          imageView.setImageBean(bean);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<ImageBean, BaseViewHolder> adapter, View view, ImageBean bean, int position,List<BaseBean> flats) {
        List<String> flatImageUrl = new ArrayList<>();
        for(BaseBean base:flats){
            // Each flattened bean is read as an ImageBean, so the browser gets every URL in list
            // order and opens at the clicked position.
            ImageBean img = (ImageBean)base;
            flatImageUrl.add(img.getUrl());
        }
        ImageBrowserHelper.startImageBrowser(view.getContext(),flatImageUrl,position);
    }
}
