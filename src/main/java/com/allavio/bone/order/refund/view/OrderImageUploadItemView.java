/*
 * Binds an UploadFileBean to an UploadImageView inside ZLVerticalListView, showing either the
 * local file or the remote image together with its upload state and progress. initViews finds the
 * view and sets center-crop scaling before initData uses it.
 */
package com.allavio.bone.order.refund.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class OrderImageUploadItemView extends ZLVerticalListView.ZLVerticalListViewItem<UploadFileBean> {
    public OrderImageUploadItemView(int layoutId, int itemViewType, int... loadMoreIds) {
        super(layoutId, itemViewType, loadMoreIds);
    }

    UploadImageView imageView;
    @Override
    protected void initViews(BaseViewHolder helper) {
        imageView =  helper.itemView.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void initData(UploadFileBean bean) {
         // A local path takes priority over the URL; when both are empty no image source is set,
         // but the progress status is still updated.
         if(!TextUtils.isEmpty(bean.getPath())){
              imageView.setPath(bean.getPath());
         }else if(!TextUtils.isEmpty(bean.getUrl())){
             imageView.setUrl(bean.getUrl());
         }
         imageView.notifyProgressStatus(bean.getState(),bean.getProgress());
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<UploadFileBean, BaseViewHolder> adapter, View view, UploadFileBean imageBean, int i, List<BaseBean> list) {

    }

}
