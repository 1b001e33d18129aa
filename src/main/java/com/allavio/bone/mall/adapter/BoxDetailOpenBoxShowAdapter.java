/*
 * Shows a list of ImageBean as square, cropped, rounded images in a RecyclerView. Images use view
 * type 0, and header/footer cells use view type 1. The constructor works out one cell width and
 * builds the transformations once. convert then applies them and the square size to every type-0
 * image view before loading the image.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class BoxDetailOpenBoxShowAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    private final CenterCrop mCenterCrop;
    private final RadiusBorderTransformation radiusBorderTransformation;
    /**
     * Computed once by GridItemWidthUtils and used for both width and height, which makes every
     * image cell square.
     */
    private final int itemWidth;

    public BoxDetailOpenBoxShowAdapter(Context mContext, List<ImageBean> listBeans) {
        // The given list is handed to the base adapter as its initial data.
        super(listBeans);
        addItemType(0, R.layout.mall_box_detail_template_item_open_box_show_layout);
        addItemType(1, R.layout.mall_box_detail_template_item_open_box_show_header_footer_layout);

        this.itemWidth = GridItemWidthUtils.getGridItemWidth(0, ScreenUtils.dip2px(mContext,10), 4);

        this.mCenterCrop = new CenterCrop();
        // Radius of 10dp converted to pixels, shared by every image cell.
        this.radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(mContext,10));
    }
    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        // Type-1 header/footer holders get no binding.
        if(holder.getItemViewType() == 0){
            EpetImageView iv = holder.getView(R.id.mall_box_detail_template_open_box_show_image);
            // Passed crop first and rounding second, and set again on each bind because holders
            // are recycled.
            iv.configTransformations(mCenterCrop, radiusBorderTransformation);
            // The existing layout params object is changed in place to the computed square size
            // before the image is set.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
            iv.setImageBean(item);
        }
    }
}
