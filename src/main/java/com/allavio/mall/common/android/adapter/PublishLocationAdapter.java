/*
 * Lists LocationBean rows for a location picker. Type 1 entries show a name plus address, and
 * other entries show the name alone. The row whose uid matches the bean set through
 * setLocationBean is marked with a check icon.
 */
package com.allavio.mall.common.android.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class PublishLocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    private LocationBean mLocationBean;

    public PublishLocationAdapter(List<LocationBean> locationList) {
        super(R.layout.common_item_publish_location, locationList);
    }

    public void setLocationBean(LocationBean locationBean) {
        this.mLocationBean = locationBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationBean item) {

        if (item.getType() == 1) {
            helper.setText(R.id.common_publish_circle_location_tile, item.getName());
            EpetTextView epetTextView = helper.getView(R.id.common_publish_circle_location_sub);
            epetTextView.setTextGone(item.getAddress());
        } else {
            helper.setText(R.id.common_publish_circle_location_tile, item.getName())
                    .setGone(R.id.common_publish_circle_location_sub, true);
        }

        // Requires setLocationBean to have been called with a non-null bean and each item's uid to
        // be non-null; the check icon shows only on rows whose uid equals the selected one.
        helper.setVisible(R.id.pet_life_iv_publish_circle_location_check, item.getUid().equals(mLocationBean.getUid()));
    }

    public LocationBean getLocationBean() {
        return mLocationBean;
    }

}
