/*
 * Supplies a single fixed layout for each item of a list of BaseBean, with nothing bound from the
 * item.
 */
package com.allavio.bone.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.BaseBean;

public class BoxDetailGoodsNumAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {

    public BoxDetailGoodsNumAdapter() {
        super(R.layout.mall_box_detail_goods_num_item_layout);
    }

    /**
     * Empty body: each row shows its layout unchanged, whatever bean it holds.
     */
    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {

    }

}
