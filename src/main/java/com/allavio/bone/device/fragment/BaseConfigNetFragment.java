/*
 * Base for the network-setup step fragments: each subclass passes one of the NAME_ constants to
 * the constructor, and getName returns it as the step's tag.
 */
package com.allavio.bone.device.fragment;

import com.allavio.mall.common.android.BaseMallFragment;

/**
 * 设备配网流程中Fragment的基类
 */
public abstract class BaseConfigNetFragment extends BaseMallFragment {
    // 配网流程界面扫描设备的界面
    public static final String NAME_CONFIG_NET_SCAN = "config_net_scan";
    // 配网流程向导界面
    public static final String NAME_CONFIG_NET_GUIDE = "config_net_guide";
    // 配置设备的WIFI信息的界面
    public static final String NAME_CONFIG_NET_WIFI = "config_net_wifi";
    // 使用UDP连接发送wifi配置信息界面
    public static final String NAME_CONFIG_NET_UDP = "config_net_udp";

    // 发送WIFI信息到设备后设备连接失败呢，需要重新搜索连接的界面
    public static final String NAME_CONFIG_NET_RE_DIST = "config_net_re_dist";
    // 配网扫描设备时候设备丢失超时的界面
    public static final String NAME_CONFIG_NET_TIMEOUT = "config_net_timeout";
    /**
     * Fixed at construction; the shown subclasses each pass their own NAME_ constant.
     */
    protected final String name;

    public BaseConfigNetFragment(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
