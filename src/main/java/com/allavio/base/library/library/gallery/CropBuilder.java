/*
 * Configures a UCrop crop request for one source Uri and one destination Uri, then launches the
 * UCrop screen for a result. The constructor creates the UCrop request and a UCrop.Options with
 * default settings. The aspect-ratio and size setters change the request directly, while the
 * format, quality and UI setters change the options, which start attaches just before launching.
 * The setters return void, so they are called one by one before start.
 */
package com.allavio.base.library.library.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public final class CropBuilder {

    /**
     * The crop result comes back to the activity's onActivityResult under this request code. A
     * failed crop carries RESULT_CODE_CROP_ERROR as its result code, and
     * EpetGallery.obtainCropError extracts its Throwable.
     */
    public static final int REQUEST_CODE_CROP_PICTURE = 0x24;
    public static final int RESULT_CODE_CROP_ERROR = UCrop.RESULT_ERROR;

    public static CropBuilder from(Uri sourceUri, Uri destinationUri){
        return new CropBuilder(sourceUri, destinationUri);
    }

    public static CropBuilder from(String sourcePath, String destinationPath){
        // Plain filesystem paths are wrapped as file Uris, so both arguments must be paths, not
        // Uri strings.
        return new CropBuilder(Uri.fromFile(new File(sourcePath)), Uri.fromFile(new File(destinationPath)));
    }

    public void start(Activity activity){
        // Options are attached here rather than in the constructor, so option setters called any
        // time before start take effect.
        if (uCrop != null) {
            uCrop.withOptions(mCropOptions);
            uCrop.start(activity, REQUEST_CODE_CROP_PICTURE);
        }
    }

    private UCrop uCrop;

    private UCrop.Options mCropOptions;

    private CropBuilder(Uri sourceUri, Uri destinationUri) {
        uCrop = UCrop.of(sourceUri, destinationUri);
        // Defaults are up to 10x zoom, a 500 ms fit animation, and a visible crop frame with a 3
        // by 3 grid; callers can override format, quality and controls afterwards.
        mCropOptions = new UCrop.Options();
        /**默认设置*/
        mCropOptions.setMaxScaleMultiplier(10.0f);
        //动画时间
        mCropOptions.setImageToCropBoundsAnimDuration(500);
        //显示裁剪线
        mCropOptions.setShowCropFrame(true);
        //裁剪线外显示的网格
        mCropOptions.setShowCropGrid(true);

        //裁剪区域网格行数
        mCropOptions.setCropGridRowCount(3);
        //裁剪区域网格列数
        mCropOptions.setCropGridColumnCount(3);
    }

    /**
     * 设置裁剪比例
     * @param ratioX int 比例X轴
     * @param ratioY int 比例Y轴
     */
    public void setCropProportion(int ratioX, int ratioY) {
        if (uCrop != null)
            uCrop.withAspectRatio(ratioX, ratioY);
    }

    /**
     * 裁剪使用原图比例
     */
    public void setCropProportionOriginal() {
        if (uCrop != null)
            uCrop.useSourceImageAspectRatio();
    }

    /**
     * 裁剪图片保存最大尺寸
     * @param maxWidth 最大图片宽度
     * @param maxHeight 最大图片高度
     */
    public void setCropMaxSize(int maxWidth, int maxHeight) {
        if (uCrop != null)
            uCrop.withMaxResultSize(maxWidth, maxHeight);
    }

    /**
     * 设置裁剪文件保存格式
     * @param format 图片保存格式，Bitmap.CompressFormat.PNG | JPEG | WEBP 等
     */
    public void setCropCompressFormat(Bitmap.CompressFormat format) {
        if (mCropOptions != null)
            mCropOptions.setCompressionFormat(format);
    }

    /**
     * 压缩图片质量
     * @param quality int 范围：1~100
     */
    public void setCompressionQuality(int quality) {
        // The expected range is 1 to 100 as documented above, but the value is passed on
        // unchecked.
        if (mCropOptions != null)
            mCropOptions.setCompressionQuality(quality);
    }

    /**
     * 设置裁剪窗口底部分控制工具隐藏还是显示
     * @param hideBottomControls boolean 是否隐藏
     */
    public void setHideBottomControls(boolean hideBottomControls) {
        if (mCropOptions != null)
            mCropOptions.setHideBottomControls(hideBottomControls);
    }

    /**
     * 设置裁剪框周边否允许拖拽调整大小
     * @param allowedGesture boolean 是否允许
     */
    public void setCropFrameResizeEnabled(boolean allowedGesture) {
        if (mCropOptions != null)
            mCropOptions.setFreeStyleCropEnabled(allowedGesture);
    }

    /**
     * 设置裁剪主视图背景颜色
     * @param rootViewBackgroundColor 背景颜色
     */
    public void setRootViewBackgroundColor(int rootViewBackgroundColor) {
        if (mCropOptions != null)
            mCropOptions.setRootViewBackgroundColor(rootViewBackgroundColor);
    }



}
