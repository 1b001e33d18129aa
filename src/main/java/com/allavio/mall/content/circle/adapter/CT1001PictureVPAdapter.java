/*
 * Binds a list of ImageBean items into one image view per row, choosing the scale type from the
 * bean's size mode before loading the image.
 */
package com.allavio.mall.content.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

import java.util.List;

public class CT1001PictureVPAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public CT1001PictureVPAdapter(List<ImageBean> data){
        super(R.layout.content_circle_template_1001_pic_3_item_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        EpetImageView imageView = helper.getView(R.id.content_circle_template_1000_pic_3_item_img);
        // Size modes 1 and 3 show the whole image with FIT_CENTER; every other mode fills the view
        // with CENTER_CROP.
        if(item.getSizeMode() == 3|| item.getSizeMode() == 1){
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBean(item);
    }
}
