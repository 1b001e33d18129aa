// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served (2.x is, under another
// package); only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** The state of a refresh layout. */
public enum RefreshState {
    None,
    Refreshing
}
