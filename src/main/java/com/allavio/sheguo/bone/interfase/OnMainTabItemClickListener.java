/*
 * Callback for single and double taps on home tabs, by index.
 */
package com.allavio.sheguo.bone.interfase;

/**
 * 主页的Tab项被点击的事件回调
 */
public interface OnMainTabItemClickListener {

    boolean onTabClick(int tabIndex);
    void onTabDoubleClick(int tabIndex);

}
