package com.allavio.bone.home.bean;

import com.allavio.bone.index.island.bean.MapLocationOffset;

/**
 * 宠物头像的浮动位置：gravity，方向（top/right/bottom/left）与距离（px）; the same data as the island's MapLocationOffset.
 */
public class HomeOffsetBean extends MapLocationOffset {

    public HomeOffsetBean(int gravity) {
        super(gravity);
    }
}
