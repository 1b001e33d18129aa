/*
 * Saves a captured bitmap as a PNG into the public DCIM folder and opens the picture share flow
 * for it. onClickShareButton first checks the storage permissions: when they are granted it
 * captures, saves, shares and then asks the media scanner to index the file; when they are not, it
 * either sends the user to the permission settings or requests them again with a rationale.
 * Failures while saving end in a toast.
 */
package com.allavio.mall.content.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.ScreenShotUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class ShareCircleActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    public void onClickShareButton(View view) {
        String[] permission = Android13Helper.getExternalPermission();
        if (hasPermissions(getContext(), permission)) {
            // A null capture ends the click silently, with no toast.
            Bitmap shareBitmap = ScreenShotUtils.getViewByBitmap(null);
            if(shareBitmap == null){
                return;
            }
            try {
                File tempFile = FileUtils.getPublicFileDir(getContext(), Environment.DIRECTORY_DCIM);
                // A null directory is reported as a permission problem.
                if(tempFile==null){
                    super.showToast("请先给咱APP赋予必要的权限哦~");
                    return;
                }
                String aid = "aid";
                // With aid set to the literal "aid", the name comes out as JMD_CIRCLE_aid.png.
                String fileName = String.format("JMD_CIRCLE_%s.png", aid);
                // The full path joins the DCIM directory and the file name with a slash.
                String filePath = String.format("%s/%s", tempFile.getAbsolutePath(), fileName);
                // Sharing and scanning happen only after the PNG is written successfully.
                if(BitmapUtils.saveImage2Png(getContext(), shareBitmap, filePath)){
                    HashMap<String,String> param = new HashMap<>(2);
                    param.put("type", "picture");
                    param.put("path", filePath);

                    // Sharing is launched before the media scan is started; the scan callback only
                    // logs the path.
                    EpetRouter.goShare(getContext(), param);

                    //扫描单个文件
                    new SingleMediaScanner(getApplicationContext(), filePath, new SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                            MLog.d("扫描结束：" + filePath);
                        }
                    });
                }else {
                    super.showToast("保存相册失败！");
                }
            } catch (Exception e) {
                super.showToast("保存相册失败！");
            }
        } else {
            // Permissions denied for good can only be granted in system settings; otherwise they
            // are requested again with the rationale text and request code 0.
            if (somePermissionPermanentlyDenied(Arrays.asList(permission))) {
                jumpSettingPermission();
            } else {
                String number = getResources().getString(R.string.permission_rationale_ask);
                applyPermission(number, 0, permission);
            }
        }
    }
}
