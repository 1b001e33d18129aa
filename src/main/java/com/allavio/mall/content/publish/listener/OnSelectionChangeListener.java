/*
 * Callback reporting a new start and end text selection range.
 */
package com.allavio.mall.content.publish.listener;

public interface OnSelectionChangeListener {
    void onSelectionChange(int startSelection, int endSelection);
}
