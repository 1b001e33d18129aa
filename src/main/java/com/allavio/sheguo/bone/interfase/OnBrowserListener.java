package com.allavio.sheguo.bone.interfase;

import android.view.View;

/**
 * 点击浏览模式的回调
 */
public interface OnBrowserListener {

    /**
     * 点击浏览模式时触发的事件
     * @param anchor 相关的View
     */
    void onClickBrowserMode(View anchor);
}
