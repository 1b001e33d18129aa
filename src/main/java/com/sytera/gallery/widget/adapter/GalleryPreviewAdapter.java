/*
 * Shows gallery items one at a time for preview. Each bind loads the URL held in the item's
 * UploadFileBean into a photo view, and the load callback drives a circular progress indicator.
 */
package com.sytera.gallery.widget.adapter;

import android.view.View;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.EpetImagePhotoView;

public class GalleryPreviewAdapter extends BaseMultiItemQuickAdapter<GalleryItemBean, BaseViewHolder> {

    public GalleryPreviewAdapter() {
        // Only view type 2 is registered, which is the type GalleryItemBean.parse assigns.
        addItemType(2, R.layout.gallery_item_preview_gallery_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GalleryItemBean item) {
        EpetImagePhotoView epetImageView = holder.getView(R.id.image);
        CircleProgressView progressView = holder.getView(R.id.progress);
        // The callback sets visibility each time it runs. While loading, the progress view is
        // visible and shows the percentage. Once ready is true, it is hidden. This also resets a
        // recycled holder's indicator.
        epetImageView.load(item.getBean().getUrl(), 0, (ready, percent, bytesRead, totalBytes) -> {
            if(ready){
                progressView.setVisibility(View.GONE);
            }else{
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(percent);
            }
        });
    }
}
