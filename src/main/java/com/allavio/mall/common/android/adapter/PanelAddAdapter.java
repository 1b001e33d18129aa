/*
 * Binds PanelToolsBean items into a grid of square cells with two layouts: type 0 shows a local
 * drawable, and type 1 shows a remote image, a red dot and an optional count. The cell side is
 * computed once in the constructor, and convert applies it to every bound row before the
 * type-specific setup.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.PanelToolsBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class PanelAddAdapter extends BaseMultiItemQuickAdapter<PanelToolsBean, BaseViewHolder> {

    private Context context;
    /**
     * Side length in pixels of each square cell, taken from GridItemWidthUtils with a 24 dp value,
     * 0 and a count of 4; it is fixed for the adapter's life.
     */
    private int itemWidth;

    public PanelAddAdapter(Context context) {
        this.context = context;
        addItemType(0, R.layout.common_item_panel_layout);
        addItemType(1, R.layout.common_item_panel_cp_layout);
        itemWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 24), 0, 4);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PanelToolsBean panelToolsBean) {
        // Width and height get the same value so every cell is square whichever layout was
        // inflated; both layouts must contain root_view.
        ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.root_view).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        switch (panelToolsBean.getItemType()) {
            case 0:
                setLocationItem(baseViewHolder, panelToolsBean);
                break;
            case 1:
                setCpItem(baseViewHolder, panelToolsBean);
                break;
            // Any other item type keeps only the square size, with no content bound.
            default:
        }
    }

    private void setLocationItem(BaseViewHolder helper, PanelToolsBean item) {
        EpetImageView imageView = helper.getView(R.id.panel_tool_image);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, item.getDrawable()));
    }

    private void setCpItem(BaseViewHolder helper, PanelToolsBean item) {
        EpetImageView epetImageView = helper.getView(R.id.panel_tool_image);
        EpetImageView epetImageViewRed = helper.getView(R.id.red_point);
        EpetTextView epetTextView = helper.getView(R.id.num);
        epetImageView.setImageUrl(item.getPic().getUrl());
        epetImageViewRed.setVisibility(item.getRedDot()==1?View.VISIBLE:View.GONE);
        String num = item.getContent();
        if (TextUtils.isEmpty(num)) {
            // INVISIBLE rather than GONE keeps the count's space in the layout when there is no
            // text to show.
            epetTextView.setVisibility(View.INVISIBLE);
        } else {
            epetTextView.setText(num);
            epetTextView.setVisibility(View.VISIBLE);
        }
    }
}
