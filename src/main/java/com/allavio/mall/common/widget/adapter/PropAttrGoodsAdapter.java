/*
 * Binds each PropGoodsBean into a single-layout list row, putting its icon in the image view and
 * its text, in the bean's own color, in the description view.
 */
package com.allavio.mall.common.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.PropGoodsBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class PropAttrGoodsAdapter extends BaseQuickAdapter<PropGoodsBean, BaseViewHolder> {

    public PropAttrGoodsAdapter(List<PropGoodsBean> data) {
        super(R.layout.common_item_prop_attr_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropGoodsBean item) {
        EpetImageView imageView = helper.getView(R.id.prop_attr_goods_image);
        EpetTextView textView = helper.getView(R.id.prop_attr_goods_des);

        imageView.setImageBean(item.getPropIcon());
        // The color is applied on every bind, so a reused row never keeps the previous item's
        // color.
        textView.setTextColor(item.getColor());
        textView.setTextGone(item.getPropText());
    }

}
