/*
 * Binds gallery photo items into square grid cells, with one cell width computed in the
 * constructor and reused for every bind. Three layouts are registered under view types 0, 1 and 2.
 * Type 2 cells are drawn by GalleryItemView, which gets the thumbnail and the check state. Cells
 * of the other two types are only resized and have their edit cover shown or hidden. The caller
 * sets isMaxSelectCount through setMaxSelectCount, and each later type 2 bind reads it.
 */
package com.sytera.gallery.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.sytera.gallery.widget.recycler.GalleryItemView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.GridItemWidthUtils;

public class GalleryAdapter extends BaseMultiItemQuickAdapter<GalleryItemBean, BaseViewHolder> {
    /**
     * Side length of every cell, computed once from the edge spacing, item spacing and span count;
     * it is assigned to both width and height, so cells are square.
     */
    private int mItemWidth;
    /**
     * Passed into GalleryItemView.setChecked on each type 2 bind; changing it alters only cells
     * bound afterwards.
     */
    private boolean isMaxSelectCount;

    public GalleryAdapter(Context context, int edgeSpace, int itemSpace, int spanCount) {
        mItemWidth = GridItemWidthUtils.getGridItemWidth(edgeSpace, itemSpace, spanCount);
        // Keys must match the item's view type; GalleryItemBean.parse always assigns 2, so parsed
        // photos use the third layout.
        addItemType(0, R.layout.gallery_item_location_gallery_layout);
        addItemType(1, R.layout.gallery_item_cloud_gallery_layout);
        addItemType(2, R.layout.gallery_item_gallery_layout);
        // Taps on the check view go to the adapter's child click listener instead of the item
        // click.
        addChildClickViewIds(R.id.gallery_grid_check_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, GalleryItemBean item) {
        // Type 2 is a full photo cell; every other type falls to the cover branch below.
        if(holder.getItemViewType() == 2){
            GalleryItemView galleryItemView = holder.getView(R.id.item_view);
            ViewGroup.LayoutParams layoutParams = galleryItemView.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;
            galleryItemView.setThumbnail(item);
            galleryItemView.setChecked(item, isMaxSelectCount);
        }else{
            // 遮罩层
            FrameLayout itemView = holder.getView(R.id.item_view);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;
            // Cover is VISIBLE only while the item's edit flag is true and GONE otherwise; it is
            // set on every bind because holders are reused.
            holder.getView(R.id.edit_cover).setVisibility(item.isEditModel() ? View.VISIBLE : View.GONE);
        }
    }

    public void setMaxSelectCount(boolean isMaxSelectCount){
        this.isMaxSelectCount = isMaxSelectCount;
    }

    public boolean isMaxSelectCount(){
        return isMaxSelectCount;
    }
}
