/*
 * Binds each BaseDeviceBean to a device list row, loading the row icon from the bean's image URL
 * and showing its title.
 */
package com.allavio.bone.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.BaseDeviceBean;
import com.allavio.mall.common.widget.EpetImageView;

public class DeviceListAdapter extends BaseQuickAdapter<BaseDeviceBean, BaseViewHolder> {
    public DeviceListAdapter() {
        super(R.layout.device_common_device_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDeviceBean bean) {
        EpetImageView deviceListItemIcon = helper.getView(R.id.device_list_item_icon);
        // getUrl returns "" rather than null when the bean has no image.
        deviceListItemIcon.setImageUrl(bean.getUrl());
        helper.setText(R.id.device_list_item_name, bean.getTitle());
    }
}
