/*
 * A full-screen camera activity that takes a photo or records a video with JCameraView and hands
 * the file path back through setResult. onCreate hides the title and status bar, then
 * checkPermission either builds the camera view at once or shows a tips dialog that asks for the
 * missing camera and microphone permissions. The system's answer goes through
 * onRequestPermissionsResult to EasyPermissions, which calls onPermissionsComplete to build the
 * view or close. The "mode" extra picks photo, video or both. The result intent carries "type"
 * along with either "photo" (a JPG path) or "video" (the path the camera view reports).
 */
package com.allavio.mall.common.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.allavio.mall.common.R;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.helper.statusbar.StatusBarHelper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.allavio.widget.camera.JCameraView;
import com.allavio.widget.camera.listener.JCameraListener;

import java.util.List;

/**
 * 视频录制
 */
public class VideoRecorderActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks{
    /**
     * Chosen by the int extra "mode", MODE_BOTH by default; any other value leaves the camera
     * view's feature setting untouched.
     */
    public static final int MODE_BOTH = 0;
    public static final int MODE_PICTURE = 1;
    public static final int MODE_VIDEO = 2;
    private final int mPermissionRequestCode = 0x824;
    private JCameraView mJCameraView;
    private StatusBarHelper mStatusBarHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 隐藏标题栏 */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        /* 隐藏状态栏 */
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /* 设置窗口全屏 */
        mStatusBarHelper = new StatusBarHelper(this);
        mStatusBarHelper.setScreenFullStatusBar(this);
        // 权限处理
        checkPermission();
    }

    /**
     * 检查录音 + 相机权限
     */
    private void checkPermission(){
        // 相机权限 + 麦克风权限
        String[] permissions = EasyPermissions.filterDeniedPermissions(this, Android13Helper.getTakePhotoPermission());
        // 当权限已开启或没有被拒绝的权限时， 初始化布局
        if(EasyPermissions.hasPermissions(this, Android13Helper.getTakePhotoPermission()) || permissions == null){
            this.initView();
            return;
        }
        // 当权限没开启或者权限被拒绝时，请求权限
        new ApplyPermissionTipsDialog.Builder()
                .setTipsTopIcon(R.drawable.common_apply_permission_camera_icon)
                .setTipsContent("相机权限用于拍照、录制视频、扫一扫等场景、\n录音权限用于录制视频的场景")
                .setEnterText("立刻开启")
                .setCancelText("暂时不了")
                .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                    @Override
                    public void cancelOnclick() {
                        // 关闭界面
                        VideoRecorderActivity.this.finish();
                    }

                    @Override
                    public void enterOnclick() {
                        // Only the permissions still denied are requested, under
                        // mPermissionRequestCode.
                        EasyPermissions.requestPermissions(VideoRecorderActivity.this, "为了您能体验完整的功能，我们希望您能开启必要权限！",
                                mPermissionRequestCode, permissions);
                    }
                })
                .builder(this)
                .show();
    }

    private void initView(){
        this.setContentView(R.layout.common_activity_video_recorder);
        mJCameraView = this.findViewById(R.id.common_camera_view);
        int mode = getIntent().getIntExtra("mode", MODE_BOTH);
        //设置视频保存路径
        mJCameraView.setSaveVideoPath(FileUtils.getPublicFilePath(this.getBaseContext(), Environment.DIRECTORY_DCIM));
        mJCameraView.setMediaQuality(1600000);
        // 按模式设置拍照/录像按钮功能
        if (mode == MODE_BOTH) {
            mJCameraView.setFeatures(259);
        }
        if (mode == MODE_PICTURE) {
            mJCameraView.setFeatures(257);
            mJCameraView.setTip("点击拍照");
        }
        if (mode == MODE_VIDEO) {
            mJCameraView.setFeatures(258);
            mJCameraView.setTip("长按拍摄");
        }
        //按下返回按钮
        mJCameraView.setLeftClickListener(() -> VideoRecorderActivity.super.finish());
        //录制相关
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

                // The JPG is written first, and its path is then returned with type "photo".
                String picturePath = createPicturePath(VideoRecorderActivity.this);
                BitmapUtils.saveImage2Jpg(VideoRecorderActivity.this, bitmap, picturePath);
                setResult(RESULT_OK, new Intent().putExtra("photo", picturePath).putExtra("type", "photo"));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                setResult(RESULT_OK, new Intent().putExtra("video", url).putExtra("type", "video"));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks are needed because resume and pause can run before initView, while the
        // permission dialog is still pending.
        if (mJCameraView != null) {
            mJCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mJCameraView != null) {
            mJCameraView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mStatusBarHelper != null) {
            mStatusBarHelper.onDestroy();
            mStatusBarHelper = null;
        }
    }

    /**
     * 创建文件保存路径
     */
    private String createPicturePath(Context context) {
        // 生成文件名
        String fileName = String.format("MALL_pet_life_%s.jpg", String.valueOf(System.currentTimeMillis()));
        String dir = SystemConfig.getPublicPictureDir(context);
        FileUtils.mkdirs(dir);
        return String.format("%s/%s", dir, fileName);
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean granteds, List<String> grantPermissionList, List<String> deniedPermissionList) {
        // If permission is refused, the activity closes with no result set, which the caller sees
        // as RESULT_CANCELED.
        if(granteds){
            this.initView();
        } else {
            super.finish();
        }
    }
}
