/*
 * Single-layout list adapter: each CT1000Icon1Bean in the constructor's list becomes a row whose
 * only view is an image bound from the bean's image bean.
 */
package com.allavio.mall.content.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon1Bean;

import java.util.List;

public class CT1000Icon1Adapter extends BaseQuickAdapter<CT1000Icon1Bean, BaseViewHolder> {
    public CT1000Icon1Adapter(List<CT1000Icon1Bean> data) {
        super(R.layout.content_circle_template_1000_item_icon1_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CT1000Icon1Bean item) {
        EpetImageView image = helper.getView(R.id.cct_1000_icon_item_1_icon);

        image.setImageBean(item.getImageBean());
    }
}
