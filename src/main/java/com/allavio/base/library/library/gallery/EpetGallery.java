/*
 * Gives Activity or Fragment code one entry point for choosing media, cropping images and
 * compressing images. An instance keeps weak references to the host Activity and an optional
 * Fragment, and it works out a cache directory once at construction. The choose methods hand back
 * a GalleryBuilder configured by MIME type, and cropPicture builds a CropBuilder with fixed PNG
 * settings and launches it. The static obtain methods read picker and crop results out of the
 * Intent returned to onActivityResult. compressPicture drives a CompressBuilder with a filter and
 * a size threshold, independent of any instance.
 */
package com.allavio.base.library.library.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;

/**
 * 相册工具
 * 1、使用matisse 来作为我们的相册、视频选择
 * 2、使用UCrop 来作为我们的头像、图片裁剪操作。
 * 3、使用luban 来作为我们的图片压缩用。
 */
public final class EpetGallery {
    /**
     * Weak references keep this helper from holding its screen alive; getActivity returns null
     * once the Activity is collected.
     */
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;
    /**
     * Absolute path of the external or internal cache directory, fixed when the instance is made;
     * default crop outputs go here.
     */
    private final String PREFIX_APPLICATION_CACHE_PATH;

    public static EpetGallery from(Activity activity){
        return new EpetGallery(activity);
    }

    public static EpetGallery from(Fragment fragment){
        return new EpetGallery(fragment);
    }

    private EpetGallery(Activity activity) {
        this(activity, null);
    }

    private EpetGallery(Fragment fragment) {
        // The Fragment's host Activity supplies the context and the cache path, so the Fragment
        // must be attached when this runs.
        this(fragment.getActivity(), fragment);
    }

    private EpetGallery(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        PREFIX_APPLICATION_CACHE_PATH = getApplicationCachePath(mContext.get());
    }

    /**
     * 选择相册 图片
     */
    public GalleryBuilder choosePicture(){
        // Only returns the builder; the caller configures it and calls start with a request code.
        return GalleryBuilder.from(MimeType.ofImage());
    }

    /**
     * 选择相册 视频
     */
    public GalleryBuilder chooseVideo(){
        return GalleryBuilder.from(MimeType.ofVideo());
    }

    /**
     * 选择相册全部
     */
    public GalleryBuilder chooseAll(){
        return GalleryBuilder.from(MimeType.ofAll());
    }

    public static List<Uri> obtainGalleryResult(Intent data){
        // Reads the selected Uris from the result Intent by key; unlike the path variant below,
        // data must not be null.
        return data.getParcelableArrayListExtra("extra_result_selection");
    }

    public static List<String> obtainGalleryPathResult(Intent data) {
        if (data == null)
            return null;
        else
            return data.getStringArrayListExtra("extra_result_selection_path");
    }

    public static boolean obtainGalleryOriginalState(Intent data){
        // Defaults to false when the extra is absent.
        return data.getBooleanExtra("extra_result_original_enable", false);
    }

    /**
     * 裁剪图片
     * @param sourcePath 原始图片路径
     * @param desPath 裁剪后保存路径，为空时保存到缓存目录
     * @param ratioX 剪裁比列 x （16：9时，取16）
     * @param ratioY 剪裁比列 y （16：9时，取9）
     */
    public void cropPicture(Activity activity, String sourcePath, String desPath, int ratioX, int ratioY){
        // The check uses the weakly held Activity, but the crop screen is started from the
        // activity argument.
        if (getActivity() == null || TextUtils.isEmpty(sourcePath))
            return;
        String dest;
        // An empty destination becomes a timestamped PNG in the cache directory, such as
        // <cache>/<current millis>.png, so each call writes a new file.
        if (TextUtils.isEmpty(desPath))
            dest = String.format("%s/%s.%s", PREFIX_APPLICATION_CACHE_PATH, System.currentTimeMillis(), "png");
        else
            dest = desPath;
        final CropBuilder cropBuilder = CropBuilder.from(sourcePath, dest);
        // Every crop uses the given ratio, PNG output at quality 90, visible bottom controls and a
        // frame that cannot be resized.
        cropBuilder.setCropProportion(ratioX, ratioY);
        cropBuilder.setCropCompressFormat(Bitmap.CompressFormat.PNG);
        cropBuilder.setCompressionQuality(90);
        cropBuilder.setHideBottomControls(false);
        cropBuilder.setCropFrameResizeEnabled(false);
        cropBuilder.start(activity);
    }

