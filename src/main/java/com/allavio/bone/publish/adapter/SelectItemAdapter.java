/*
 * Renders each IconBean as a square tile with an icon and a caption, sized so five tiles fit in a
 * row. Checked items get a highlighted background. The constructor works out the tile width and
 * builds both backgrounds once. convert then applies the size, image, label and background to each
 * bound row. Only view type 0 is mapped to a layout.
 */
package com.allavio.bone.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class SelectItemAdapter extends BaseMultiItemQuickAdapter<IconBean, BaseViewHolder> {
    private int imageLayoutWidth;
    private Drawable mNormalDrawable;
    private Drawable mSelectDrawable;

    /**
     * s is passed straight into the selected-state drawable, together with the highlight colour
     * and the 1.5dp and 10dp sizes. Both drawables are built once and shared by every row rather
     * than created on each bind.
     */
    public SelectItemAdapter(Context context, String s) {
        //一行显示5个item
        imageLayoutWidth = GridItemWidthUtils.getGridItemWidth(ScreenUtils.dip2px(context, 32), ScreenUtils.dip2px(context, 18), 5);
        mNormalDrawable = DrawableUtils.createDrawable("#F3F4F5", ScreenUtils.dip2px(context, 10));
        mSelectDrawable = DrawableUtils.createDrawable(s, "#FFD600", ScreenUtils.dip2px(context, 1.5f),
                ScreenUtils.dip2px(context, 10));
        addItemType(0, R.layout.publish_item_select_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, IconBean item) {
        FrameLayout imageLayout = holder.getView(R.id.image_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        // Giving width and height the same value keeps the tile square. The cast requires the
        // parent of image_layout in the item layout to be a LinearLayout.
        layoutParams.width = imageLayoutWidth;
        layoutParams.height = imageLayoutWidth;
        EpetImageView imageView = holder.getView(R.id.image);
        EpetTextView textView = holder.getView(R.id.text);
        imageView.setImageUrl(item.getIcon());
        textView.setText(item.getLabel());
        // Each bind picks one of the two shared drawables from isCheck, so toggling the flag and
        // rebinding the row is enough to change its look.
        imageLayout.setBackground(item.isCheck() ? mSelectDrawable : mNormalDrawable);
    }
}
