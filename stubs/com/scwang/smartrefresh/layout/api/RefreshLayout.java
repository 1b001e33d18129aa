// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served (2.x is, under another
// package); only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** A layout that refreshes its content when pulled down. */
public interface RefreshLayout {
}
