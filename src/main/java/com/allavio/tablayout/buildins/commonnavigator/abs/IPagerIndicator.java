package com.allavio.tablayout.buildins.commonnavigator.abs;

import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * What marks the selected tab; it follows the pager's scrolling.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where the titles are, one entry per title, after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
