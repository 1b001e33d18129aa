/*
 * Holds one network-configuration target read from a JSON payload: product and device identifiers,
 * a token, the network mode, and a nested data object. UDP endpoints, Wi-Fi credentials and
 * handshake texts are not stored as fields; they are read from that data object each time a getter
 * is called. parse fills the payload fields. netSSID and netPassword are set separately through
 * their setters and are kept apart from getSSID and getPassword, which read the payload.
 */
package com.allavio.bone.device.bean.config_net;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.enumeration.DeviceNetMode;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 配网操作类定义的配网信息
 */
public class ConfigTargetData implements JSONHelper.IData {
    private String productId;
    private String productKey;
    private String deviceCode;
    private String token;               //获取的配网token
    private DeviceNetMode networkType;         //网络类型
    private JSONObject data;            //其他配置数据

    //SSID，从获取到的WIFI列表中解析得到
    private String netSSID;
    //密码
    private String netPassword;

    @Override
    public void parse(JSONObject object) {
        if(JSONHelper.isEmpty(object)){
            return;
        }
        productKey = object.getString("product_key");
        productId = object.getString("product_id");
        deviceCode = object.getString("device_sn");
        token = object.getString("token");
        data = object.getJSONObject("data");
        // A missing network_type becomes an empty string so the switch never receives null, which
        // would throw. Upper-casing lets "ap" and "AP" match the same case.
        String type = null == object.getString("network_type") ? "" : object.getString("network_type").toUpperCase();
        // Any other value, the empty string included, leaves networkType as it was, so it stays
        // null after a first parse.
        switch (type){
            case "4G":
                networkType = DeviceNetMode._4G;
                break;
            case "AP":
                networkType = DeviceNetMode.AP;
                break;
            case "BLUE_TOOTH":
                networkType = DeviceNetMode.BLUE_TOOTH;
                break;
        }
    }

    /**
     * 设置当前SSID
     * @param netSSID ssid
     */
    public void setNetSSID(String netSSID) {
        this.netSSID = netSSID;
    }

    /**
     * 设置当前密码
     * @param netPassword 密码
     */
    public void setNetPassword(String netPassword) {
        this.netPassword = netPassword;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getToken() {
        return token;
    }

    public DeviceNetMode getNetworkType() {
        return networkType;
    }

    public JSONObject getData() {
        return data;
    }


    /**
     * Each data-backed getter returns "" or 0 when the data object is absent. When data exists but
     * lacks the key, getString gives null and getIntValue gives 0.
     */
    public String getDeviceUdpIp(){
        return null == data ? "" : data.getString("device_udp_ip");
    }

    public int getDeviceUdpPort(){
        return null == data ? 0 : data.getIntValue("device_udp_port");
    }

    public int getAppUdpPort(){
        return null == data ? 0 : data.getIntValue("app_udp_port");
    }

    public String getAppUdpIp(){
        return null == data ? "" : data.getString("app_udp_ip");
    }

    public String getSSID(){
        return null == data ? "" : data.getString("ssid");
    }

    public String getPassword(){
        return null == data ? "" : data.getString("password");
    }

    public String getAppHandshakeText(){
        return null == data ? "" : data.getString("app_handshake_text");
    }

    public String getDeviceHandshakeText(){
        return null == data ? "" : data.getString("device_handshake_text");
    }

    public String getDeviceHandshakeSucceedText(){
        return null == data ? "" : data.getString("handshake_success_text");
    }

    /**
     * These two return only what the setters stored, not the "ssid" and "password" keys of the
     * payload.
     */
    public String getNetSSID() {
        return netSSID;
    }

    public String getNetPassword() {
        return netPassword;
    }
}
