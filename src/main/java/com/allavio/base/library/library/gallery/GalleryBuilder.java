/*
 * Collects media-picker settings into a Matisse SelectionSpec and opens MatisseActivity for a
 * result. from obtains the spec through SelectionSpec.getCleanInstance and applies defaults, and
 * each chained setter writes straight into that spec. start then launches MatisseActivity with an
 * Intent that carries no extras, so the settings reach the picker only through the spec. Every
 * setting must therefore be made before start. The validating setters throw on out-of-range values
 * rather than clamping them.
 */
package com.allavio.base.library.library.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnCropVideoListener;
import com.zhihu.matisse.listener.OnSelectMediaListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * 基于 Matisse 的相册选择配置，通过 SelectionSpec 设置选择参数并打开 MatisseActivity。
 */
public final class GalleryBuilder {

    /**
     * 是否在相册内部显示拍摄按钮
     * @param allowCapture 是否允许
     */
    public GalleryBuilder capture(boolean allowCapture){
        mSelectionSpec.capture = allowCapture;
        return this;
    }

    /**
     * 拍照或视频的保存策略
     * @param strategy CaptureStrategy
     */
    public GalleryBuilder captureStrategy(CaptureStrategy strategy){
        mSelectionSpec.captureStrategy = strategy;
        return this;
    }

    /**
     * 是否允许选择原图
     * @param enable true 或 false
     */
    public GalleryBuilder originalEnable(boolean enable) {
        mSelectionSpec.originalable = enable;
        return this;
    }

    /**
     * 原始图的最大值
     * @param maxSize 原始图的最大值
     */
    public GalleryBuilder maxOriginalSize(int maxSize){
        mSelectionSpec.originalMaxSize = maxSize;
        return this;
    }

    public static GalleryBuilder from(Set<MimeType> mimeTypes){
        return new GalleryBuilder(mimeTypes);
    }

    /**
     * The spec object returned by getCleanInstance; all setters write into it, and start relies on
     * it instead of Intent extras.
     */
    private final SelectionSpec mSelectionSpec;

    public void start(Activity activity, int requestCode){
        final Intent intent = new Intent(activity, MatisseActivity.class);
        // The result comes back to the Activity's onActivityResult under requestCode, where
        // EpetGallery's obtain methods can read the returned Intent.
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int requestCode){
        // The Intent is built against the Fragment's host Activity, but the result is delivered to
        // the Fragment itself.
        final Intent intent = new Intent(fragment.getActivity(), MatisseActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /*-----------------构造--------------*/
    private GalleryBuilder(Set<MimeType> mimeTypes) {
        // Defaults allow mixed image and video selection, show a single media type, number
        // selections, auto-hide the toolbar and leave orientation unspecified. They also set
        // thumbnails at half scale, up to 8 items, 4 grid columns and the original-image option
        // off.
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.mediaTypeExclusive = false;
        mSelectionSpec.showSingleMediaType = true;
        mSelectionSpec.countable = true;
        mSelectionSpec.autoHideToobar = true;
        mSelectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // The defaults go through the validating setters, so they are checked like caller values;
        // maxSelectable here throws if the spec already has a per-type image or video limit.
        thumbnailScale(0.5f);
        maxSelectable(8);
        spanCount(4);
        originalEnable(false);
    }

    /**
     * 选择图片或者视频的最多数量，不能与 maxImageSelectable 和 maxVideoSelectable 同时设定，否则报异常
     */
    public GalleryBuilder maxSelectable(int maxSelectable){
        // Values below 1, such as 0, throw IllegalArgumentException.
        if (maxSelectable < 1)
            throw new IllegalArgumentException("参数值必须大于等于1！");
        // A positive per-type limit already in the spec makes this throw IllegalStateException,
        // since a total limit and per-type limits are exclusive.
        if (mSelectionSpec.maxImageSelectable > 0 || mSelectionSpec.maxVideoSelectable > 0)
            throw new IllegalStateException("已设置过此属性：maximageselectable 和 maxvideoselectable！");
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * 添加媒体文件过滤器
     */
    public GalleryBuilder addFilter(Filter filter){
        // The filter list is created on first use; filters accumulate in call order, and
        // duplicates are kept.
        if (mSelectionSpec.filters == null)
            mSelectionSpec.filters = new ArrayList<>();
        mSelectionSpec.filters.add(filter);
        return this;
    }

    /**
     * 设置照片加载Grid 表格列数
     */
    public GalleryBuilder spanCount(int spanCount){
        if (spanCount < 1)
            throw new IllegalArgumentException("spanCount 必须大于等于1！");
        mSelectionSpec.spanCount = spanCount;
        return this;
    }

    /**
     * 设置缩略图和原图的比例，0.0到1.0。
     */
    public GalleryBuilder thumbnailScale(float scale){
        // The allowed range is above 0 up to and including 1: 0.5 and 1.0 pass, while 0 or 1.5
        // throw.
        if (scale <= 0 || scale > 1)
            throw new IllegalArgumentException("缩略图和原图的比例值必须是 0.0到1.0之间的浮点值！");
        mSelectionSpec.thumbnailScale = scale;
        return this;
    }

    /**
     * 自定义选择的媒体内容回调
     */
    public GalleryBuilder setOnSelectedListener(OnSelectedListener listener){
        mSelectionSpec.onSelectedListener = listener;
        return this;
    }

    /**
     * 勾选 打开原图 按钮后的回调
     */
    public GalleryBuilder setOnCheckedListener(OnCheckedListener listener) {
        mSelectionSpec.onCheckedListener = listener;
        return this;
    }

    /**
     * 是否只能选择同一种媒体类型
     */
    public GalleryBuilder mediaTypeExclusive(boolean mediaTypeExclusive){
        // The constructor starts this at false, so images and videos may be picked together until
        // a caller sets true.
        mSelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
        return this;
    }

    /**
     * 是否显示视频的勾选框
     */
    public GalleryBuilder showVideoCheck(boolean showVideoCheck){
        mSelectionSpec.showVideoCheck = showVideoCheck;
        return this;
    }

    /**
     * 设置媒体选择回调
     */
    public GalleryBuilder setOnMediaListener(OnSelectMediaListener listener){
        mSelectionSpec.onSelectMediaListener = listener;
        return this;
    }

    /**
     * 设置视频裁剪回调
     */
    public GalleryBuilder setCropVideoListener(OnCropVideoListener listener){
        mSelectionSpec.onCropVideoListener = listener;
        return this;
    }

}
