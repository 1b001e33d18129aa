package com.allavio.bone.index.island.interfase;

import com.allavio.bone.index.island.bean.IslandElementBean;

/**
 * Map container for spirit views. getSpiritIndex and getSpiritIndexCount must be non-null and
 * equal in length, or MapElementSpiritHelper throws.
 */
public interface IMapGroup {

    /**
     * 添加一个吐金兽到指定的位置
     * @param data 吐金兽数据
     * @param index 目标位置索引
     */
    void addSpiritView(IslandElementBean data, int index);

    /**
     * 移除一个吐金兽
     * @param elementId 移除指定ID的吐金兽
     */
    void removeSpirit(String elementId);

    /**
     * 清空所有吐金兽
     */
    void removeAllSpirit();

    /**
     * 获取吐金位置信息
     * @return 位置信息
     */
    Integer[][] getSpiritIndex();

    /**
     * 获取吐金位置的个数信息
     * @return 数量信息
     */
    int[] getSpiritIndexCount();

    /**
     * 添加一个测试视图
     * @param x X坐标
     * @param y Y坐标
     */
    void addDebugView(int x, int y);

}
