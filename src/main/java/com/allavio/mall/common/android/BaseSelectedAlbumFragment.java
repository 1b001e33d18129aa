/*
 * Base fragment for picking images and videos. It requests storage permission, opens a gallery
 * picker or the camera, and turns their results into subclass hooks: selectPictureCallback,
 * cropPictureCallback, getCameraVideo and selectedVideoOriginal. Picked images pass through
 * originPicturesCallBack or originPictureCallBack, which convert formats that need it to JPEG and
 * optionally compress them, with a loading dialog around the work. Album videos longer than 30
 * seconds go to a trimmer screen, while shorter ones, trimmer output and camera video all end in
 * onVideoCropSuccess. onActivityResult routes results by request code, and mCurrentMode records
 * whether the last result was an image or a video.
 */
package com.allavio.mall.common.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.gallery.CropBuilder;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.base.library.library.gallery.MultiplePictureCompress;
import com.allavio.mall.common.R;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.circle.VideoAttributeBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.MediaUtils;
import com.allavio.util.util.file.UriUtils;
import com.wode369.videocroplibrary.features.trim.VideoTrimmerActivity;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.listener.OnCropVideoListener;
import com.zhihu.matisse.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSelectedAlbumFragment extends BaseMallFragment implements OnSelectMediaListener, OnCropVideoListener {
    protected static final int OPEN_ALBUM = 0X100;
    protected static final int CAMERA_REQUEST_CODE = 0X20;
    protected static final int VIDEO_REQUEST_CODE = 0X16;
    protected static final float THUMBNAIL_SCALE = 0.5f;
    protected static final int SPAN_COUNT = 4;
    protected static final int ORIGINAL_SIZE = 10;
    protected static final int MAX_SELECT_COUNT_DEFAULT = 9;
    protected static final int GALLERY_REQUEST_CODE = 0X100;
    protected static final String MODE_TEXT = "text";
    protected static final String MODE_IMAGE = "pic";
    protected static final String MODE_VIDEO = "video";
    protected static final String INTENT_DATA_PHOTO_KEY = "photo";
    /**
     * Created on the first video result and reused after that, holding the most recent video path.
     */
    protected VideoAttributeBean mVideoAttribute;
    /**
     * Starts as text, and each result handler switches it to image or video.
     */
    protected String mCurrentMode = MODE_TEXT;

    private boolean applyAlbumPermission() {
        String[] standpoint = Android13Helper.getExternalPermission();
        // When permission is missing, the dialog is shown and false is returned at once, so the
        // caller does not open the picker; a later grant reopens the album through
        // onPermissionsComplete.
        boolean hasPermissions = hasPermissions(getContext(), standpoint);
        if (!hasPermissions) {
            new ApplyPermissionTipsDialog.Builder()
                    .setTipsTopIcon(R.drawable.common_apply_permission_file_icon)
                    .setTipsContent("开启存储权限，才能使用相册功能哦~")
                    .setEnterText("立刻开启")
                    .setCancelText("暂时不了")
                    .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                        @Override
                        public void enterOnclick() {
                            // Request code 2083 is the one onPermissionsComplete checks before
                            // reopening the album.
                            BaseSelectedAlbumFragment.this.applyPermission("开启存储权限，才能使用相册功能哦~", 2083, standpoint);
                        }

                        @Override
                        public void cancelOnclick() {

                        }
                    }).builder(getContext()).show();
        }
        return hasPermissions;
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        super.onPermissionsComplete(requestCode, isAllGranted, grantedPermissions, deniedPermissions);
        // After a grant, the album reopens with the default limit of 9, pictures only and no video
        // check, whatever the original call asked for.
        if (isAllGranted && requestCode == 2083) {
            openAlbum(MAX_SELECT_COUNT_DEFAULT);
        } else {
            // Any other outcome, including results for other request codes, sends the user to
            // settings only when a permission was permanently denied.
            if (somePermissionPermanentlyDenied(deniedPermissions)) {
                jumpSettingPermission();
            }
        }
    }

    protected void openAlbum() {
        openAlbum(MAX_SELECT_COUNT_DEFAULT);
    }

    public void openAlbum(int maxSelectTotalCount) {
        openAlbum(maxSelectTotalCount, false, false);
    }

    public void openAlbum(int maxSelectTotalCount, boolean chooseAll, boolean chooseVideo) {
        if (applyAlbumPermission()) {
            // chooseAll selects the picker for all media types, otherwise pictures only; this
            // fragment is registered as the media and crop listener, so video picks reach
            // onSelectVideo and trimmer output reaches onVideoCropSuccess.
            EpetGallery decMatisse = EpetGallery.from(this);
            (chooseAll ? decMatisse.chooseAll() : decMatisse.choosePicture())
                    .maxSelectable(maxSelectTotalCount)
                    .mediaTypeExclusive(true)
                    .showVideoCheck(chooseVideo)
                    .setOnMediaListener(this)
                    .setCropVideoListener(this)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "PhotoPicker").setCustomCapture(true))
                    .maxOriginalSize(ORIGINAL_SIZE)
                    .spanCount(SPAN_COUNT)
                    .thumbnailScale(THUMBNAIL_SCALE)
                    .start(this, OPEN_ALBUM);
        }
    }

    public void openAlbumOnlySelectVideo() {
        if (applyAlbumPermission()) {
            EpetGallery.from(this)
                    .chooseVideo()
                    .mediaTypeExclusive(true)
                    .showVideoCheck(false)
                    .setOnMediaListener(this)
                    .setCropVideoListener(this)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "PhotoPicker").setCustomCapture(true))
                    .maxOriginalSize(ORIGINAL_SIZE)
                    .spanCount(SPAN_COUNT)
                    .thumbnailScale(THUMBNAIL_SCALE)
                    .start(this, OPEN_ALBUM);
        }
    }

    public void openCamera() {
        // judgeMode returns 0 for every input, so the camera opens with the same mode whatever
        // mCurrentMode holds.
        EpetRouter.goCamera(AppManager.newInstance().currentActivity(), judgeMode(mCurrentMode), CAMERA_REQUEST_CODE);
    }

    protected void selectedVideoOriginal(String albumAssetsPath) {

    }

    protected void getCameraVideo(String path) {

    }


    @Override
    public void onSelectVideo(Activity activity, boolean isPlayFull, Album album, Item item, int position) {
        // An empty path ends the method with no callback and no trimmer.
        String albumAssetsPath = PathUtils.getPath(activity, item.getContentUri());
        if (!TextUtils.isEmpty(albumAssetsPath)) {
            selectedVideoOriginal(albumAssetsPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(albumAssetsPath);
            try {
                // If the duration metadata is missing or not numeric, parseLong throws; the catch
                // only logs it, and no video result follows.
                long videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // videos longer than 30 seconds go to the trimmer first
                if (videoDuration > 30 * 1000) {
                    // Example: a 45000 ms video is over 30000 ms, so the trimmer opens with its
                    // path under video-file-path; a 20000 ms video goes straight to
                    // onVideoCropSuccess and closes the picker activity.
                    Bundle selectData = new Bundle();
                    selectData.putString("video-file-path", albumAssetsPath);
                    Intent cropIntent = new Intent(activity, VideoTrimmerActivity.class);
                    cropIntent.putExtras(selectData);
                    activity.startActivityForResult(cropIntent, VIDEO_REQUEST_CODE);
                } else {
                    onVideoCropSuccess(albumAssetsPath);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs in finally so the retriever is released whether or not the duration
                    // could be read.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onVideoCropSuccess(String mOutputPath) {
        if (mVideoAttribute == null) {
            mVideoAttribute = new VideoAttributeBean();
        }
        mVideoAttribute.setVideoPath(mOutputPath);
        setCurrentMode(MODE_VIDEO);
        // Album, trimmer and camera videos all reach subclasses through getCameraVideo with the
        // stored path.
        getCameraVideo(mVideoAttribute.getVideoPath());
    }

    protected void selectPictureCallback(boolean isCompress, List<String> selectedPath) {

    }

    protected void cropPictureCallback(Uri pictureUri, String picturePath) {

    }

    protected final void goCropPicture(String inputPath, String outputPath, int aspectX, int aspectY) {
        final String imageSuffix = MediaUtils.getFileSuffix(inputPath);
        // The suffix is compared in upper case, so gif or Webp also match.
        final String suffixUpper = TextUtils.isEmpty(imageSuffix) ? "" : imageSuffix.toUpperCase(Locale.getDefault());
        // GIF and WEBP inputs skip cropping and are reported at once with their own path; if
        // building the URI throws, the callback gets a null URI with the same path.
        if ("GIF".equals(suffixUpper) || "WEBP".equals(suffixUpper)) {
            try {
                Uri fileUri = UriUtils.path2Uri(inputPath);
                cropPictureCallback(fileUri, inputPath);
            } catch (Exception e) {
                e.printStackTrace();
                cropPictureCallback(null, inputPath);
            }
        } else {
            final EpetGallery epetGallery = EpetGallery.from(this);
            // Other formats are cropped through the current activity, and the result is handled in
            // onActivityResult under CropBuilder.REQUEST_CODE_CROP_PICTURE.
            epetGallery.cropPicture(AppManager.newInstance().currentActivity(), inputPath, outputPath, aspectX, aspectY);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only OK results that carry an intent are routed by request code; a result code of 25
        // reopens the camera whatever the request code was.
        if (resultCode == Activity.RESULT_OK && null != intent) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                onCameraResult(intent);
            } else if (requestCode == OPEN_ALBUM) {
                // Album results are treated as images, so the mode changes before the paths are
                // processed.
                setCurrentMode(MODE_IMAGE);
                final List<String> albumList = EpetGallery.obtainGalleryPathResult(intent);
                if (null != albumList && !albumList.isEmpty()) {
                    originPicturesCallBack(albumList);
                }
            } else if (requestCode == CropBuilder.REQUEST_CODE_CROP_PICTURE) {
                // crop result
                Uri croppedImageUri = EpetGallery.obtainCropUri(intent);
                if (null == croppedImageUri) {
                    EpetToast.getInstance().show("裁剪失败！");
                } else {
                    // The cropped URI is turned into a file path using the application context,
                    // and both values go to cropPictureCallback.
                    String realPath = UriUtils.uri2Path(BaseApplication.getApplication(), croppedImageUri);
                    cropPictureCallback(croppedImageUri, realPath);
                }
            } else if (requestCode == 96) {
                // crop error
                EpetToast.getInstance().show("裁剪出错！");
            }

        } else if (resultCode == 25) {
            openCamera();
        }
    }

    private int judgeMode(String currentMode) {
        return 0;
    }

    public void setCurrentMode(String currentMode) {
        mCurrentMode = currentMode;
    }



    protected final void onCameraResult(Intent intent) {
        String type = intent.getStringExtra("type");
        // Any type other than photo, including a missing one, is handled as a video, and its video
        // extra goes to onVideoCropSuccess.
        if ("photo".equals(type)) {
            setCurrentMode(MODE_IMAGE);
            final String takePhotoPath = intent.getStringExtra(INTENT_DATA_PHOTO_KEY);
            if (!TextUtils.isEmpty(takePhotoPath)) {
                originPictureCallBack(takePhotoPath);
            } else {
                MLog.d("拍照结果出错！");
            }
        } else {
            String videoCurFile = intent.getStringExtra("video");
            onVideoCropSuccess(videoCurFile);
        }
    }

    protected final void originPictureCallBack(String picturePath) {
        // Loading is shown before the conversion and shown again before compressing; both branches
        // end in dismissLoading.
        super.showLoading();
        final String picturePathTemp = transformationImageFormat(picturePath);
        List<String> item = new ArrayList<>(1);
        item.add(picturePathTemp);
        if (isCompressImage()) {
            super.showLoading();
            MultiplePictureCompress pictureCompress = new MultiplePictureCompress(picturePathTemp);
            // The compressor's callback supplies compressSuccessList, so the subclass receives the
            // compressed paths with isCompress set to true.
            pictureCompress.start(getContext(), (origins, compressSuccessList, compressSuccess) -> {
                super.dismissLoading();
                selectPictureCallback(true, compressSuccessList);
            });

        } else {
            super.dismissLoading();
            selectPictureCallback(false, item);
        }
    }

    protected final void originPicturesCallBack(List<String> listPath) {
        super.showLoading();
        List<String> fileClearList = new ArrayList<>();
        if (null != listPath && !listPath.isEmpty()) {
            for (String item : listPath) {
                fileClearList.add(transformationImageFormat(item));
            }
            // The caller's list is emptied after its converted copies are made, so callers see it
            // empty afterwards.
            listPath.clear();
        }
        if (isCompressImage()) {
            MultiplePictureCompress pictureCompress = new MultiplePictureCompress(fileClearList);
            pictureCompress.start(getContext(), (origins, compressSuccessList, compressSuccess) -> {
                super.dismissLoading();
                selectPictureCallback(true, compressSuccessList);
            });
        } else {
            super.dismissLoading();
            selectPictureCallback(false, fileClearList);
        }
    }

    /**
     * Returning false skips compression and passes the converted paths straight to
     * selectPictureCallback with isCompress set to false.
     */
    protected boolean isCompressImage() {
        return true;
    }

    private String transformationImageFormat(String imagePath) {
        if (!MediaUtils.isNeedTransformationImageFormat(imagePath)) {
            return imagePath;
        }
        // The converted JPEG is written to the cache directory; an empty result means the
        // conversion failed, and the original path is kept.
        final String imageConvertFilePath = FileUtils.transformationImageFormat(imagePath, FileUtils.getCacheDirPath(getContext()), Bitmap.CompressFormat.JPEG);
        if (TextUtils.isEmpty(imageConvertFilePath)) {
            return imagePath;
        }
        Pair<Integer, Integer> imageSize = BitmapUtils.getImageWidthHeight(imagePath);
        // The width and height of the original are checked: a 1080x1920 source returns the
        // converted path, while a source read as 0 in either dimension keeps the original path.
        return (imageSize.first == 0 || imageSize.second == 0) ? imagePath : imageConvertFilePath;
    }

    /**
     * True only for a non-null list that has at least one entry.
     */
    protected final boolean hasPath(List<String> listData) {
        return null != listData && !listData.isEmpty();
    }
}
