/*
 * Shows the guide layout as a dialog whose single button, buttonView, dismisses it; the dialog has
 * no other behaviour or state.
 */
package com.sytera.gallery.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sytera.gallery.R;
import com.allavio.android.app.dialog.core.Dialog;

/**
 * 描述: 相册指导弹框
 */
public class GalleryGuideDialog extends Dialog {

    public GalleryGuideDialog(@NonNull Context context) {
        super(context);
        this.setContentView(R.layout.gallery_dialog_gallery_guide_layout);
        findViewById(R.id.buttonView).setOnClickListener(view -> dismiss());
    }
}
