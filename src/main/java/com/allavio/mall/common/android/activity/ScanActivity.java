/*
 * Runs a camera scanner for QR codes and barcodes through a ZXingView and returns the decoded text
 * to the calling activity. onStart starts the preview only when the camera and storage permissions
 * are held. Otherwise it asks for them, and onPermissionsComplete starts the preview if all were
 * granted. A picture picked from the gallery is decoded by the same view, so camera results and
 * gallery results both arrive at onScanQRCodeSuccess. The screen can also switch the flashlight
 * and adds or removes a low-light hint in the scan box tip.
 */
package com.allavio.mall.common.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetToast;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * 扫码处理Activity，扫码结果通过 SCAN_RESULT 返回给调用方
 */
public class ScanActivity extends BaseMallActivity implements QRCodeView.Delegate {
    public static final String SCAN_RESULT = "scan_result";
    /**
     * Both permissions must be granted before the camera starts.
     */
    private final String[] mPermissionList = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request code passed with the permission prompt.
     */
    private final int mPermissionRequestCode = 2356;
    private ZXingView mZxing;
    //闪光灯状态
    private boolean mFlashState;

    /**
     * 用于请求访问相册的唯一请求码
     */
    private final int SELECT_IMAGE = 2357;

    @Override
    protected int getLayoutId() {
        return R.layout.common_scan_activity_layout;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mZxing = findViewById(R.id.common_scan_zxing_view);
        //开启成功回调
        mZxing.setDelegate(this);
    }

    public final void startCamera(){
        //打开后置摄像头开始预览，但是并未开始识别
        mZxing.startCamera();
        //开始显示扫描条形码和二维码的界面
        mZxing.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        // This runs on every return to the foreground, so the camera restarts after onStop has
        // stopped it.
        super.onStart();
        //开始前还需要判断是否已经获得了用户权限
        if(hasPermissions(this.getContext(), mPermissionList)){
            //开始扫描和显示扫描的界面
            this.startCamera();
        }else{
            //需要进行授权
            applyPermission("为了您能体验完整的功能，请您授权我们一些必要的权限！", mPermissionRequestCode, mPermissionList);
        }
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean allAuthed, List<String> authedList, List<String> unauthedList) {
        super.onPermissionsComplete(requestCode, allAuthed, authedList, unauthedList);
        // If any permission was refused, the preview stays off until the next onStart asks again.
        if(allAuthed){
            this.startCamera();
        }
    }

    @Override
    protected void onStop() {
        mZxing.stopCamera();
        // Stopping the camera also turns the light off.
        mFlashState = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity is torn down.
        mZxing.onDestroy();
        super.onDestroy();
    }

    /**
     * 闪光灯
     */
    public void openFlashLamp(View view){
        // The flash state starts off and is reset when the camera stops. Each call flips it.
        mFlashState = !mFlashState;
        if(mFlashState){
            mZxing.openFlashlight();
        }else{
            mZxing.closeFlashlight();
        }
    }

    /**
     * 打开相册进行选择
     */
    public void albumSelectImage(View view){
        // Opens the gallery for a single picture and allows capture from inside it. The pick
        // returns to onActivityResult under SELECT_IMAGE.
        EpetGallery.from(this)
                .choosePicture()
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "picture"))
                .originalEnable(true)
                .maxOriginalSize(10)
                .spanCount(3)
                .thumbnailScale(1)
                .start(this, SELECT_IMAGE);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * 成功后需要立即回应一下振动
     */
    private void vibrate() {
        // A 200 millisecond vibration confirms a successful scan.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null result means nothing was decoded, so a toast is shown and the screen stays open
        // for another try.
        if (null == result) {
            EpetToast.getInstance().show("未识别到二维码");
            return;
        }
        this.vibrate();
        // The decoded text goes back under the SCAN_RESULT key with RESULT_OK, and then the screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        //打开摄像头出错，相机无效或者相机中出现异常
        EpetToast.getInstance().show("打开相机出现错误!");
        // Without a working camera there is nothing to scan with, so the screen closes after the
        // toast.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZxing.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is appended only once, however often darkness is reported.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZxing.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the hint, so "Scan here" plus the hint becomes "Scan here"
                // again. Any text after the hint is dropped as well.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZxing.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an Intent are ignored.
        if(resultCode == Activity.RESULT_OK && null != data){
            if(requestCode == SELECT_IMAGE){
                //这里选择的是相册返回的结果
                List<String> pathList = EpetGallery.obtainGalleryPathResult(data);
                // Only the first path is decoded, which matches the single-selection limit set in
                // albumSelectImage.
                if(null != pathList && !pathList.isEmpty()){
                    mZxing.decodeQRCode(pathList.get(0));
                }
            }
        }
    }
}
