package com.allavio.base.library.library.tablayout;

/**
 * Receives the position of the clicked tab.
 */
public interface OnTabItemClickListener {

    /**
     * 单击
     * @Param index 索引
     */
    void onTabItemOnClick(int index);

}
