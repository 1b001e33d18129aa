/*
 * Backs a lazily created, process-wide circle service: it sends the user to the publish screen
 * only after a login check, uploads a local video through the VOD upload client, looks up a cached
 * video path, and stores a few preference values. uploadVideo saves the auth and address for each
 * file path in a concurrent map, queues the file, passes a callback to the shared uploader and
 * starts it. When the client reports that a file has started, the callback finds that pair by the
 * file's path and hands it back to the client. The other methods delegate to CircleHelper or
 * EpetPrePreferences and keep no state here.
 */
package com.allavio.mall.common.util.service.impl.circle;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.sytera.android.database.helper.CircleHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.interfase.ICircleService;

public class CircleServiceImpl implements ICircleService {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile CircleServiceImpl contentService;

    private VODUploadClientImpl uploader;

    /**
     * Keyed by local file path, with each value holding {auth, address}. Entries are never
     * removed, so uploading the same path again overwrites the earlier pair.
     */
    private final Map<String, String[]> uploadCredentials = new ConcurrentHashMap<>();

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static CircleServiceImpl getInstance() {
        if (contentService == null) {
            synchronized (CircleServiceImpl.class) {
                if (contentService == null) {
                    contentService = new CircleServiceImpl();
                }

            }
        }
        return contentService;
    }

    private CircleServiceImpl() {
        // Built from the application context, so the uploader does not depend on any Activity
        // passed to the other methods.
        uploader = new VODUploadClientImpl(BaseApplication.getContext());
    }

    @Override
    public void goPublish(Context context, String reword) {
        // Navigation happens only when checkLogin returns true; otherwise this method does nothing
        // more.
        if (AccountServiceImpl.getInstance().checkLogin(context)) {
            EpetRouter.goPublishCircle(context, reword);
        }
    }

    @Override
    public void goPublish(Context context, String type, String id, String did) {
        if (AccountServiceImpl.getInstance().checkLogin(context)) {
            EpetRouter.goPublishCircle(context, type, id, did);
        }
    }


    @Override
    public void uploadVideo(String file, String auth, String address) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述");
        // Stored before start() because onUploadStarted looks the pair up by the reported file
        // path, which must equal this key.
        uploadCredentials.put(file, new String[]{auth, address});
        uploader.addFile(file, vodInfo);
        // A new callback is passed to the shared uploader on every uploadVideo call, just before
        // start().
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("上传视频成功", info.getFilePath());
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("上传视频失败", message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Integer percent, worked in long arithmetic: 3,000,000 of 12,000,000 bytes gives
                // 300,000,000 / 12,000,000 = 25%. Multiplying before dividing keeps the result
                // from truncating to 0 early.
                Log.d("上传视频中", "上传中：" + uploadedSize * 100 / totalSize + "%");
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
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                // Index 0 is the auth and index 1 the address, matching the order stored in
                // uploadVideo.
                String[] credentials = uploadCredentials.get(uploadFileInfo.getFilePath());
                uploader.setUploadAuthAndAddress(uploadFileInfo, credentials[0], credentials[1]);

            }
        });
        uploader.start();

    }

    @Override
    public String getVideoPath(Context context, String key) {
        // The helper is queried twice, once for the log line and once for the returned value.
        Log.d("张三", "视频缓存地址" + CircleHelper.queryVideoPath(context, key));
        return CircleHelper.queryVideoPath(context, key);
    }

    public void saveCircleCache(String value) {
        // getCircleCache reads the same "circle_cache" key.
        EpetPrePreferences.newInstance().putStringDate("circle_cache", value);
    }

    public String getCircleCache() {
        return EpetPrePreferences.newInstance().getStringDate("circle_cache");
    }

    public boolean isOpenRewordDialog() {
        // Defaults to true, so the prompt counts as enabled until setOpenReword(false) is stored.
        return EpetPrePreferences.newInstance().getBooleanDate("isRewordPromptAgain", true);
    }

    public boolean isShowTimeAxisTipDialog() {
        // Defaults to true until setTimeAxisTip(false) is stored under the same key.
        return EpetPrePreferences.newInstance().getBooleanDate("isShowTimeAxisTip", true);
    }


    public void setOpenReword(boolean flag) {
        EpetPrePreferences.newInstance().putBooleanDate("isRewordPromptAgain", flag);
    }

    public void setTimeAxisTip(boolean flag) {
        EpetPrePreferences.newInstance().putBooleanDate("isShowTimeAxisTip", flag);
    }
}
