/*
 * Adapts the OSS SDK upload callbacks to a smaller abstract API for subclasses. On success it
 * builds the public url of the uploaded object, on failure it passes on the client exception's
 * message, and progress is forwarded with the arguments reordered so the total comes first.
 * Subclasses implement onSucceed, onFailure, onUploading and onUploadCancelled; none of the shown
 * methods call onUploadCancelled.
 */
package com.allavio.mall.common.network;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allavio.mall.common.util.EpetPrePreferences;

/**
 * 网络请求
 */
public abstract class MediaRequsetCallBack implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>, OSSProgressCallback<PutObjectRequest> {

    /**
     * 上传成功
     *
     * @param code 上传结果描述
     * @param url  上传成功后的url
     */
    public abstract void onSucceed(String code, String url);

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //合成上传后的url
        String url = NetConfig.getOssUploadUrl(EpetPrePreferences.newInstance().getStringDate("")) + request.getObjectKey();
        // The url is the OSS host built from the stored preference string, followed by the object
        // key, so a key "img/1.jpg" ends up as the path after the host's trailing slash.
        onSucceed("上传成功", url);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The client exception's message becomes the failure code passed to the abstract
        // onFailure(String).
        onFailure(clientException.getMessage());
    }

    /**
     * The SDK's (current, total) order becomes onUploading(total, current).
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        //callback当前上传流和总上传流的回调
        onUploading(totalSize, currentSize);
    }

    /**
     * 上传进度
     *
     * @param length 总长度
     * @param index  当前上传进度
     */
    public abstract void onUploading(long length, long index);

    /**
     * 上传失败
     *
     * @param code 上传失败标示
     */
    public abstract void onFailure(String code);

    /**
     * 资源上传取消
     *
     * @param code 上传取消标示
     */
    public abstract void onUploadCancelled(String code);
}
