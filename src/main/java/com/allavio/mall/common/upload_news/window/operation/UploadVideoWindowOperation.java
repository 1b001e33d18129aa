/*
 * Uploads one local video at a time and then publishes it with the stored parameters. bindData
 * copies the caller's parameters into mParam and starts the upload. The inner listener updates the
 * floating window's progress bar and, on success, adds the video id to mParam and posts the
 * publish request two seconds later. A successful publish saves the local path to the database and
 * the publish cache, follows any returned target and may send a refresh broadcast. A failed
 * upload, a failed publish and a handled successful publish each end in onDestroy, which empties
 * mParam.
 */
package com.allavio.mall.common.upload_news.window.operation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.sytera.android.database.entity.DBCircleBean;
import com.sytera.android.database.helper.CircleHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.upload_news.listener.OnVideoUploadListener;
import com.allavio.mall.common.upload_news.window.BaseUploadWindowOperation;
import com.allavio.mall.common.util.cache.PublishCacheHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.json.JSONUtils;
import com.petterp.floatingx.view.FxMagnetView;

import java.io.File;
import java.util.TreeMap;

/**
 * 上传视频策略
 */
public class UploadVideoWindowOperation extends BaseUploadWindowOperation<String> {

    /**
     * Holds the publish parameters for the upload in progress; being empty doubles as the idle
     * flag checked by bindData and both showFloatWindow overrides.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();

    @Override
    protected int layout() {
        return R.layout.common_view_publish_loading_layout;
    }

    @Override
    public void showFloatWindow(Activity activity) {
        // With nothing uploading, no window is shown; the ViewGroup overload is not overridden and
        // keeps the base behaviour.
        if(mParam.isEmpty()){
            return;
        }
        super.showFloatWindow(activity);
    }

    @Override
    public void showFloatWindow(Fragment fragment) {
        if(mParam.isEmpty()){
            return;
        }
        super.showFloatWindow(fragment);
    }

    @Override
    public void bindData(String localVideoPath, TreeMap<String, Object> param) {
        // Only one upload at a time: a second call while mParam holds data only shows a toast and
        // leaves the current upload running.
        if(!mParam.isEmpty()){
            EpetToast.getInstance().show("有视频内容正在上传请稍后发布");
            return;
        }

        //判断视频路径是否为空
        if (TextUtils.isEmpty(localVideoPath)) {
            return;
        }

        //判断视频文件是否存在
        File localFile = new File(localVideoPath);
        if (!localFile.exists()) {
            return;
        }

        //参数合法性验证
        if(param == null || param.isEmpty()){
            return;
        }
        // mParam is filled only after every check passes, so a rejected call (empty path, missing
        // file, null or empty param) leaves the operation idle.
        mParam.clear();
        mParam.putAll(param);
        //创建上传实体对象
        VideoBean videoBean = new VideoBean(localVideoPath);
        //设置上传阿里视频回调
        videoBean.setOnVideoAuthListener(null);
        // The auth listener is set to null; upload start, progress and results arrive through the
        // inner listener below.
        videoBean.setOnUpload2AliYunListener(new MyOnVideoUpload2AliYunListener());
        //开始上传
        videoBean.httpRequestVideoAuth();
    }

    /**
     * 此处为阿里云上传视频监听回调
     */
    private class MyOnVideoUpload2AliYunListener implements OnVideoUploadListener.OnVideoUpload2AliYunListener {
        @Override
        public void onVideoUploadStart(VideoBean videoBean, UploadFileInfo fileInfo) {
            //开始上传，显示上传中的浮窗内容
            if (mFxControl == null) {
                return;
            }
            FxMagnetView magnetView = mFxControl.getManagerView();
            if(magnetView == null){
                return;
            }
            // If the float window is not showing, the loading view stays hidden.
            if(!mFxControl.isShow()){
                return;
            }

            magnetView.findViewById(R.id.root_view).setVisibility(View.VISIBLE);
            EpetImageView imageView = magnetView.findViewById(R.id.image);
            imageView.loadWebpRes(R.drawable.common_upload_video_bg, null);
        }

