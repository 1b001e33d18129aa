package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.plant.FeedPlanPageBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.List;

/**
 * 计划列表页面
 */
public interface IPlantManagerView extends IBaseDeviceContract {
    /**
     * 计划数据处理
     * @param plan
     * @param hasMore
     * @param message
     */
    void handledAllPlantData(PaginationBean plan, List<FeedPlantBean> hasMore , String message);

    /**
     * 处理完成请求
     */
    void handledComplete(String message);

    /**
     * 处理当前计划的详情
     * @param isPlant
     * @param pageBean
     */
    void handlePlanDetail(boolean isPlant, final FeedPlanPageBean pageBean);

    /**
     * 计划保存成功
     */
    void handledSavePlantSucceed();
}
