/*
 * Contract for edit-mode screens: toggle the mode, check all items, handle back presses.
 */
package com.allavio.bone.device.feed.interfase;

import android.view.View;

public interface IEditActivity {
    /*当前是否是编辑模式*/
    void switchMode(boolean isEditMode);

    /*全选或者全不选*/
    void checkAll(boolean isAll);

    /*按下back逻辑键*/
    void onBackPressed(View view);
}
