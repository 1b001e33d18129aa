/*
 * Callback that delivers a StatisticsModel; unlike the sibling contracts, it extends MvpView
 * directly.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.statistics.StatisticsModel;
import com.allavio.mvp.MvpView;

public interface IStatisticsView extends MvpView {
    /**
     * 处理数据
     * @param data
     */
    void handledData(StatisticsModel data);
}
