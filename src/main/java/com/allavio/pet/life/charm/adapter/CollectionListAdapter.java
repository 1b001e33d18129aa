/*
 * Renders collection items as square grid cells. The constructor asks GridItemWidthUtils for one
 * cell width from two 15 dp values and a column count of 4. convert applies that width to both
 * sides of the item's RoundFrameLayout and loads the icon. Items whose style is "album" also show
 * their count text at the right, and all others hide it. getItemWidth exposes the same width to
 * callers.
 */
package com.allavio.pet.life.charm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.CharmPropItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

/**
 * @ClassName CollectionListAdapter
 */
public class CollectionListAdapter extends BaseQuickAdapter<CharmPropItemBean, BaseViewHolder> {
    /**
     * Computed once at construction and never recomputed, even if the screen size changes later.
     */
    private final int mItemWidth;
    public CollectionListAdapter(Context context) {
        super(R.layout.pet_life_item_charm_list_layout);
        mItemWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 15f), ScreenUtils.dip2px(context, 15f), 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharmPropItemBean item) {
        EpetImageView imageView = helper.getView(R.id.image);
        EpetTextView BottomTextView = helper.getView(R.id.bottom_text);
        EpetTextView rightTextView = helper.getView(R.id.right_text);


        // Writing the same value into width and height of the existing layout params keeps every
        // cell square at the computed size.
        ViewGroup.LayoutParams params = ((RoundFrameLayout)helper.getView(R.id.item_view)).getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemWidth;

        imageView.setImageUrl(item.getIcon());



        // Example: style "album" with num_text "x1000" shows "x1000". A null or any other style
        // hides the label.
        if(item.isAlbumStyle()){
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(item.getNumText());
        }else{
            // GONE rather than INVISIBLE, so the hidden count label takes no space in the cell.
            rightTextView.setVisibility(View.GONE);
        }
        BottomTextView.setTextGone(item.getName());
    }

    public int getItemWidth() {
        return mItemWidth;
    }
}
