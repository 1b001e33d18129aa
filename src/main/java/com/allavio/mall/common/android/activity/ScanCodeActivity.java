/*
 * Runs a full-screen code scanner. It reads the scan result from the live camera or from one image
 * picked in the album, then broadcasts the result and closes. onBeforeCreate reads the "scan_type"
 * extra to choose the device layout, with its customer-service button, or the common layout.
 * initViews then builds the scan kit's RemoteView around a centered square frame and puts it into
 * the scan_code_rim container. Each lifecycle callback is forwarded to the RemoteView, which must
 * exist first. Both scan paths end in setScanCodeResult, which vibrates, sends the result
 * broadcast and finishes the activity.
 */
package com.allavio.mall.common.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.ScanCodeBroadcastReceiver;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.image.BitmapUtils;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * 二维码扫描界面
 */
public class ScanCodeActivity extends BaseMallActivity {

    public static final String SCAN_TYPE_COMMON = "normal";
    public static final String SCAN_TYPE_DEVICE = "device";

    protected RemoteView remoteView;
    protected EpetImageView mAlbumView;
    protected EpetImageView mLightView;
    protected AppCompatTextView mScanTipView;
    private String mScanType = SCAN_TYPE_COMMON;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty extra falls back to the common scan type.
            mScanType = intent.getStringExtra("scan_type");
            if (TextUtils.isEmpty(mScanType)) {
                mScanType = SCAN_TYPE_COMMON;
            }
        }
        // The device type sets its own layout and wires the customer button. The early return
        // keeps the common layout from replacing it.
        if (SCAN_TYPE_DEVICE.equals(mScanType)) {
            setContentView(R.layout.common_activity_scan_code_device_layout);
            View onCustomer = findViewById(R.id.scan_code_kefu);
            if (onCustomer != null) {
                onCustomer.setOnClickListener(this::onClickKefu);
            }
            return;
        }
        setContentView(R.layout.common_activity_scan_code_layout);
    }

    public static final String SCAN_RESULT = "scan_result";
    /**
     * Request code used by albumSelectImage and matched in onActivityResult.
     */
    protected final int SELECT_IMAGE = 2357;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The shared scan type is reset to common every time views are built, whatever scan type
        // this screen was opened with.
        SystemConfig.scanCodeType = SCAN_TYPE_COMMON;
        FrameLayout scanRim = findViewById(R.id.scan_code_rim);
        mAlbumView = findViewById(R.id.scan_code_album_btn);
        mLightView = findViewById(R.id.scan_code_flashlamp_btn);
        mScanTipView = findViewById(R.id.scan_code_tip);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        // 设置扫描框大小(方形，px)
        int scanFrameSize = (int) (240 * displayMetrics.density);

        // 构建居中的矩形扫码框
        Rect rect = new Rect();
        // Example: with density 3 the frame is 720 px. On a 1080 × 2340 screen the frame runs from
        // 180 to 900 horizontally and from 810 to 1530 vertically.
        rect.left = width / 2 - scanFrameSize / 2;
        rect.right = width / 2 + scanFrameSize / 2;
        rect.top = height / 2 - scanFrameSize / 2;
        rect.bottom = height / 2 + scanFrameSize / 2;

        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        remoteView.setOnResultCallback(result -> {
            //判断扫码结果result是否为空，并显示扫码结果
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                setScanCodeResult(result[0].getOriginalValue());
            }
        });
        // The lifecycle overrides below dereference remoteView, so they rely on initViews having
        // created it first.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scanRim.addView(remoteView, params);
    }

    /**
     * 打开相册选择照片
     *
     * @param view 当前点击的组件
     */
    public void albumSelectImage(View view) {
        // Only one picture can be picked, and onActivityResult decodes it as a still image.
        EpetGallery.from(this).choosePicture()
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "picture"))
                .originalEnable(true).maxOriginalSize(10)
                .spanCount(3)
                .thumbnailScale(1f)
                .start(this, SELECT_IMAGE);
    }

    /**
     * 打开闪光灯
     *
     * @param view 当前点击的组件
     */
    public void openFlashLamp(View view) {
        // The light is toggled in both branches, and the button's selected state is set to the
        // state after the toggle.
        if (remoteView.getLightStatus()) {
            remoteView.switchLight();
            mLightView.setSelected(false);
        } else {
            remoteView.switchLight();
            mLightView.setSelected(true);
        }
    }

    /**
     * 相关控件点击事件
     *
     * @param view 当前点击的组件
     */
    public void openTargetView(View view) {
        ViewClickUtils.viewClickEvent(view);
    }

    @Override
    protected int getLayoutId() {
        // Returns -1; the layout is instead set in onBeforeCreate according to the scan type.
        return -1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束后页面后关闭底层扫描服务
        remoteView.onDestroy();
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && SELECT_IMAGE == requestCode) {
            List<String> paths = EpetGallery.obtainGalleryPathResult(data);
            if (paths != null && !paths.isEmpty()) {
                // Only the first returned path is decoded, in photo mode. If no code with a
                // non-empty value is found, nothing happens and the scanner stays open.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                //调用图片模式下的decodeWithBitmap接口识别图片码
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, BitmapUtils.openImage(paths.get(0)), options);
                //判断扫码结果hmsScans是否为空，并显示扫码结果
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    setScanCodeResult(hmsScans[0].getOriginalValue());
                }

            }
        }
    }

    /**
     * Shared end point for camera and album scans: the phone vibrates, the result goes out as a
     * broadcast, and this screen closes.
     */
    private void setScanCodeResult(String result) {
        doVibrate();
        sendBroadcast(ScanCodeBroadcastReceiver.getScanCodeBroadcast(result));
        finish();
    }

    /**
     * 扫描成功后震动
     */
    private void doVibrate() {
        try {
            final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 ms. Any failure is logged and does not block the broadcast.
            vibrator.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.d("震动代码已过时，需替换新API ~ ");
        }

    }

    private void onClickKefu(View view) {
        EpetTargetBean targetBean = SystemConfig.APP_CONFIGS.getKefuTargetJjd();
        // The screen navigates and closes only when the configured customer-service target is not
        // empty.
        if (!targetBean.isEmpty()) {
            ViewClickUtils.goTarget(targetBean, getContext());
            finish();
        }
    }
}
