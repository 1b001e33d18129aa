/*
 * Shows gallery items as rows that load each item's path into an image view. A video marker
 * appears only on items flagged as video.
 */
package com.allavio.mall.common.debug.adapter;

import android.view.View;
import android.widget.ImageView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.debug.bean.DebugGalleryItemBean;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class DebugGalleryAdapter extends BaseRecyclerAdapter<DebugGalleryItemBean> {
    public DebugGalleryAdapter(List<DebugGalleryItemBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_debug_gallery_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, DebugGalleryItemBean bean, int position) {
        super.addClickItemViewEvent(view, position);
        EpetImageView imageView = view.findViewById(R.id.common_debug_gallery_item_image);
        ImageView videoView = view.findViewById(R.id.common_debug_gallery_item_video);
        imageView.setImagePath(bean.path);
        // INVISIBLE rather than GONE keeps the marker's space in the layout. Setting visibility on
        // every bind clears a marker left on a recycled row by an earlier video item.
        int visibility = bean.isVideo ? View.VISIBLE : View.INVISIBLE;
        videoView.setVisibility(visibility);
    }
}
