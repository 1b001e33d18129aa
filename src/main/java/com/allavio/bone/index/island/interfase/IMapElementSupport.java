package com.allavio.bone.index.island.interfase;

import android.view.View;

import com.allavio.bone.index.island.bean.IslandElementBean;

/**
 * Receives clicks from map elements, with the tapped view, its bound data and the element itself.
 */
public interface IMapElementSupport {

    /**
     * 点击了王兽Avatar
     * @param data 点击的元素的数据
     * @param element 点击的元素
     */
    void clickSpiritAvatar(View view, IslandElementBean data, IMapElement element);

}
