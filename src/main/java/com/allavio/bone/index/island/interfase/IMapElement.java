package com.allavio.bone.index.island.interfase;

import com.allavio.bone.index.island.bean.IslandElementBean;

/**
 * A view placed on the island map; getType returns one of the TYPE constants below, and getData
 * the bean bound to it.
 */
public interface IMapElement {

    String TYPE_CAMP = "camp";
    String TYPE_GOLD_BEAST = "gold_beast";
    String TYPE_BUILDING = "building";
    String TYPE_BUILDING_2 = "building2";

    /**
     * 获取元素类型
     * @return 如下：
     *  1、建筑：building
     *  2、营地：camp
     *  3、王兽：gold_beast
     */
    String getType();

    /**
     * 获取元素唯一标识
     * @return 元素唯一标识
     */
    String getElementId();

    /**
     * 获取已绑定过来的数据
     * @return 已绑定过来的数据
     */
    IslandElementBean getData();

}
