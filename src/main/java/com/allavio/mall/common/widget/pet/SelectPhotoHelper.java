/*
 * Runs a photo flow for an Activity: choose from the gallery or shoot with the system camera, then
 * crop to a fixed ratio, then compress. Results come back through onActivityResult, which the host
 * activity must forward here. Each stage launches the next and keeps the latest usable file in
 * mTempPath. That way a failed crop or compress can still hand the listener an earlier image. A
 * listener must be set before any entry point is called.
 */
package com.allavio.mall.common.widget.pet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.allavio.base.library.library.gallery.CropBuilder;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.UriUtils;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class SelectPhotoHelper {

    public static final int REQUEST_CODE_CAMERA = 90;

    public static final int REQUEST_CODE_SELECT = 100;

    public static final int ERROR_CODE_SELECT_FAILED = 0;

    public static final int ERROR_CODE_CORP_FAILED = 1;

    public static final int ERROR_CODE_COMPRESS_FAILED = 2;

    /**
     * Most recent good image path: the pick or camera file first, then the cropped file. Failure
     * paths report it back through selectSucceed.
     */
    private String mTempPath;

    /**
     * Set only by onCameraPhoto on this same instance; the camera result branch reads it.
     */
    private String mCameraFilePath;

    private OnSelectPhotoListener onSelectPhotoListener;

    private final String PREFIX_APPLICATION_CACHE_PATH;

    public static final int REQUEST_CODE_CORP = 200;

    public static final int REQUEST_CODE_COMPRESS = 300;

    private int corpWidth = 1, corpHeight = 1;

    public SelectPhotoHelper(Context context) {
        PREFIX_APPLICATION_CACHE_PATH = FileUtils.getCacheDirPath(context);
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener listener) {
        this.onSelectPhotoListener = listener;
    }

    /**
     * Each entry point below overwrites this ratio, and startCorp reads it when the pick result
     * arrives.
     */
    public void setCorpProportion(int width, int height) {
        this.corpWidth = width;
        this.corpHeight = height;
    }

    /**
     * Same gallery flow as onSelectPhoto, but the crop ratio is 5:6 instead of 1:1. One image can
     * be picked, with in-gallery capture enabled.
     */
    public void onSelectFaceByGallery(Activity activity) {
        if (activity == null || onSelectPhotoListener == null) {
            throw new NullPointerException("您忘记了配置某些必要的参数！");
        }
        setCorpProportion(5, 6);

        EpetGallery.from(activity)
                .choosePicture()
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "picture"))
                .maxOriginalSize(10)
                .spanCount(4)
                .thumbnailScale(0.6f)
                .start(activity, REQUEST_CODE_SELECT);
    }

    public void onSelectPhoto(Activity activity) {
        if (activity == null || onSelectPhotoListener == null) {
            throw new NullPointerException("您忘记了配置某些必要的参数！");

        }
        setCorpProportion(1, 1);

        EpetGallery.from(activity)
                .choosePicture()
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "picture"))
                .maxOriginalSize(10)
                .spanCount(4)
                .thumbnailScale(0.6f)
                .start(activity, REQUEST_CODE_SELECT);
    }

    /**
     * The authority must match a FileProvider declared by the app whose paths include the cache
     * directory, or getUriForFile throws.
     */
    public void onCameraPhoto(Activity activity, String authority) {
        if (activity == null || onSelectPhotoListener == null) {
            throw new NullPointerException("您忘记了配置某些必要的参数！");
        }

        setCorpProportion(1, 1);

        //系统摄像头
        //先做截取，然后做压缩
        mCameraFilePath = String.format("%s/%s.jpg", PREFIX_APPLICATION_CACHE_PATH, String.valueOf(System.currentTimeMillis()));
        File imageFile = new File(mCameraFilePath);
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, imageFile));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app write into the content URI it was given.
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CODE_CROP_ERROR are handled. A cancelled result gives no callback at all.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                //系统摄像头
                if (!TextUtils.isEmpty(mCameraFilePath)) {
                    mTempPath = mCameraFilePath;
                    startCorp(activity, mTempPath);
                } else {
                    onSelectPhotoListener.selectFailed(ERROR_CODE_SELECT_FAILED);
                }
            } else if (requestCode == REQUEST_CODE_SELECT) {
                //相册选择
                List<String> datas = EpetGallery.obtainGalleryPathResult(data);
                if (datas == null || datas.isEmpty()) {
                    onSelectPhotoListener.selectFailed(ERROR_CODE_SELECT_FAILED);
                } else {
                    mTempPath = datas.get(0);
                    startCorp(activity, mTempPath);
                }
            } else if (requestCode == CropBuilder.REQUEST_CODE_CROP_PICTURE) {
                //裁剪返回结果，下一步进行压缩
                Uri uri = EpetGallery.obtainCropUri(data);
                // With no crop URI, the listener receives both a crop failure and a success
                // carrying the uncropped image.
                if (uri == null) {
                    onSelectPhotoListener.selectFailed(ERROR_CODE_CORP_FAILED);
                    onSelectPhotoListener.selectSucceed(mTempPath);
                } else {
                    // If the crop URI cannot be resolved to a file path, the uncropped image is
                    // delivered uncompressed, and no failure is reported.
                    String path = UriUtils.uri2Path(activity.getApplicationContext(), uri);
                    if (!TextUtils.isEmpty(path)) {
                        mTempPath = path;
                        startCompress(activity, path);
                    } else {
                        onSelectPhotoListener.selectSucceed(mTempPath);
                    }
                }
            }
        } else if (resultCode == CropBuilder.RESULT_CODE_CROP_ERROR) {
            // crop error result
            onSelectPhotoListener.selectFailed(ERROR_CODE_CORP_FAILED);
            onSelectPhotoListener.selectSucceed(mTempPath);
        }
    }

    private void startCorp(Activity activity, String sourcePath) {
        // An empty source path returns silently, and the listener gets no callback.
        if (!TextUtils.isEmpty(sourcePath)) {
            onSelectPhotoListener.startCorp();
            // The output is a PNG at quality 100, named after the current millisecond, in the
            // cache directory.
            String fileName = String.format("%s.png", String.valueOf(System.currentTimeMillis()));
            CropBuilder cropBuilder = CropBuilder.from(sourcePath, String.format("%s/%s", PREFIX_APPLICATION_CACHE_PATH, fileName));
            cropBuilder.setCropProportion(corpWidth, corpHeight);
            cropBuilder.setCropCompressFormat(Bitmap.CompressFormat.PNG);
            cropBuilder.setCompressionQuality(100);
            cropBuilder.setHideBottomControls(false);
            // A fixed frame keeps the output at exactly the corpWidth:corpHeight ratio.
            cropBuilder.setCropFrameResizeEnabled(false);
            cropBuilder.start(activity);
        }
    }

    private void startCompress(Context context, String path) {
        List<String> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            photos.add(path);
        }
        if (photos.size() > 0) {
            // onStart, onSuccess and onError each map to one listener callback. Success delivers
            // the compressed file's absolute path.
            EpetGallery.compressPicture(context, photos, PREFIX_APPLICATION_CACHE_PATH, new OnCompressListener() {
                @Override
                public void onStart() {
                    onSelectPhotoListener.startCompress();
                }

                @Override
                public void onSuccess(File file) {
                    onSelectPhotoListener.selectSucceed(file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    //取压缩失败的原始裁剪后的图片地址
                    onSelectPhotoListener.selectFailed(ERROR_CODE_COMPRESS_FAILED);
                    onSelectPhotoListener.selectSucceed(mTempPath);
                }
            });
        }
    }

    /**
     * On success, startCorp and startCompress fire before selectSucceed. The failure paths at the
     * crop and compress steps call selectFailed and then selectSucceed.
     */
    public interface OnSelectPhotoListener {

        void startCorp();

        void startCompress();

        void selectSucceed(String filePath);

        void selectFailed(int code);

    }
}
