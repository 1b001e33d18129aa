/*
 * Declares the calls a debug-screen presenter makes on its view: mode dialogs, the media chooser,
 * account switching, app settings, alert handling and refreshing one list row by position, plus a
 * Context for Android work.
 */
package com.allavio.mall.common.debug.mvp.iview;

import android.content.Context;

import com.allavio.mvp.MvpView;

public interface IDebugView extends MvpView {
    /**
     * 显示第几个item是否是本地日志
     * @param position int
     */
    void showSwitchLogLocal(int position);

    /**
     * 显示服务器环境模式
     */
    void showServerModeDialog();

    /**
     * 显示个人中心模式
     */
    void showPersonHomeDialog();

    /**
     * 显示图片选择器
     */
    void showMediaChoose();

    /**
     * 刷新Adapter的item
     * @param position int
     */
    void notifyDataSetChanged(int position);

    /**
     * 显示切换账号布局
     */
    void handledSwitchAccount();

    /**
     * 显示应用设置
     */
    void jumpSettingPermission();

    /**
     * 处理系统弹窗
     */
    void handledDebugAlert();

    Context getContext();
}
