/*
 * Abstract fragment that turns picked or recorded media into uploads through two presenters, and
 * hands each finished image batch to the subclass through uploadComplete. Both presenter fields
 * stay null until onActivityResult runs, so reset, uploadImage, getCameraVideo and
 * onUploadComplete all expect a result to have arrived first. When only part of a batch succeeds,
 * a dialog lets the user either retry or submit just the files that made it. When the whole batch
 * succeeds, those files are submitted and the presenter's beans are cleared. The video and
 * per-image progress callbacks are empty hooks that subclasses may override.
 */
package com.allavio.mall.common.android;

import android.content.Intent;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.upload_news.listener.IUploadVideoView;
import com.allavio.mall.common.upload_news.listener.IUploadView;
import com.allavio.mall.common.upload_news.listener.OnVideoUploadListener;
import com.allavio.mall.common.upload_news.mvp.UploadPresenter;
import com.allavio.mall.common.upload_news.mvp.UploadVideoPresenter;
import com.allavio.mall.common.widget.EpetDialog;

import java.util.List;

/**
 * 上传图片的Fragment基类
 */
public abstract class BaseUploadFragment extends BaseSelectedAlbumFragment implements IUploadView, IUploadVideoView, OnVideoUploadListener.OnVideoUpload2AliYunListener {
    protected UploadPresenter mPresenter;
    protected UploadVideoPresenter videoPresenter;

    /**
     * 条目数量
     */
    protected int pathSize = 0;

    public void reset() {
        mPresenter.clearBeans();
        pathSize = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result replaces both presenters with fresh instances, so beans held by the earlier
        // presenters are not carried over.
        mPresenter = new UploadPresenter(this);
        videoPresenter = new UploadVideoPresenter(this);
    }

    @Override
    protected void selectPictureCallback(boolean isVideo, List<String> list) {
        super.selectPictureCallback(isVideo, list);
        pathSize = (list == null ? 0 : list.size());
    }

    @Override
    protected void getCameraVideo(String path) {
        super.getCameraVideo(path);
        // The video is always queued, but authorization starts only when isUploadAfterSelected
        // returns true, which is the default.
        videoPresenter.addVideo(path, this);
        if (isUploadAfterSelected()) videoPresenter.startAuth(true);
    }

    /**
     * 手动点击上传图片，供给子类使用
     */
    public void uploadImage() {
        mPresenter.start();
    }

    @Override
    public void onUploadComplete(int succeedSize, int allSize) {
        // Example: 5 of 7 succeeded, so the tip reports 2 unfinished files; one dialog callback
        // submits the succeeded files and the other restarts the presenter to retry.
        if (succeedSize != allSize) {
            String tips = String.format("还有%s个文件未上传成功，是否继续上传？", String.valueOf(allSize - succeedSize));
            EpetDialog.showConfirmDialogIcon(getContext(), tips
                    , "取消继续上传将提交已上传成功的文件"
                    , (dbi, v) -> {
                        List<UploadFileBean> list = mPresenter.filterUploadedSucceed();
                        if (list != null && !list.isEmpty()) {
                            // The type of the first succeeded bean is used as dataType for the
                            // whole list.
                            uploadComplete(list.get(0).getType(), list);
                        }
                        return true;
                    }, (dbi, v) -> {
                        mPresenter.start();
                        return true;
                    });
        } else {
            //全部上传成功
            List<UploadFileBean> list = mPresenter.filterUploadedSucceed();
            if (list != null && !list.isEmpty()) {
                uploadComplete(list.get(0).getType(), list);
            }
            // Beans are cleared only on full success; the partial branch keeps them so that
            // start() can retry the failed ones.
            mPresenter.clearBeans();
        }
    }

    @Override
    protected boolean isCompressImage() {
        // Selected images are compressed before they are uploaded.
        return true;
    }

    /**
     * 子类可以通过本方法控制选择后是否自动上传，默认为true。
     */
    protected boolean isUploadAfterSelected() {
        return true;
    }

    //通知照片总数和当前已上传
    @Override
    public void onStartUpload(String urlID, int totalSize, int currSize) {
    }

    //通知单张图片上传成功
    @Override
    public void onUploadSucceed(String urlID, String url, int totalSize, int currSize) {

    }


    //通知上传最终结果
    public abstract void uploadComplete(String dataType, List<UploadFileBean> dataList);



    @Override
    public void onVideoAuthSucceed(VideoBean videoBean) {

    }


    @Override
    public void onVideoUploadStart(VideoBean videoBean, UploadFileInfo uploadFileInfo) {

    }

    @Override
    public void onVideoUploadProgress(VideoBean videoBean, UploadFileInfo uploadFileInfo, long currSize, long totalSize) {

    }

    @Override
    public void onVideoUploadSucceed(VideoBean videoBean, UploadFileInfo uploadFileInfo) {

    }

    @Override
    public void onVideoUploadFailed(VideoBean videoBean, UploadFileInfo uploadFileInfo, String code, String msg) {

    }
}
