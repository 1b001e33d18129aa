/*
 * Shows a page's name as a text row in the vertical list, finding the text view once in initViews.
 */
package com.sytera.gallery.album.detail;

import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class PetPhotoAlbumDetailPageLine extends ZLVerticalListView.ZLVerticalListViewItem<PetPhotoAlbumDetailPageBean> {

    EpetTextView textView;

    public PetPhotoAlbumDetailPageLine(int layoutId, int viewType, int ... childClickViewIds) {
        super(layoutId, viewType, childClickViewIds);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        textView = holder.getView(R.id.textView);
    }

    @Override
    protected void initData(PetPhotoAlbumDetailPageBean item) {
     // Each bind replaces the text with the bean's page name.
     textView.setText(item.getPageName());
    }
}
