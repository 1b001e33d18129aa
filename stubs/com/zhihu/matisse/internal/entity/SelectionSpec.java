// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnCropVideoListener;
import com.zhihu.matisse.listener.OnSelectMediaListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;
import java.util.Set;

/** The settings of the next picker, filled by the app's GalleryBuilder and read by the picker screens. */
public final class SelectionSpec {
    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public boolean autoHideToobar;
    public int orientation;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean originalable;
    public int originalMaxSize;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public int spanCount;
    public float thumbnailScale;
    public boolean showVideoCheck;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;
    public OnSelectMediaListener onSelectMediaListener;
    public OnCropVideoListener onCropVideoListener;

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    public static SelectionSpec getCleanInstance() {
        sInstance = new SelectionSpec();
        return sInstance;
    }
}
