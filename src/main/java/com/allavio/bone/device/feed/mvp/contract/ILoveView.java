/*
 * Single callback that delivers a LoveBean, a LoveHeadTipBuilder for the header tip and a
 * selection flag together.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.love.LoveBean;
import com.allavio.bone.device.feed.bean.love.LoveHeadTipBuilder;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

public interface ILoveView extends IBaseDeviceContract {
    /**
     * 处理数据
     * @param loveBean
     */
    void handledData(LoveBean loveBean , LoveHeadTipBuilder builder , boolean select);
}