    /**
     * 裁剪图片 存放默认路径
     * @param sourcePath 原始图片路径
     * @param ratioX 剪裁比列 x （16：9时，取16）
     * @param ratioY 剪裁比列 y （16：9时，取9）
     */
    public void cropPicture(Activity activity, String sourcePath, int ratioX, int ratioY){
        if (getActivity() == null || TextUtils.isEmpty(sourcePath))
            return;
        // Here sourcePath is parsed as a Uri string, such as a content or file Uri, whereas the
        // overload above treats it as a filesystem path; the output always goes to a new cache
        // file.
        final CropBuilder cropBuilder =
                CropBuilder.from(Uri.parse(sourcePath),
                        Uri.fromFile(new File(String.format("%s/%s.%s", PREFIX_APPLICATION_CACHE_PATH, System.currentTimeMillis(), "png"))));
        cropBuilder.setCropProportion(ratioX, ratioY);
        cropBuilder.setCropCompressFormat(Bitmap.CompressFormat.PNG);
        cropBuilder.setCompressionQuality(90);
        cropBuilder.setHideBottomControls(false);
        cropBuilder.setCropFrameResizeEnabled(false);
        cropBuilder.start(activity);
    }

    /**获取裁剪图片Uri*/
    public static Uri obtainCropUri(Intent data){
        // A null Intent yields null here; the width, height, ratio and error readers below pass
        // data straight to UCrop.
        return data == null ? null : UCrop.getOutput(data);
    }

    /**获取裁剪图片的宽度*/
    public static int obtainCropImageWidth(Intent data) {
        return UCrop.getOutputImageWidth(data);
    }

    /**获取裁剪图片的高度*/
    public static int obtainCropImageHeight(Intent data) {
        return UCrop.getOutputImageHeight(data);
    }

    /**获取裁剪图片的宽高比*/
    public static float obtainCropImageAspectRatio(Intent data) {
        return UCrop.getOutputCropAspectRatio(data);
    }

    /** 获取裁剪图片的错误 */
    public static Throwable obtainCropError(Intent data) {
        return UCrop.getError(data);
    }

    /**
     *
     * @param context Context
     * @param sources List<String> 需要压缩图片文件路径
     * @param desPath 压缩后的路径
     */
    public static void compressPicture(Context context, List<String> sources, String desPath, OnCompressListener listener){
        // When there is nothing to compress, the listener gets an error and Luban is never
        // started.
        if (sources == null || sources.isEmpty())
        {
            if (listener != null)
                listener.onError(new Throwable("没有可压缩的媒体文件！"));
            return;
        }
        final CompressBuilder compressBuilder = CompressBuilder.from(context);
        compressBuilder.add(sources);
        // Sets a threshold of 100 for Luban's ignoreBy, keeps transparency, and writes outputs to
        // desPath.
        compressBuilder.ignoreBySize(100);
        compressBuilder.setFocusAlpha(true);
        compressBuilder.setTargetDir(desPath);
        compressBuilder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                // Paths that are empty or end in .gif or .webp, in any letter case, make the
                // predicate false, so Luban does not compress them. For example, photo.GIF is
                // excluded and photo.jpg is kept.
                return !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif") || s.toLowerCase().endsWith(".webp"));
            }
        });
        compressBuilder.setCompressListener(listener);
        compressBuilder.start();
    }

    private Activity getActivity(){
        return mContext.get();
    }

    private Fragment getFragment(){
        return mFragment != null ? mFragment.get() : null;
    }

    private String getApplicationCachePath(Context context){
        final boolean externalStorageAvailable = isExternalStorageAvailable();
        // The external cache is used when storage is mounted or not removable and the directory
        // exists; otherwise the internal cache directory is returned.
        if (externalStorageAvailable){
            File dir = context.getExternalCacheDir();
            if (dir != null)
                return dir.getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }

    private boolean isExternalStorageAvailable(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }

}
