/*
 * Callback that receives the position of a tapped tab item.
 */
package com.allavio.base.library.library.tablayout;

public interface TabLayoutItemOnClickListenr {
    void onTabItemOnClick(final int position);
}
