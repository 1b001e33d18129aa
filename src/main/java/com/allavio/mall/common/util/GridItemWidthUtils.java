package com.allavio.mall.common.util;

import com.allavio.mall.common.util.service.EpetService;

/**
 * 计算RecyclerView每个item都应该是的宽度
 */
public class GridItemWidthUtils {
    /**
     * 计算RecyclerView中每个item的默认宽度
     * @param startEndDistance 开始和结束的距离
     * @param middleItemDistance 每个item之间的间距
     * @param spanCount 有几列
     * @return 每个item应该的宽度
     */
    public static int getGridItemWidth(int startEndDistance, int middleItemDistance, int spanCount){
        // Uses integer division: screen 1080, edges 40, gap 10 and 3 columns give (1080 - 70) / 3
        // = 336.
        return (EpetService.getDeviceService().getScreenWidth() - (startEndDistance + middleItemDistance*spanCount))/spanCount;
    }
}
