/*
 * Binds each LocationBean in an address search result to a row of the publish screen's address
 * layout, showing its name and address. The name view also receives the current search key and a
 * green color resource.
 */
package com.allavio.mall.content.widget.publish.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class SearchAddressAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
    private String searchKey;

    public SearchAddressAdapter() {
        super(R.layout.content_item_publish_search_address);
    }

    /**
     * This only stores the key, which convert reads at bind time, so rows already shown keep the
     * old key until the adapter rebinds them.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        ((EpetTextView)helper.getView(R.id.content_publish_circle_item_search_address_name)).setTextAssColor(item.getName(), searchKey, ContextCompat.getColor(getContext(), R.color.resource_color_green));
        helper.setText(R.id.content_publish_circle_item_search_address, item.getAddress());
    }
}
