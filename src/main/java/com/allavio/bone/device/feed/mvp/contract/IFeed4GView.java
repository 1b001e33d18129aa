package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.mvp.IBaseDeviceContract;

/**
 * View callbacks for the 4G screen: the post result, the remaining days as text, and the image and
 * iccid to show.
 */
public interface IFeed4GView extends IBaseDeviceContract {
    /**
     * 执行提交数据际的反馈
     * @param result
     */
    void handledPostResult(boolean result);

    /**
     * 剩余天数的反馈
     * @param leftDays
     */
    void handledLeftDays(final String leftDays);

    /**
     * 修改显示信息的反馈
     * @param imgeUrl
     * @param iccid
     */
    void handledChangeInfo(String imgeUrl, String iccid);
}
