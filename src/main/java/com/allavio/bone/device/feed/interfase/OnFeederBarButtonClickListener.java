/*
 * Callback for a button click in a feeder bar dialog, given the dialog view, its item and an
 * action id.
 */
package com.allavio.bone.device.feed.interfase;

import android.view.View;

import com.allavio.bone.device.feed.bean.main.FeederBarBean;

public interface OnFeederBarButtonClickListener {
    /**
     * 按钮点击时触发
     * @param item
     * @param actionId
     */
    void onClickDialogButton(View bootomDialog, FeederBarBean item, String actionId);
}
