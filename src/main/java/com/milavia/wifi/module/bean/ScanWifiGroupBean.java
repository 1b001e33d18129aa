/*
 * Groups scan results under one SSID and either picks the strongest of them, optionally limited to
 * the 2.4 GHz or 5 GHz band, or reports which bands the group covers. The SSID is fixed from the
 * bean given to the constructor, and addData appends later beans without comparing their SSID.
 */
package com.milavia.wifi.module.bean;

import java.util.ArrayList;
import java.util.List;

public class ScanWifiGroupBean {
    public static final String FILTER_NONE = "none";
    public static final String FILTER_GHZ24 = "only_24";
    public static final String FILTER_GHZ50 = "only_50";


    private final String ssid;
    private final List<ScanWifiBean> wifiBeans = new ArrayList<>();

    public ScanWifiGroupBean(ScanWifiBean scanWifiBean) {
        wifiBeans.add(scanWifiBean);
        ssid = scanWifiBean.getSSID();
    }

    public void addData(ScanWifiBean scanWifiBean) {
        wifiBeans.add(scanWifiBean);
    }

    public String getSSID() {
        return ssid;
    }

    public int getWifiSize() {
        return wifiBeans.size();
    }

    /**
     * Returns the live list, so changes made by the caller alter the group.
     */
    public List<ScanWifiBean> getWifiBeans() {
        return wifiBeans;
    }

    public ScanWifiBean getLevelMax() {
        return getLevelMax(FILTER_NONE);
    }

    public ScanWifiBean getLevelMax24() {
        return getLevelMax(FILTER_GHZ24);
    }

    public ScanWifiBean getLevelMax5() {
        return getLevelMax(FILTER_GHZ50);
    }

    /**
     * Keeps the bean with the smallest absolute level, the strongest signal, and skips beans the
     * band filter rejects. If the first beans are rejected, the first one that passes becomes the
     * starting candidate. Ties keep the earlier bean because the comparison is strict. Example:
     * with beans at -70 on 2.4 GHz and -50 on 5 GHz, only_24 gives the -70 bean and none gives the
     * -50 bean. Returns null when the list is empty or no bean passes.
     */
    public ScanWifiBean getLevelMax(String filterGHZ) {
        if (wifiBeans.size() == 0) return null;
        if (wifiBeans.size() == 1) return filterWifi(wifiBeans.get(0), filterGHZ);
        ScanWifiBean wifiBean = null;
        for (ScanWifiBean scanWifiBean : wifiBeans) {
            if (wifiBean == null) {
                wifiBean = filterWifi(scanWifiBean, filterGHZ);
                continue;
            }
            ScanWifiBean tmp = filterWifi(scanWifiBean, filterGHZ);
            if (tmp == null) continue;
            if (tmp.getLevelAbs() < wifiBean.getLevelAbs()) {
                wifiBean = tmp;
            }
        }
        return wifiBean;
    }

    /**
     * Filter strings other than the two band constants, none included, let every bean through.
     */
    private ScanWifiBean filterWifi(ScanWifiBean scanWifiBean, String filterGHZ) {
        if (FILTER_GHZ24.equals(filterGHZ) && !scanWifiBean.is24GHz()) {
            return null;
        } else if (FILTER_GHZ50.equals(filterGHZ) && !scanWifiBean.is5GHz()) {
            return null;
        } else {
            return scanWifiBean;
        }
    }

    /**
     * Returns both, 2.4Ghz or 5Ghz, or none when the group is empty or no bean falls in either
     * band.
     */
    public final String getGhz() {
        boolean ghz24 = false;
        boolean ghz50 = false;
        if (!wifiBeans.isEmpty()) {
            for (ScanWifiBean scanWifiBean : wifiBeans) {
                if (scanWifiBean.is24GHz()) ghz24 = true;
                if (scanWifiBean.is5GHz()) ghz50 = true;
            }
        }
        if (ghz24 && !ghz50) {
            return "2.4Ghz";
        } else if (!ghz24 && ghz50) {
            return "5Ghz";
        } else if (ghz24 && ghz50) {
            return "both";
        } else {
            return "none";
        }
    }
}
