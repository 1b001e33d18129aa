/*
 * Base screen for publishing posts that turns picked pictures and camera videos into uploads and
 * hands the finished files to a subclass. Pictures go through mPresenter and videos through
 * videoPresenter, both created in onBeforeCreate with this activity as their view, so no upload
 * method may run before it. A camera video is queued with this activity as its listener, and
 * authorization starts at once when isUploadAfterSelected allows. When a picture batch ends,
 * onUploadComplete either passes the successful files to uploadComplete or asks the user whether
 * to retry the failures.
 */
package com.allavio.mall.common.upload_news;

import android.os.Bundle;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.upload_news.listener.IUploadVideoView;
import com.allavio.mall.common.upload_news.listener.IUploadView;
import com.allavio.mall.common.upload_news.listener.OnVideoUploadListener;
import com.allavio.mall.common.upload_news.mvp.UploadPresenter;
import com.allavio.mall.common.upload_news.mvp.UploadVideoPresenter;
import com.allavio.mall.common.widget.EpetDialog;

import java.util.List;

public abstract class BaseUploadActivity extends PublishBaseActivity implements IUploadView, IUploadVideoView, OnVideoUploadListener.OnVideoUpload2AliYunListener {

    protected UploadPresenter mPresenter;
    //视频的Presenter
    protected UploadVideoPresenter videoPresenter;

    /**
     * Count of paths in the last picture selection; 0 when the selection was null, and set back to
     * 0 by reset.
     */
    protected int pathSize = 0;

    /**
     * Drops every bean held by the picture presenter and forgets the selection count, so the next
     * batch starts empty.
     */
    public void reset() {
        mPresenter.clearBeans();
        pathSize = 0;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mPresenter = new UploadPresenter(this);
        videoPresenter = new UploadVideoPresenter(this);
    }

    @Override
    protected void selectPictureCallback(boolean original, List<String> paths) {
        super.selectPictureCallback(original, paths);
        pathSize = (paths == null ? 0 : paths.size());
    }


    @Override
    protected void getCameraVideo(String path) {
        super.getCameraVideo(path);
        // Passing this activity routes the video's upload events to the onVideo methods below;
        // startAuth(true) runs only while isUploadAfterSelected returns true, which is the
        // default.
        videoPresenter.addVideo(path, this);
        if (isUploadAfterSelected()) {
            videoPresenter.startAuth(true);
        }
    }

    /**
     * 开始图片上传
     */
    public void uploadImage() {
        mPresenter.start();
    }

    /**
     * 图片上传完毕，判断是否有没上传成功的图片
     *
     * @param finishSize   已经上传成功的图片数量
     * @param unFinishSize 需要上传的总数量
     */
    @Override
    public void onUploadComplete(int finishSize, int unFinishSize) {
        // With 3 of 5 succeeded the dialog reports 2 files; stopping submits only the 3 successful
        // beans, while the second handler calls start again to retry. Beans are cleared only on
        // the full-success path below.
        if (finishSize != unFinishSize) {
            String message = String.format("还有%s个文件未上传成功，是否继续上传？", String.valueOf(unFinishSize - finishSize));
            EpetDialog.showConfirmDialogIcon(getContext(), message, "取消继续上传将提交已上传成功的文件", (dialog, v) -> {
                //取消，直接提交已上传成功的文件
                List<UploadFileBean> resultBeans = mPresenter.filterUploadedSucceed();
                if (resultBeans != null && !resultBeans.isEmpty()) {
                    // The whole list is reported under the type of its first bean; a null or empty
                    // result skips uploadComplete.
                    uploadComplete(resultBeans.get(0).getType(), resultBeans);
                }
                return true;
            }, (dialog, v) -> {
                mPresenter.start();
                return true;
            });
        } else {
            List<UploadFileBean> resultBeans = mPresenter.filterUploadedSucceed();
            if (resultBeans != null && !resultBeans.isEmpty()) {
                uploadComplete(resultBeans.get(0).getType(), resultBeans);
            }
            mPresenter.clearBeans();
        }
    }


    /**
     * Called from this class only with a non-empty list of successfully uploaded beans.
     */
    public abstract void uploadComplete(String type, List<UploadFileBean> resultBeans);

    /**
     * 是否需要压缩图片
     */
    @Override
    protected boolean isCompressImage() {
        return true;
    }

    /**
     * 图片上传接口
     */
    @Override
    public void onStartUpload(String path, int index, int size) {

    }

    @Override
    public void onUploadSucceed(String path, String url, int index, int size) {

    }

    /**
     * 选取之后自动上传
     */
    protected boolean isUploadAfterSelected() {
        return true;
    }

    //视频上传的接口
    @Override
    public void onVideoAuthSucceed(VideoBean videoBean) {

    }

    @Override
    public void onVideoUploadStart(VideoBean videoBean, UploadFileInfo fileInfo) {

    }

    @Override
    public void onVideoUploadProgress(VideoBean videoBean, UploadFileInfo fileInfo, long uploadedSize, long totalSize) {

    }

    @Override
    public void onVideoUploadSucceed(VideoBean videoBean, UploadFileInfo fileInfo) {

    }

    @Override
    public void onVideoUploadFailed(VideoBean videoBean, UploadFileInfo fileInfo, String code, String message) {

    }
}
