/*
 * Builds the crop editor in code by creating an image view and an overlay view and stacking them,
 * each stretched to the frame's full size. Callers reach either child through the two getters and
 * wire them together themselves.
 */
package com.sytera.gallery.widget.matrix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The crop editor: the image under the crop overlay, both filling this frame.
 */
public class GalleryEditView extends FrameLayout {

    private final GalleryImageView mCropImageView;
    private final GalleryOverlayView mOverlayView;

    public GalleryEditView(Context context) {
        this(context, null);
    }

    public GalleryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCropImageView = new GalleryImageView(context);
        mOverlayView = new GalleryOverlayView(context);
        addView(mCropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay is added second, so it is drawn above the image and gets touches before it.
        addView(mOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GalleryImageView getCropImageView() {
        return mCropImageView;
    }

    public GalleryOverlayView getOverlayView() {
        return mOverlayView;
    }
}
