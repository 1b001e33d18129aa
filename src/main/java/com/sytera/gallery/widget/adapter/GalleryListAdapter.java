/*
 * Shows album prop items in a four-column grid of square cells, each with an icon, a name and a
 * tip view that depends on the item's count.
 */
package com.sytera.gallery.widget.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.bean.GalleryPropItemBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class GalleryListAdapter extends BaseMultiItemQuickAdapter<GalleryPropItemBean, BaseViewHolder> {
    private int mItemWidth;

    public GalleryListAdapter(Context context) {
        // The same 15dp, converted to pixels, serves as both the edge spacing and the gap between
        // items, and the span count is fixed at 4.
        int space = ScreenUtils.dip2px(context, 15.0F);
        mItemWidth = GridItemWidthUtils.getGridItemWidth(space, space, 4);
        addItemType(0, R.layout.gallery_item_gallery_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GalleryPropItemBean item) {
        EpetImageView imageView = holder.getView(R.id.image);
        RoundFrameLayout itemView = holder.getView(R.id.item_view);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        imageView.setImageUrl(item.getIcon());
        holder.setText(R.id.gallery_list_item_name, item.getAlbumName());

        // The tip shows when the count is 0 or negative; an item whose JSON lacks prop_num parses
        // to 0, so it also shows the tip.
        holder.setVisible(R.id.tipView, item.getPropNum() < 1);
    }
}
