/*
 * Lists service entries, filling each row's title with the service name and its price field with
 * the minimum-price string exactly as the bean holds it.
 */
package com.allavio.mall.content.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3022.CT3022ServiceBean;

import java.util.List;

public class CT3022AdapterService extends BaseQuickAdapter<CT3022ServiceBean, BaseViewHolder> {
    public CT3022AdapterService(List<CT3022ServiceBean> data) {
        super(R.layout.content_circle_template_3022_item_service_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CT3022ServiceBean item) {
        helper.setText(R.id.cct_3022_service_item_title, item.getServiceName());
        // No formatting or currency is added here, so the price string must arrive ready to show.
        helper.setText(R.id.cct_3022_service_item_price, item.getMinPrice());
    }
}
