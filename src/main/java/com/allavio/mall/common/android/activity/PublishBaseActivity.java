/*
 * Gives subclasses a shared flow for picking images or videos from the album, taking photos or
 * videos with the camera, cropping images and trimming long videos, then hands the results to
 * overridable callbacks. openAlbum stores its count and video flags, checks the storage
 * permission, and starts the gallery picker. Results come back through onActivityResult for images
 * and crops, or through onSelectVideo and onVideoCropSuccess for videos. Image paths have their
 * format converted where needed and are compressed when isCompressImage allows, before
 * selectPictureCallback receives them. mCurrentMode records whether the last result was an image
 * or a video, and mVideoAttribute holds the last video path.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.allavio.base.library.library.gallery.CropBuilder;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.base.library.library.gallery.MultiplePictureCompress;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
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

/**
 * 多媒体拍照以及相册使用的Activity基类，需要使用相册以及相机的界面需要继承此类
 * 调用  openAlbum(int count) 使用图片选择，接受结果请复写 selectPictureCallback(boolean, List<String>) 方法
 *       openCamera() 打开相机，接受结果请复写 getCameraVideo(String) 方法
 * */
public abstract class PublishBaseActivity extends BaseMallActivity implements OnSelectMediaListener, OnCropVideoListener {

    /**图片相册打开请求码*/
    protected static final int OPEN_ALBUM = 256;
    /**
     * 相机启动请求码
     * */
    protected static final int CAMERA_REQUEST_CODE = 32;
    /**
     * 启动视频裁剪请求码
     * */
    protected static final int VIDEO_REQUEST_CODE  = 22;
    /**
     * 最大可选数量
     * */
    protected static final int MAX_SELECT_COUNT_DEFAULT = 9;
    /**
     * 相册打开请求码
     * */
    protected static final int GALLERY_REQUEST_CODE = 256;
    /**
     * 拍照结果中图片路径的key
     * */
    protected static final String INTENT_DATA_PHOTO_KEY = "photo";
    /**相册界面列数*/
    protected static final int SPAN_COUNT = 4;
    /**
     * Passed to both picker configurations as the thumbnail scale.
     */
    protected static final float THUMBNAIL_SCALE = 0.5f;
    /**
     * Passed to both picker configurations as maxOriginalSize.
     */
    protected static final int ORIGINAL_SIZE = 10;
    /**
     * item显示视频图片
     * */
    private boolean isShowVideo = false;
    /**
     * 视频图片选择时，是否显示选择器
     * */
    private boolean isShowVideoCheck = false;
    /**
     * 最近一次请求的最大可选数量，权限授予后重新打开相册时使用
     * */
    private int mSelectCount = MAX_SELECT_COUNT_DEFAULT;

    /**
     * 文字选择模式
     */
    protected final static String MODE_TEXT = "text";
    /**
     * 图片模式
     * */
    protected final static String MODE_IMAGE= "pic";
    /**
     * 视频模式
     * */
    protected final static String MODE_VIDEO    = "video";

    /**
     * Starts in text mode. It becomes image mode after an album or photo result and video mode
     * after any video result; openCamera reads it through judgeMode.
     */
    protected String mCurrentMode    = MODE_TEXT;

