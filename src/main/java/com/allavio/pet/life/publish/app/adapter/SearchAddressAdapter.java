/*
 * Shows address search results, highlighting the search key in each result's name.
 */
package com.allavio.pet.life.publish.app.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;

public class SearchAddressAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
    /**
     * Key used for highlighting; it is null until first set, so set it before refreshing if rows
     * should bind against the current query.
     */
    private String searchKey;
    public SearchAddressAdapter() {
        super(R.layout.pet_life_item_publish_search_address);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder holder, LocationBean item) {
        EpetTextView name = holder.getView(R.id.pet_life_tv_publish_circle_item_search_address_name);
        int color = ContextCompat.getColor(getContext(), R.color.resource_color_green);
        // The color is resolved on each bind from the adapter's context and passed with the key to
        // setTextAssColor; the address line is plain text.
        name.setTextAssColor(item.getName(),searchKey,color);
        holder.setText(R.id.pet_life_tv_publish_circle_item_search_address,item.getAddress());
    }
}
