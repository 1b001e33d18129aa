/*
 * Represents one image slot in an upload list: a fixed local placeholder drawn from a resource, a
 * local file waiting to be uploaded, or an image already online. It tracks an upload state with a
 * readable label and a percentage. startUpload sends the file through HttpMediaRequset, updates
 * state and progress from the request callbacks, and relays each event to the
 * OnImageUploadListener set by setPostResult. A successful upload stores the returned URL in
 * httpUrl and in the success info.
 */
package com.allavio.mall.common.upload;

import android.util.Log;

import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.MediaRequsetCallBack;
import com.allavio.mall.common.util.MLog;
import com.allavio.network.utils.ComputeUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待上传的图片类.<br>
 * {@link #startUpload()}<br>
 * {@link #setPostResult(OnImageUploadListener)}<br>
 * {@link #getHttpUrl()}
 */
public class EntityChooseImage extends EntityPhotoInfo {
    /**
     * 普通状态<br>
     * 包括 1、配置本地图标时；2、未上传成功的其它状态的图片。
     */
    public static final int STATUS_NORMAL = 1;
    /**
     * 上传失败
     */
    public static final int STATUS_FAILED = 2;
    /**
     * 上传成功
     */
    public static final int STATUS_SUCCEED = 3;
    /**
     * 上传中
     */
    public static final int STATUS_UPLOADING = 5;
    /**
     * 其它未知情况
     */
    public static final int STATUS_OTHER = -1;

    /**
     * Holds one of the STATUS constants; setState keeps stateStr in step with it.
     */
    private int state = STATUS_NORMAL;  // 图片状态
    private String stateStr = "等待上传";    // 图片状态描述
    private int progress = 0;           // 上传图片所占百分比进度

    /**
     * Byte counts from the latest progress callback, used to build the percentage label.
     */
    private long upLoadedSize = 0;
    private long fileSize = 0;

    /**
     * 用于上传的属性集合
     */
    private TreeMap<String, Object> uploadParam;
    /**
     * 获取服务器上传结果的回调接口
     */
    private OnImageUploadListener postResult;
    /**
     * 上传成功后设置的返回值
     */
    private SuccessInfo successInfo;

    private int drawableResource = 0;
    /**
     * 是否为本地图标点位
     */
    private boolean isLocalResource = false;

    private String httpUrl = "";

    /**
     * 创建本地默认图片（固定不可删除）
     *
     * @param resImageSrc  本地图片资源
     */
    public EntityChooseImage(int resImageSrc) {
        // Placeholder slots have no path and the OTHER state, and both isNeedUpload and
        // isCanDelete return false for them.
        super("");
        uploadParam = new TreeMap<>();
        successInfo = new SuccessInfo("", "", "");

        setState(STATUS_OTHER);
        setDrawableResource(resImageSrc);
        setIsLocalResource(true);
    }

    /**
     * 创建带有本地URL待上传的图片
     *
     * @param path 本地图片路径
     */
    public EntityChooseImage(String path) {
        super(path);
        uploadParam = new TreeMap<>();
        successInfo = new SuccessInfo("", "", "");

        setState(STATUS_NORMAL);
        setIsLocalResource(false);
    }

    /**
     * Leaves uploadParam and successInfo null; initOnLineData fills them for images that already
     * exist on the server.
     */
    public EntityChooseImage() {
    }

    public void initOnLineData(String path) {
        uploadParam = new TreeMap<>();
        // The online address goes into the src field, and aid stays empty.
        successInfo = new SuccessInfo("", path, "");

        setState(STATUS_SUCCEED);
        setIsLocalResource(false);
    }

    /**
     * 设置图片的上传返回值
     *
     * @param postResult 回调方法
     */
    public void setPostResult(OnImageUploadListener postResult) {
        this.postResult = postResult;
    }

    /**
     * 添加上传参数
     *
     * @param key   键
     * @param value 值
     */
    public void addParam(String key, String value) {
        uploadParam.put(key, value);
    }

    @Override
    public void setPath(String path) {
        // A new path makes any earlier upload result stale, so its aid is cleared. The null check
        // is needed because the superclass constructor calls this before successInfo is assigned.
        super.setPath(path);
        if (successInfo != null) {
            successInfo.aid = "";
        }
    }

    /**
     * 是否已上传成功
     *
     * @return true 代表已上传成功；false 代表未上传成功
     */
    public boolean isUploaded() {
        return state == STATUS_SUCCEED;
    }

    /**
     * 是否需要上传
     *
     * @return true 代表需要上传；false 代表无需上传
     */
    public boolean isNeedUpload() {
        return !isLocalResource && !isUploaded();
    }

    /**
     * 是否可以删除
     *
     * @return true 代表可以删除；false 代表不可以删除
     */
    public boolean isCanDelete() {
        return !isLocalResource && state != STATUS_UPLOADING;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATUS_NORMAL:
                stateStr = "等待上传";
                break;
            case STATUS_UPLOADING:
                // Once both sizes are known, the label shows an integer percentage; for example,
                // 512 of 2048 bytes gives 25%. Otherwise it shows a generic uploading label.
                if (upLoadedSize > 0 && fileSize > 0) {
                    stateStr = (100 * upLoadedSize / fileSize) + "%";
                } else {
                    stateStr = "正在上传";
                }
                break;
            case STATUS_FAILED:
                stateStr = "上传失败";
                break;
            case STATUS_SUCCEED:
                stateStr = "上传成功";
                break;
            default:
                stateStr = "";
                break;
        }
    }

    /**
     * 返回图片状态说明
     *
     * @return 图片状态描述
     */
    public String getStateStr() {
        return stateStr;
    }

    /**
     * 设置图片上传进度
     *
     * @param progress 该图片的上传进度百分比 0～100
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 返回已完成的图片上传进度
     *
     * @return 该图片的上传进度百分比 0～100
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 获取图片上传成功返回的aid
     *
     * @return aid
     */
    public String getAid() {
        return successInfo.aid;
    }

    /**
     * 设置图片上传成功的返回值
     *
     * @param result 返回值
     */
    public void setInfo(JSONObject result) {
        if (result != null) {
            SuccessInfo resultInfo = this.successInfo;
            // optString yields an empty string for a missing key, so fields absent from result are
            // blanked rather than kept.
            resultInfo.aid = result.optString("aid");
            resultInfo.src = result.optString("src");
            resultInfo.size = result.optString("size");
        }
    }

    public SuccessInfo getSuccessInfo() {
        return successInfo;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
    }

    public boolean isLocalResource() {
        return isLocalResource;
    }

    public void setIsLocalResource(boolean isLocalResource) {
        this.isLocalResource = isLocalResource;
    }

    public void startUpload() {
        // Resets the state to waiting before telling the listener that the upload has begun.
        setState(STATUS_NORMAL);
        if (postResult != null) {
            postResult.uploadStart(getPath());
        }
        // For the camera placeholder path the listener still receives uploadStart, but no request
        // is made and no further callback follows.
        if ("camara_img".equals(super.getPath()))// 拍照占位路径，不上传
            return;
        new HttpMediaRequset().uploadImage(null, HttpMediaRequset.UpLoadType.CIRCLE, getPath(), new MediaRequsetCallBack() {
            @Override
            public void onUploading(long fileSize, long upLoadedSize) {
                EntityChooseImage.this.upLoadedSize = upLoadedSize;
                EntityChooseImage.this.fileSize = fileSize;
                setState(STATUS_UPLOADING);
                float fProgress = ComputeUtils.getProgress(upLoadedSize, fileSize);
                // Scales the fraction from ComputeUtils to an integer percentage from 0 to 100.
                setProgress((int) (fProgress * 100));
                Log.d("EntityChooseImage", "onUploading:" + getPath() + ",total:" + fileSize + ",current:" + upLoadedSize);
                // Progress is relayed only when both sizes are positive, the same condition used
                // for the percentage label.
                if (postResult != null && fileSize > 0 && upLoadedSize > 0) {
                    postResult.uploading(getPath(), fileSize, upLoadedSize, true);
                }
            }

            @Override
            public void onSucceed(String item, String httpUrl) {
                MLog.d("图片上传成功：path=" + getPath() + "，url=" + httpUrl + "result=" + item);
                // The state is set before the listener is called, so BasicUploadManager's check
                // over all images already sees this one as done.
                setState(STATUS_SUCCEED);
                setProgress(100);
                setHttpUrl(httpUrl);

                // The result passed on holds only src and size, so setInfo sets aid to an empty
                // string.
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("src", httpUrl);
                    resultJson.put("size", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setInfo(resultJson);
                if (postResult != null) {
                    postResult.uploadSucceed(getPath(), resultJson);
                }
            }

            @Override
            public void onFailure(String ex) {
                MLog.d("图片上传失败：path=" + getPath() + "，error=" + ex);
                // Failure and cancellation both end in the failed state and reach the listener
                // through dealBug, each with its own message prefix.
                setState(STATUS_FAILED);
                dealBug("上传失败：" + ex);
            }

            @Override
            public void onUploadCancelled(String ex) {
                MLog.d("图片上传取消：path=" + getPath() + "，error=" + ex);
                setState(STATUS_FAILED);
                dealBug("上传取消：" + ex);
            }
        });
    }

    /**
     * Forwards a failure message for this image's path to the listener, if one is set.
     */
    private void dealBug(String message) {
        if (postResult != null) {
            postResult.uploadFailed(getPath(), message);
        }

    }


    /**
     * 上传成功后的结果信息
     */
    public static class SuccessInfo {
        /**
         * Server id, address and size text of the uploaded image; they stay empty strings until
         * filled.
         */
        private String aid;
        private String src;
        private String size;

        public SuccessInfo(String aid, String src, String size) {
            super();
            this.aid = aid;
            this.src = src;
            this.size = size;
        }

        public String getAid() {
            return this.aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getSrc() {
            return this.src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getSize() {
            return this.size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
