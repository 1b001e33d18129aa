/*
 * Checks the server for a newer app version and drives the update flow. checkNewsVersion sends a
 * GET request, the success callback parses the data into a VersionCheckBean, and handledResult
 * lets an optional listener consume the result before default handling. Default handling shows a
 * toast or one of two update dialogs. The old dialog asks for storage permission and then starts
 * an APK download, whose id is kept in downloadId and shown in a progress dialog. The setters
 * return this so flags can be chained before checking.
 */
package com.allavio.mall.common.util.service.impl.version;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.download.DownLoadBuilder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.Constants;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.interfase.IVersionService;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.AppUpdateImageNewDialog;
import com.allavio.mall.common.widget.dialog.AppUpdateImageOldDialog;
import com.allavio.mall.common.widget.dialog.DownLoadProgressDialog;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;

import java.util.TreeMap;

public class VersionServiceImpl implements IVersionService {
    /**
     * On by default, so a started download shows its progress dialog unless disabled.
     */
    private boolean showProgressDialog = true;
    /**
     * Off by default, so a check that finds no update shows nothing.
     */
    private boolean showToast = false;
    private OnVersionCheckListener onVersionCheckListener;
    /**
     * Last id returned by DownLoadBuilder, or 0 until a download starts.
     */
    private long downloadId;

    @Override
    public IVersionService setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
        return this;
    }

    @Override
    public IVersionService setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    @Override
    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public void checkNewsVersion(Context context, OnVersionCheckListener onVersionCheckListener) {
        // Kept in a field read later by handledResult, so a newer check replaces the listener that
        // an earlier pending response will use.
        this.onVersionCheckListener = onVersionCheckListener;
        HttpRequest.Builder builder = new HttpRequest.Builder(BaseApplication.getMainRxLifecycle());
        builder.setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponse) {
                        // Null or empty data means there is no result, so nothing is shown.
                        JSONObject result = JSON.parseObject(reponse.getData());
                        if (result == null || result.isEmpty()) {
                            return false;
                        }
                        VersionCheckBean bean = new VersionCheckBean(result);
                        handledResult(context, bean);
                        return false;
                    }
                }).setParameters(new TreeMap<String, Object>() {
                    {
                        put("system", "android");
                    }
                }).setUrl("version/main.html?do=indexV2")
                .builder()
                .httpGet();
    }

    private void handledResult(Context context, VersionCheckBean bean) {
        // With no listener, default handling runs. With a listener, default handling runs only
        // when versionCheckResult returns false, so returning true means the listener handled the
        // result itself. The listener also receives getVersionName as the current version.
        if (onVersionCheckListener == null) {
            handledVersion(context, bean);
        } else {
            if (!onVersionCheckListener.versionCheckResult(getVersionName(), bean)) {
                handledVersion(context, bean);
            }
        }
    }

    private void handledVersion(Context context, VersionCheckBean bean) {
        if (!bean.getHas_update()) {
            if (showToast) {
                EpetToast.getInstance().show("已经是最新版本！");
            }
        } else {
            // Only type 1 selects the old dialog. Every other value, including 0 from a missing
            // field, selects the new one.
            if(bean.getDialogType()==VersionCheckBean.DIALOG_TYPE_OLD){
                showTipUpdateDialogOld(context, bean);
            }else{
                showTipUpdateDialogNew(context, bean);
            }
        }
    }

    @Override
    public void downLoadNewsApk(Context context, boolean forceUpdate) {
        // The current time in milliseconds goes into the file name, so each download writes a
        // differently named APK.
        long id = new DownLoadBuilder()
                //下载地址
                .setUrl(Constants.getDownLoadApkUrl())
                //设置应用名称
                .setNoticeTitle("句苗岛")
                //设置应用描述，出现在通知栏
                .setNoticeDescribe("如果没有自动打开，请手动点击安装!")
                //文件夹名称
                .setFolderName("epet")
                //文件名称
                .setFileName(String.format("bone_%s.apk", System.currentTimeMillis()))
                .setPublic(true)
                .downLoad(context);
        downloadId = id;
        // Ids -1 and 0 count as no valid download. showProgressDialog repeats this check because
        // it is public.
        if (showProgressDialog && id != -1 && id != 0) {
            showProgressDialog(context, id, forceUpdate);
        }
    }

    private void showTipUpdateDialogOld(Context context, VersionCheckBean bean) {
        AppUpdateImageOldDialog dialog = new AppUpdateImageOldDialog(context);
        dialog.setBean(bean);
        // Returns true after starting the download, or false when permission had to be requested
        // instead. The download is not restarted here once permission is granted.
        dialog.setUpdateDialogEventListener(() -> {
            if (EasyPermissions.hasPermissions(context, Android13Helper.getExternalPermission())) {
                downLoadNewsApk(context, bean.getEnforce_update());
            } else {
                Activity activity = AppManager.newInstance().currentActivity();
                // Falls back to the main activity when AppManager has no current activity.
                EasyPermissions.requestPermissions(activity == null ? AppManager.newInstance().getMainActivity() : activity,
                        "请允许句苗岛访问你的文件权限", 0,
                        Android13Helper.getExternalPermission());
                return false;
            }
            return true;
        });
        dialog.show();
    }

    private void showTipUpdateDialogNew(Context context, VersionCheckBean bean) {
        AppUpdateImageNewDialog dialog = new AppUpdateImageNewDialog(context);
        // Only the bean is passed to the dialog, and no listener is set here, so any download from
        // this dialog is started by the dialog itself.
        dialog.setBean(bean);
        dialog.show();
    }

    public void showProgressDialog(final Context context, long downloadId, boolean forceUpdate) {
        if (downloadId == -1 || downloadId == 0) {
            return;
        }
        final DownLoadProgressDialog dialog = new DownLoadProgressDialog(context);
        // forceUpdate arrives from the bean's enforce_update through downLoadNewsApk in the
        // old-dialog path.
        dialog.setEnforceUpdate(forceUpdate);
        dialog.setDownLoadId(downloadId);
        dialog.setTitle("正在下载最新安装包");
        dialog.setButtonName("后台下载");
        dialog.show();
    }

    @Override
    public void downLoadNewsApkByWeb(Context context) {
        EpetRouter.goWebWithSystemBrowser(context, Constants.getDownLoadApkUrl());
    }

    @Override
    public String getVersionName() {
        // Fixed version string, passed to the listener in handledResult as the current version.
        return "3.4.7";
    }
}
