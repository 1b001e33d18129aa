/*
 * Firmware update state for a device: state, description, version and download progress. parse
 * loads these from JSON, and the setters let the caller change them as a download moves on. Until
 * either runs, state is STATUS_HIDE, the only value outside the 0 to 4 range of the other STATUS
 * constants.
 */
package com.allavio.bone.device.bean.info;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 版本更新信息
 */
public class OTABean {
    /**
     * 没有新版本
     */
    public static final int STATUS_NONE = 0;
    /**
     * 有新版本
     */
    public static final int STATUS_NEW_VERSION = 1;
    /**
     * 下载中状态
     */
    public static final int STATUS_DOWNING = 2;
    /**
     * 下载完成状态
     */
    public static final int STATUS_COMPLETE = 3;
    /**
     * 发生错误
     */
    public static final int STATUS_ERROR = 4;
    /**
     * 状态信息：0|暂没有可升级固件。1 |可升级。2 |升级中。3 |升级完成 。4 |升级失败。
     */
    private int state = STATUS_HIDE;
    /**
     * It is a static constant, so using it to initialize state above works even though it is
     * declared later.
     */
    public static final int STATUS_HIDE = -1;
    /**
     * 版本描述
     */
    private String otaDesc;
    /**
     * 版本号
     */
    private String otaVersion;
    /**
     * 下载进度，0~1
     */
    private float otaProcess;

    public void parse(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // getIntValue yields 0 (STATUS_NONE) when "state" is absent, so a parsed payload with no
        // state moves from hidden to none. getFloatValue likewise yields 0 progress.
        state = data.getIntValue("state");
        otaDesc = data.getString("ota_desc");
        otaVersion = data.getString("ota_version");
        otaProcess = data.getFloatValue("ota_process");
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setOtaDesc(String otaDesc) {
        this.otaDesc = otaDesc;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setOtaProcess(float otaProcess) {
        this.otaProcess = otaProcess;
    }

    public int getState() {
        return state;
    }

    public String getOtaDesc() {
        return otaDesc;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public float getOtaProcess() {
        return otaProcess;
    }
}