        @Override
        public void onVideoUploadSucceed(VideoBean videoBean, UploadFileInfo fileInfo) {
            //阿里云上传视频成功，请求发布的接口
            mParam.put("video_id", videoBean.getVideoId());
            // The publish request runs 2000 ms later on the inherited handler; without a handler
            // nothing is posted.
            if(mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitContent(videoBean);
                        if(mHandler != null) {
                            // Removes any pending copy of this runnable from the handler once the
                            // publish request has been sent.
                            mHandler.removeCallbacks(this);
                        }
                    }
                }, 2000);
            }
        }

        @Override
        public void onVideoUploadFailed(VideoBean videoBean, UploadFileInfo fileInfo, String code, String message) {
            //上传失败，提示并关闭浮窗
            EpetToast.getInstance().show(message);
            // Going through onDestroy clears mParam, so the next bindData can start a new upload.
            onDestroy();
        }

        @Override
        public void onVideoUploadProgress(VideoBean videoBean, UploadFileInfo fileInfo, long uploadedSize, long totalSize) {
            //获取您上传的进度
            if (mFxControl == null) {
                return;
            }
            FxMagnetView magnetView = mFxControl.getManagerView();
            if(magnetView == null){
                return;
            }
            ProgressBar progressBar = magnetView.findViewById(R.id.video_upload_progress_bar);
            // Percentage from bytes: for example, 512 of 2048 uploaded gives 0.25 × 100 = 25, and
            // the int cast truncates any fraction.
            progressBar.setProgress((int) ((uploadedSize * 1.00f / totalSize * 1.00f) * 100f));
        }
    }

    /**
     * 请求发布接口
     * @param videoBean 视频上传实体对象
     */
    private void submitContent(final VideoBean videoBean){
        // Posts mParam, which by now also holds video_id, as the publish request; success hands
        // the response data to parsePublishSuccessData, and an error closes the window through
        // onDestroy.
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean response) {
                        //解析数据进行跳转
                        parsePublishSuccessData(videoBean, response.getData());
                        return false;
                    }

                    @Override
                    public boolean onError(String requestUrl, ReponseResultBean response) {
                        //发布失败，关闭浮窗
                        onDestroy();
                        return false;
                    }
                })
                .setRequestTag("circleV3/article.html?do=postV3")
                .setParameters(mParam)
                .setUrl("circleV3/article.html?do=postV3")
                .builder()
                .httpPost();
    }

    /**
     * 处理发布成功的数据
     * @param videoBean 视频上传实体类
     * @param data 返回的数据
     */
    public void parsePublishSuccessData(VideoBean videoBean, String data){
        String localVideoPath = videoBean.getVideoPath();

        JSONObject resultJson = JSON.parseObject(data);
        // An answer with no data still ends the publish, with no aid and no target.
        if (resultJson == null) resultJson = new JSONObject();
        //加入缓存
        saveVideoToLocation(BaseApplication.getContext(), resultJson.getString("aid"), localVideoPath);
        //跳转
        String target = resultJson.getString("target");
        // Navigation happens only when the response carries a non-empty target, opened from the
        // current foreground activity.
        if (JSONUtils.isNotEmptyObject(target)) {
            EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(resultJson.getJSONObject("target"));
            targetBean.go(AppManager.newInstance().currentActivity());
        }
        // A refresh broadcast for the user's home page is sent only when the original parameters
        // held a non-empty String under pids; values of any other type are ignored.
        if (mParam.get("pids") instanceof String) {
            String pids = (String) mParam.get("pids");
            if (!TextUtils.isEmpty(pids)) {
                PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(BaseApplication.getContext(), AccountServiceImpl.getInstance().getUid(), pids);
            }
        }
        // Runs after caching and navigation, so the window closes and mParam is cleared only once
        // the result has been handled.
        onDestroy();
    }

    /**
     * 发布成功后，把视频的本地路径存入数据库和发布缓存
     * @param context 上下文环境
     * @param groupId 发布成功后返回的id 用来作为缓存的key
     * @param localPath 视频的本地地址
     */
    public void saveVideoToLocation(Context context, String groupId, String localPath) {
        //本地路径为空则不缓存
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        //把视频缓存到本地数据库
        DBCircleBean circleBean = new DBCircleBean();
        // The record is tagged as a video, keyed by the returned aid as group id, and tied to the
        // current user's uid.
        circleBean.setCircleType("video");
        circleBean.setGroupId(groupId);
        circleBean.setVideoPath(localPath);
        circleBean.setUid(AccountServiceImpl.getInstance().getUid());
        CircleHelper.insert(context, circleBean);

        //保存发布缓存
        PublishCacheHelper.savePublishCache(context, groupId, localPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Emptied after the base cleanup, returning the operation to idle so later show calls do
        // nothing and bindData accepts a new video.
        mParam.clear();
    }
}
