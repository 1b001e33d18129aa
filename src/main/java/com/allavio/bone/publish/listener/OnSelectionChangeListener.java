/*
 * Callback reporting a new text selection as start and end offsets.
 */
package com.allavio.bone.publish.listener;

public interface OnSelectionChangeListener {
    void onSelectionChange(int selectStart, int selectEnd);
}
