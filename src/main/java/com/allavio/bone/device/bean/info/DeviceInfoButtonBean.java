/*
 * Wraps an OTABean as a device-info list entry, passing 1 to BaseBean. The badge, downloading flag
 * and percentage text are all derived from the wrapped bean's state and progress.
 */
package com.allavio.bone.device.bean.info;

import com.allavio.mall.common.android.BaseBean;

/**
 * 设备信息页按钮信息单独写一个
 */
public class DeviceInfoButtonBean extends BaseBean {
    /**
     * 按钮数据
     */
    private OTABean mData;

    public void setData(OTABean data) {
        mData = data;
    }

    public DeviceInfoButtonBean(OTABean data) {
        super(1);
        mData = data;
    }

    public OTABean getData() {
        return mData;
    }

    /**
     * 获取当前的状态
     * @return 状态的值
     */
    public int getState(){
        return mData.getState();
    }

    /**
     * 判断是否需要显示小红点
     * @return 是否显示
     */
    public boolean isShowBadge(){
        // Returns false when no OTABean is set.
        return null != mData && mData.getState() == OTABean.STATUS_NEW_VERSION;
    }

    /**
     * 判断是否处于下载中
     * @return 是否下载中
     */
    public boolean isDowning(){
        return null != mData && mData.getState() == OTABean.STATUS_DOWNING;
    }

    /**
     * 获取当前下载的进度
     * @return 下载进度，字符串形式
     */
    public String getProgressStr(){
        // Progress is clamped to 0..1, then scaled and truncated: 0.456 gives "45%", 1.3 gives
        // "100%" and -0.2 gives "0%".
        int progress = (int) (Math.max(Math.min(mData.getOtaProcess(), 1.0f), 0.0f) * 100);
        return progress + "%";
    }
}
