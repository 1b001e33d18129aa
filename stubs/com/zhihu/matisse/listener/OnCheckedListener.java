// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.listener;

/** Told when the "original" switch changes. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
