/*
 * A translucent sheet with one button that saves the picture or video described by the JSON
 * "menu_bean" extra. The storage permission is checked first; once granted, either now or after a
 * request, pictures are saved through BitmapUtils and the sheet closes. Videos are downloaded with
 * DownLoadBuilder. A broadcast receiver registered at start then copies the finished file into the
 * public Movies directory under the same timestamped name, triggers a media scan, shows a toast
 * and closes. The receiver is unregistered in onDestroy, and both finish and onDestroy apply a
 * slide-out animation.
 */
package com.allavio.mall.common.android.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.library.download.DownLoadBuilder;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.base.library.library.download.core.DownLoadBroadcastReceiver;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.MediaMenuBean;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.MediaUtils;

import java.io.File;
import java.util.List;

public class MediaMenuDialogActivity extends BaseMallActivity {

    private MediaMenuBean menuBean;
    /**
     * Id returned by the download request; the receiver compares it so that it only acts on
     * completions of this download.
     */
    private long downLoadId;
    /**
     * Set when a video download starts and reused by createVideoPath, so the copy keeps the
     * downloaded file's name.
     */
    private String mFileName;
    private String suffixName;
    private DownLoadBroadcastReceiver broadcastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_download_media_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        String menuJson=getIntent().getStringExtra("menu_bean");
        if (!TextUtils.isEmpty(menuJson)) {
            menuBean= JSON.parseObject(menuJson,MediaMenuBean.class);
        }
        // A usable bean needs both a URL and a type.
        if (menuBean == null || TextUtils.isEmpty(menuBean.getUrl()) || TextUtils.isEmpty(menuBean.getType())) {
            finish();
        }

        broadcastReceiver = new DownLoadBroadcastReceiver();
        broadcastReceiver.setOnDownLoadListener2((id, uri, path, extra) -> {
            // The loading indicator is dismissed for any completed download, even one whose id
            // does not match.
            super.dismissLoading();
            if (downLoadId == id) {
                String newPath = createVideoPath();
                FileUtils.copyFile(new File(path), newPath);
                FileUtils.sendBroadcastScanFile(getContext(), newPath);
                super.showToast("保存成功：" + newPath);
                finish();
            }
        });
        // A failed download only dismisses loading; the sheet stays open.
        broadcastReceiver.setOnDownLoadErrorListener((id, reason) -> dismissLoading());
        DownLoadHelper.registerReceiver(this, broadcastReceiver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        TextView saveImgTxt = findViewById(R.id.common_media_menu_save_media);
        saveImgTxt.setText(menuBean.getButtonName());
        saveImgTxt.setOnClickListener(v -> {
            // The required permission comes from Android13Helper.getExternalPermission.
            if (EasyPermissions.hasPermissions(getContext(), Android13Helper.getExternalPermission())) {
                onClickSaveButton();
            } else {
                // Uses request code 0; the outcome arrives in onPermissionsComplete.
                super.applyPermission("请允许句苗岛访问你的文件权限!", 0, Android13Helper.getExternalPermission());
            }
        });
    }

    private void onClickSaveButton() {
        // Only "picture" and "video" are handled; for any other type the button does nothing and
        // the sheet stays open.
        switch (menuBean.getType()) {
            case "picture":
                BitmapUtils.saveImageToGallery(getContext(), menuBean.getUrl());
                finish();
                break;
            case "video":
                saveVideo2Gallery(menuBean.getUrl());
                break;
        }
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllComplete, List<String> pers, List<String> errorPers) {
        super.onPermissionsComplete(requestCode, isAllComplete, pers, errorPers);
        // The save is retried only when every requested permission was granted.
        if (isAllComplete) {
            onClickSaveButton();
        }
    }

    private void saveVideo2Gallery(String url) {
        super.showLoading();
        //获取后缀名
        suffixName = MediaUtils.getFileSuffix(url);
        //设置新文件名
        mFileName = String.format("%s.%s", System.currentTimeMillis(), suffixName);
        // The file name is the current time in milliseconds plus the URL's suffix, for example
        // 1000.mp4. The download goes to the public folder "bone" with a notification.
        DownLoadBuilder builder = new DownLoadBuilder();
        downLoadId = builder.setUrl(url).setNoticeTitle("句苗岛").setNoticeDescribe("正在下载 ...")
                .setFolderName("bone").setFileName(mFileName).setPublic(true)
                .downLoad(getContext());
    }

    protected String createVideoPath() {
        // The public Movies directory is created if it is missing. The result is
        // "<dir>/<mFileName>", for example "<dir>/1000.mp4".
        String videoPath = FileUtils.getPublicFilePath(getContext(), Environment.DIRECTORY_MOVIES);
        FileUtils.mkdirs(videoPath);
        return String.format("%s/%s", videoPath, mFileName);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownLoadHelper.unRegisterReceiver(this, broadcastReceiver);

        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
