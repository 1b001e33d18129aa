/*
 * Binds each collected item to a single-layout row that shows only its icon, passed to the image
 * view as an image bean.
 */
package com.allavio.bone.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.HomeCollectBean;
import com.allavio.mall.common.widget.EpetImageView;

public class HomePropAdapter extends BaseQuickAdapter<HomeCollectBean, BaseViewHolder> {

    public HomePropAdapter() {
        super(R.layout.home_head_prop_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCollectBean item) {
        EpetImageView epetImageView = helper.getView(R.id.home_head_prop_item_image);
        epetImageView.setImageBean(item.getIcon());
    }
}
