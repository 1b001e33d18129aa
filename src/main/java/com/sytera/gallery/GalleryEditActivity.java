/*
 * Activity that inflates the photo-edit layout and keeps a reference to its image position view
 * once the base class has set up views. It opts into an immersive status bar and turns off the
 * base class's common style.
 */
package com.sytera.gallery;

import android.os.Bundle;

import com.sytera.gallery.view.ImageEditPositionView;
import com.allavio.mall.common.android.BaseMallActivity;

public class GalleryEditActivity extends BaseMallActivity {

    ImageEditPositionView imageEditView;

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_photo_edit_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        imageEditView = findViewById(R.id.imageEditView);

    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
