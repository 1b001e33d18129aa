/*
 * Adapts a scanned Wi-Fi group to the bottom list dialog's item interface, showing its SSID as the
 * text with a fixed Wi-Fi drawable. Selection is held locally and changed by the caller through
 * setCheck.
 */
package com.allavio.bone.device.bean.config_net;

import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;

/**
 * 配网操作类使用的WIFI列表数据显示
 */
public class ConfigWifiBean implements BottomListDialog.IBean {
    private final String iconResource;
    private final ScanWifiGroupBean wifiGroupBean;
    private boolean check;

    public ConfigWifiBean(ScanWifiGroupBean wifiGroupBean){
        this.wifiGroupBean = wifiGroupBean;
        // The drawable id is stored as a decimal string, and getIconType tags it with the type
        // "resource".
        this.iconResource = String.valueOf(R.drawable.device_config_net_icon_wifi);
    }

    //设置当前显示WIFI列表是否已经选中
    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String getIcon() {
        return iconResource;
    }

    @Override
    public String getIconType() {
        return "resource";
    }

    @Override
    public String getText() {
        return wifiGroupBean.getSSID();
    }

    @Override
    public boolean isChecked() {
        return check;
    }

    public String getSSID(){
        return wifiGroupBean.getSSID();
    }

    /**
     * 获取当前支持的频率
     * @return Ghz频率
     */
    public String getGhz(){
        String ghz = wifiGroupBean.getGhz();
        // "both" maps to "2.4/5Ghz" and "none" to "". Any other value, null included, is returned
        // unchanged.
        if("both".equals(ghz)){
            return "2.4/5Ghz";
        }else if("none".equals(ghz)){
            return "";
        }else {
            return ghz;
        }
    }

    public ScanWifiGroupBean getWifiGroupBean() {
        return wifiGroupBean;
    }
}
