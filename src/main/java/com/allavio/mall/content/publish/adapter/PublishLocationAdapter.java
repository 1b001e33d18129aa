/*
 * Binds nearby-place rows for the location picker and shows a check mark on the row whose uid
 * matches the selection object passed in through setLocationBean.
 */
package com.allavio.mall.content.publish.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

import java.util.List;

public class PublishLocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
    /**
     * Must be set before rows are bound, because convert reads its uid for every row.
     */
    private LocationBean mLocationBean;

    public PublishLocationAdapter(@Nullable List<LocationBean> data) {
        super(R.layout.content_item_publish_location, data);
    }

    public void setLocationBean(LocationBean mLocationBean) {
        this.mLocationBean = mLocationBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationBean item) {
        // Type 1 rows show the address as a subtitle; every other row, such as no_show, shows only
        // the name with the subtitle hidden.
        if (item.getType() == 1) {
            helper.setText(R.id.content_publish_circle_location_tile, item.getName());
            EpetTextView lowTile = helper.getView(R.id.content_publish_circle_location_sub);
            lowTile.setTextGone(item.getAddress());
        } else {
            helper.setText(R.id.content_publish_circle_location_tile, item.getName())
                    .setGone(R.id.content_publish_circle_location_sub, true);
        }
        // Rows are compared by uid, so any row with the same uid as the selection is checked, not
        // just the same object.
        helper.setVisible(R.id.pet_life_iv_publish_circle_location_check, item.getUid().equals(mLocationBean.getUid()));

    }

    public LocationBean getLocationBean() {
        return mLocationBean;
    }
}
