/*
 * Subclass of uCrop's OverlayView that only forwards its three constructors and adds no drawing or
 * state of its own.
 */
package com.sytera.gallery.widget.matrix;

import android.content.Context;
import android.util.AttributeSet;

import com.yalantis.ucrop.view.OverlayView;

public class GalleryOverlayView extends OverlayView {
    public GalleryOverlayView(Context context) {
        super(context);
    }

    public GalleryOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
