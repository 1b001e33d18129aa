/*
 * Binds each location result into a list row that shows its name and address. The name, the
 * current search key and a green color are passed to the text view's setTextAssColor call.
 * setSearchKey does not refresh rows, so only rows bound after it use the new key.
 */
package com.allavio.mall.common.widget.publish.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;

public class SearchAddressAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
    private String searchKey;
    public SearchAddressAdapter() {
        super(R.layout.common_item_publish_search_address);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Called per visible row; the key is read at bind time, so it may be null until setSearchKey
     * is first called.
     */
    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        ((EpetTextView)helper.getView(R.id.common_publish_circle_item_search_address_name)).setTextAssColor(item.getName(),searchKey, ContextCompat.getColor(getContext(),R.color.resource_color_green));
        helper.setText(R.id.common_publish_circle_item_search_address,item.getAddress());
    }
}