    /**
     * Created on the first video result and reused after that, so it always holds the most recent
     * video path.
     */
    protected VideoAttributeBean mVideoAttribute;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // If a subclass needs login and the user is logged out, the login screen opens and this
        // screen closes before it is built.
        if(isNeedCheckLogin() && !AccountServiceImpl.getInstance().isLogin()){
            EpetRouter.goLogin(getContext());
            super.finish();
        }
    }

    /**
     * 选择图片的回调
     * @param isCompress 是否进行了图片压缩
     * @param files 返回的文件路径信息
     * */
    protected void selectPictureCallback(boolean isCompress, List<String> files){}

    /**
     * 获取拍完视频的路径
     * @param files 视频文件信息
     * */
    protected void getCameraVideo(String files){}

    /**
     * 获取裁剪视频的原图结果
     * */
    protected void selectedVideoOriginal(String path){};

    /**
     * 是否需要进行图片压缩
     * */
    protected boolean isCompressImage(){
        return true;
    }
    /**
     * 是否需要进行登录状态校验，默认需要，个别情况下，用户未登录也可以弹出选择界面
     * */
    protected boolean isNeedCheckLogin(){
        return true;
    }

    /**
     * 是否校验权限
     * */
    final private boolean applyAlbumPermission(){
        // Returns true at once when the storage permissions are already granted. Otherwise it
        // shows the tips dialog and returns false, so the caller stops. Choosing enter requests
        // the permissions with request code 2083, which onPermissionsComplete matches to reopen
        // the album. Choosing cancel does nothing.
        final String[] permission = Android13Helper.getExternalPermission();
        boolean hasPermissions = hasPermissions(this, permission);
        if(!hasPermissions){
            new ApplyPermissionTipsDialog.Builder()
                                         .setTipsTopIcon(R.drawable.common_apply_permission_file_icon)
                                         .setTipsContent("开启存储权限，才能使用相册功能哦~")
                                         .setEnterText("立刻开启")
                                         .setCancelText("暂时不了")
                                         .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                                     @Override
                                     public void enterOnclick() {
                                         applyPermission("开启存储权限，才能使用相册功能哦~", 2083, permission);
                                     }

                                     @Override
                                     public void cancelOnclick() {

                                     }
                                 }).builder(getContext()).show();
        }
        return hasPermissions;
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAll, List<String> hasPermission, List<String> noPermission) {
        super.onPermissionsComplete(requestCode, isAll, hasPermission, noPermission);
        // If the permissions were not all granted, or the request code is another one, the user is
        // sent to the settings screen only when some permission was permanently denied.
        if(isAll && requestCode == 2083){
            // After a grant the album reopens with the count first asked for. The count and the
            // video flags survive because openAlbum stored them before the permission check.
            openAlbum(mSelectCount);
        }else if(somePermissionPermanentlyDenied(noPermission)){
            jumpSettingPermission();
        }
    }

    /**
     * 打开相册
     * */
    protected void openAlbum(){
        openAlbum(MAX_SELECT_COUNT_DEFAULT);
    }

    /**
     * 开启图片相册
     * @param value 最大可选择数量
     * */
    public void openAlbum(int value){
        // Reuses the stored video flags. These are false unless a three-argument call set them and
        // no activity result has reset them since.
        openAlbum(value, isShowVideo, isShowVideoCheck);
    }

    /**
     * 开启选择相册
     * @param value 最大可选择数量
     * @param isShowVideo 是否需要展示视频类型
     * @param isShowVideoCheck 是否显示视频选择器
     * */
    public void openAlbum(int value, boolean isShowVideo, boolean isShowVideoCheck){
        // The flags and the count are stored before the permission check so that a reopen after
        // a grant keeps them.
        this.isShowVideo = isShowVideo;
        this.isShowVideoCheck = isShowVideoCheck;
        this.mSelectCount = value;
        if(!applyAlbumPermission()){
            return;
        }
        // With isShowVideo set, the picker offers all media; otherwise it offers pictures only.
        // The chosen images return under OPEN_ALBUM. A chosen video goes through this class as
        // OnSelectMediaListener and OnCropVideoListener instead.
        EpetGallery epetGallery = EpetGallery.from(this);
        (isShowVideo ? epetGallery.chooseAll(): epetGallery.choosePicture())
                    .maxSelectable(value)
                    .mediaTypeExclusive(true)
                    .showVideoCheck(isShowVideoCheck)
                    .setOnMediaListener(this)
                    .setCropVideoListener(this)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "PhotoPicker").setCustomCapture(true))
                 .maxOriginalSize(ORIGINAL_SIZE)
                .spanCount(SPAN_COUNT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .start(this, OPEN_ALBUM);
    }

    /**
     * 选择唯一视频
     * */
    public void openAlbumOnlySelectVideo(){
        if(!applyAlbumPermission()){
            return;
        }
        // Unlike openAlbum, this sets no selection count and leaves the stored video flags
        // unchanged.
        EpetGallery epetGallery = EpetGallery.from(this);
        epetGallery.chooseVideo()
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
    private int judgeMode(String currentMode){
        // Returns 0 for any mode, so openCamera always passes 0 to the camera route.
        return 0;
    }
    /**
     * 打开相机
     * */
    public void openCamera(){
        EpetRouter.goCamera(this, judgeMode(mCurrentMode), CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video flags are cleared on every result, whatever its request or result code. A
        // later openAlbum(int) call therefore shows pictures only unless the flags are passed
        // again.
        isShowVideo = false;
        isShowVideoCheck = false;
        if(resultCode == Activity.RESULT_OK && data != null){
            if(requestCode == CAMERA_REQUEST_CODE){
                //相机相关
                onCameraResult(data);
            }else if(requestCode == OPEN_ALBUM){
                //打开相册-选择图片的回调
                setCurrentMode(MODE_IMAGE);
                List<String> imagePaths = EpetGallery.obtainGalleryPathResult(data);
                // An empty or missing path list is ignored, so selectPictureCallback is not called
                // for it.
                if(hasPath(imagePaths)){
                    originPicturesCallBack(imagePaths);
                }
            }else if(requestCode == CropBuilder.REQUEST_CODE_CROP_PICTURE){
                //裁剪图片的回调
                final Uri cropUri = EpetGallery.obtainCropUri(data);
                // A missing crop Uri shows a failure toast, and cropPictureCallback is not called.
                if(cropUri == null){
                    EpetToast.getInstance().show("裁剪失败！");
                }else{
                    cropPictureCallback(cropUri, UriUtils.uri2Path(getApplicationContext(), cropUri));
                }
            }else if(requestCode == 96){
                EpetToast.getInstance().show("裁剪出错！");
            }
        }else if(resultCode == 25){
            openCamera();
        }
    }

    /**
     * 拍摄完成回调
     * @param data 携带内容
     * */
    final protected void onCameraResult(Intent data){
        final String type = data.getStringExtra("type");
        // Only the type "photo" is handled as a photo. Any other value, including a missing type,
        // is handled as a video, and its "video" extra is passed on as it is, even if it is null.
        if("photo".equals(type)){
            //拍照返回
            setCurrentMode(MODE_IMAGE);
            String cropPath = data.getStringExtra(INTENT_DATA_PHOTO_KEY);
            if(!TextUtils.isEmpty(cropPath)){
                originPictureCallBack(cropPath);
            }else {
                MLog.d("拍照结果出错！");
            }

        }else{
            //视频拍摄
            onVideoCropSuccess(data.getStringExtra("video"));
        }
    }

    /**
     * 原图回调，压缩或者原图均在此方法回调，如果需要使用原图，需要复写 isCompressImage()方法，并返回 false
     * @param imagePath 图片路径
     * */
    final protected void originPictureCallBack(String imagePath){
        // The loading dialog is shown before conversion and compression. On the compress path it
        // is dismissed in the compressor callback. On the uncompressed path it is dismissed after
        // selectPictureCallback returns.
        super.showLoading();
        imagePath = transformationImageFormat(imagePath);
        final List<String> imageList = new ArrayList<>(1);
        imageList.add(imagePath);
        if(isCompressImage()){
            // The compressor reports asynchronously, and selectPictureCallback receives the
            // compressed paths, not the converted original path.
            new MultiplePictureCompress(imagePath).start(getContext(), (sourceFiles, compressFiles, isSuccess) -> {
                super.dismissLoading();
                selectPictureCallback(true, compressFiles);
            });
        }else {
            selectPictureCallback(false, imageList);
            super.dismissLoading();
        }
    }


    /**
     * 原图回调，压缩或者原图均在此方法回调，如果需要使用原图，需要复写 isCompressImage()方法，并返回 false
     * @param imagePaths 图片路径
     * */
    final protected void originPicturesCallBack(List<String> imagePaths){
        super.showLoading();
        final List<String> finalPaths = new ArrayList<>();
        // Each path is converted to its final form. The caller's list is then cleared, so callers
        // must not rely on it afterwards. A null or empty input still reaches
        // selectPictureCallback, or the compressor, with an empty list.
        if(imagePaths != null && !imagePaths.isEmpty()){
            for(String item : imagePaths){
                finalPaths.add(transformationImageFormat(item));
            }
            imagePaths.clear();
        }

        if(isCompressImage()){
            new MultiplePictureCompress(finalPaths).start(getContext(), (sourceFiles, compressFiles, isSuccess) -> {
                super.dismissLoading();
                selectPictureCallback(true, compressFiles);
            });
        }else {
            selectPictureCallback(false, finalPaths);
            super.dismissLoading();
        }
    }

    /**
     * 数转换图片格式
     * @param imagePath 原始文件图片
     * @return 返回转换后的图片路径
     * */
    private String transformationImageFormat(String imagePath){
        // Returns the path unchanged in three cases: no conversion is needed, the JPEG conversion
        // into the cache directory returns an empty path, or a width or height read from the
        // original file is 0.
        if(!MediaUtils.isNeedTransformationImageFormat(imagePath)){
            return imagePath;
        }
        final String tempPath = FileUtils.transformationImageFormat(imagePath, FileUtils.getCacheDirPath(this), Bitmap.CompressFormat.JPEG);
        if(TextUtils.isEmpty(tempPath)){
            return imagePath;
        }
        final Pair<Integer, Integer> imageWH = BitmapUtils.getImageWidthHeight(imagePath);
        // The size is read from the original imagePath, not from the converted tempPath.
        if(imageWH.first != 0 && imageWH.second != 0){
            //尺寸也成功读取，返回转换后的路径
            return tempPath;
        }else {
            return imagePath;
        }
    }


    final protected boolean hasPath(List<String> paths){
        return paths != null && !paths.isEmpty();
    }

    /**
     * 裁剪图片回调，在原图回调之后，只有打开裁剪时才会被执行
     * @param cropUri 裁剪后的本地地址
     * @param cropPath 裁剪后的文件地址
     * */
    protected void cropPictureCallback(Uri cropUri, String cropPath){}

    /**
     * 裁剪图片
     * @param inputImagePath 原始图片地址
     * @param outputImagePath 裁剪后图片的本地地址
     * @param ratioX 裁剪宽度比例
     * @param ratioY 裁剪高度比例
     * */
    final protected void goCropPicture(String inputImagePath, String outputImagePath, int ratioX, int ratioY){
        //处理一下图片格式，里面的处理方式如果为GIF，WEBP等格式时，不裁剪直接返回
        String suffix = MediaUtils.getFileSuffix(inputImagePath);
        // The suffix is uppercased with Locale.ROOT, so "gif" and "Gif" both match the GIF check
        // whatever the device locale.
        if(!TextUtils.isEmpty(suffix)){
            suffix = suffix.toUpperCase(Locale.ROOT);//将后缀转大写
        }
        if("GIF".equals(suffix) || "WEBP".equals(suffix)){
            // GIF and WEBP files skip cropping and go straight to cropPictureCallback with the
            // input path. The Uri is null if building it throws.
            try{
                final Uri uri = UriUtils.path2Uri(inputImagePath);
                cropPictureCallback(uri, inputImagePath);
            }catch (Exception e){
                e.printStackTrace();
                cropPictureCallback(null, inputImagePath);
            }
        }else{
            // Other formats open the crop screen, whose result comes back under
            // CropBuilder.REQUEST_CODE_CROP_PICTURE.
            EpetGallery.from(this).cropPicture(this, inputImagePath, outputImagePath, ratioX, ratioY);
        }
    }

    public void setCurrentMode(String currentMode) {
        this.mCurrentMode = currentMode;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    /**组件关联回调*/
    @Override
    public void onSelectVideo(Activity activity, boolean isOriginal, Album album, Item item, int adapterPosition) {
        // The content Uri is turned into a file path. An empty path ends the handling with no
        // callback.
        String videoFilePath = PathUtils.getPath(this, item.getContentUri());
        if(!TextUtils.isEmpty(videoFilePath)){
            //进行视频裁剪
            selectedVideoOriginal(videoFilePath);
            try{
                //检查下长度，如果大于三十秒就裁剪
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                long time;
                try{
                    // The retriever is released in finally, even when setDataSource or duration
                    // parsing throws. Any exception, such as a missing duration that parseLong
                    // cannot read, is only logged, and the video is not delivered.
                    retr.setDataSource(videoFilePath);
                    time = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                }finally {
                    retr.release();
                }
                // The duration is in milliseconds. For example, 45000 is more than 30000, so the
                // trimmer starts from the picker activity with VIDEO_REQUEST_CODE. A video of
                // exactly 30000 is delivered directly, and the picker then closes.
                if(time > 30 * 1000L){
                    Bundle bundle = new Bundle();
                    bundle.putString("video-file-path", videoFilePath);
                    final Intent intent = new Intent(activity, VideoTrimmerActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
                }else{
                    onVideoCropSuccess(videoFilePath);
                    activity.finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoCropSuccess(String filePath) {
        if(mVideoAttribute == null){
            mVideoAttribute = new VideoAttributeBean();
        }
        mVideoAttribute.setVideoPath(filePath);
        setCurrentMode(MODE_VIDEO);
        getCameraVideo(mVideoAttribute.getVideoPath());
    }

}
