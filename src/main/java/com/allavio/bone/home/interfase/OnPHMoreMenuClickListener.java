/*
 * Listener for the share entry of a more menu, given the popup, its anchor view and extra keys.
 */
package com.allavio.bone.home.interfase;

import android.view.View;

import com.popup.basepopup.BasePopupWindow;

public interface OnPHMoreMenuClickListener {

    /**
     * 分享的事件
     *
     * @param keys 其他数据
     */
    void onClickMoreMenuShare(BasePopupWindow popupWindow, View anchorView, String keys);

}
