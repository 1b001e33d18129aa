/*
 * A base activity that saves a view's screenshot as a PNG in the public DCIM folder.
 * saveScreenShot first makes sure the storage permission is granted, asking for it or sending the
 * user to settings and returning if it is not. It then draws the view to a bitmap, writes the file
 * and starts a media scan. Every outcome after the loading indicator is shown goes through
 * saveScreenShotComplete, which subclasses override to show msg; the base version dismisses the
 * loading indicator, so overrides need to call super.
 */
package com.allavio.mall.common.android.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.MLog;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.ScreenShotUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.Arrays;

/**
 * 分享图片到相册代理基类
 */
abstract public class ShareScreenShotActivity extends BaseMallActivity {

    /**
     * 保存截图到相册
     */
    protected void saveScreenShot(View view) {
        if(view == null){
            return;
        }
        // 当存储权限未授予时，先申请权限，再执行保存操作
        if (!hasPermissions(this.getContext(), Android13Helper.getExternalPermission())) {
            // Both permission branches return without saving, so the save must be started again
            // after access is granted; request code 0 goes with the in-app request.
            if (somePermissionPermanentlyDenied(Arrays.asList(Android13Helper.getExternalPermission()))) {
                super.jumpSettingPermission();
            } else {
                super.applyPermission("保存图片到相册需授权存储权限~", 0, Android13Helper.getExternalPermission());
            }
            return;
        }

        // 当View存在时，存储视图截图到相册
        super.showLoading();
        Bitmap sharePageShot = ScreenShotUtils.getViewByBitmap(view);
        if(null == sharePageShot){
            this.saveScreenShotComplete(false, "", "生成截图失败~");
            return;
        }

        // 文件保存到DCIM目录
        try {
            File file = FileUtils.getPublicFileDir(this.getContext(), Environment.DIRECTORY_DCIM);
            if(null == file){
                this.saveScreenShotComplete(false, "", "获取权限失败~");
                return;
            }
            // 存储图片到相册
            String fileName = String.format("JMD_%s.png", System.currentTimeMillis());
            String filePath = String.format("%s/%s", file.getAbsolutePath(), fileName);
            // 保存图片到文件
            boolean saveImageFlag = BitmapUtils.saveImage2Png(this.getContext(), sharePageShot, filePath);
            if(saveImageFlag){
                // Success is reported before the media scan; the scan callback only logs.
                this.saveScreenShotComplete(true, filePath, "保存成功：" + filePath);
                // 扫描媒体
                new SingleMediaScanner(
                        this.getApplicationContext(),
                        filePath,
                        () -> MLog.d("扫描成功：" + filePath));
            } else {
                this.saveScreenShotComplete(false, filePath, "保存到相册失败：" + filePath);
            }
        } catch (Exception e) {
            // Any exception while resolving the folder or saving is reported with an empty path.
            this.saveScreenShotComplete(false, "", "保存到相册失败~");
        }
    }

    /**
     * 保存截图到相册完成
     *
     * @param success 是否保存成功
     * @param path    保存成功路径
     * @param msg     文案提示【必须要】
     */
    protected void saveScreenShotComplete(boolean success, String path, String msg) {
        super.dismissLoading();
    }
}
