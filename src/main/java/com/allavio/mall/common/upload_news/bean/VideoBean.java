/*
 * Describes one local video and uploads it to the video-on-demand service in two steps. The
 * constructor reads the file's name, size and pixel dimensions; httpRequestVideoAuth then asks the
 * server for a video ID, upload address and upload auth, and by default chains into
 * httpUploadToAliYun once ID and auth are present. The upload client takes the file with title and
 * description and is handed the auth and address when the upload starts. Progress and results go
 * to the upload listener, auth results to the auth listener, and toCache and parseByCache save and
 * restore path, pixel size and video ID.
 */
package com.allavio.mall.common.upload_news.bean;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnVideoUploadListener;
import com.allavio.util.util.file.FileSizeUtils;

import java.io.File;
import java.util.TreeMap;

public class VideoBean extends BaseUploadBean {


    private final String TAG = "video_upload";
    //视频路径
    public String mVideoPath;
    //视频文件名称
    public String mVideoFileName;
    //视频大小
    public long mVideoFileSize;

    public String title;
    public String desc;

    //视频的宽高
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * 视频ID
     */
    public String mVideoId;

    /**
     * 上传地址
     */
    public String mVideoUploadAddress;

    /**
     * 上传凭证
     */
    public String mVideoUploadAuth;

    /**
     * When false, a successful auth request only stores the credentials and httpUploadToAliYun
     * must be called separately.
     */
    public boolean uploadAfterAuth = true;

    private OnVideoUploadListener.OnVideoAuthListener videoAuthListener;

    /**
     * Created on the first upload and reused by later ones.
     */
    private VODUploadClientImpl uploadClient;

    private OnVideoUploadListener.OnVideoUpload2AliYunListener upload2AliYunListener;


    /**
     * Throws NullPointerException when the file is missing; title, description and file name all
     * start as the file's name.
     */
    public VideoBean(String path) {
        this.mVideoPath = path;
        File file = new File(path);
        if (!file.exists()) {
            throw new NullPointerException("视频文件不存在！");
        }
        //默认的视频名称以文件名为准
        String fileName = file.getName();
        this.desc = fileName;
        this.title = fileName;
        this.mVideoFileName = fileName;
        this.mVideoFileSize = FileSizeUtils.getFileSize(file);
        // Falls back to File.length when the helper reports 0.
        if (this.mVideoFileSize == 0) {
            this.mVideoFileSize = file.length();
        }
        //获取视频宽高
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.mVideoPath);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Metadata comes back as text; a missing key makes parseInt throw, which is caught,
            // leaving that dimension at 0. Width is assigned before height is parsed, so a failure
            // on height keeps the width.
            this.mVideoWidth = Integer.parseInt(w);
            this.mVideoHeight = Integer.parseInt(h);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release is attempted whatever happened above, and its own failure is only
                // printed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public VideoBean() {
    }


    public void setOnVideoAuthListener(OnVideoUploadListener.OnVideoAuthListener videoAuthListener) {
        this.videoAuthListener = videoAuthListener;
    }

    public void setOnUpload2AliYunListener(OnVideoUploadListener.OnVideoUpload2AliYunListener upload2AliYunListener) {
        this.upload2AliYunListener = upload2AliYunListener;
    }

    public boolean hasAuth() {
        // The upload address is not checked; only ID and auth must be non-empty.
        return !TextUtils.isEmpty(mVideoId) && !TextUtils.isEmpty(mVideoUploadAuth);
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getVideoFileName() {
        return mVideoFileName;
    }

    public long getVideoFileSize() {
        return mVideoFileSize;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getVideoUploadAddress() {
        return mVideoUploadAddress;
    }

    public String getVideoUploadAuth() {
        return mVideoUploadAuth;
    }


    public void httpRequestVideoAuth() {
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("filename", mVideoFileName);
        parameters.put("filesize", mVideoFileSize);

        new HttpRequest.Builder(null)
                .setParameters(parameters)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String showLoadMsg, ReponseResultBean bean) {
                        // The data field is parsed as JSON carrying UploadAddress, VideoId and
                        // UploadAuth. The auth listener runs before the upload check, so it can
                        // read the credentials or clear uploadAfterAuth to stop the automatic
                        // upload.
                        JSONObject result = JSON.parseObject(bean.getData());
                        mVideoUploadAddress = result.getString("UploadAddress");
                        mVideoId = result.getString("VideoId");
                        mVideoUploadAuth = result.getString("UploadAuth");
                        if (videoAuthListener != null) {
                            videoAuthListener.onVideoAuthSucceed(VideoBean.this);
                        }
                        if (hasAuth() && uploadAfterAuth) {
                            httpUploadToAliYun();
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String showLoadMsg) {
                        // This bean forwards completion to the auth listener without looking at
                        // the outcome.
                        super.onComplete(showLoadMsg);
                        if (videoAuthListener != null) {
                            videoAuthListener.onVideoAuthComplete(VideoBean.this);
                        }
                    }
                })
                .setUrl("upload/main.html?do=getVideoAuth")
                .builder()
                .httpGet();
    }

    /**
     * Needs the credentials from httpRequestVideoAuth first, since they are handed over only in
     * onUploadStarted. Each call adds the file again to the same client and re-initialises its
     * callback before start.
     */
    public void httpUploadToAliYun() {
        if (uploadClient == null) {
            uploadClient = new VODUploadClientImpl(BaseApplication.getContext());
        }
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        vodInfo.setDesc(desc);
        uploadClient.addFile(mVideoPath, vodInfo);

        uploadClient.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                Log.d(TAG, "视频上传成功");
                if (upload2AliYunListener != null) {
                    upload2AliYunListener.onVideoUploadSucceed(VideoBean.this, info);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d(TAG, "视频上传失败：" + message);
                if (upload2AliYunListener != null) {
                    upload2AliYunListener.onVideoUploadFailed(VideoBean.this, info, code, message);
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.d(TAG, "视频正在上传：" + uploadedSize + "/" + totalSize);
                if (upload2AliYunListener != null) {
                    upload2AliYunListener.onVideoUploadProgress(VideoBean.this, info, uploadedSize, totalSize);
                }
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                // The client receives the auth and address for this file only at start, so a bean
                // without credentials cannot upload; they are set before the listener hears of the
                // start.
                uploadClient.setUploadAuthAndAddress(info, mVideoUploadAuth, mVideoUploadAddress);
                if (upload2AliYunListener != null) {
                    upload2AliYunListener.onVideoUploadStart(VideoBean.this, info);
                }
            }
        });

        uploadClient.start();
    }


    /**
     * Only path, pixel size and video ID are saved; title, description, file size and the upload
     * auth are not, so a bean restored by parseByCache has hasAuth false.
     */
    public String toCache(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("path", this.mVideoPath);
        jsonObject.put("width", this.mVideoWidth);
        jsonObject.put("height", this.mVideoHeight);
        jsonObject.put("video_id", this.mVideoId);
        return jsonObject.toJSONString();
    }

    /**
     * A null object changes nothing; missing width or height read as 0 through getIntValue.
     */
    public void parseByCache(JSONObject cacheObj) {
        if (cacheObj != null) {
            this.mVideoPath = cacheObj.getString("path");
            this.mVideoWidth = cacheObj.getIntValue("width");
            this.mVideoHeight = cacheObj.getIntValue("height");
            this.mVideoId = cacheObj.getString("video_id");
        }
    }



}
