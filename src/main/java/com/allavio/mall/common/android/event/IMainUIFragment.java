/*
 * Declares one no-argument callback, doubleClickMainTab, that implementing classes must provide.
 */
package com.allavio.mall.common.android.event;

public interface IMainUIFragment {
    void doubleClickMainTab();
}
