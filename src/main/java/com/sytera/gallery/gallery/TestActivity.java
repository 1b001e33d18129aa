/*
 * Shows an image-cropping editor loaded with a fixed remote picture so its behaviour can be tried
 * by hand. initViews takes the image view and the overlay view from the edit view, then reads each
 * setting from an intent extra and falls back to a built-in default. The image view's options
 * cover rotation, scaling, bitmap size, maximum scale and the animation back to the crop bounds.
 * The overlay's options cover the dimmed layer, the crop frame and the crop grid.
 */
package com.sytera.gallery.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.matrix.GalleryEditView;
import com.sytera.gallery.widget.matrix.GalleryImageView;
import com.sytera.gallery.widget.matrix.GalleryOverlayView;
import com.allavio.mall.common.android.BaseMallActivity;

public class TestActivity extends BaseMallActivity {

    /**
     * Builds an intent with no extras, so when the screen is opened this way every extra lookup in
     * initViews returns its default.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,TestActivity.class);
        context.startActivity(intent);
    }

    /**
     * The edit view owns the other two views, and the next two fields are read from it rather than
     * looked up by id.
     */
    private GalleryEditView uCropView;
    private GalleryImageView mImageView;
    private GalleryOverlayView mOverlayView;
    @Override
    protected int getLayoutId() {
        return R.layout.gallery_act_test_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        uCropView = findViewById(R.id.gallery_edit_view);
        mImageView = uCropView.getCropImageView();
        mOverlayView = uCropView.getOverlayView();
        // The image is set before any option below, so every option applies to a view that already
        // has its source.
        mImageView.setImageUrl("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202108%2F15%2F20210815100924_9e89e.thumb.1000_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1651237280&t=2dad484e8bb785eda4d33d2d2928ae32");
        Intent intent = getIntent();
        mImageView.setRotateEnabled(true);
        mImageView.setScaleEnabled(true);
        // Each call reads one extra and passes it on. With no extras the bitmap size is 0, the
        // scale multiplier is 10 and the wrap animation duration is 500.
        mImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        mImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10));
        mImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        // The dimmed colour and the frame colour fall back to app colour resources when the extra
        // is absent.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", ContextCompat.getColor(this, R.color.ucrop_color_default_crop_frame)));
        // The stroke width extra is an int, and its fallback is a dimension resource converted to
        // whole pixels by getDimensionPixelSize.
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(com.yalantis.ucrop.R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        // With the defaults for rows and columns, the grid has 2 rows and 2 columns.
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", ContextCompat.getColor(this, R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(com.yalantis.ucrop.R.dimen.ucrop_default_crop_grid_stoke_width)));
    }
}
