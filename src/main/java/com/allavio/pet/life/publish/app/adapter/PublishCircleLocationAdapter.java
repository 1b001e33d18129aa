/*
 * Lists location candidates and marks the row matching a selected LocationBean with a check icon.
 */
package com.allavio.pet.life.publish.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.pet.life.R;

import java.util.List;

public class PublishCircleLocationAdapter extends BaseQuickAdapter<LocationBean,BaseViewHolder> {
    /**
     * Currently selected location; setLocationBean must run before any row binds, because convert
     * reads it without a null check.
     */
    private LocationBean mLocationBean;
    public PublishCircleLocationAdapter(List<LocationBean> data) {
        super(R.layout.pet_life_item_publish_circle_location,data);
    }

    public void setLocationBean(LocationBean locationBean) {
        mLocationBean = locationBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, LocationBean item) {
        // Only type-1 entries show the address subtitle; all others hide it with GONE.
        if (item.getType() == 1){
            holder.setText(R.id.pet_life_tv_publish_circle_location_tile, item.getName())
                    .setText(R.id.pet_life_tv_publish_circle_location_sub, item.getAddress())
                    .setGone(R.id.pet_life_tv_publish_circle_location_sub, false);
        }else{
            holder.setText(R.id.pet_life_tv_publish_circle_location_tile, item.getName())
                    .setGone(R.id.pet_life_tv_publish_circle_location_sub, true);
        }
        // A selected bean of type -1 clears every check; otherwise a row is checked when its uid
        // equals the selected uid, so the selected uid must not be null.
        if (mLocationBean.getType() != -1){
            holder.setVisible(R.id.pet_life_iv_publish_circle_location_check, mLocationBean.getUid().equals(item.getUid()));
        }else{
            holder.setVisible(R.id.pet_life_iv_publish_circle_location_check, false);
        }

    }
}
