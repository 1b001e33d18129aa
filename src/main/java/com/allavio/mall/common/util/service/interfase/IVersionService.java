/*
 * Declares version checking and APK download. The two setters return the service, so options can
 * be chained before checkNewsVersion or a download call. Check results arrive through
 * OnVersionCheckListener with the version name and a VersionCheckBean.
 */
package com.allavio.mall.common.util.service.interfase;

import android.content.Context;

import com.allavio.mall.common.util.service.impl.version.VersionCheckBean;

public interface IVersionService {

    /**
     * 是否展示Toast
     */
    IVersionService setShowToast(boolean isShow);

    /**
     * 是否展示ProgressDialog
     */
    IVersionService setShowProgressDialog(boolean isShow);

    /**
     * 用浏览器打开下载地址
     */
    void downLoadNewsApkByWeb(Context context);

    /**
     * 检测新版本
     */
    void checkNewsVersion(Context context, OnVersionCheckListener onVersionCheckListener);

    /**
     * 下载APK
     *
     * @param showNoChange 已是最新版本，提示
     */
    void downLoadNewsApk(Context context, boolean showNoChange);

    /**
     * 获取下载任务ID，用来查询下载状态
     */
    long getDownloadId();

    String getVersionName();

    /**
     * 版本检测监听
     */
    interface OnVersionCheckListener {

        /**
         * 版本检测结果
         */
        boolean versionCheckResult(String versionName, VersionCheckBean versionCheckBean);
    }
}
