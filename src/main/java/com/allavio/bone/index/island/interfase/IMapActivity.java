package com.allavio.bone.index.island.interfase;

import com.allavio.bone.index.island.bean.IslandPowerBean;
import com.allavio.bone.index.island.bean.MapProfitRankBean;

import java.util.List;

/**
 * Callbacks a map screen implements to receive the rank list and the power data.
 */
public interface IMapActivity {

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

}
