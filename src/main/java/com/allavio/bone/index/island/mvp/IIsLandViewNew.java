package com.allavio.bone.index.island.mvp;

import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.bean.IslandPowerBean;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/**
 * View side of IsLandPresenterNew. handledLoadComplete is called from the first load's onComplete
 * callback, right after dismissLoading.
 */
public interface IIsLandViewNew extends MvpView {

    /**
     * 加载排行榜数据
     * @param data 当前数据
     */
    void handledRankData(List<MapProfitRankBean> data);
    /**
     * 加载能量
     * @param data 能量值
     */
    void handledPowerData(IslandPowerBean data);
    /**
     * 加载我的房子
     * @param data 我的房子
     */
    void handledElementMyBuilding(IslandElementBean data);
    /**
     * 加载建筑
     * @param data 建筑
     */
    void handledElementBuilding(List<IslandElementBean> data);
    /**
     * 加载王兽
     * @param data 王兽
     */
    void handledElementSpirit(List<IslandElementBean> data);

    /**
     * 加载完成
     */
    void handledLoadComplete();

    /**
     * 挑战失败，刷新UI
     * @param data 挑战的数据
     */
    void handledAttackFailed(IslandElementBean data);

}
