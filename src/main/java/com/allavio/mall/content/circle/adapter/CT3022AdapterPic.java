/*
 * Shows a list of ImageBean pictures, one per row, by handing each bean straight to the row's
 * EpetImageView; the list passed in is the adapter's data.
 */
package com.allavio.mall.content.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

import java.util.List;

public class CT3022AdapterPic extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public CT3022AdapterPic(List<ImageBean> data) {
        super(R.layout.content_circle_template_3022_item_pic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        EpetImageView picView = helper.getView(R.id.content_circle_template_3022_item_img);
        picView.setImageBean(item);
    }
}
