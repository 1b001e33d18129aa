/*
 * Starts a code scan and posts its result to the server: startScan makes sure the camera
 * permission is granted, stores the extra parameters in SystemConfig's temp store under
 * KEY_SCAN_POST_PARAM and opens ScanCodeActivity, and onScanResultCallback later posts the scanned
 * text together with those stored parameters to "tool/scan.html". Permission results must be
 * routed back through onPermissionsComplete, which starts the scan on success. The stored
 * parameters last until the request completes, so putParams must be called before startScan.
 */
package com.allavio.mall.common.android.event;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.activity.ScanCodeActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.setting.AppSettingsDialog;

import java.util.List;
import java.util.TreeMap;

public class ScanCodeSupport {

    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final int REQUEST_CODE_PERMISSION_SCAN = 2357;//扫码

    public static final String KEY_SCAN_POST_PARAM = "key_scan_post_param";

    /**
     * Sent as the "scan_type" extra; stays "normal" unless setScanType is called.
     */
    private String mScanType = "normal";

    /**
     * 额外透传参数
     */
    private final JSONObject otherParams = new JSONObject();

    public ScanCodeSupport() {
    }

    public void setScanType(String scanType) {
        this.mScanType = scanType;
        // Also written to a global in SystemConfig, so it is visible outside this instance.
        SystemConfig.scanCodeType = scanType;
    }

    /**
     * put 一个附加参数
     * @param key
     * @param value
     */
    public void putParams(String key, String value) {
        otherParams.put(key, value);
    }

    /**
     * 权限判定
     * @param mActivity
     * @param requestCode
     * @param successFlag
     * @param perms
     * @param noperms
     */
    public void onPermissionsComplete(Activity mActivity, int requestCode, boolean successFlag, List<String> perms, List<String> noperms) {
        // The request code is not checked; any successful result starts the scan with this
        // activity.
        if (successFlag) {
            startScan(mActivity);
        } else {
            //权限被永久拒绝时引导去设置
            if (EasyPermissions.permissionPermanentlyDenied(mActivity, PERMISSION_CAMERA)) {
                // A plain denial does nothing; only a permanent denial leads to the app settings
                // dialog.
                new AppSettingsDialog.Builder(mActivity).build().show(mActivity);
            }
        }
    }

    public void startScan() {
        // Uses whichever activity is on top as the permission host.
        Activity activity = AppManager.newInstance().currentActivity();
        startScan(activity);
    }

    /**
     * 启动扫码
     * @param permissionActivity
     */
    public void startScan(Activity permissionActivity) {
        //判断权限
        if (!EasyPermissions.hasPermissions(permissionActivity, PERMISSION_CAMERA)) {
            // Without the camera permission a tips dialog is shown first, and the system request
            // with REQUEST_CODE_PERMISSION_SCAN only happens when the user taps enter; cancel does
            // nothing.
            new ApplyPermissionTipsDialog.Builder()
                    .setTipsTopIcon(R.drawable.common_apply_permission_camera_icon)
                    .setTipsContent("相机权限用于拍照、录制视频、扫一扫等场景")
                    .setEnterText("立刻开启")
                    .setCancelText("暂时不了")
                    .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                        @Override
                        public void enterOnclick() {
                            String rationale = "为了您能体验完整的功能，请您授权我们一些必要的权限！";
                            EasyPermissions.requestPermissions(permissionActivity, rationale, REQUEST_CODE_PERMISSION_SCAN, PERMISSION_CAMERA);
                        }

                        @Override
                        public void cancelOnclick() {

                        }
                    })
                    .builder(permissionActivity)
                    .show();
            // No scan starts in this call; it resumes from onPermissionsComplete after the grant.
            return;
        }
        // Old parameters are cleared before the current ones are stored, so each scan posts only
        // what this instance holds now.
        SystemConfig.removeTempParam(KEY_SCAN_POST_PARAM);
        SystemConfig.putTempParam(KEY_SCAN_POST_PARAM, otherParams);
        //启动扫码。
        Activity activity = AppManager.newInstance().getMainActivity();
        // The scanner is launched from the main activity, not from the permission activity.
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        intent.putExtra("scan_type", mScanType);
        activity.startActivity(intent);
    }

    /**
     * 扫码回调
     * @param activity
     * @param result
     */
    public void onScanResultCallback(Activity activity, String result) {
        // The activity argument is not used; only the text is posted.
        httpRequestData(result);
    }

    /**
     * 扫码请求数据
     * @param result
     */
    private void httpRequestData(String result) {
        MLog.d("扫描结果：" + result);
        // TreeMap keeps the parameter names in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("scan_result", result);

        Object object = SystemConfig.getTempParam(KEY_SCAN_POST_PARAM);

        // If the temp entry is missing or not a JSONObject, only scan_result is posted.
        if (object instanceof JSONObject) {
            JSONHelper.putParamByJson(params, (JSONObject) object);
        }

        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        // The loading dialog is shown on the main activity and hidden again in
                        // onComplete.
                        EpetDialog.showLoading(AppManager.newInstance().getMainActivity());
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        EpetDialog.dismissLoading();
                        // Removing here means a later result without a new startScan posts only
                        // scan_result: scan, request completes, then a second callback sends just
                        // {scan_result}.
                        SystemConfig.removeTempParam(KEY_SCAN_POST_PARAM);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // The response body is not read here.
                        return false;
                    }
                })
                .setUrl("tool/scan.html")
                .setRequestTag("tool/scan.html")
                .setParameters(params)
                .builder()
                .httpPost();
    }
}
