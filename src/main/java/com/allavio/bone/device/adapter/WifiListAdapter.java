/*
 * Binds a list of ConfigWifiBean entries, given at construction, to Wi-Fi rows that show each
 * network's SSID and the band text from getGhz.
 */
package com.allavio.bone.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.config_net.ConfigWifiBean;

import java.util.List;

public class WifiListAdapter extends BaseQuickAdapter<ConfigWifiBean, BaseViewHolder> {
    public WifiListAdapter(List<ConfigWifiBean> list) {
        // The list passed in becomes the adapter's initial data.
        super(R.layout.device_config_net_wifi_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigWifiBean item) {
        helper.setText(R.id.scn_wifi_item_ssid, item.getSSID());
        helper.setText(R.id.scn_wifi_item_ghz, item.getGhz());
    }
}
